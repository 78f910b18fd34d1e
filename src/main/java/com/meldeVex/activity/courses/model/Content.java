/*
 * Gson model of one item inside a chapter, with an optional nested Solution that has its own
 * value, title, type, duration and video id. Every field except downloadProgress is read from
 * JSON. downloadProgress is transient, so it is 0 after parsing and lives only in memory.
 * isCompleted and downloadProgress are the only fields with setters, so they are the only ones
 * callers can change after parsing.
 */
package com.meldeVex.activity.courses.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {
    @Expose
    @SerializedName("contentId")
    private String contentId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("is_free_content")
    private String is_free_content;
    /**
     * A primitive boolean, so it stays false when the key is absent.
     */
    @Expose
    @SerializedName("isCompleted")
    private boolean isCompleted;
    @Expose
    @SerializedName("solution")
    private Solution solution;
    private transient int downloadProgress;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Kept as text; ShopContentAdapter treats an item as free when this trims to "yes" in any
     * letter case.
     */
    public String getIs_free_content() {
        return is_free_content;
    }

    public boolean getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public Solution getSolution() {
        return solution;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public static class Solution {
        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("duration")
        private String duration;
        /**
         * Unlike the outer class's "videoId", the solution's video id is read from the snake_case
         * key "video_id".
         */
        @Expose
        @SerializedName("video_id")
        private String video_id;

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDuration() {
            return duration;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
