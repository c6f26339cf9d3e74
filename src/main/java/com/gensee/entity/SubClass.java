/*
 * Holds one course's code, id and subject, eleven boolean state flags and three integer status
 * codes as a mutable Serializable bean. Values go in one field at a time through setters and come
 * back out through getters. Nothing validates or links the values, so flags such as started,
 * completed and deleted can hold any combination. Until a setter is called, booleans read false,
 * ints read 0 and strings read null. toString gathers every field into one line.
 */
package com.gensee.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping members changes that id, and streams written before the change then
 * fail to deserialize.
 */
public class SubClass implements Serializable {
    /**
     * Code of the course
     */
    private String code;
    /**
     * Whether the course has ended
     */
    private boolean completed;
    /**
     * Whether the course has been deleted
     */
    private boolean deleted;
    /**
     * Whether group is enabled
     */
    private boolean groupEnabled;
    /**
     * Id of the course
     */
    private String id;
    /**
     * Subject of the course
     */
    private String subject;
    /**
     * Whether the course is invalid
     */
    private boolean invalid;
    /**
     * Whether the course requires users to sign in
     */
    private boolean loginRequired;
    /**
     * Whether the course has started
     */
    private boolean started;
    /**
     * Whether the course is opened
     */
    private boolean opened;
    /**
     * Whether phoning is enabled
     */
    private boolean phoningEnabled;
    /**
     * Whether the course is published
     */
    private boolean published;
    /**
     * Whether the course is a real-time class
     */
    private boolean realtime;
    /**
     * Whether the course supports switching client
     */
    private boolean switchClient;
    /**
     * Run status
     */
    private int runStatus;
    /**
     * Live scene
     */
    private int scene;
    /**
     * Status
     */
    private int status;

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * Stored as given with no range check, so any int, including negatives, comes back unchanged
     * from getRunStatus.
     */
    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * Any int is accepted; nothing here maps scene values to meanings.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Kept separate from runStatus; neither setter reads or changes the other.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A null subject is accepted; toString then prints it as subject='null'.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSwitchClient(boolean switchClient) {
        this.switchClient = switchClient;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null until setId has been called.
     */
    public String getId() {
        return id;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public int getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Reads only completed; it does not consult started, so completed can be true while isStarted
     * is false.
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * A deleted course can still report published or opened as true, because nothing clears the
     * other flags.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public boolean isGroupEnabled() {
        return groupEnabled;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isPhoningEnabled() {
        return phoningEnabled;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSwitchClient() {
        return switchClient;
    }

    /**
     * The code is stored as given, with no trimming or null check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setGroupEnabled(boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setPhoningEnabled(boolean phoningEnabled) {
        this.phoningEnabled = phoningEnabled;
    }

    @Override
    public String toString() {
        // Boolean fields are labelled with an "is" prefix and strings are wrapped in single
        // quotes, so code "A1" with completed true prints as SubClass{code='A1', isCompleted=true,
        // ...}.
        return "SubClass{" +
                "code='" + code + '\'' +
                ", isCompleted=" + completed +
                ", isDeleted=" + deleted +
                ", isGroupEnabled=" + groupEnabled +
                ", id='" + id + '\'' +
                ", subject='" + subject + '\'' +
                ", isInvalid=" + invalid +
                ", isLoginRequired=" + loginRequired +
                ", isStarted=" + started +
                ", isOpened=" + opened +
                ", isPhoningEnabled=" + phoningEnabled +
                ", isPublished=" + published +
                ", isRealtime=" + realtime +
                ", isSwitchClient=" + switchClient +
                ", runStatus=" + runStatus +
                ", scene=" + scene +
                ", status=" + status +
                '}';
    }
}
