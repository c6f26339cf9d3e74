/*
 * Holds a response's message code, message text, extra string and an untyped list; it is
 * Serializable, so it can be stored or passed whole.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class TiKuResult implements Serializable {
	private String ExtData;
	/**
	 * Elements come out as an unknown type, so callers must cast each one.
	 */
	private List<?> ListContainer;
	private String MsgCode;
	private String MsgContent;

	public String getExtData() {
		return ExtData;
	}

	public List<?> getListContainer() {
		return ListContainer;
	}

	public String getMsgCode() {
		return MsgCode;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setExtData(String extData) {
		ExtData = extData;
	}

	public void setListContainer(List<?> listContainer) {
		ListContainer = listContainer;
	}

	public void setMsgCode(String msgCode) {
		MsgCode = msgCode;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}
}
