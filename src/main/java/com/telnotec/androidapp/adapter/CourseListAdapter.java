/*
 * Binds lesson rows: the title is highlighted for selectedPosition, followed by total duration,
 * watched percentage and a download state read from DownloadDao2 by lesson id. Progress uses the
 * lesson's play position or, when that is zero, the download record's play time. Taps on the
 * download label go to a separate listener with a header-adjusted position, and a user setting can
 * hide the label.
 */
package com.telnotec.androidapp.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.TimeUtils;
import com.telnotec.androidapp.utils.UserSettings;

/**
 * 视频列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean, BaseViewHolder> {

    public final static String TAG = "CourseListAdapter";

    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public CourseListAdapter() {
        super(R.layout.recycler_item_couse_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final LRCourse.LessonListBean item) {

        // Queried on every bind; null means the lesson has no download record.
        DownloadRecord record = DownloadDao2.findByServerId(holder.itemView.getContext(), item.getLessonId());
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getLessonName());
        // Compared with the binding position, so the value passed to setSelectedPosition is an
        // adapter position.
        if (selectedPosition == holder.getBindingAdapterPosition()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_first));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        long playTime = item.getPlayPosition();
        if (playTime == 0) {
            if (record != null) {
                // The stored playTime is divided by 1000 to match the seconds of getPlayPosition.
                playTime = record.playTime / 1000;
            }
        }
        long hfTime = 0;
        // HFStatus "1" takes the duration from HFDuration and falls back to KeShi when it is not
        // numeric; any other status uses KeShi.
        if (TextUtils.equals(item.getHFStatus(), "1")) {
            try {
                hfTime = Long.parseLong(item.getHFDuration());
            } catch (NumberFormatException e) {
                hfTime = item.getKeShi();
            }
        } else {
            try {
                hfTime = item.getKeShi();
            } catch (NumberFormatException e) {

            }
        }
        // The total is passed to formatSecondsChinese as int seconds.
        holder.setText(R.id.tv_total_time, TimeUtils.formatSecondsChinese(Integer.valueOf(((int) hfTime))));
        if (playTime <= 0) {//没观看
            holder.setText(R.id.tv_video_progress, "未观看");
        } else {
            if (hfTime != 0 && playTime != 0) {
                TimeUtils.formatSecondsChinese(Integer.parseInt("" + hfTime));
                // Percentage watched to two decimals; for example playTime 300 and hfTime 1200
                // give 0.25 × 100, shown as "观看：25.00%".
                holder.setText(R.id.tv_video_progress, "观看：" + String.format("%.2f", (float) ((playTime * 1d) / hfTime) * 100) + "%");
            } else {
                holder.setText(R.id.tv_video_progress, "未观看");
            }
        }

        ImageView iv_gif = holder.getView(R.id.iv_gif);
        TextView tv_download = holder.getView(R.id.tv_download);

        if (record == null) {
            tv_download.setText("开始下载");
            tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            iv_gif.setVisibility(View.GONE);
        } else {
            // Status 4 shows the downloaded label and 0 the start label; any other status hides
            // the icon, shows the animated gif and the in-progress label.
            if (record.downloadStatus == 4) {
                tv_download.setText("已下载");
                iv_gif.setVisibility(View.GONE);
                tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            } else if (record.downloadStatus == 0) {
                tv_download.setText("开始下载");
                tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
                iv_gif.setVisibility(View.GONE);
            } else {
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                iv_gif.setVisibility(View.VISIBLE);
                tv_download.setText("正在下载");
            }
        }
        try {//关闭下载为1
            // A close-download value of 1 hides the label; a non-numeric value leaves the
            // visibility unchanged.
            int visibility = Integer.valueOf(UserSettings.getCloseDownValue()) == 1 ? View.GONE : View.VISIBLE;
            tv_download.setVisibility(visibility);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //执行动画
        AnimationDrawable drawable = (AnimationDrawable) holder.getView(R.id.iv_gif).
                getBackground();
        drawable.start();
        // Subtracting the header count turns the adapter position into an index into the data
        // list.
        holder.getView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(
                            CourseListAdapter.this, view, holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Rebinds every row only when the highlighted position actually changes.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
