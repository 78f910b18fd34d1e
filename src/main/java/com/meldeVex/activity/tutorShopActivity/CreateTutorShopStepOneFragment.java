/*
 * First step of the creation flow. It fills five text fields from the activity's shared model and
 * writes them back, trimmed, before leaving. The next button also sets the course type to
 * "subject" and opens step two. The skill course button saves the same fields and switches to
 * CreateTutorSkillShopFragment instead.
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
 * Step one of a subject course: name, sub title, subject, classes and curriculum.
 */
public class CreateTutorShopStepOneFragment extends Fragment {

    EditText nameEdt, subTitleEdt, subjectEdt, classesEdt, curriculumEdt;
    CreateTutorShopActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_shop_step_one, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because of this cast, the fragment works only inside CreateTutorShopActivity; any other
        // host throws ClassCastException.
        activity = (CreateTutorShopActivity) requireContext();
        nameEdt = view.findViewById(R.id.nameEdt);
        subTitleEdt = view.findViewById(R.id.subTitleEdt);
        subjectEdt = view.findViewById(R.id.subjectEdt);
        classesEdt = view.findViewById(R.id.classesEdt);
        curriculumEdt = view.findViewById(R.id.curriculumEdt);

        // Prefilling from the shared model restores earlier input when the user comes back to this
        // step.
        CreateShopDataModel model = activity.createShopDataModel;
        nameEdt.setText(model.getName());
        subTitleEdt.setText(model.getSubTitle());
        subjectEdt.setText(model.getSubject());
        classesEdt.setText(model.getClasses());
        curriculumEdt.setText(model.getCurriculum());

        view.findViewById(R.id.skillCourseBtn).setOnClickListener(v -> {
            // Saves before switching so the skill flow sees the typed text; courseType is left as
            // it was.
            saveLocalData();
            activity.setFragment(new CreateTutorSkillShopFragment(), "create_shop_step_one");
        });
        view.findViewById(R.id.nextBtn).setOnClickListener(v -> {
            // saveLocalData runs before the type is set and the next step is shown, so nothing
            // typed is lost.
            saveLocalData();
            activity.createShopDataModel.setCourseType("subject");
            activity.setFragment(new CreateTutorShopStepTwoFragment(), "create_shop_step_two");
        });
    }

    private void saveLocalData() {
        CreateShopDataModel model = activity.createShopDataModel;
        model.setName(nameEdt.getText().toString().trim());
        model.setSubTitle(subTitleEdt.getText().toString().trim());
        model.setSubject(subjectEdt.getText().toString().trim());
        model.setClasses(classesEdt.getText().toString().trim());
        model.setCurriculum(curriculumEdt.getText().toString().trim());
    }
}
