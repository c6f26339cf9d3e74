/*
 * Request holder carrying user, class and operation ids as ints. The constructor parses the two
 * ids that arrive as strings.
 */
package com.telnotec.androidapp.been;

import android.text.TextUtils;

public class TGOpenRequest {
    private int ClassId;
    private int OpType;
    private int UserId;
    public TGOpenRequest(String UserId,int ClassId,String OpType){
        // An empty or null UserId or OpType leaves that field at 0. A non-numeric one, such as
        // "12a", makes Integer.valueOf throw NumberFormatException out of the constructor.
        if (!TextUtils.isEmpty(UserId))
        this.UserId = Integer.valueOf(UserId);
        this.ClassId = ClassId;
        if (!TextUtils.isEmpty(OpType))
        this.OpType = Integer.valueOf(OpType);
    }

    public int getClassId() {
        return ClassId;
    }

    public int getOpType() {
        return OpType;
    }

    public int getUserId() {
        return UserId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
