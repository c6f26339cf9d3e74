/*
 * Holds a picture-upload reply: a message code, an error message and Info as a single string,
 * where UploadFilesBean's Info is a list.
 */
package com.telnotec.androidapp.been;

public class UploadPictureDataResult {

	/**
	 * MsgCode : HX20000
	 * ErrMsg : Success
	 */

	private String MsgCode;
	private String ErrMsg;
	private String Info;

	public String getErrMsg() {
		return ErrMsg;
	}

	public String getInfo() {
		return Info;
	}

	public String getMsgCode() {
		return MsgCode;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setInfo(String info) {
		Info = info;
	}

	public void setMsgCode(String msgCode) {
		MsgCode = msgCode;
	}
}
