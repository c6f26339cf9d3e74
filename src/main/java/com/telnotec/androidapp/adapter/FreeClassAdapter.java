/*
 * Binds FreeClassListBean.DataBean items into free_item rows through BaseQuickAdapter, which
 * inflates the layout and calls convert for each shown item. Each row shows subject, class name,
 * and exam and class type joined on one line.
 */
package com.telnotec.androidapp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.FreeClassListBean;

public class FreeClassAdapter extends BaseQuickAdapter<FreeClassListBean.DataBean, BaseViewHolder> {
    public FreeClassAdapter() {
        super(R.layout.free_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FreeClassListBean.DataBean item) {
        helper.setText(R.id.subject_name, item.getSubjectName());
        helper.setText(R.id.class_name, item.getClassName());
        // For an exam "A" and class type "B" the text is "A | B". A null part shows as the word
        // null, because of string concatenation.
        helper.setText(R.id.exam_name, item.getExamName() + " | " + item.getClassTypeName());
    }
}
