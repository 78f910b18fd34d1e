/*
 * A GeneralResponse whose payload type is left as Object, with no fields of its own.
 */
package com.meldeVex.activity.viewBatchActivity.viewBatchModel;

import com.meldeVex.repository.Model.GeneralResponse;

public class ViewBatchModel extends GeneralResponse<Object> {
}
