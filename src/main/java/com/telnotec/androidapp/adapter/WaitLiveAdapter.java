/*
 * Shows a RecyclerView of live classes, each with a teacher photo, a name, a play time and two
 * buttons; the right button reflects the handout's download state. The adapter is itself the click
 * listener for every row and for both buttons. Each bind stores the row position as the views'
 * tags, and onClick reads the tag back and routes by view id to the OnClassClickListener set
 * through setClickListener. For each bind, the class's record is looked up in DownloadDao2 by its
 * numeric id and passed to updateDownloadState. Teacher images load through Glide, with tag checks
 * so that late results don't land on recycled rows.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.customView.CircleImageView;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;

import java.util.ArrayList;

public class WaitLiveAdapter extends RecyclerView.Adapter<WaitLiveAdapter.ClassDetailViewHolder>implements View.OnClickListener {
    private Context context = null;
    /**
     * getItemCount reads its size directly, so it must be non-null before the RecyclerView asks
     * for the count.
     */
    private ArrayList<LiveClassDetailBean.ClassList> classes = null;
    /**
     * Overwritten on each bind with the class being bound; it holds only the last bound class, not
     * a selection.
     */
    private LiveClassDetailBean.ClassList currentClass = null;
    /**
     * Must be set before any click arrives, as onClick calls it directly.
     */
    private OnClassClickListener clickListener = null;

    public WaitLiveAdapter(Context context, ArrayList<LiveClassDetailBean.ClassList> classes) {
        this.context = context;
        this.classes = classes;
    }

    /**
     * The left button always shows the not-started text in grey. The right button is restyled on
     * every bind; a class without a download record is shown as not downloaded.
     */
    private void bindClassItem(int position, ClassDetailViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> lessons) {
        currentClass = lessons.get(position);
        holder.classNameView.setText(currentClass.ClassName);
        // Positions go into the button tags so onClick can report which row was tapped.
        holder.rightButton.setTag(position);
        holder.rightButton.setOnClickListener(this);
        holder.leftButton.setTag(position);
        holder.leftButton.setOnClickListener(this);
        holder.leftText.setText("暂未开始");
        holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
        holder.leftIcon.setBackgroundResource(R.drawable.download_grey);
        // getClassId must return a numeric string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        DownloadRecord lessonDownloadState = DownloadDao2.findByServerId(context, Integer.parseInt(currentClass.getClassId()));
        if (lessonDownloadState == null) {
            // No record yet: nothing of this class is downloaded.
            lessonDownloadState = new DownloadRecord();
            // Only the handout URL is copied into the new record, so an empty URL still leads to
            // the no-handout state.
            lessonDownloadState.downloadPdfUrl = currentClass.getJiangYiUrl();
        }
        updateDownloadState(holder, lessonDownloadState);
        holder.playTimeView.setText(currentClass.PlayTime);
        loadTeacherImage(currentClass.TeacherImg, holder.teacherImage);

    }

    private void loadTeacherImage(final String imageUrl, final CircleImageView imageView) {
        // The untagged slot holds the URL last drawn into the view, while the slot keyed by
        // R.id.civ_teacher holds the URL most recently requested.
        String oldImageUrl = (String) imageView.getTag();
        imageView.setTag(R.id.civ_teacher, imageUrl);
        // A different URL resets the view to the default photo at once, so a recycled row does not
        // keep the previous teacher's photo while loading.
        if (!TextUtils.equals(imageUrl, oldImageUrl)) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher)
                .fitCenter();
        // The stored image path is appended to AppConfig.WEB_ROOT_URL to form the request URL.
        String url = AppConfig.WEB_ROOT_URL + imageUrl;
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The result replaces the image source, and is dropped if the view has
                        // since been bound to another URL. The tag is updated only here, so a
                        // failed load leaves the previous URL in place.
                        if (!TextUtils.equals(imageUrl, (String) imageView.getTag(R.id.civ_teacher))) {
                            return;
                        }
                        imageView.setImageDrawable(resource);
                        imageView.setTag(imageUrl);
                    }
                });
    }

    private void updateDownloadState(ClassDetailViewHolder holder, DownloadRecord downloadRecord) {
        // An empty handout URL takes priority over every download state.
        if (CommonUtils.isStringEmpty(downloadRecord.downloadPdfUrl)) {
            holder.rightGifIcon.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.rightIcon.setBackgroundResource(R.drawable.download_grey);
            holder.rightText.setText("暂无讲义");
        } else if (downloadRecord.downloadPdf == 1) {
            //正在下载
            holder.rightGifIcon.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.INVISIBLE);
            holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
            holder.rightText.setText("正在下载");
        } else {
            holder.rightGifIcon.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
            // In this branch, state 4 offers viewing the handout, 0 offers downloading it, and 3
            // shows the same animated in-progress look as state 1.
            if (downloadRecord.downloadPdf == 4) {
                //下载完成
                holder.rightText.setText("查看讲义");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_finish);
            } else if (downloadRecord.downloadPdf == 0) {
                holder.rightText.setText("下载讲义");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_red);
            } else if (downloadRecord.downloadPdf == 3) {
                //等待下载
                holder.rightGifIcon.setVisibility(View.VISIBLE);
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.rightText.setText("正在下载");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_red);
            }
        }
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public void onBindViewHolder(ClassDetailViewHolder holder, int position) {
        // Rows are bound only when the list has entries; the item tag is set either way.
        if (classes != null && classes.size() > 0) {
            bindClassItem(position, holder, classes);
        }
        // onClick reads this tag for row clicks, so it is refreshed on every bind along with the
        // button tags.
        holder.itemView.setTag(position);
    }

    @Override
    public ClassDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_class_detail, viewGroup, false);
        // The listener is attached once per created view; routing relies on the row root having
        // the id item_class_detail.
        rootView.setOnClickListener(this);
        return new ClassDetailViewHolder(rootView);
    }

    public void setClickListener(OnClassClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClassClickListener {
        void onLeftClick(View view, int position);

        void onRightClick(View view, int pisition);

        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // Each case unboxes the tag back to an int position before calling the matching listener
        // method.
        switch (v.getId()) {
            case R.id.item_class_detail:
                //当前条目被点击
                clickListener.onItemClick(v, (int) v.getTag());
                break;
            case R.id.btn_left:
                clickListener.onLeftClick(v, (int) v.getTag());
                break;
            case R.id.btn_right:
                clickListener.onRightClick(v, (int) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every subview once when the holder is created, so binds only set values.
     */
    class ClassDetailViewHolder extends RecyclerView.ViewHolder {
        CircleImageView teacherImage;
        TextView classNameView;
        TextView playTimeView;
        ImageView leftIcon;
        ImageView leftGifIcon;
        TextView leftText;
        RelativeLayout leftButton;
        View middleLine;
        ImageView rightIcon;
        ImageView rightGifIcon;
        TextView rightText;
        RelativeLayout rightButton;
        View bottomLine;

        public ClassDetailViewHolder(View itemView) {
            super(itemView);
            teacherImage = (CircleImageView) itemView.findViewById(R.id.civ_teacher);
            classNameView = (TextView) itemView.findViewById(R.id.tv_class_name);
            playTimeView = (TextView) itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            leftIcon = (ImageView) itemView.findViewById(R.id.iv_left);
            leftGifIcon = (ImageView) itemView.findViewById(R.id.iv_left_gif);
            leftText = (TextView) itemView.findViewById(R.id.tv_left);
            leftButton = (RelativeLayout) itemView.findViewById(R.id.btn_left);
            middleLine = itemView.findViewById(R.id.line_middle);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            rightGifIcon = (ImageView) itemView.findViewById(R.id.iv_right_gif);
            rightText = (TextView) itemView.findViewById(R.id.tv_right);
            rightButton = (RelativeLayout) itemView.findViewById(R.id.btn_right);
            bottomLine = itemView.findViewById(R.id.line_bottom);
        }

    }
}
