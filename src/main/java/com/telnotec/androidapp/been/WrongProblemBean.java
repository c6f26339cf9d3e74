/*
 * Models a reply whose Info is a category tree three levels deep. Each InfoBean holds
 * SubClassBeanX children, and each of those holds SubClassBean leaves. Every level repeats the
 * same four values, SpecialID, SpecialName, Level and TotalNum, so code that walks the tree can
 * treat them alike. The child lists, however, are typed separately at each level.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class WrongProblemBean {
	private String MsgCode;
	private String ErrMsg;
	private List<InfoBean> Info;

	public String getErrMsg() {
		return ErrMsg;
	}

	public List<InfoBean> getInfo() {
		return Info;
	}

	public String getMsgCode() {
		return MsgCode;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setInfo(List<InfoBean> info) {
		Info = info;
	}

	public void setMsgCode(String msgCode) {
		MsgCode = msgCode;
	}

	public static class InfoBean {
		private int SpecialID;
		private String SpecialName;
		/**
		 * Stored as given on each node; nothing here derives it from the nesting.
		 */
		private int Level;
		/**
		 * TotalNum is kept as given; nothing here sums it from the children.
		 */
		private int TotalNum;
		/**
		 * It can be null if never set, so check it before iterating.
		 */
		private List<SubClassBeanX> SubClass;

		public int getLevel() {
			return Level;
		}

		public int getSpecialID() {
			return SpecialID;
		}

		public String getSpecialName() {
			return SpecialName;
		}

		public List<SubClassBeanX> getSubClass() {
			return SubClass;
		}

		public int getTotalNum() {
			return TotalNum;
		}

		public void setLevel(int level) {
			Level = level;
		}

		public void setSpecialID(int specialID) {
			SpecialID = specialID;
		}

		public void setSpecialName(String specialName) {
			SpecialName = specialName;
		}

		public void setSubClass(List<SubClassBeanX> subClass) {
			SubClass = subClass;
		}

		public void setTotalNum(int totalNum) {
			TotalNum = totalNum;
		}

		/**
		 * Same fields as InfoBean, one level down. Its children are typed SubClassBean rather than
		 * more SubClassBeanX, so the types fix the depth at three.
		 */
		public static class SubClassBeanX {
			private int SpecialID;
			private String SpecialName;
			private int Level;
			private int TotalNum;
			private List<SubClassBean> SubClass;

			public int getLevel() {
				return Level;
			}

			public int getSpecialID() {
				return SpecialID;
			}

			public String getSpecialName() {
				return SpecialName;
			}

			public List<SubClassBean> getSubClass() {
				return SubClass;
			}

			public int getTotalNum() {
				return TotalNum;
			}

			public void setLevel(int level) {
				Level = level;
			}

			public void setSpecialID(int specialID) {
				SpecialID = specialID;
			}

			public void setSpecialName(String specialName) {
				SpecialName = specialName;
			}

			public void setSubClass(List<SubClassBean> subClass) {
				SubClass = subClass;
			}

			public void setTotalNum(int totalNum) {
				TotalNum = totalNum;
			}

			public static class SubClassBean {
				private int SpecialID;
				private String SpecialName;
				private int Level;
				/**
				 * Declared Object, so anything below the third level is kept untyped. Callers must
				 * inspect its runtime type before use.
				 */
				private Object SubClass;
				private int TotalNum;

				public int getLevel() {
					return Level;
				}

				public int getSpecialID() {
					return SpecialID;
				}

				public String getSpecialName() {
					return SpecialName;
				}

				public Object getSubClass() {
					return SubClass;
				}

				public int getTotalNum() {
					return TotalNum;
				}

				public void setLevel(int level) {
					Level = level;
				}

				public void setSpecialID(int specialID) {
					SpecialID = specialID;
				}

				public void setSpecialName(String specialName) {
					SpecialName = specialName;
				}

				public void setSubClass(Object subClass) {
					SubClass = subClass;
				}

				public void setTotalNum(int totalNum) {
					TotalNum = totalNum;
				}
			}
		}
	}
}
