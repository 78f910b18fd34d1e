/*
 * Holds one batch as Gson reads it from the batch API's JSON, with each field filled from the key
 * named in its SerializedName, for example "group_name" into group_name. There are only getters,
 * so the values come from parsing alone, and a key absent from the JSON leaves its field null. The
 * class and its nested Member are Serializable. Tutors and members share the Member type, which
 * holds only a first and last name.
 */
package com.meldeVex.batch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchListResponseModel implements Serializable {
    /**
     * Expose has an effect only when Gson is built with excludeFieldsWithoutExposeAnnotation; the
     * plain new Gson() used by the screens here reads every field whether it is marked or not.
     */
    @Expose
    @SerializedName("group_id")
    private String group_id;
    @Expose
    @SerializedName("group_owner_id")
    private String group_owner_id;
    @Expose
    @SerializedName("group_name")
    private String group_name;
    @Expose
    @SerializedName("group_type")
    private String group_type;
    @Expose
    @SerializedName("batch_type")
    private String batch_type;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("edit_label")
    private String edit_label;
    @Expose
    @SerializedName("copy_link")
    private String copy_link;
    @Expose
    @SerializedName("live_class_type")
    private String live_class_type;
    @Expose
    @SerializedName("live_class_url")
    private String live_class_url;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("color_code")
    private String color_code;
    @Expose
    @SerializedName("course_id")
    private String course_id;
    /**
     * A list even when the batch has one tutor, of the same Member type as members.
     */
    @Expose
    @SerializedName("tutor")
    private ArrayList<Member> tutor;
    /**
     * Null when the response has no "members" key; ViewBatchActivity loops over this list
     * directly.
     */
    @Expose
    @SerializedName("members")
    private ArrayList<Member> members;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_owner_id() {
        return group_owner_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public String getBatch_type() {
        return batch_type;
    }

    public String getStatus() {
        return status;
    }

    public String getEdit_label() {
        return edit_label;
    }

    public String getCopy_link() {
        return copy_link;
    }

    public String getLive_class_type() {
        return live_class_type;
    }

    public String getLive_class_url() {
        return live_class_url;
    }

    public String getCreated() {
        return created;
    }

    public String getColor_code() {
        return color_code;
    }

    public String getCourse_id() {
        return course_id;
    }

    public ArrayList<Member> getTutor() {
        return tutor;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /** A tutor or a member of the batch. */
    public static class Member implements Serializable {
        @Expose
        @SerializedName("first_name")
        private String first_name;
        @Expose
        @SerializedName("last_name")
        private String last_name;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }
    }
}
