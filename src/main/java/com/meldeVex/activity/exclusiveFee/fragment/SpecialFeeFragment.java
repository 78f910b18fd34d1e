/*
 * Shows a list of fee records fetched for the logged-in user, one line of text per record.
 * onViewCreated requests listUrl() plus the user id, and getResponse turns each element of the
 * answer's data array into text through row(). Subclasses change the endpoint and the row text by
 * overriding those two methods, while the request, tag and list display stay here.
 */
package com.meldeVex.activity.exclusiveFee.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldeVex.BaseFragment;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.ArrayList;

public class SpecialFeeFragment extends BaseFragment {
    private ListView feeList;
    LocalPreferenceManager preferenceManager;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exclusive_fee_list, parent, false);
        feeList = view.findViewById(R.id.feeList);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        // feeList is set in provideYourFragmentView, which runs before this method, so the list
        // exists by the time the answer is shown.
        hitGetApiWithToken("fee_list", true, listUrl() + preferenceManager.getStringPreference("userid"), preferenceManager.getStringPreference("token"));
    }

    protected String listUrl() {
        return ApiUrls.SPECIAL_FEE_LIST_API;
    }

    protected String row(JsonObject item) {
        // Each item must carry all three keys as strings; a row reads like "name - course -
        // amount".
        return item.get("student_name").getAsString() + " - " + item.get("course_name").getAsString() + " - " + item.get("amount").getAsString();
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("fee_list")) {
            ArrayList<String> rows = new ArrayList<>();
            for (JsonElement element : response.getAsJsonArray("data")) {
                rows.add(row(element.getAsJsonObject()));
            }
            feeList.setAdapter(new ArrayAdapter<>(context, R.layout.row_exclusive_fee, rows));
        }
    }
}
