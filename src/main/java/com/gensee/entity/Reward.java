/*
 * Mutable description of a payment: an int amount, a comment, a description, a PayType that
 * defaults to ALIPAY, and an expire value that defaults to 900 (15 * 60). toString prints the pay
 * type through its code, so payType must be non-null when toString is called.
 */
package com.gensee.entity;

public class Reward {
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	/**
	 * 支付的金额
	 */
	private int money;
	/**
	 * 留言
	 */
	private String comment;

	private String desc;

	/**
	 * 支付方式
	 */
	private PayType payType = PayType.ALIPAY;
	/**
	 * 过期时间
	 */
	private long expire = 15 * 60;

	public Reward() {
	}

	public String getComment() {
		return comment;
	}

	public String getDesc() {
		return desc;
	}

	public long getExpire() {
		return expire;
	}

	public int getMoney() {
		return money;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public void setDesc(final String desc) {
		this.desc = desc;
	}

	public void setExpire(final long expire) {
		this.expire = expire;
	}

	public void setMoney(final int money) {
		this.money = money;
	}

	public void setPayType(final PayType payType) {
		this.payType = payType;
	}

	@Override
	public String toString() {
		return "Reward [money=" + money + ", comment=" + comment + ", desc="
				+ desc + ", payType=" + payType.getCode() + ", expire="
				+ expire + "]";
	}

	/**
	 * 支付方式枚举
	 */
	public enum PayType {
		/**
		 * 阿里支付
		 */
		ALIPAY("alipay"),
		/**
		 * 微信支付
		 */
		WECHAT("weixin");
		/**
		 * Set only by the constructor; getCode exposes the text form that Reward.toString prints.
		 */
		private String code;

		private PayType(final String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
