/*
 * Holds the outcome of a reward request: a return code, a message and order information. The
 * constructor is private, so instances come only from fromCode or parse.
 */
package com.gensee.entity;

import com.gensee.net.JsonUtils;

import org.json.JSONObject;

public class RewordInfo {
	private int rc;
	private String msg;
	private String orderInfo;

	private RewordInfo() {
	}

	/**
	 * Builds a result that carries only a code, with msg and orderInfo left null.
	 */
	public static RewordInfo fromCode(int rc) {
		final RewordInfo rewordInfo = new RewordInfo();
		rewordInfo.setRc(rc);
		return rewordInfo;
	}

	public static RewordInfo parse(final String data) {
		// Returns null for null input and also when JsonUtils.parseObject yields no object.
		// Otherwise rc is read from "rc" and msg from "errmsg".
		if (null == data) {
			return null;
		}

		final JSONObject data1 = JsonUtils.parseObject(data);
		if (null != data1) {
			final RewordInfo rewordInfo = new RewordInfo();
			rewordInfo.setRc(JsonUtils.getInt(data1,"rc"));
			rewordInfo.setMsg(JsonUtils.getString(data1,"errmsg"));
			
			// orderInfo is read only from a nested "response" object and stays null when that
			// object is absent.
			final JSONObject data2 = JsonUtils.getJSONObject(data1,"response");
			if (null != data2) {
				rewordInfo.setOrderInfo(JsonUtils.getString(data2, "orderinfo"));
			}
			
			return rewordInfo;
		}
		
		return null;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public int getRc() {
		return rc;
	}

	public void setMsg(final String msg) {
		this.msg = msg;
	}

	public void setOrderInfo(final String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setRc(final int rc) {
		this.rc = rc;
	}

	@Override
	public String toString() {
		return "RewordInfo [rc=" + rc + ", msg=" + msg + ", orderInfo="
				+ orderInfo + "]";
	};

}
