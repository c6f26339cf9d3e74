/*
 * Holds connection parameters that a caller fills in one by one through setters and reads back
 * through getters. Only setResolution filters its input; every other setter stores its argument as
 * given. The Legacy, Alt and Alias methods are thin pass-throughs to the same fields, so they
 * always agree with the plain accessors. getEncodedPassword derives a value from rawPassword on
 * each call, and hasNumberOrLiveId checks that at least one of the two identifiers is present.
 * Instances can be serialized and shallow-copied with clone.
 */
package com.gensee.entity;

import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.utils.StringUtil;

import java.io.Serializable;

public class InitParam implements Serializable, Cloneable {
	/**
	 * Set explicitly so that deserialization does not depend on a UID computed from the shape of
	 * the class.
	 */
	private static final long serialVersionUID = 1L;
	
	private String domain;
	private String number;
	private String loginPwd;
	private String joinPwd;
	private String loginAccount;
	private String nickName;
	/**
	 * Null until setServiceType is called; the getter and its alias return it unchanged.
	 */
	private ServiceType serviceType;
	private short port;
	private boolean download = false;
	/**
	 * Like port, a short that stays 0 until its setter is called.
	 */
	private short mode; // 点播模式
	/**
	 * Starts at RESOLUTION_HIGH, and setResolution can only ever replace it with one of the two
	 * constants below.
	 */
	private int resolution = RESOLUTION_HIGH;
	/** 局域网连接方式：输入原始密码，SDK对其编码后使用 */
	private String rawPassword = "";
	/** 局域网连接方式：k */
	private String authKey = "";
	/** 局域网连接方式，输入用户id */
	private long userId = -1;

	/**
	 * These are the only two values setResolution accepts.
	 */
	public static final int RESOLUTION_LOW = 0x90;
	public static final int RESOLUTION_HIGH = 0x100;
	/**
	 * Null until setLiveId is called; hasNumberOrLiveId accepts it in place of number.
	 */
	private String liveId; //直播ID
	/**
	 * Starts as an empty string, unlike liveId and number, which start as null.
	 */
	private String groupCode = "";

	public void setResolution(final int resolution) {
		// Any other value is ignored. On a fresh object, setResolution(0x80) leaves resolution at
		// RESOLUTION_HIGH.
		if (resolution == RESOLUTION_LOW || resolution == RESOLUTION_HIGH) {
			this.resolution = resolution;
		}
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	public void setPort(final short port) {
		this.port = port;
	}

	public void setDownload(final boolean isDownload) {
		this.download = isDownload;
	}

	public void setGroupCode(final String groupcode) {
		this.groupCode = groupcode;
	}

	public void setMode(final short mode) {
		this.mode = mode;
	}

	public void setJoinPwd(final String joinPwd) {
		this.joinPwd = joinPwd;
	}

	public void setAuthKey(final String keyCode) {
		this.authKey = keyCode;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setLoginAccount(final String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setLoginPwd(final String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public void setNumber(final String number) {
		this.number = number;
	}

	public void setServiceType(final ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * 输入原始密码
	 * @param rawPassword 原始密码
	 */
	public void setRawPassword(final String rawPassword) {
		// Stored as given; encoding happens later, in getEncodedPassword.
		this.rawPassword = rawPassword;
	}

	/**
	 * 输入用户id
	 * @param mUserId 用户id
	 */
	public void setUserId(long mUserId){
		// Replaces the -1 that the field holds until this is called.
		userId = mUserId;
	}

// <editor-fold defaultstate="collapsed" desc="下列是删除API">

	/**
	 * 设置站点域名
	 * 
	 * @param domain
	 *            站点域名
	 */
	@Deprecated
	public void setDomainLegacy(final String domain) {
		// Delegates, so the deprecated entry point and setDomain always write the same field.
		setDomain(domain);
	}
	
	/**
	 * 设置登录帐号
	 * 
	 * @param loginAccount
	 *            登录帐号
	 */
	@Deprecated
	public void setLoginAccountLegacy(final String loginAccount) {
		setLoginAccount(loginAccount);
	}
	
	/**
	 * 设置登录密码
	 * 
	 * @param loginPwd
	 *            登录密码
	 */
	@Deprecated
	public void setLoginPwdLegacy(final String loginPwd) {
		setLoginPwd(loginPwd);
	}

// </editor-fold>

	@Override
	public InitParam clone() throws CloneNotSupportedException {
		// Object.clone copies each field value directly, so the copy shares referenced objects
		// such as serviceType. Because the class implements Cloneable, the declared exception does
		// not arise here.
		return (InitParam) super.clone();
	}

	public short getPort() {
		return port;
	}

	public int getResolution() {
		return resolution;
	}
	
	public boolean isDownload() {
		return download;
	}

	public String getDomain() {
		return domain;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public short getMode() {
		return mode;
	}

	public String getJoinPwd() {
		return joinPwd;
	}

	public String getAuthKey() {
		return authKey;
	}
	
	/**
	 * 设置昵称
	 * 
	 * @param mNickName
	 *            用户昵称
	 */
	@Deprecated
	public void setNickNameLegacy(final String mNickName) {
		setNickName(mNickName);
	}
	
	public String getLiveId() {
		return liveId;
	}

	/**
	 * 获取登录帐号
	 * 
	 * @return loginAccount
	 */
	public String getLoginAccount() {
		return loginAccount;
	}
	
	/**
	 * 设置参会邀请码
	 * 
	 * @param number
	 *            参会邀请码
	 */
	@Deprecated
	public void setNumberLegacy(final String number) {
		setNumber(number);
	}

	/**
	 * 获取登录密码
	 * 
	 * @return loginPwd
	 */
	public String getLoginPwd() {
		return loginPwd;
	}
	
	/**
	 * 获取昵称
	 * 
	 * @return NickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * 参会邀请码
	 * 
	 * @return number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @return 服务类型
	 */
	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setJoinPwdAlt(String joinPwd) {
		// Has the same effect as setJoinPwd; both write joinPwd.
		this.joinPwd = joinPwd;
	}

	/**
	 * @return 原始密码编码后的字符串，未设置时为空串
	 */
	public String getEncodedPassword() {
		// An unset password yields an empty string, and encode is not called.
		if (StringUtil.isEmpty(rawPassword)) {
			return "";
		}
		// String.getBytes() uses the platform default charset, so for non-ASCII passwords the
		// bytes passed to StringUtil.encode depend on that charset.
		return StringUtil.encode(rawPassword.getBytes());
	}

	public long getUserId() {
		return userId;
	}

	public String getDomainAlias() {
		// Each Alias getter returns the same value as its plain getter. getJoinPwdAlias reads
		// joinPwd directly and gives the same result as getJoinPwd.
		return getDomain();
	}

	public String getLoginAccountAlias() {
		return getLoginAccount();
	}

	public String getLoginPwdAlias() {
		return getLoginPwd();
	}

	public String getNickNameAlias() {
		return getNickName();
	}

	public String getNumberAlias() {
		return getNumber();
	}

	public String getJoinPwdAlias() {
		return joinPwd;
	}

	/**
	 * @deprecated {@link #setServiceType(ServiceType)}
	 */
	@Deprecated
	public void setServiceTypeLegacy(final ServiceType serviceType) {
		setServiceType(serviceType);
	}

	public ServiceType getServiceTypeAlias() {
		return getServiceType();
	}

	@Override
	public String toString() {
		// Prints most fields, with authKey under the label k. port, mode, resolution and
		// rawPassword are not printed.
		return "InitParam{" + "domain='" + domain + '\'' + ", number='" + number + '\'' + ", loginPwd='" + loginPwd
				+ '\'' + ", joinPwd='" + joinPwd + '\'' + ", loginAccount='" + loginAccount + '\'' + ", nickName='"
				+ nickName + '\'' + ", serviceType=" + serviceType + ", isDownload=" + download + ", k='" + authKey
				+ '\'' + ", userId=" + userId + ", liveId='" + liveId + '\'' + ", groupCode='" + groupCode + '\'' + '}';
	}
	/** 判断直播id和邀请码至少有一个 */
	public boolean hasNumberOrLiveId(){
		// TextUtils.isEmpty treats null and zero-length strings alike. So number = null with
		// liveId = "abc" returns true, while both null or both empty returns false.
		return !TextUtils.isEmpty(number) || !TextUtils.isEmpty(liveId);
	}
}
