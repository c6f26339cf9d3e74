/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the room events a Player reports, with the members LiveNewActivity implements. The stand-in Player
 * calls onJoin, onErr, onSubject, onIdcList, onUserJoin, onUserLeave, onRosterTotal, onLeave and
 * onMicNotify/onCameraNotify; the rest are events a teacher's side would raise.
 */
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {

    /** 6 = joined; 7, 8 = connection failed; 10 = server unreachable; 11 = not started; 12 = full. */
    void onJoin(int result);

    /** 1 = left on request; 2 = kicked out; 3 = timed out; 4 = live stopped; 5 = lost; 14 = joined elsewhere. */
    void onLeave(int reason);

    /** Join failures, e.g. -107 when the InitParam lacks domain, number or service type. */
    void onErr(int errCode);

    void onRosterTotal(int total);

    void onSubject(String subject);

    /** Roll call started by the teacher; timeout in seconds. */
    void onRollcall(int timeout);

    void onMicNotify(int notify);

    void onCameraNotify(int notify);

    /** type 1 audio, 2 video, 3 both; isOpen false withdraws the invitation. */
    void onInvite(int type, boolean isOpen);

    void onVideoBegin();

    void onVideoEnd();

    void onReconnecting();

    void onPageSize(int pos, int width, int height);

    void onVideoSize(int width, int height, boolean isAs);

    void onDocSwitch(int docType, String docName);

    void onLottery(int cmd, String info);

    void onLiveText(String language, String text);

    void onThirdVote(String url);

    void onRewordEnable(boolean enable, boolean bSelfEnable);

    void onGetUserInfo(UserInfo[] users);

    void onIdcList(List<PingEntity> idcs);

    void onPublicMsg(BroadCastMsg msg);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onGotoPay(PayInfo payInfo);

    void onLiveInfo(LiveInfo liveInfo);

    void onRedBagTip(RewardResult rewardResult);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onAudioLevel(int level);

    void onModuleFocus(int module);

    void onNetworkReport(int level);

    void onCaching(boolean isCaching);

    void onPublish(boolean isPlaying);

    void onScreenStatus(boolean isAs);

    void onRoomLock(boolean isLocked);

    void onDocReady();
}
