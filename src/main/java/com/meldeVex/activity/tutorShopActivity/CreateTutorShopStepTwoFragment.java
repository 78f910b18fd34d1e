/*
 * Second step of the creation flow. It prefills four text fields and the free/paid radio group
 * from the activity's shared model. Its next button writes them back and opens
 * CreatTutorCourseStepThreeFragment.
 */
package com.meldeVex.activity.tutorShopActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.meldeVex.R;
import com.meldeVex.activity.courses.CreatTutorCourseStepThreeFragment;

/**
 * Step two: description, requirement, topic, cover photo name and whether the course is free or paid.
 */
public class CreateTutorShopStepTwoFragment extends Fragment {

    EditText descriptionEdt, requirementEdt, topicEdt, coverPhotoEdt;
    RadioGroup pricingGroup;
    CreateTutorShopActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_shop_step_two, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires CreateTutorShopActivity as the host, since the cast fails for any other
        // context.
        activity = (CreateTutorShopActivity) requireContext();
        descriptionEdt = view.findViewById(R.id.descriptionEdt);
        requirementEdt = view.findViewById(R.id.requirementEdt);
        topicEdt = view.findViewById(R.id.topicEdt);
        coverPhotoEdt = view.findViewById(R.id.coverPhotoEdt);
        pricingGroup = view.findViewById(R.id.pricingGroup);

        // The click handler writes into this same captured instance, which is the activity's
        // shared model.
        CreateShopDataModel model = activity.createShopDataModel;
        descriptionEdt.setText(model.getDescription());
        requirementEdt.setText(model.getRequirement());
        topicEdt.setText(model.getTopic());
        coverPhotoEdt.setText(model.getCoverPhoto());
        // CourseDetailActivity treats only "paid" as a paid course.
        pricingGroup.check(model.getContentPricing().equalsIgnoreCase("free") ? R.id.freeRadio : R.id.paidRadio);

        // Text is trimmed before saving, and an empty field stores "".
        view.findViewById(R.id.nextBtn).setOnClickListener(v -> {
            model.setDescription(descriptionEdt.getText().toString().trim());
            model.setRequirement(requirementEdt.getText().toString().trim());
            model.setTopic(topicEdt.getText().toString().trim());
            model.setCoverPhoto(coverPhotoEdt.getText().toString().trim());
            // The group was prechecked as paid for any stored value other than "free", ignoring
            // case. So a fresh "" shows paid and "FREE" shows free. Here the choice is written
            // back only as lowercase "free" or "paid".
            model.setContentPricing(pricingGroup.getCheckedRadioButtonId() == R.id.freeRadio ? "free" : "paid");
            activity.setFragment(new CreatTutorCourseStepThreeFragment(), "create_shop_step_three");
        });
    }
}
