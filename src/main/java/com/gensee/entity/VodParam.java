/*
 * Adds connection values, the vod and conference identifiers, a server route and client-side
 * playback state (playing, paused, quality, duration) to the inherited play parameters. Callers
 * fill it through setters and the three public play-time fields, then read it back through
 * getters. hasPlayed derives a flag from the inherited time values. service starts as the empty
 * string, albPort as "80", and quality and the play times as 0.
 */
package com.gensee.entity;

import java.io.Serializable;

public class VodParam extends VodPlayParam implements Serializable {

    /**
     * A fixed id keeps serialized forms compatible across builds as long as it is left unchanged.
     */
    private static final long serialVersionUID = -2627483418112458274L;
    /**
     * service返回的参数
     */
    private String domain;
    private String tid;
    private String sessionId;
    private String service = "";

    /**
     * init 返回的参数
     */
    public long startPlayTime = 0;
    /**
     * Like startPlayTime and watchMaxDuration, this is a public field with no accessor, written
     * and read directly by callers.
     */
    public long lastPlayTime = 0;
    public long watchMaxDuration = 0;
    private String siteId;
    private String confId;
    private String vodId;
    /**
     * Held as a String, not a number, and setAlbPort accepts any value, including null.
     */
    private String albPort = "80";
    private String connectSvr;
    private String result;
    private InitParam serverRoute;

    /**
     * Stays 0 until setQuality is called; no range check is applied.
     */
    private int quality = 0;

    public String getAlbPort() {
        return albPort;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getConfId() {
        return confId;
    }

    public String getConnectSvr() {
        return connectSvr;
    }

    public String getDomain() {
        return domain;
    }

    public long getDuration() {
        return duration;
    }

    public InitParam getServerRoute(){
        return serverRoute;
    }

    public String getResult() {
        return result;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Declared after the getters that use them, which Java allows; their defaults are null, 0 and
     * false.
     */
    private String clientInfo;
    private long duration;
    private boolean playing;
    private boolean paused;

    public String getService() {
        return service;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTid() {
        return tid;
    }

    public String getVodId() {
        return vodId;
    }

    /**
     * Returns true if any one of the four inherited values is positive. For example, begin 0, end
     * 0, join 0 and elapsed 1500 gives true, while all zeros or negatives give false. It ignores
     * the playing and paused flags.
     */
    public boolean hasPlayed() {
        if (getBeginTime() > 0 || getEndTime() > 0 || getJoinTime() > 0 || getElapsed() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Independent of hasPlayed; it changes only through setPlaying.
     */
    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setAlbPort(String albPort) {
        this.albPort = albPort;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConnectSvr(String connectSvr) {
        this.connectSvr = connectSvr;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setServerRoute(InitParam serverRoute) {
        this.serverRoute = serverRoute;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Prints only the session and connection values; clientInfo, duration, playing, paused,
        // quality, serverRoute and all inherited fields are left out, and super.toString is not
        // called.
        return "VodParam [domain=" + domain + ", sessionId=" + sessionId
                + ", service=" + service + ", startPlayTime=" + startPlayTime
                + ", lastPlayTime=" + lastPlayTime + ", watchMaxDuration="
                + watchMaxDuration + ", siteId=" + siteId + ", confId="
                + confId + ", vodId=" + vodId + ", tid=" + tid + ", albPort="
                + albPort + ", connectSvr=" + connectSvr + ", result=" + result
                + "]";
    }


    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
