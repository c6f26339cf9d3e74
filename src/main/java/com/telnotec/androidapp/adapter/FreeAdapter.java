/*
 * Shows InfoBean items from a caller-owned ArrayList in a RecyclerView, one item_home_free row per
 * item. onCreateViewHolder inflates a row, and the ViewHolder binds its six views through Butter
 * Knife. onBindViewHolder then fills the row with title, remark, learn-count text and a "new"
 * badge. It adds a strip of tag chips built by addTagViews and a teacher image loaded by
 * loadTeacherImage. Row clicks go to the listener given to setOnItemClickListener, which is
 * expected to be set before any row is clicked.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_des)
        TextView tv_des;

        @BindView(R.id.layout_tag)
        LinearLayout layout_tag;

        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;

        @BindView(R.id.iv_new_tag)
        ImageView iv_new_tag;

        @BindView(R.id.tv_learn_count)
        TextView tv_learn_count;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the six annotated fields through
            // FreeAdapter$ViewHolder_ViewBinding. It runs in the constructor so every holder has
            // its views before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    /**
     * This is the caller's list, kept by reference. A null list is treated as empty by both
     * getItemCount and onBindViewHolder.
     */
    private ArrayList<AppBannerResult.InfoBean> beans;

    public FreeAdapter(Context context, ArrayList<AppBannerResult.InfoBean> beans) {
        this.context = context;
        this.beans = beans;

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so nothing is bound.
        if (beans != null && beans.size() > 0) {
            return beans.size();
        } else {
            return 0;
        }
    }

    @Override
    public FreeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_free, parent, false);

        return new FreeAdapter.ViewHolder(view);
    }

    private OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(FreeAdapter.ViewHolder holder, final int position) {
        if (beans == null || beans.size() <= 0) {
            return;
        }

        final AppBannerResult.InfoBean bean = beans.get(position);

        loadTeacherImage(holder.iv_teacher, bean.getTeacherUrl());

        bean.getTeacherUrls();

        addTagViews(holder.layout_tag, bean.getTags());

        // Any non-zero isShowUpdate shows the badge. Both branches set visibility because a
        // recycled holder would otherwise keep the badge state of the row it showed before.
        if (bean.getIsShowUpdate() == 0) {
            holder.iv_new_tag.setVisibility(View.GONE);
        } else {
            holder.iv_new_tag.setVisibility(View.VISIBLE);
        }

        holder.tv_name.setText(bean.getTitle());
        holder.tv_des.setText(bean.getRemark());
        holder.itemView.setTag(position);

        // The learn_count string resource is used as a format pattern, and bean.getLearnCount() is
        // its argument.
        String learn_text = String.format(context.getResources()
                .getString(R.string.learn_count), bean.getLearnCount());


        holder.tv_learn_count.setText(learn_text);

        // The anonymous listener captures position at bind time, so it reports that value until
        // the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    private void addTagViews(LinearLayout layout, List<String> tags) {
        // Chips from an earlier bind are removed first, since recycled holders keep their
        // children. A null or empty tag list therefore leaves the strip empty.
        layout.removeAllViews();

        if (tags == null || tags.size() <= 0) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(tags.get(i));
            tv.setTextSize(10);
            tv.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            tv.setBackgroundResource(R.drawable.shape_download_blue_btn);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(8, 0, 8, 0);
            // The 16dp height and the 5dp right margin are converted to pixels. setTextSize(10) is
            // in sp, and the padding of 8 is raw pixels.
            int height = DensityUtils.dp2px(context, 16.0F);

            tv.setHeight(height);
            layout.addView(tv);

            // These params are set after addView and replace the defaults LinearLayout assigned,
            // which is how the right margin is applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int right_margin = DensityUtils.dp2px(context, 5.0F);
            params.rightMargin = right_margin;
            tv.setLayoutParams(params);
        }
    }

    /**
     * Loads url through Glide into a SimpleTarget. The view tag is set to url before the request,
     * and the drawable is set once the resource is ready if the tag still matches. An empty url
     * clears the view and its tag, then returns.
     */
    private void loadTeacherImage(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            imageView.setTag(null);
            return;
        }

        TextUtils.equals(url, (String) imageView.getTag());

        String avatarUrl = url.trim();
        // The tag holds the untrimmed url. If a recycled view is rebound to another url, or
        // cleared, before the load finishes, the tag no longer matches and the late image is
        // dropped.
        imageView.setTag(url);

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // fitCenter scales the image to fit within the target size while keeping its aspect ratio.
        options.fitCenter();
        Glide.with(context).load(avatarUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                if (TextUtils.equals(url, (String) imageView.getTag())) {
                    imageView.setImageDrawable(resource);
                }

            }
        });
    }
}
