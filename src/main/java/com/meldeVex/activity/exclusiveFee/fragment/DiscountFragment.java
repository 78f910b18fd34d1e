package com.meldeVex.activity.exclusiveFee.fragment;

import com.google.gson.JsonObject;
import com.meldeVex.utils.ApiUrls;

/** The discount list: the special-fee list's screen with the courses' discounts. */
public class DiscountFragment extends SpecialFeeFragment {

    @Override
    protected String listUrl() {
        return ApiUrls.ENQUIRY_COURSE_LIST_API;
    }

    @Override
    protected String row(JsonObject item) {
        return item.get("course_name").getAsString() + " - " + item.get("discount").getAsString();
    }
}
