package com.meldeVex.activity.resources.batchFragment;

import com.meldeVex.activity.resources.fragment.CreateResourceLinkFragment;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * Adds a link to the root of a batch's or course's resources (arguments "group_id", "type").
 */
public class BatchResourceCreateLinkFragment extends CreateResourceLinkFragment {

    @Override
    protected void addPlace(HashMap<String, Object> map, LocalPreferenceManager preferenceManager) {
        map.put("folder_id", "");
        map.put("group_id", requireArguments().getString("group_id"));
        map.put("type", requireArguments().getString("type"));
    }
}
