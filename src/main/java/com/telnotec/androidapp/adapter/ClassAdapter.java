/*
 * Binds a list of class packages into swipeable rows, each showing the package name, a
 * Glide-loaded cover, an expired marker, a pinned marker and a row of teacher avatars built at
 * bind time. onBindViewHolder hands each row to bindPackageItem, which fills the holder and sets
 * two click handlers that forward the row position to the OnClassItemClickListener. Cover requests
 * are tracked per ImageView in coverTargets, so a recycled row cancels its earlier load before
 * starting a new one. selectedPackage is overwritten on every bind, so it holds the last bound
 * item rather than a user choice.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.customView.SideslipView;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我的班级列表适配器
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {

    /**
     * Read by position on each bind; getItemCount returns its size.
     */
    public ArrayList<MyClassListBean.PackageList> packageList = null;        //网络数据源
    /**
     * Reassigned in bindPackageItem to the item at the position being bound, so after a scroll it
     * points at whichever row was bound last.
     */
    public MyClassListBean.PackageList selectedPackage = null;

    /**
     * Must be set before the user taps a row or the pin button, because both handlers call it
     * directly.
     */
    private OnClassItemClickListener itemClickListener = null;
    /**
     * Keys are held weakly, so an ImageView the RecyclerView drops does not stay reachable through
     * this map; each value is the last Glide target started for that view.
     */
    private final Map<ImageView, SimpleTarget<Drawable>> coverTargets = new WeakHashMap<>();
    /**
     * Used for Glide requests, for creating avatar ImageViews and for dp-to-pixel conversion.
     */
    private Context context;

    public ClassAdapter(ArrayList<MyClassListBean.PackageList> packageList, Context context) {
        this.packageList = packageList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_my_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty list skips binding, but the row still gets its position tag below.
        if (packageList != null && packageList.size() > 0) {
            bindPackageItem(position, holder, packageList);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public void setOnClassItemClickListener(OnClassItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 加载类列表数据
     *
     * @param position
     * @param holder
     * @param packageList
     */
    private void bindPackageItem(final int position, final ViewHolder holder,
                                 final ArrayList<MyClassListBean.PackageList> packageList) {

        selectedPackage = packageList.get(position);
        // PackageName is trimmed, so it must not be null.
        holder.nameText.setText(selectedPackage.PackageName.trim());
        loadPackageImage(holder.leftImage, selectedPackage.PackageImage);
        String Avatars = this.selectedPackage.ImgUrl;
        // TeacherNum arrives as a string; a non-numeric value throws NumberFormatException during
        // bind.
        final int teacherNum = Integer.parseInt(this.selectedPackage.TeacherNum);

        //过期标识
        if (this.selectedPackage.IsExpire) {
            holder.expiredImage.setVisibility(View.VISIBLE);
        } else {
            holder.expiredImage.setVisibility(View.GONE);
        }
        // ImgUrl is a comma-separated list of relative paths; for example "a.png,b.png" gives two
        // avatars.
        if (!TextUtils.isEmpty(Avatars)) {
            String[] teacherAvatars = Avatars.split(",");
            showTeacherAvatars(holder.teacherAvatarLayout, teacherAvatars, teacherNum);
        } else {
            // A recycled row may still hold avatars from its previous item, so they are removed
            // even when there is nothing new to show.
            holder.teacherAvatarLayout.removeAllViews();
        }

        holder.sideslipView.setTag(position);

        // Settop equal to 1 marks a pinned package: the icon is shown and the button offers to
        // unpin; any other value offers to pin.
        if (selectedPackage.Settop == 1) {
            holder.liveIcon.setVisibility(View.VISIBLE);
            holder.topButton.setText("取消\n置顶");
        } else {
            holder.liveIcon.setVisibility(View.GONE);
            holder.topButton.setText("置顶");
        }

        // The listener is recreated on each bind so that it captures this row's current position.
        holder.topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe menu is closed before the pin callback, so the row is not left open
                // when the list refreshes.
                holder.sideslipView.close();
                itemClickListener.onTopClick(position);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the row is swiped open, a tap only closes it; the item callback fires only
                // on a closed row.
                if ("OPEN".equals(holder.sideslipView.getToggleState())) {
                    holder.sideslipView.close();
                } else {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Builds the cover URL from AppConfig.WEB_ROOT_URL plus the trimmed path, so packageImage must
     * not be null. It replaces any earlier request for the same view and records the shown path in
     * the view's tag once the image arrives.
     */
    private void loadPackageImage(final ImageView imageView, final String packageImage) {

        //加载封面
        String oldPath = (String) imageView.getTag();
        boolean equals = TextUtils.equals(packageImage, oldPath);
        final String url = AppConfig.WEB_ROOT_URL + packageImage.trim();
        RequestOptions options = new RequestOptions().centerCrop();

        // Cancelling the previous target keeps a slow load for this row's old item from
        // overwriting the new cover.
        Glide.with(context).clear(coverTargets.get(imageView));
        // The target returned by into() is stored so that the next bind of this view can clear it.
        coverTargets.put(imageView, Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // The tag records which path is on screen; it is read back as oldPath at the top
                // of this method.
                imageView.setTag(packageImage);
            }
        }));
    }

    /* 显示头像列表 */
    private void showTeacherAvatars(LinearLayout teacherAvatarLayout, String[] teacherAvatars, int teacherNum) {

        // Clears avatars from a recycled row before adding new ones.
        teacherAvatarLayout.removeAllViews();
        if (teacherAvatars == null || teacherAvatars.length <= 0) {
            return;
        }

        // Each entry becomes a 30dp square ImageView with a 10dp right margin, loaded with a
        // circle crop and with the default teacher drawable as placeholder and error image.
        for (int roundIndex = 0; roundIndex < teacherAvatars.length; roundIndex++) {

            ImageView roundImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, 30),
                    DensityUtils.dp2px(context, 30));
            params.rightMargin = DensityUtils.dp2px(context, 10);
            roundImageView.setLayoutParams(params);
            teacherAvatarLayout.addView(roundImageView);

            String avatarUrl = teacherAvatars[roundIndex];
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.defaul_teacher)
                    .placeholder(R.drawable.defaul_teacher)
                    .circleCrop();
            Glide.with(context).load(AppConfig.WEB_ROOT_URL + avatarUrl).apply(options).into(roundImageView);
        }
        //尾部显示{...}头像
        if (teacherNum > 2) {
            ImageView rImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, 30),
                    DensityUtils.dp2px(context, 30));
            params.rightMargin = DensityUtils.dp2px(context, 10);
            rImageView.setLayoutParams(params);
            teacherAvatarLayout.addView(rImageView);
            rImageView.setBackgroundResource(R.drawable.more_teacher);
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface OnClassItemClickListener {
        void onTopClick(int position);

        void onItemClick(View v, int position);
    }

    /**
     * Looks up the row's views once from new_item_my_class so that binds only set their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        SideslipView sideslipView;
        RelativeLayout itemLayout;
        ImageView leftImage;
        TextView nameText;
        LinearLayout teacherAvatarLayout;
        ImageView liveIcon;
        Button topButton;
        ImageView expiredImage;

        public ViewHolder(View item_view) {
            super(item_view);

            sideslipView = (SideslipView) item_view.findViewById(R.id.sv);
            itemLayout = (RelativeLayout) item_view.findViewById(R.id.ll_item);
            leftImage = (ImageView) item_view.findViewById(R.id.iv_left);
            nameText = (TextView) item_view.findViewById(R.id.tv_name);
            teacherAvatarLayout = (LinearLayout) item_view.findViewById(R.id.ll_round_imgs);
            liveIcon = (ImageView) item_view.findViewById(R.id.iv_live_icon);
            topButton = (Button) item_view.findViewById(R.id.btn_top);
            expiredImage = (ImageView) item_view.findViewById(R.id.iv_guoqi);
        }
    }
}
