/*
 * Carries the values of a login result as plain fields (strings, flags, ints, lists and a
 * MainIdc), with getters and setters and no parsing of its own. It also inherits the three
 * LiveInfo strings. Most accessors store and return fields unchanged, but a few getters turn null
 * into an empty string. setJoinPassword stores its value only when the server list is non-empty,
 * so setServerList must be called first. Identity rests on userId alone: equals and hashCode read
 * no other field. Two fields, ipowner and ipOwner, differ only in letter case and are reached
 * through different accessors.
 */
package com.gensee.entity;

import java.util.List;

public class LoginResEntity extends LiveInfo{
	/**
	 * Set explicitly so that deserialization does not depend on a UID computed from the shape of
	 * the class.
	 */
	private static final long serialVersionUID = 330177755185499919L;
	
	private String result;
	private String play;
	/** 站点id */
	private long siteId;
	/** 会议用户id*/
	private long userId;
	/** 直播间id*/
	private String webcastId;
	/** 直播间名字 */
	private String webcastSubject;
	/** idc code */
	private String idcCode;
	/** service type*/
	private String serviceType;
	/**
	 * ipowner (lower-case o) is written by setIpOwner and read by getIpOwner. It is a different
	 * field from ipOwner, declared further down.
	 */
	private String ipowner;
	private String confPassword;
	private String responseType;
	private String loginToken;
	private String serverUrl;
	private boolean muted;
	private int pingInterval;
	private int pingCount;
	private int pingTimeout;
	/**
	 * Besides holding the list, it decides whether setJoinPassword takes effect; see hasServers.
	 */
	private List<ServerInfo> serverList;
	private String hostPassword;
	private String liveAddress;
	/** 该会议加入密码*/
	private String joinPassword;
	private boolean locked;
	private long deviceStatus;
	private boolean allowChat;
	private int role;

	/** 登录时昵称*/
	private String nickName;
	private String recordPath;
	private String gcDomain;
	private String gcPort;
	/** 是否需要访问alb*/
	private String needVisitAlb;
	/** IP库是否打开*/
	private String ipOwner;
	/**
	 * Starts as an empty string, so getExtraInfo returns "" until it is set; a later
	 * setExtraInfo(null) does make it null.
	 */
	private String extraInfo = "";
	private String joinType;
	private String channelName;
	private String shareUrl;
	private boolean autoPlay;
	private String albServer;
	private String ablPort;
	private String albBakServer;
	private boolean audioEnabled;
	private boolean videoEnabled;
	private String sessionId;
	private boolean secureMode;
	private String encryptKey;
	private String serverVersion;

	private boolean antiRecordScreen;
	private int antiRecordScreenLevel;
	private String mainIdcCode;

	private String baseUrl;
	private String webUrl;
	private String joinUrl;
	private MainIdc mainIdc;
	private List<PingEntity> pingArray;
	private PingEntity fastPingEntity;

	public String getIpOwner() {
		// Returns ipowner, not ipOwner; the capital-O field is reached through getIpLibEnabled.
		return ipowner;
	}

	public String getNeedVisitAlb() {
		return needVisitAlb;
	}

	public void setSecureMode(boolean secureMode) {
		this.secureMode = secureMode;
	}

	public String getPlay() {
		return play;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public MainIdc getMainIdc() {
		return mainIdc;
	}


	public void setServerList(List<ServerInfo> serverList) {
		this.serverList = serverList;
	}

	public String getMainIdcCode() {
		return mainIdcCode;
	}


	public void setJoinUrl(String joinUrl) {
		this.joinUrl = joinUrl;
	}


	public String getRoomName() {
		// roomName is declared at the end of the class; if it was never set, it comes back as an
		// empty string.
		return roomName == null ? "" : roomName;
	}

	public void setPingInterval(int pingInterval) {
		this.pingInterval = pingInterval;
	}

	public String getServerUrl() {
		// Returns an empty string for a null serverUrl, so callers can concatenate or compare
		// without a null check.
		return serverUrl == null ? "" : serverUrl;
	}

	public void setConfPassword(String confPassword) {
		this.confPassword = confPassword;
	}

	public String getNickName() {
		return nickName;
	}

	public void setDeviceStatus(long deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * loginType is declared at the end of the class and defaults to 0.
	 */
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public List<PingEntity> getPingArray() {
		return pingArray;
	}

	public void setFastPingEntity(PingEntity fastPingEntity) {
		this.fastPingEntity = fastPingEntity;
	}

	public String getLiveAddress() {
		return liveAddress;
	}

	public void setAllowChat(boolean allowChat) {
		this.allowChat = allowChat;
	}

	public String getResponseType() {
		return responseType;
	}

	public void setGcDomain(String gcDomain) {
		this.gcDomain = gcDomain;
	}

	public String getResult() {
		return result;
	}

	public void setGcPort(String gcPort) {
		this.gcPort = gcPort;
	}

	public String getRecordPath() {
		return recordPath;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getRole() {
		return role;
	}


	/** 仅在服务器列表非空时保存 */
	public void setJoinPassword(String joinPassword) {
		// If serverList is null or empty, the call leaves joinPassword as it was, and a
		// never-stored password still reads back as "". Callers must therefore set the server list
		// before the join password.
		if (hasServers()) {
			this.joinPassword = joinPassword;
		}
	}

	public int getPingCount() {
		return pingCount;
	}

	public void setHostPassword(String hostPassword) {
		this.hostPassword = hostPassword;
	}

	public int getPingTimeout() {
		return pingTimeout;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setIdcCode(String idcCode) {
		this.idcCode = idcCode;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	/**
	 * Writes ipOwner (capital O), the field that getIpLibEnabled reads and toString prints as
	 * ipLibEnabled.
	 */
	public void setIpLibEnabled(String ipOwner) {
		this.ipOwner = ipOwner;
	}

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Writes ipowner (lower-case o), the field that getIpOwner reads.
	 */
	public void setIpOwner(String ipowner) {
		this.ipowner = ipowner;
	}

	public long getSiteId() {
		return siteId;
	}

	public void setNeedVisitAlb(String needVisitAlb) {
		this.needVisitAlb = needVisitAlb;
	}

	public void setPlay(String play) {
		this.play = play;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public void setMainIdc(MainIdc mainIdc) {
		this.mainIdc = mainIdc;
	}

	/**
	 * speakerList is declared at the end of the class and is null until setSpeakerList is called;
	 * the list is returned as stored.
	 */
	public List<SubClass> getSpeakerList() {
		return speakerList;
	}


	public void setMainIdcCode(String mainIdcCode) {
		this.mainIdcCode = mainIdcCode;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	/**
	 * Acts as the setter for nickName; getNickName returns the stored value unchanged.
	 */
	public void setNickNameValue(String nickName) {
		this.nickName = nickName;
	}

	public long getUserId() {
		return userId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setPingArray(List<PingEntity> pingArray) {
		this.pingArray = pingArray;
	}

	public String getAblPort() {
		return ablPort;
	}

	public String getWebcastId() {
		return webcastId;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public String getAlbBakServer() {
		return albBakServer;
	}

	public String getWebcastSubject() {
		return webcastSubject;
	}

	public boolean isVideoEnabled() {
		return videoEnabled;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}

	/**
	 * Two objects are equal exactly when they have the same runtime class and the same userId.
	 * Every other field, including those inherited from LiveInfo, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass rather than using instanceof means that an instance of a subclass
		// never equals a LoginResEntity, even with the same userId.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LoginResEntity other = (LoginResEntity) obj;
		return userId != other.userId ? false : true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Folds the 64-bit userId into an int by XORing its high and low halves, then adds 31.
		// userId 5 gives 5 ^ 0 = 5 and a hash of 36; userId -1 folds to 0 and gives 31. Equal
		// userIds always give equal hashes, which matches equals.
		return prime + (int) (userId ^ (userId >>> 32));
	}

	public String getAlbServer() {
		return albServer;
	}


	public int getAntiRecordScreenLevel() {
		return antiRecordScreenLevel;
	}

	public boolean isAntiRecordScreen() {
		return antiRecordScreen;
	}

	public void setRecordPath(String recordPath) {
		this.recordPath = recordPath;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public boolean isSecureMode() {
		return secureMode;
	}


	public void setRole(int role) {
		this.role = role;
	}


	public String getLoginToken() {
		return loginToken;
	}


	public boolean isAllowChat() {
		return allowChat;
	}

	public void setPingCount(int pingCount) {
		this.pingCount = pingCount;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setPingTimeout(int pingTimeout) {
		this.pingTimeout = pingTimeout;
	}

	public List<ServerInfo> getServerList() {
		return serverList;
	}

	public boolean hasServers() {
		// True only for a non-null list with at least one element; setJoinPassword depends on
		// this.
		return serverList != null && serverList.size() > 0;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getJoinUrl() {
		return joinUrl;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}


	public int getPingInterval() {
		return pingInterval;
	}

	public boolean isMuted() {
		return muted;
	}

	/**
	 * Acts as the setter for the String serviceType field that getServiceType returns.
	 */
	public void setServiceTypeValue(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getConfPassword() {
		return confPassword;
	}

	public boolean isPingEnabled() {
		// pingEnabled starts as true, so this returns true until setPingEnabled(false) is called.
		return pingEnabled;
	}

	public void setSiteId(long siteId) {
		this.siteId = siteId;
	}

	public long getDeviceStatus() {
		return deviceStatus;
	}

	public boolean isAudioEnabled() {
		return audioEnabled;
	}

	public void setPingEnabled(boolean pingEnabled) {
		this.pingEnabled = pingEnabled;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setAblPort(String ablPort) {
		this.ablPort = ablPort;
	}

	public void setSpeakerList(List<SubClass> speakerList) {
		this.speakerList = speakerList;
	}

	public PingEntity getFastPingEntity() {
		return fastPingEntity;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getGcDomain() {
		return gcDomain;
	}

	public void setAlbBakServer(String albBakServer) {
		this.albBakServer = albBakServer;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getGcPort() {
		return gcPort;
	}

	public void setAlbServer(String albServer) {
		this.albServer = albServer;
	}

	/**
		输入用户id
	*/
	public void setUserId(long mUserId){
		// Changing userId changes both equals and hashCode. An instance already stored in a
		// HashSet, or used as a HashMap key, can no longer be found there after this call.
		userId = mUserId;
	}

	public String getJoinPassword() {
		// Returns an empty string while no password has been stored, including when
		// setJoinPassword was skipped for lack of servers.
		return joinPassword == null ? "" : joinPassword;
	}

	public void setVideoEnabled(boolean videoEnabled) {
		this.videoEnabled = videoEnabled;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getHostPassword() {
		// Returns an empty string for a null hostPassword.
		return hostPassword == null ? "" : hostPassword;
	}

	public void setAntiRecordScreen(boolean antiRecordScreen) {
		this.antiRecordScreen = antiRecordScreen;
	}

	public void setWebcastId(String webcastId) {
		this.webcastId = webcastId;
	}

	public String getIdcCode() {
		return idcCode;
	}

	public void setAntiRecordScreenLevel(int antiRecordScreenLevel) {
		this.antiRecordScreenLevel = antiRecordScreenLevel;
	}

	public void setWebcastSubject(String webcastSubject) {
		this.webcastSubject = webcastSubject;
	}

	public String getIpLibEnabled() {
		// Returns ipOwner (capital O), which setIpLibEnabled writes, not the ipowner field behind
		// getIpOwner.
		return ipOwner;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public void setAudioEnabled(boolean audioEnabled) {
		this.audioEnabled = audioEnabled;
	}

	@Override
	public String toString() {
		// Prints most of this class's own fields, with play under the label isPlay. It leaves out
		// the inherited LiveInfo strings and fields such as loginToken, serverUrl, hostPassword,
		// joinPassword and serverList. mainIdc and fastPingEntity appear through their own
		// toString.
		return "LoginResEntity [result=" + result + ", isPlay=" + play
				+ ", siteId=" + siteId + ", userId=" + userId
				+ ", webcastId=" + webcastId + ", webcastSubject="
				+ webcastSubject + ", idcCode=" + idcCode + ", servicetype="
				+ serviceType + ", ipowner=" + ipowner + ", confpassword="
				+ confPassword + ", responsetype=" + responseType
				+ ", joinType=" + joinType + ", nickName=" + nickName
				+ ", mainIdcCode=" + mainIdcCode + ", albServer=" + albServer
				+ ", ablPort=" + ablPort + ", albBakServer=" + albBakServer
				+ ", webUrl=" + webUrl + ", role=" + role
				+ ", deviceStatus=" + deviceStatus
				+ ", isNeedVisitALB=" + needVisitAlb + ", ipLibEnabled="
				+ ipOwner + ", gcDomain=" + gcDomain + ", gcPort=" + gcPort
				+ ", mainIdc=" + mainIdc + ", pingArray=" + pingArray
				+ ", fastPingEntity=" + fastPingEntity
				+ ", antiRecordScreen=" + antiRecordScreen + ", antiRecordScreenLevel=" + antiRecordScreenLevel + "]";
	}

	/**
	 * Declared after the methods; Java allows fields anywhere in the class body, so their position
	 * has no effect.
	 */
	private List<SubClass> speakerList;
	
	private int loginType;
	private String roomName;
	/**
	 * Defaults to true, unlike the other boolean flags in this class, which start as false.
	 */
	private boolean pingEnabled = true;

}
