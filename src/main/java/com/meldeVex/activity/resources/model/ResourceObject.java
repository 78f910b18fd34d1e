/*
 * Gson model for one resource entry. It is Serializable so it can be passed in a Bundle under
 * "data". The delete, move and rename dialogs read objectId for the request and name for display.
 */
package com.meldeVex.activity.resources.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceObject implements Serializable {
    @Expose
    @SerializedName("objectId")
    private String objectId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("objectType")
    private String objectType;
    @Expose
    @SerializedName("url")
    private String url;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getUrl() {
        return url;
    }
}
