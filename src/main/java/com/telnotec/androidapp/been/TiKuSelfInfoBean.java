/*
 * Holds a response with a message code and text, an untyped extra value and a list of per-user
 * statistics rows. Each row has a user id and three int counts. toString prints all four top-level
 * fields for logging.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class TiKuSelfInfoBean {
	@Override
	public String toString() {
		// ListContainer is printed through List.toString, which calls each ListContainerBean's
		// toString. That class does not override it, so rows print as class name and hash code,
		// not their values.
		return "TiKuSelfInfoBean{" +
				"MsgCode='" + MsgCode + '\'' +
				", MsgContent='" + MsgContent + '\'' +
				", ExtData=" + ExtData +
				", ListContainer=" + ListContainer +
				'}';
	}

	private String MsgCode;
	private String MsgContent;
	/**
	 * Declared Object, so its runtime type depends on how it was filled; check it before casting.
	 */
	private Object ExtData;
	private List<ListContainerBean> ListContainer;

	public Object getExtData() {
		return ExtData;
	}

	public List<ListContainerBean> getListContainer() {
		return ListContainer;
	}

	public String getMsgCode() {
		return MsgCode;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setExtData(Object extData) {
		ExtData = extData;
	}

	public void setListContainer(List<ListContainerBean> listContainer) {
		ListContainer = listContainer;
	}

	public void setMsgCode(String msgCode) {
		MsgCode = msgCode;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public static class ListContainerBean {
		/**
		 * InsistDays : 1
		 * CorrectRate : 0
		 * AnswerQuantity : 0
		 */

		private String UserID;
		private int InsistDays;
		private int CorrectRate;
		private int AnswerQuantity;

		public int getAnswerQuantity() {
			return AnswerQuantity;
		}

		public int getCorrectRate() {
			return CorrectRate;
		}

		public int getInsistDays() {
			return InsistDays;
		}

		public String getUserID() {
			return UserID;
		}

		public void setAnswerQuantity(int answerQuantity) {
			AnswerQuantity = answerQuantity;
		}

		public void setCorrectRate(int correctRate) {
			CorrectRate = correctRate;
		}

		public void setInsistDays(int insistDays) {
			InsistDays = insistDays;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}
	}
}
