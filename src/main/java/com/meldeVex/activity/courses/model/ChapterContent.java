/*
 * Gson model of one chapter in the course content answer: its title, video, video time and the
 * list of Content items under it. The selected flag is transient, so Gson neither reads nor writes
 * it. It starts false on every parsed chapter and changes only through setSelected.
 */
package com.meldeVex.activity.courses.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChapterContent {
    private transient boolean selected;
    @Expose
    @SerializedName("chapterTitle")
    private String chapterTitle;
    @Expose
    @SerializedName("chapterVideo")
    private String chapterVideo;
    @Expose
    @SerializedName("chapterVideoTime")
    private String chapterVideoTime;
    @Expose
    @SerializedName("content")
    private ArrayList<Content> content;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterVideo() {
        return chapterVideo;
    }

    public String getChapterVideoTime() {
        return chapterVideoTime;
    }

    public ArrayList<Content> getContent() {
        return content;
    }
}
