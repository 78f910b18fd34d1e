/*
 * Fetches the detail of the batch named by the "groupID" argument with the stored token through
 * ApiCaller, and puts the reply's data.copy_link into tvLink. The copy button copies whatever
 * tvLink holds when it is tapped, so a tap before the reply arrives copies the layout's initial
 * text instead of the link.
 */
package com.meldeVex.batch.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.LocalPreferenceManager;

/**
 * Shows the join link of the batch in argument "groupID" and copies it to the clipboard.
 */
public class FragmentCopyLink extends DialogFragment {
    TextView tvLink;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_batch_copy_link, container, false);
        // tvLink is assigned before the request starts, because the reply callback writes into it.
        tvLink = view.findViewById(R.id.tvLink);
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        ApiCaller.call(requireContext(), "copy_link", true, "GET", ApiUrls.VIEW_BATCH_DETAIL_API + getArguments().getString("groupID"),
                null, ApiCaller.bearer(preferenceManager.getStringPreference("token")),
                (tag, response) -> tvLink.setText(response.getAsJsonObject("data").get("copy_link").getAsString()));
        view.findViewById(R.id.copyBtn).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "link" is only the clip's label; the copied text is tvLink's current contents.
            clipboard.setPrimaryClip(ClipData.newPlainText("link", tvLink.getText().toString()));
            Toast.makeText(requireContext(), "Link copied", Toast.LENGTH_SHORT).show();
        });
        return view;
    }
}
