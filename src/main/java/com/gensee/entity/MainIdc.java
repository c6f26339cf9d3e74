/*
 * Serializable holder of text settings that LoginResEntity carries through getMainIdc: two ports,
 * a code, several ping-related values, a diagnose upload URL and a supported value. All of them
 * are kept as strings, with no parsing or validation and no equals or hashCode override. Every
 * field except choosePriorNetwork and pingFlag starts as an empty string, so those getters return
 * "" rather than null until set.
 */
package com.gensee.entity;

import java.io.Serializable;

public class MainIdc implements Serializable{
	private static final long serialVersionUID = 8114828637109278648L;

	private String albPort = "";
	private String albProxyPort = "";

	/**
	 * Starts as null, unlike the empty-string defaults around it, so callers of this getter and of
	 * getPingFlag must handle null.
	 */
	private String choosePriorNetwork = null;
	private String pingFlag = null;
	private String code = "";
	private String diagnoseUploadUrl = "";
	private String pingRequired = "";
	private String pingThreshold = "";
	private String pingUrl = "";

	private String supported = "";

	public String getAlbPort() {
		return albPort;
	}

	public String getAlbProxyPort() {
		return albProxyPort;
	}

	public String getChoosePriorNetwork() {
		return choosePriorNetwork;
	}

	public String getCode() {
		return code;
	}

	public String getDiagnoseUploadUrl() {
		return diagnoseUploadUrl;
	}

	public String getPingFlag() {
		return pingFlag;
	}

	public String getPingRequired() {
		return pingRequired;
	}

	public String getPingThreshold() {
		return pingThreshold;
	}

	public String getPingUrl() {
		return pingUrl;
	}

	public String getSupported() {
		return supported;
	}

	public void setAlbPort(String albPort) {
		this.albPort = albPort;
	}

	public void setAlbProxyPort(String albProxyPort) {
		this.albProxyPort = albProxyPort;
	}

	public void setChoosePriorNetwork(String choosePriorNetwork) {
		this.choosePriorNetwork = choosePriorNetwork;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDiagnoseUploadUrl(String diagnoseUploadUrl) {
		this.diagnoseUploadUrl = diagnoseUploadUrl;
	}

	public void setPingFlag(String pingFlag) {
		this.pingFlag = pingFlag;
	}

	public void setPingRequired(String pingRequired) {
		this.pingRequired = pingRequired;
	}

	public void setPingThreshold(String pingThreshold) {
		this.pingThreshold = pingThreshold;
	}

	public void setPingUrl(String pingUrl) {
		this.pingUrl = pingUrl;
	}

	public void setSupported(String supported) {
		this.supported = supported;
	}

	@Override
	public String toString() {
		// pingFlag is not printed, and a null choosePriorNetwork shows as the text null.
		return "MainIdc [albPort=" + albPort + ", albProxyPort=" + albProxyPort + ", choosePriorNetwork="
				+ choosePriorNetwork + ", code=" + code + ", diagnoseUploadUrl=" + diagnoseUploadUrl
				+ ", pingRequired=" + pingRequired + ", pingThreshold=" + pingThreshold + ", pingUrl=" + pingUrl
				+ ", supported=" + supported + "]";
	}
}
