/*
 * Binds each wrong-answer entry to a row of the collection layout, reusing that layout's view ids.
 */
package com.telnotec.androidapp.ui.question.error;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ErrorListBean;

public class MyErrorListAdapter extends BaseQuickAdapter<ErrorListBean.ListContainerDTO, BaseViewHolder> {
    public MyErrorListAdapter() {
        // Shares item_collection with CollectionAdapter, so both lists have the same row layout.
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ErrorListBean.ListContainerDTO listContainerDTO) {
        baseViewHolder.setText(R.id.tv_item_collection_name, listContainerDTO.getPaperName());
        // The count is shown with "道" appended, e.g. 5 becomes "5道".
        baseViewHolder.setText(R.id.tv_item_collection_count, listContainerDTO.getSubjectsCount() + "道");
    }
}
