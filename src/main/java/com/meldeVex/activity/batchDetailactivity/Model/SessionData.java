/*
 * Holds one session's date, timing, recording link, cancel reason, topics and student list as a
 * plain data bean that Gson fills from JSON and that can travel through Java serialization. Each
 * field maps to the JSON key of the same name, and the getters and setters only read and write the
 * fields, with no checks or conversions.
 */
package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionData implements Serializable {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("startingIn")
    private String startingIn;
    @Expose
    @SerializedName("fromTime")
    private String fromTime;
    @Expose
    @SerializedName("toTime")
    private String toTime;
    @Expose
    @SerializedName("sessionId")
    private String sessionId;
    @Expose
    @SerializedName("recordingUrl")
    private String recordingUrl;
    @Expose
    @SerializedName("cancelReason")
    private String cancelReason;
    /**
     * This is a primitive, so a response without this key leaves it false rather than null.
     */
    @Expose
    @SerializedName("canViewButtons")
    private boolean canViewButtons;
    /**
     * Unlike the other fields, this one has package access. getStudents returns this same list
     * instance, so changes a caller makes to it show up in the bean.
     */
    @Expose
    @SerializedName("students")
    ArrayList<String> students;
    @Expose
    @SerializedName("topics")
    private String topics;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartingIn() {
        return startingIn;
    }

    public void setStartingIn(String startingIn) {
        this.startingIn = startingIn;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<String> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<String> students) {
        this.students = students;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public boolean isCanViewButtons() {
        return canViewButtons;
    }

    public void setCanViewButtons(boolean canViewButtons) {
        this.canViewButtons = canViewButtons;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
