/*
 * Shows one tree-list row per exam entry using the item_tree_list layout, filling the name text
 * with ExamName and setting a fixed image. The level, chapter name and expanded flag are stored at
 * construction, and the setters can change the flag and the name later.
 */
package com.telnotec.androidapp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.PaperTreeListBean;

import java.util.List;

public class ZhangjieAdpter extends BaseQuickAdapter<PaperTreeListBean.ResultDataBean, BaseViewHolder> {


    private int level;

    private boolean expanded;

    private String chapterName;

    public ZhangjieAdpter(List<PaperTreeListBean.ResultDataBean> data, int level, String chapterName, boolean isExpanded) {
        super(R.layout.item_tree_list, data);
        this.level = level;
        this.chapterName = chapterName;
        this.expanded = isExpanded;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holderView, PaperTreeListBean.ResultDataBean data) {
        holderView.setText(R.id.tv_item_tree_list_level0_name, data.ExamName);
        holderView.setImageResource(R.id.iv_item_tree_list_level0_back, R.drawable.overyears_item_back);

    }
    /**
     * Only stores the flag; it does not trigger a rebind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    /**
     * Likewise stores the name without a rebind.
     */
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
