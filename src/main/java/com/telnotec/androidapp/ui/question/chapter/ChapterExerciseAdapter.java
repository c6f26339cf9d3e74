/*
 * Binds each chapter entry to one item_chapter_exercise row, showing only its directory name.
 */
package com.telnotec.androidapp.ui.question.chapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ChapterCourseBean;

public class ChapterExerciseAdapter extends BaseQuickAdapter<ChapterCourseBean.ResultDataDTO, BaseViewHolder> {
    public ChapterExerciseAdapter() {
        super(R.layout.item_chapter_exercise);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChapterCourseBean.ResultDataDTO resultDataDTO) {
        // Only the name is drawn; the directory id is read by the activity's click handler
        // instead.
        baseViewHolder.setText(R.id.tv_item_chapter_exercise_name, resultDataDTO.getDirectoryName());
    }
}
