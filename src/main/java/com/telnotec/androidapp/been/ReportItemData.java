/*
 * Models one node of a report tree. Each item holds counts, a time, ids and a name, and SubClass
 * holds child items of the same type, so nodes nest to any depth. ParentSpecialID and Level record
 * a node's position as plain numbers, and nothing here checks them against the actual nesting.
 */
package com.telnotec.androidapp.been;

import java.util.ArrayList;
import java.util.List;

public class ReportItemData {

    private int UseTime;

    private int Level;

    private int SpecialID;

    private int RightNum;

    /**
     * A state flag with its own getter and setter, kept apart from the report numbers; it is false
     * until set.
     */
    private boolean expand;

    private int ParentSpecialID;

    private int RightPer;

    private String SpecialName;

    /**
     * Starts as an empty ArrayList, so a new node can be iterated or appended to at once.
     * setSubClass can replace it with any list, including null.
     */
    private List<ReportItemData> SubClass = new ArrayList<>();

    private int TotalNum;


    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int UseTime) {
        this.UseTime = UseTime;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(int SpecialID) {
        this.SpecialID = SpecialID;
    }

    public int getRightNum() {
        return RightNum;
    }

    public void setRightNum(int RightNum) {
        this.RightNum = RightNum;
    }

    public int getParentSpecialID() {
        return ParentSpecialID;
    }

    public void setParentSpecialID(int ParentSpecialID) {
        this.ParentSpecialID = ParentSpecialID;
    }

    public int getRightPer() {
        return RightPer;
    }

    public void setRightPer(int RightPer) {
        this.RightPer = RightPer;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String SpecialName) {
        this.SpecialName = SpecialName;
    }

    public List<ReportItemData> getSubClass() {
        return SubClass;
    }

    public void setSubClass(List<ReportItemData> SubClass) {
        this.SubClass = SubClass;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
