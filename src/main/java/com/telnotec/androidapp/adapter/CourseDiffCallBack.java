/*
 * DiffUtil callback for lesson lists. Two rows are the same lesson when their lesson ids match.
 * Their contents match only when name, played flag, play position and duration are all equal, so a
 * change in any of these rebinds the row.
 */
package com.telnotec.androidapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.telnotec.androidapp.been.LRCourse;

import java.util.List;

public class CourseDiffCallBack extends BaseQuickDiffCallback<LRCourse.LessonListBean> {

    public CourseDiffCallBack(@Nullable List<LRCourse.LessonListBean> data) {
        super(data);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull LRCourse.LessonListBean item1, @NonNull LRCourse.LessonListBean item2) {
        return item1.getLessonId() == item2.getLessonId();
    }

    @Override
    protected boolean areContentsTheSame(@NonNull LRCourse.LessonListBean item1, @NonNull LRCourse.LessonListBean item2) {
        // getLessonName() on item1 must not return null, or equals throws.
        return item1.getLessonName().equals(item2.getLessonName())
                && item1.isPlayed() == item2.isPlayed()
                && item1.getPlayPosition() == item2.getPlayPosition()
                && item1.getKeShi() == item2.getKeShi();
    }

}
