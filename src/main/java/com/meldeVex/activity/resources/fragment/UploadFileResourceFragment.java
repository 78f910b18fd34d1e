/*
 * Lets the user pick content with ACTION_GET_CONTENT, reads all of it into memory, and uploads it
 * with its name and MIME type to "resource/upload-resource-document". chooseFile starts the
 * picker, and onActivityResult receives the chosen URI and reads its bytes. displayName and the
 * ContentResolver supply the file name and type. upload then sends everything with the user id,
 * the stored "folderID" and the "uploadType" argument. After the upload callback it posts
 * Events.SubscribeUi and dismisses.
 */
package com.meldeVex.activity.resources.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Picks a file ("file") or an image/video ("media", argument "uploadType") with the system picker
 * and uploads it into the folder of preference "folderID".
 */
public class UploadFileResourceFragment extends DialogFragment {
    /**
     * Request code that matches the picker's result to this fragment in onActivityResult.
     */
    private static final int PICK_FILE = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_file_resource, container, false);
        view.findViewById(R.id.chooseFileBtn).setOnClickListener(v -> chooseFile());
        return view;
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // requireArguments throws when the fragment has no arguments. equalsIgnoreCase on the
        // constant returns false for a null value, so a missing "uploadType" leaves every type
        // selectable.
        if ("media".equalsIgnoreCase(requireArguments().getString("uploadType"))) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        startActivityForResult(intent, PICK_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker ends here, with no read, no upload and no message.
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver resolver = requireContext().getContentResolver();
        byte[] content;
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1. For example, a 20000-byte file
            // takes reads of 8192, 8192 and 3616 bytes, all held in memory before the upload.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            content = out.toByteArray();
        } catch (IOException e) {
            // A read failure shows the exception message as a toast and skips the upload.
            Utility.showToast(requireContext(), e.getMessage());
            return;
        }
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            // Falls back to the generic binary type when the provider reports no type.
            mimeType = "application/octet-stream";
        }
        upload(displayName(resolver, uri), mimeType, content);
    }

    /**
     * Asks the provider for DISPLAY_NAME and returns the single column of the first row. With no
     * cursor or no row, it falls back to the URI's last path segment.
     */
    private String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    private void upload(String fileName, String mimeType, byte[] content) {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        HashMap<String, String> fields = new HashMap<>();
        fields.put("user_id", preferenceManager.getStringPreference("userid"));
        fields.put("folder_id", preferenceManager.getStringPreference("folderID"));
        // The argument is passed as given, so without "uploadType" this map value is null.
        fields.put("upload_type", requireArguments().getString("uploadType"));
        ApiCaller.upload(requireContext(), "upload_file", "resource/upload-resource-document", fields, fileName,
                mimeType, content, ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
