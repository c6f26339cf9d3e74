/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * answer to one control action. Queries deliver their value through onReceived, then onSuccess.
 */
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {
    void onReceived(ActionInvocation invocation, Object... extra);

    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);

    void onSuccess(ActionInvocation invocation);
}
