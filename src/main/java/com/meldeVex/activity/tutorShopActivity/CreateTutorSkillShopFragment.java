/*
 * Collects the first-step fields of a skill course into the host activity's shared
 * CreateShopDataModel and reads them back from it. When the view is created, six edit texts are
 * filled from that model, so coming back to this screen shows earlier input. Each of the two
 * buttons first copies the trimmed text into the model and then asks the host to swap in another
 * fragment. Only the next button also sets the course type to "skill" before step two; the
 * subject-course button switches to CreateTutorShopStepOneFragment and leaves the course type as
 * it was.
 */
package com.meldeVex.activity.tutorShopActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.meldeVex.R;

/**
 * Step one of a skill course: name, sub title, skill, level and the age range.
 */
public class CreateTutorSkillShopFragment extends Fragment {

    EditText nameEdt, subTitleEdt, skillEdt, levelEdt, fromAgeEdt, toAgeEdt;
    CreateTutorShopActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_skill_shop, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment; both
        // buttons and saveLocalData use this reference.
        activity = (CreateTutorShopActivity) requireContext();
        nameEdt = view.findViewById(R.id.nameEdt);
        subTitleEdt = view.findViewById(R.id.subTitleEdt);
        skillEdt = view.findViewById(R.id.skillEdt);
        levelEdt = view.findViewById(R.id.levelEdt);
        fromAgeEdt = view.findViewById(R.id.fromAgeEdt);
        toAgeEdt = view.findViewById(R.id.toAgeEdt);

        // The model is read only after every findViewById above, so each edit text exists when it
        // is filled.
        CreateShopDataModel model = activity.createShopDataModel;
        nameEdt.setText(model.getName());
        subTitleEdt.setText(model.getSubTitle());
        skillEdt.setText(model.getSkill());
        levelEdt.setText(model.getLevel());
        fromAgeEdt.setText(model.getFromAge());
        toAgeEdt.setText(model.getToAge());

        view.findViewById(R.id.subjectCourseBtn).setOnClickListener(v -> {
            // Saving before the switch keeps what was typed, because the new fragment takes the
            // place of this view and its edit texts.
            saveLocalData();
            activity.setFragment(new CreateTutorShopStepOneFragment(), "create_shop_step_one");
        });
        view.findViewById(R.id.nextBtn).setOnClickListener(v -> {
            saveLocalData();
            activity.createShopDataModel.setCourseType("skill");
            activity.setFragment(new CreateTutorShopStepTwoFragment(), "create_shop_step_two");
        });
    }

    /**
     * Each value is trimmed, so a field holding only spaces is stored as an empty string.
     */
    private void saveLocalData() {
        CreateShopDataModel model = activity.createShopDataModel;
        model.setName(nameEdt.getText().toString().trim());
        model.setSubTitle(subTitleEdt.getText().toString().trim());
        model.setSkill(skillEdt.getText().toString().trim());
        model.setLevel(levelEdt.getText().toString().trim());
        model.setFromAge(fromAgeEdt.getText().toString().trim());
        model.setToAge(toAgeEdt.getText().toString().trim());
    }
}
