/*
 * Sets GeneralResponse's payload type to ResourceFolderDataModel for folder listing responses.
 */
package com.meldeVex.activity.resources.model;

import com.meldeVex.repository.Model.GeneralResponse;

public class ResourceFolderModel extends GeneralResponse<ResourceFolderDataModel> {
}
