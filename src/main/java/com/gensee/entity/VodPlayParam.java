/*
 * Extends LiveInfo with per-user playback parameters: user id, nickname, subject, token, ticket,
 * begin/end/join times, elapsed time, rate, level, an enabled flag, extra info and a list of
 * VodItem entries. Every value is set and read through plain accessors without validation.
 * VodParam.hasPlayed reads the four time values to decide whether playback has happened.
 */
package com.gensee.entity;

import java.util.List;

public class VodPlayParam extends LiveInfo {

	private static final long serialVersionUID = 8247900716917055943L;
	private String userId;
	private String vodSubject;
	private String nickName;
	private long beginTime;
	private long endTime;
	private String token;
	private String ticket;
	private long joinTime;
	private long elapsed;
	private int rate;
	private int level;
	private boolean enabled;
	private String extraInfo;
	private List<VodItem> items;

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setElapsed(long elapsed) {
		this.elapsed = elapsed;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setVodSubject(String vodSubject) {
		this.vodSubject = vodSubject;
	}

	/**
	 * The caller's list is kept by reference, not copied, so later changes the caller makes to it
	 * show through getItems.
	 */
	public void setItems(List<VodItem> items) {
		this.items = items;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public long getJoinTime() {
		return joinTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getToken() {
		return token;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public long getElapsed() {
		return elapsed;
	}

	public String getUserId() {
		return userId;
	}

	public int getLevel() {
		return level;
	}

	public int getRate() {
		return rate;
	}

	public String getVodSubject() {
		return vodSubject;
	}

	/**
	 * Returns null until setItems has been called.
	 */
	public List<VodItem> getItems() {
		return items;
	}

	public String getTicket() {
		return ticket;
	}

	/**
	 * Reads false until setEnabled(true) is called.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String toString() {
		// Prints only userId, vodSubject and nickName, so token, ticket and the time values never
		// reach the log text.
		return "VodPlayParam [userId=" + userId + ", vodSubject=" + vodSubject
				+ ", nickName=" + nickName + "]";
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setJoinTime(long joinTime) {
		this.joinTime = joinTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
