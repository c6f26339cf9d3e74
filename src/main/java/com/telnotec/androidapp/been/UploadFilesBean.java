/*
 * Holds an upload reply with a message code, an error message and Info as a list of strings. In
 * UploadPictureDataResult, by contrast, Info is a single string.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class UploadFilesBean {

	/**
	 * MsgCode : HX20000
	 * ErrMsg : Success
	 */

	private String MsgCode;
	private String ErrMsg;
	private List<String> Info;

	public String getErrMsg() {
		return ErrMsg;
	}

	public List<String> getInfo() {
		return Info;
	}

	public String getMsgCode() {
		return MsgCode;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setInfo(List<String> info) {
		Info = info;
	}

	public void setMsgCode(String msgCode) {
		MsgCode = msgCode;
	}
}
