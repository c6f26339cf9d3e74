/*
 * Binds each collection entry to one item_collection row, showing the paper name and its question
 * count.
 */
package com.telnotec.androidapp.ui.question.collection;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.CollectionBean;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ListContainerDTO, BaseViewHolder> {
    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CollectionBean.ListContainerDTO listContainerDTO) {
        baseViewHolder.setText(R.id.tv_item_collection_name, listContainerDTO.getPaperName());
        // The count is shown with the suffix "道" appended, e.g. a count of 12 is shown as "12道".
        baseViewHolder.setText(R.id.tv_item_collection_count, listContainerDTO.getSubjectsCount() + "道");
    }
}
