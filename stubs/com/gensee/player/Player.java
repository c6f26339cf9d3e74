/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the player that joins a live room. There is no live-class server here: rooms live in this process,
 * one per domain, service type and room number, and every Player that joins the same one sees the
 * others in its roster. A join answers through OnPlayListener the way LiveNewActivity expects (joined, the room's
 * subject, its line list, the roster), and the chat, question, roll-call, invitation, microphone,
 * camera and line controls act on that room and answer through their callbacks. No audio, video or
 * document is sent or received. Callbacks arrive on the main thread, posted after the call returns.
 * Task results go to app.callback.EventListener, the task-result callback type the app's code passes.
 */
package com.gensee.player;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.callback.EventListener;

public class Player {

    private static final int JOIN_OK = 6;
    private static final int LEAVE_NORMAL = 1;
    private static final int ERR_PARAM = -107;

    private static final int RET_OK = 0;
    private static final int RET_NOT_JOINED = -1;
    private static final int RET_NO_PERMISSION = -2;
    private static final int RET_BAD_ARGUMENT = -3;

    /** Rooms of this process by domain, service type and number. */
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final AtomicLong NEXT_USER_ID = new AtomicLong(1000);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private LocalTextureVideoView localVideoView;

    private Room room;
    private UserInfo self;
    private String currentIdc = "";
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean micOpen;
    private boolean cameraOpen;
    private boolean inputFocus;

    /** One live room: its subject, its lines, who is in it and what they sent. */
    private static class Room {
        final String subject;
        final List<PingEntity> idcs = new ArrayList<>();
        final Map<Long, Player> members = new LinkedHashMap<>();
        final List<String[]> questions = new ArrayList<>();
        final Map<Long, Boolean> rollCallAnswers = new HashMap<>();
        final Map<Long, int[]> inviteAnswers = new HashMap<>();

        Room(String domain, String number) {
            this.subject = number;
            // The room is reached through one line: the domain it was joined on.
            PingEntity idc = new PingEntity();
            idc.setId(domain);
            idc.setCode(domain);
            idc.setName(domain);
            idcs.add(idc);
        }

        List<UserInfo> roster() {
            List<UserInfo> users = new ArrayList<>();
            for (Player p : members.values()) {
                users.add(p.self);
            }
            return users;
        }
    }

    public void setGSVideoView(GSVideoView view) {
        this.videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        this.docView = view;
    }

    public void setLocalVideoView(LocalTextureVideoView view) {
        this.localVideoView = view;
    }

    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        this.qaListener = listener;
    }

    /**
     * Joins the room the parameters name. Without a domain, a number (or live id) or a service type the
     * listener hears onErr(-107). Otherwise it hears onJoin(6), the subject, the line list, every user
     * already in the room (itself included) and the roster total; the others in the room hear the new
     * user and the new total.
     */
    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.playListener = listener;
        if (room != null) {
            leaveRoom(false);
        }
        if (param == null || TextUtils.isEmpty(param.getDomain()) || !param.hasNumberOrLiveId()
                || param.getServiceType() == null) {
            post(() -> {
                if (playListener != null) {
                    playListener.onErr(ERR_PARAM);
                }
            });
            return;
        }
        String number = TextUtils.isEmpty(param.getNumber()) ? param.getLiveId() : param.getNumber();
        String domain = param.getDomain();
        ServiceType type = param.getServiceType();
        String key = domain + "|" + type + "|" + number;
        long userId = param.getUserId() > 0 ? param.getUserId() : NEXT_USER_ID.incrementAndGet();
        UserInfo user = new UserInfo(userId, param.getNickName());

        final Room joined;
        synchronized (ROOMS) {
            Room r = ROOMS.get(key);
            if (r == null) {
                r = new Room(domain, number);
                ROOMS.put(key, r);
            }
            self = user;
            room = r;
            currentIdc = r.idcs.get(0).getId();
            r.members.put(userId, this);
            joined = r;
        }
        final List<UserInfo> roster;
        final List<PingEntity> idcs;
        final List<Player> others = new ArrayList<>();
        synchronized (ROOMS) {
            roster = joined.roster();
            idcs = new ArrayList<>(joined.idcs);
            for (Player p : joined.members.values()) {
                if (p != this) {
                    others.add(p);
                }
            }
        }
        post(() -> {
            if (playListener == null) {
                return;
            }
            playListener.onJoin(JOIN_OK);
            playListener.onSubject(joined.subject);
            playListener.onIdcList(idcs);
            for (UserInfo u : roster) {
                playListener.onUserJoin(u);
            }
            playListener.onRosterTotal(roster.size());
        });
        for (Player p : others) {
            p.post(() -> {
                if (p.playListener != null) {
                    p.playListener.onUserJoin(user);
                    p.playListener.onRosterTotal(roster.size());
                }
            });
        }
    }

    /** Leaves the room; the listener hears onLeave(1) and the others hear the user go. */
    public void leave() {
        leaveRoom(true);
    }

    private void leaveRoom(boolean notifySelf) {
        final Room left;
        final UserInfo user;
        final List<Player> others = new ArrayList<>();
        final int total;
        synchronized (ROOMS) {
            left = room;
            user = self;
            if (left == null) {
                return;
            }
            left.members.remove(user.getId());
            others.addAll(left.members.values());
            total = left.members.size();
            if (total == 0) {
                // The last one out closes the room.
                ROOMS.values().remove(left);
            }
            room = null;
            self = null;
            micOpen = false;
            cameraOpen = false;
        }
        for (Player p : others) {
            p.post(() -> {
                if (p.playListener != null) {
                    p.playListener.onUserLeave(user);
                    p.playListener.onRosterTotal(total);
                }
            });
        }
        if (notifySelf) {
            post(() -> {
                if (playListener != null) {
                    playListener.onLeave(LEAVE_NORMAL);
                }
            });
        }
    }

    /** Leaves the room if still in it and drops the listeners, the views and any callback not yet delivered. */
    public void release(Context context) {
        leaveRoom(false);
        mainHandler.removeCallbacksAndMessages(null);
        playListener = null;
        chatListener = null;
        qaListener = null;
        videoView = null;
        docView = null;
        localVideoView = null;
    }

    /** The joined user, or null when not in a room. */
    public UserInfo getSelfInfo() {
        return self;
    }

    /** Sends a question to the room's teachers. False when not in a room or the content is empty. */
    public boolean question(String qaId, String content) {
        synchronized (ROOMS) {
            if (room == null || TextUtils.isEmpty(content)) {
                return false;
            }
            room.questions.add(new String[]{qaId, String.valueOf(self.getId()), content});
            return true;
        }
    }

    /** Answers the roll call: true signs in, false lets it lapse. */
    public void rollCallAck(boolean signIn, EventListener callback) {
        boolean ok;
        synchronized (ROOMS) {
            ok = room != null;
            if (ok) {
                room.rollCallAnswers.put(self.getId(), signIn);
            }
        }
        answer(callback, ok, ok ? RET_OK : RET_NOT_JOINED, ok ? "" : "not in a room");
    }

    /** Answers an audio (1), video (2) or audio-and-video (3) invitation. */
    public void inviteAck(int type, boolean accept, EventListener callback) {
        boolean ok;
        synchronized (ROOMS) {
            ok = room != null;
            if (ok) {
                room.inviteAnswers.put(self.getId(), new int[]{type, accept ? 1 : 0});
            }
        }
        answer(callback, ok, ok ? RET_OK : RET_NOT_JOINED, ok ? "" : "not in a room");
    }

    /**
     * Opens or closes the camera for a video call. Opening needs the camera permission; the listener
     * hears the new state through onCameraNotify (1 open, 0 closed).
     */
    public void openCamera(Context context, boolean open, EventListener callback) {
        toggleDevice(context, open, Manifest.permission.CAMERA, false, callback);
    }

    /**
     * Opens or closes the microphone for an audio call. Opening needs the record-audio permission; the
     * listener hears the new state through onMicNotify (1 open, 0 closed).
     */
    public void openMic(Context context, boolean open, EventListener callback) {
        toggleDevice(context, open, Manifest.permission.RECORD_AUDIO, true, callback);
    }

    private void toggleDevice(Context context, boolean open, String permission, boolean mic,
                              EventListener callback) {
        if (room == null) {
            answer(callback, false, RET_NOT_JOINED, "not in a room");
            return;
        }
        if (open && context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            answer(callback, false, RET_NO_PERMISSION, permission + " not granted");
            return;
        }
        if (mic) {
            micOpen = open;
        } else {
            cameraOpen = open;
        }
        post(() -> {
            if (playListener != null) {
                if (mic) {
                    playListener.onMicNotify(open ? 1 : 0);
                } else {
                    playListener.onCameraNotify(open ? 1 : 0);
                }
            }
        });
        answer(callback, true, RET_OK, "");
    }

    /** Tells the room whether the chat input has the focus. */
    public void setChatInputFocus(boolean hasFocus, EventListener callback) {
        inputFocus = hasFocus;
        answer(callback, room != null, room != null ? RET_OK : RET_NOT_JOINED, "");
    }

    /** Mutes (true) or unmutes the room's sound for this user. */
    public void audioSet(boolean mute) {
        audioMuted = mute;
    }

    /** Stops (true) or resumes taking the room's video for this user. */
    public void videoSet(boolean mute) {
        videoMuted = mute;
    }

    /** Switches to the line with this id; an id not in the room's line list is refused. */
    public void setIdcId(String idcId, EventListener callback) {
        boolean ok = false;
        synchronized (ROOMS) {
            if (room != null) {
                for (PingEntity idc : room.idcs) {
                    if (idc.getId().equals(idcId)) {
                        ok = true;
                        currentIdc = idcId;
                    }
                }
            }
        }
        answer(callback, ok, ok ? RET_OK : RET_BAD_ARGUMENT, ok ? "" : "unknown line " + idcId);
    }

    /** Id of the line in use, "" before joining. */
    public String getCurrentIdc() {
        return currentIdc;
    }

    private void answer(EventListener callback, boolean success, int code, String msg) {
        if (callback != null) {
            post(() -> callback.onEvent(success, code, msg));
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
