/*
 * Represents one node of a tree whose children sit in SubClass as further ItemData objects, with
 * an id and name, a total and done count, a level, a type and an operate status. Besides these
 * data fields, expand and treeDepth hold per-node state that starts as false and 0 and changes
 * only through their setters.
 */
package com.telnotec.androidapp.been;

import java.util.ArrayList;
import java.util.List;

public class ItemData {

    private int OperateStatus;
    /**
     * Starts as an empty list so a leaf can be iterated without a null check, but setSubClass can
     * replace it with null or with a list shared by another node.
     */
    private List<ItemData> SubClass = new ArrayList<>();
    private int SpecialID;
    private String SpecialName;
    /**
     * TotalNum and DoneCount are independent ints; nothing here keeps DoneCount at or below
     * TotalNum.
     */
    private int TotalNum;
    private int DoneCount;
    /**
     * Level is separate from treeDepth; setting one does not change the other.
     */
    private int Level;
    private int type;
    private boolean expand;//是否是展开项
    private int treeDepth = 0;//树形结构的深度从0开始

    public int getOperateStatus() {
        return OperateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        OperateStatus = operateStatus;
    }

    public List<ItemData> getSubClass() {
        return SubClass;
    }

    public void setSubClass(List<ItemData> subClass) {
        SubClass = subClass;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(int specialID) {
        SpecialID = specialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getDoneCount() {
        return DoneCount;
    }

    public void setDoneCount(int doneCount) {
        DoneCount = doneCount;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public void setTreeDepth(int treeDepth) {
        this.treeDepth = treeDepth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
