/*
 * Top-level row of an expandable tree for the BaseRecyclerViewAdapterHelper adapter. It shows an
 * exam name and a paper count and holds TreeListLevel1Bean children in the inherited sub-item
 * list.
 */
package com.telnotec.androidapp.been;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.telnotec.androidapp.ui.question.tree.TreeListAdapter;

public class TreeListLevel0Bean  extends AbstractExpandableItem<TreeListLevel1Bean> implements MultiItemEntity {
    @SerializedName("ExamName")
    private String examName;
    private int pagerCount;

    public TreeListLevel0Bean() {
    }

    public String getExamName() {
        return examName;
    }

    public int getPagerCount() {
        return pagerCount;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setPagerCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }

    public TreeListLevel0Bean(String examName, int pagerCount) {
        this.examName = examName;
        this.pagerCount = pagerCount;
    }

    @Override
    public int getItemType() {
        // Always TYPE_LEVEL0. The multi-type adapter picks this row's layout by this value.
        return TreeListAdapter.TYPE_LEVEL0;
    }

    /**
     * Depth 0 tells the adapter that this row is the root of its expand/collapse hierarchy, above
     * the level-1 children.
     */
    @Override
    public int getLevel() {
        return 0;
    }

}
