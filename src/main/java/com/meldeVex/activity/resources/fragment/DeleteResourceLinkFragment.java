package com.meldeVex.activity.resources.fragment;

import android.os.Bundle;

/**
 * Deletes the link in the bundle's "data" after a confirmation, through the link action.
 */
public class DeleteResourceLinkFragment extends DeleteResourceDocumentFragment {

    public DeleteResourceLinkFragment() {
    }

    public DeleteResourceLinkFragment(Bundle data) {
        super(data);
    }

    @Override
    protected String actionUrl() {
        return "resource/update-link-action";
    }
}
