/*
 * Runs the pricing page of a course-creation wizard hosted by CreateTutorShopActivity, whose
 * shared CreateShopDataModel carries entries across the steps. When the view is created, the form
 * is filled from that model. The next button then validates the one-time and monthly price fields,
 * writes them back and posts the whole model to shop/create-course; a create_course response moves
 * on to BatchDashBoardActivity. The step-one and step-two buttons swap in the earlier fragments
 * and copy this page's inputs into the model so they can be restored later. The fragment must be
 * attached to a CreateTutorShopActivity, because context is cast to it throughout.
 */
package com.meldeVex.activity.courses;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.BaseFragment;
import com.meldeVex.activity.tutorShopActivity.CreateShopDataModel;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopActivity;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopStepOneFragment;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopStepTwoFragment;
import com.meldeVex.activity.tutorShopActivity.CreateTutorSkillShopFragment;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.databinding.FragmentTeacherCoursePricingBinding;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;

import java.util.HashMap;

/**
 * A single onClick handles the next and step buttons, telling them apart by comparing the clicked
 * view with each binding field.
 */
public class CreatTutorCourseStepThreeFragment extends BaseFragment implements View.OnClickListener{

    LocalPreferenceManager preferenceManager;
    FragmentTeacherCoursePricingBinding binding;
    /**
     * Holds the same object reference as the activity's model, taken in onViewCreated, so changes
     * made here are seen by the other wizard steps.
     */
    CreateShopDataModel createShopDataModel;
    public Boolean isEditCourse;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Every later method reads this binding, so they all depend on onCreateView having run
        // first.
        binding = FragmentTeacherCoursePricingBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    private void clickListener() {
        binding.nextBtn.setOnClickListener(this);
        binding.stepOne.setOnClickListener(this);
        binding.stepTwo.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preference manager is initialised before setUi and createBatchRequest read user_type
        // and the live class fallbacks from it.
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        createShopDataModel = ((CreateTutorShopActivity)context).createShopDataModel;
        // setUi runs before radioGroupListener is registered, so checking the charges radio button
        // from the model does not trigger a write back to the model.
        setUi();
        subscribeUi();
        clickListener();
        radioGroupListener();
    }

    private void subscribeUi() {
        // The red asterisk marks both price fields as required when their payment box is ticked.
        binding.titleTxt.setText(Html.fromHtml("Pricing" + "<font color='#E71F04'>*</b></font>"));
        binding.titleTxtMonthly.setText(Html.fromHtml("Pricing" + "<font color='#E71F04'>*</b></font>"));
        // Edit mode only changes the button label; the same create_course request is still sent.
        if(((CreateTutorShopActivity)context).isEdit)
        {
            binding.nextBtn.setText("Update");
        }

    }

    @Override
    public void getResponse(String apiTag, JsonObject response) {
        // Only the create_course tag is handled, and responses with any other tag are ignored.
        if (apiTag.equalsIgnoreCase("create_course")) {
            ((BaseActivity)context).navigateToNextScreen(context, BatchDashBoardActivity.class,true);
        }

    }

    @Override
    public void onClick(View v) {
        if(v == binding.nextBtn) {
            // The checks run in order and stop at the first failure, so only one toast shows. A
            // price is validated only when its payment box is ticked, and the zero check matches
            // only the exact text "0".
            if(binding.onetimePaymentCheckbox.isChecked() && binding.pricing.getText().toString().equalsIgnoreCase(""))
            {
                Utility.showToast(context,"Enter One time amount");
            }else if(binding.onetimePaymentCheckbox.isChecked() && binding.pricing.getText().toString().equalsIgnoreCase("0"))
            {
                Utility.showToast(context,"Please enter a price greater than zero for One Time Payment or remove the checkbox selection for One Time Payment");
            }else if(binding.monthlyPaymentCheckbox.isChecked() && binding.pricingMonthly.getText().toString().equalsIgnoreCase(""))
            {
                Utility.showToast(context,"Enter Monthly Amount");
            }else if(binding.monthlyPaymentCheckbox.isChecked() && binding.pricingMonthly.getText().toString().equalsIgnoreCase("0"))
            {
                Utility.showToast(context,"Please enter a price greater than zero for Monthly Payment or remove the checkbox selection for Monthly Payment");
            }else{
                ((CreateTutorShopActivity)context).createShopDataModel.setInclude(binding.courseInclude.getText().toString().trim());
                ((CreateTutorShopActivity)context).createShopDataModel.setCurrency(((BaseActivity)context).preferenceManager.getStringPreference("currency","INR"));
                ((CreateTutorShopActivity)context).createShopDataModel.setAmount(binding.pricing.getText().toString().trim());
                ((CreateTutorShopActivity)context).createShopDataModel.setMonthly_amount(binding.pricingMonthly.getText().toString());
                ((CreateTutorShopActivity)context).createShopDataModel.setSelection("course");
                // saveLocalData runs after the setters above and overwrites them, so the monthly
                // amount ends up trimmed. It also stores the yes/no and frequency flags.
                saveLocalData();
                // The request is built from the model after saving, so it reflects the current
                // inputs.
                createBatchRequest();
            }

        }else if(v == binding.stepOne) {
            // A "subject" course returns to the subject step-one form, and any other type returns
            // to the skill form. Both use the same fragment tag.
            if(createShopDataModel.getCourseType().equalsIgnoreCase("subject")) {
                ((BaseActivity)context).setFragment(new CreateTutorShopStepOneFragment(), "create_shop_step_one");
            }else {
                ((BaseActivity)context).setFragment(new CreateTutorSkillShopFragment(), "create_shop_step_one");
            }
            // Saving here keeps this page's inputs in the shared model, so setUi can restore them
            // when the wizard comes back.
            saveLocalData();
        }else if(v == binding.stepTwo) {
            ((BaseActivity)context).setFragment(new CreateTutorShopStepTwoFragment(), "create_shop_step_two");
            saveLocalData();
        }
    }

    private void createBatchRequest() {
        // Only the file name of the cover photo is sent. For example, "uploads/img/a.png" gives a
        // lastSlashIndex of 11, and the substring from 12 is "a.png". A path with no slash gives
        // -1, so the whole string is kept.
        int lastSlashIndex = createShopDataModel.getCoverPhoto().lastIndexOf('/');
        String coverPhotoName = createShopDataModel.getCoverPhoto().substring(lastSlashIndex + 1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ((BaseActivity)context).preferenceManager.getStringPreference("userid"));
        params.put("name", createShopDataModel.getName());
        params.put("sub_title", createShopDataModel.getSubTitle());
        params.put("course_type", createShopDataModel.getCourseType());
        // If the model has no live class type or URL, the value stored in preferences under the
        // same key is sent instead.
        if(createShopDataModel.getLiveClassType() == null)
        {
            params.put("live_class_type", preferenceManager.getStringPreference("live_class_type"));
        }else {
            params.put("live_class_type", createShopDataModel.getLiveClassType());
        }
        if(createShopDataModel.getLiveClassUrl() == null)
        {
            params.put("live_class_url", preferenceManager.getStringPreference("live_class_url"));
        }else{
            params.put("live_class_url", createShopDataModel.getLiveClassUrl());
        }
        params.put("course_id", createShopDataModel.getCourseId());
        params.put("selection", createShopDataModel.getSelection());
        params.put("subject", createShopDataModel.getSubject());
        params.put("classes", createShopDataModel.getClasses());
        params.put("curriculum", createShopDataModel.getCurriculum());
        params.put("cover_photo", coverPhotoName);
        params.put("description", createShopDataModel.getDescription());
        params.put("requirement", createShopDataModel.getRequirement());
        params.put("topic", createShopDataModel.getTopic());
        params.put("include", createShopDataModel.getInclude());
        params.put("content_pricing", createShopDataModel.getContentPricing());
        params.put("currency", createShopDataModel.getCurrency());
        params.put("skill", createShopDataModel.getSkill());
        params.put("level", createShopDataModel.getLevel());
        params.put("from_age", createShopDataModel.getFromAge());
        params.put("to_age", createShopDataModel.getToAge());
        // The checkbox states are sent as the strings "yes" and "no".
        if(binding.checkBoxEnquaries.isChecked())
        {
            params.put("is_enquiry","yes");
        }else {
            params.put("is_enquiry","no");
        }
        if(binding.dashboardCheckbox.isChecked())
        {
            params.put("dashboard_view","yes");
        }else {
            params.put("dashboard_view","no");
        }
        // For an unticked plan, both the frequency and the amount are sent as empty strings, so
        // any amount still typed in that field is not sent.
        if(binding.onetimePaymentCheckbox.isChecked())
        {
            params.put("onetime_frequency","onetime");
            params.put("amount",createShopDataModel.getAmount());
        }else {
            params.put("onetime_frequency","");
            params.put("amount","");
        }
        if(binding.monthlyPaymentCheckbox.isChecked())
        {
            params.put("monthly_frequency","monthly");
            params.put("monthly_amount",createShopDataModel.getMonthly_amount());
        }else {
            params.put("monthly_frequency","");
            params.put("monthly_amount","");
        }
        params.put("convenience_charge_coursewise_by_teacher", createShopDataModel.getConvenience_charge_coursewise_by_teacher());
        // The token comes from preferences, and the reply comes back through getResponse under the
        // create_course tag.
        hitPostApiWithTokenJsonParams("create_course", true, "shop/create-course", params, ((BaseActivity)context).preferenceManager.getStringPreference("token"));
    }

    private void setUi() {
        // Both currency labels show the stored currency, with "INR" passed as the default.
        binding.oneTimeCurrencyText.setText(((BaseActivity)context).preferenceManager.getStringPreference("currency","INR"));
        binding.monthlyCurrencyText.setText(((BaseActivity)context).preferenceManager.getStringPreference("currency","INR"));

        // While enquiries are ticked, the payment frequency section is hidden; unticking shows it
        // again.
        binding.checkBoxEnquaries.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(binding.checkBoxEnquaries.isChecked())
                {
                    binding.paymentFrequencyLyt.setVisibility(View.GONE);
                }else {
                    binding.paymentFrequencyLyt.setVisibility(View.VISIBLE);
                }

                // A course saved as enquiry-only stays locked in that mode
                if (createShopDataModel.getIs_enquiry().equalsIgnoreCase("yes")) {
                    binding.checkBoxEnquaries.setChecked(true);
                    binding.checkBoxEnquaries.setClickable(false);
                }
            }
        });
        // The dashboard checkbox is shown only to institute users, but its state is still saved
        // and sent for every user.
        if(preferenceManager.getStringPreference("user_type").equalsIgnoreCase("institute"))
        {
            binding.dashboardCheckbox.setVisibility(View.VISIBLE);
        }else {
            binding.dashboardCheckbox.setVisibility(View.GONE);
        }

        binding.courseInclude.setText(createShopDataModel.getInclude());
        // The checked-change listener is already registered above, so this setChecked fires it if
        // the box was unticked. That also applies the enquiry lock.
        if(createShopDataModel.getIs_enquiry().equalsIgnoreCase("yes"))
        {
            binding.checkBoxEnquaries.setChecked(true);
            binding.paymentFrequencyLyt.setVisibility(View.GONE);
        }
        // An amount is restored only when its plan was saved as selected. These string values are
        // the ones saveLocalData writes.
        if(createShopDataModel.getOnetime_frequency().equalsIgnoreCase("onetime"))
        {
            binding.onetimePaymentCheckbox.setChecked(true);
            binding.pricing.setText(createShopDataModel.getAmount());
        }else {
            binding.onetimePaymentCheckbox.setChecked(false);
        }
        if(createShopDataModel.getMonthly_frequency().equalsIgnoreCase("monthly"))
        {
            binding.monthlyPaymentCheckbox.setChecked(true);
            binding.pricingMonthly.setText(createShopDataModel.getMonthly_amount());
        }else {
            binding.monthlyPaymentCheckbox.setChecked(false);
        }

        if(createShopDataModel.getDashboard_view().equalsIgnoreCase("yes"))
        {
            binding.dashboardCheckbox.setChecked(true);
        }else {
            binding.dashboardCheckbox.setChecked(false);
        }

        // The charges section appears only when convenience_charges_coursewise is "1". A teacher
        // value of "1" selects the teacher button, and any other value selects the student button.
        if(createShopDataModel.getConvenience_charges_coursewise().equalsIgnoreCase("1")){
            binding.chargesLyt.setVisibility(View.VISIBLE);
            if(createShopDataModel.getConvenience_charge_coursewise_by_teacher().equalsIgnoreCase("1")){
                binding.chargesRadioGroup.check(binding.teacherRadioBtn.getId());
            }else{
                binding.chargesRadioGroup.check(binding.studentRadioBtn.getId());
            }
        }else {
            binding.chargesLyt.setVisibility(View.GONE);
        }
    }

    private void saveLocalData() {
        // This mirrors setUi: the flags are stored as "yes"/"no", "onetime"/"" and "monthly"/"",
        // the values setUi compares against when the page is rebuilt.
        createShopDataModel.setInclude(binding.courseInclude.getText().toString().trim());
        createShopDataModel.setCurrency(((BaseActivity)context).preferenceManager.getStringPreference("currency","INR"));
        createShopDataModel.setAmount(binding.pricing.getText().toString().trim());
        createShopDataModel.setMonthly_amount(binding.pricingMonthly.getText().toString().trim());
        if(binding.checkBoxEnquaries.isChecked())
        {
            createShopDataModel.setIs_enquiry("yes");
        }else {
            createShopDataModel.setIs_enquiry("no");
        }
        if(binding.dashboardCheckbox.isChecked())
        {
            createShopDataModel.setDashboard_view("yes");
        }else {
            createShopDataModel.setDashboard_view("no");
        }
        if(binding.onetimePaymentCheckbox.isChecked())
        {
            createShopDataModel.setOnetime_frequency("onetime");
        }else {
            createShopDataModel.setOnetime_frequency("");
        }
        if(binding.monthlyPaymentCheckbox.isChecked())
        {
            createShopDataModel.setMonthly_frequency("monthly");
        }else {
            createShopDataModel.setMonthly_frequency("");
        }
        ((CreateTutorShopActivity)context).createShopDataModel=createShopDataModel;
    }
    /**
     * The choice is recorded in the model as it changes and read later by createBatchRequest.
     */
    private void radioGroupListener() {

        binding.chargesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radio = group.findViewById(checkedId);
                // The teacher pays the convenience charge ("1") when the selected button's label
                // is "me", ignoring case; any other label stores "0".
                if (radio.getText().toString().equalsIgnoreCase("me")) {
                    createShopDataModel.setConvenience_charge_coursewise_by_teacher("1");
                } else {
                    createShopDataModel.setConvenience_charge_coursewise_by_teacher("0");
                }

            }
        });

    }

    /**
     * The fragment's view is supplied by onCreateView, so this returns null.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }
}
