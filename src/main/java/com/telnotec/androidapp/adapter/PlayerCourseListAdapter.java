/*
 * Lists lessons by title, colouring the selected lesson's title with the first theme colour and
 * every other title white.
 */
package com.telnotec.androidapp.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LRCourse;

public class PlayerCourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean, BaseViewHolder> {
/**
 * Defaults to 0, so the first lesson is highlighted until setSelectedPosition is called.
 */
private int selectedPosition;
public static final String TAG = "CourseListAdapter";

public PlayerCourseListAdapter() {
    super(R.layout.item_couse_list);
}

@Override
protected void convert(@NonNull BaseViewHolder baseViewHolder, LRCourse.LessonListBean mLesson) {
    TextView title = baseViewHolder.getView(R.id.tv_title);
    title.setText(mLesson.getLessonName());
    // indexOf searches the whole list by equals for each bound row, so two equal lessons both map
    // to the first one's index.
    if (selectedPosition == getData().indexOf(mLesson)) {
        title.setTextColor(mContext.getResources().getColor(R.color.color_first));
    } else {
        title.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }
}


    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * notifyDataSetChanged rebinds all rows so both the old and the new selection repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }
}
