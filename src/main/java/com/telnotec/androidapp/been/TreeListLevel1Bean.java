/*
 * Holds one paper row of the two-level list: its id, name and operate status, plus optional score,
 * time limit and pass score. It reports TreeListAdapter.TYPE_LEVEL1 as its item type, so the
 * multi-type adapter gives every paper the level-1 row layout.
 */
package com.telnotec.androidapp.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnotec.androidapp.ui.question.tree.TreeListAdapter;

/**
 * Second row of the two-level paper list: one paper under a TreeListLevel0Bean.
 * OperateStatus 0 start, 1 continue, 2 hand in, 3 redo.
 */
public class TreeListLevel1Bean implements MultiItemEntity {
    private int paperId;
    private String paperName;
    private int operateStatus;
    /**
     * Boxed Integer, so these three stay null until their setters run, unlike the int fields,
     * which default to 0.
     */
    private Integer score;
    private Integer timeLimit;
    private Integer passScore;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setPassScore(Integer passScore) {
        this.passScore = passScore;
    }

    @Override
    public int getItemType() {
        // Constant for every instance, whatever the paper's state.
        return TreeListAdapter.TYPE_LEVEL1;
    }
}
