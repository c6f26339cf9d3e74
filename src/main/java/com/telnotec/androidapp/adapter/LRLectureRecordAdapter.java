/*
 * Binds lesson records into course_lecture_recode_recy_item rows through BaseQuickAdapter, showing
 * lesson name, learn date, total length and last play position.
 */
package com.telnotec.androidapp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.utils.TimeUtils;

public class LRLectureRecordAdapter extends BaseQuickAdapter<LRLectureBean.LessonListBean, BaseViewHolder> {
    public LRLectureRecordAdapter() {
        super(R.layout.course_lecture_recode_recy_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LRLectureBean.LessonListBean item) {
        helper.setText(R.id.course_name, item.getLessonName());
        helper.setText(R.id.course_time, item.getLearnDate());
        // totalSize is parsed as a decimal count of seconds and multiplied by 1000 before
        // formatMillis. A non-numeric string throws NumberFormatException during bind.
        helper.setText(R.id.course_total_time,"/"+ TimeUtils.formatMillis(Long.parseLong(item.getTotalSize()) * 1000));

        helper.setTextColor(R.id.course_last_play, 0xFFA8A5A5);

        long lastPlay=Long.parseLong(item.getPlayPosition());
        // A last position of 0 shows a fixed 00:00:00. Any other value is treated as seconds, so
        // 90 is formatted as 90000 ms.
        if (lastPlay==0) {
            helper.setText(R.id.course_last_play, "00:00:00");
        } else {
            helper.setText(R.id.course_last_play, TimeUtils.formatMillis(lastPlay * 1000));
        }


    }
}
