/*
 * A read-only view of one file in a resource listing, filled by Gson from JSON. Every value, the
 * lock flag included, stays a string exactly as sent.
 */
package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceFileModal {
    @Expose
    @SerializedName("content_id")
    private String content_id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("object_type")
    private String object_type;
    /**
     * A string, not a boolean, so callers compare its text.
     */
    @Expose
    @SerializedName("lock_file")
    private String lock_file;
    @Expose
    @SerializedName("mime")
    private String mime;
    @Expose
    @SerializedName("url")
    private String url;

    public String getContent_id() {
        return content_id;
    }

    public String getName() {
        return name;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getLock_file() {
        return lock_file;
    }

    public String getMime() {
        return mime;
    }

    public String getUrl() {
        return url;
    }
}
