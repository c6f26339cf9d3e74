/*
 * Holds three request values that only the constructor sets, with no getters to read them.
 */
package com.telnotec.androidapp.been;

public class MultipleRequest {

    private String Mobile;
    private String Lid;
    private int LiveId;

    public MultipleRequest(String mobile, String lid, int liveId) {
        Mobile = mobile;
        Lid = lid;
        LiveId = liveId;
    }

}
