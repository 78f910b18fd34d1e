/*
 * The envelope for a resource listing. Its data holds folders and file objects as two separate
 * lists, filled by Gson.
 */
package com.meldeVex.activity.batchDetailactivity.Model;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceModel extends GeneralResponse<ResourceModel.Data> {
    public static class Data {
        /**
         * Either list is null if the server omits its key.
         */
        @Expose
        @SerializedName("folders")
        private ArrayList<ResourceInnerData> folders;
        @Expose
        @SerializedName("objects")
        private ArrayList<ResourceFileModal> objects;

        public ArrayList<ResourceInnerData> getFolders() {
            return folders;
        }

        public ArrayList<ResourceFileModal> getObjects() {
            return objects;
        }
    }
}
