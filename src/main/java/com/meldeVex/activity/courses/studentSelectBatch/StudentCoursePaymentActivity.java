/*
 * Loads and shows the price breakdown for the batches picked from a course and lets the student
 * pay online, pay offline or enrol for free. onCreate builds the batch-id path segment from the
 * "batch_ids" extra and asks for either solution or content payment details. Every reply comes
 * back through getResponse, which dispatches on the tag string given to the inherited
 * hitGetApiWithToken or hitPostApiWithTokenJsonParams calls. The response handler and the click
 * handler share paymentModel, url, total_payment, couponCode and isCouponCodeApplied. Purchase and
 * coupon actions therefore depend on the details response having arrived first.
 */
package com.meldeVex.activity.courses.studentSelectBatch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.Network.ApiClient;
import com.meldeVex.activity.courses.studentSelectBatch.model.PaymentCourseModel;
import com.meldeVex.activity.shop.payent.PaymentModel;
import com.meldeVex.activity.webViewActivity.WebViewActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.databinding.StudentCoursePaymentDetailsBinding;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;

import java.util.HashMap;

/**
 * Renders the checkout screen and turns the user's choices of mode, frequency and coupon into one
 * of three purchase requests.
 */
public class StudentCoursePaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * paymentMode starts online and payment_frequency starts onetime until a radio button or
     * getShopFromApi changes them. total_payment stays empty until the details response fills it,
     * and a valid coupon can lower it later.
     */
    private String url = "", courseId = "", courseName = "",paymentMode="online", payment_frequency = "onetime", total_payment = "", course_payment_url = "",course_onetime_pay_frequency = "",
            course_monthly_pay_frequency = "" ,couponCode="";
    /**
     * For the list ["12","15"], toString gives "[12, 15]", the replacements turn it into
     * csvWithQuote "'12','15'", and stripping the quotes leaves batch_ids_multiple as "12,15".
     */
    private String csvWithQuote,batch_ids_multiple;
    private StudentCoursePaymentDetailsBinding binding;
    /**
     * Stays null until a buy_course or buy_solution response is parsed; onClick checks it before
     * any purchase.
     */
    private PaymentModel paymentModel;
    /**
     * Set from the server's isCodeValid flag. It decides whether coupon_code goes into the course
     * payment request and what coupon state is passed to the web view.
     */
    private boolean isCouponCodeApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StudentCoursePaymentDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        courseId = getIntent().getStringExtra("courseId");
       courseName =  getIntent().getStringExtra("course_name");

        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        // The inherited preference manager must be initialised before any preference below is
        // read.
        preferenceManager.initialise(this);

        // An empty value for either frequency is treated as "not offered"; getShopFromApi and the
        // frequency-layout checks rely on this.
        course_onetime_pay_frequency = preferenceManager.getStringPreference("onetime");
        course_monthly_pay_frequency = preferenceManager.getStringPreference("monthly");
        // The extra is dereferenced directly, so the launching intent must carry a "batch_ids"
        // list.
        csvWithQuote = getIntent().getStringArrayListExtra("batch_ids").toString().replace("[", "'").replace("]", "'").replace(", ", "','");
        Log.d("val",csvWithQuote);
        // strip the quotes to get comma-separated batch ids
         batch_ids_multiple = csvWithQuote.replaceAll("'","");

        // Any non-null "type" extra selects the solution endpoint, which has no frequency segment;
        // otherwise content pricing is fetched for the current frequency.
        if (getIntent().getStringExtra("type")!= null) {
            purchaseSolution();
        } else {
            getShopFromApi();
        }

        clickListener();
        radioGroupListener();
        radioGroupPaymentFrequencyListener();

    }

    /**
     * Any button whose label is not "online" (case-insensitive) switches the mode to offline.
     */
    private void radioGroupListener() {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
                //  Is the button now checked?
                boolean checked = radioButton.isChecked();
                if(radioButton.getText().toString().equalsIgnoreCase("online")){
                    paymentMode ="online";
                } else{
                    paymentMode ="offline";
                }
            }
        });
    }

    /**
     * Each change refetches the price so the totals match the new frequency. getShopFromApi may
     * still override the choice when only one frequency is offered.
     */
    private void radioGroupPaymentFrequencyListener() {
        binding.radioGroupPaymentFrequency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
                //  Is the button now checked?
                boolean checked = radioButton.isChecked();
                if(radioButton.getText().toString().equalsIgnoreCase("One Time Payment")) {
                    payment_frequency = "onetime";
                    getShopFromApi();
                } else{
                    payment_frequency = "monthly";
                    getShopFromApi();
                }
            }
        });
    }

    private void clickListener() {
        binding.ivBack.setOnClickListener(this);
        binding.purchaseBtn.setOnClickListener(this);
        binding.applyBtn.setOnClickListener(this);
    }

    /**
     * Requests e.g. "shop/pay-solution-url/12,15/<userid>" and tags the reply buy_solution.
     */
    private void purchaseSolution() {
        hitGetApiWithToken("buy_solution", true,"shop/pay-solution-url/"+batch_ids_multiple+"/"+preferenceManager.getStringPreference("userid") ,preferenceManager.getStringPreference("token"));
    }

    /**
     * The frequency preferences are reread on each call. With only one frequency offered, that
     * frequency is forced: onetime "" and monthly set gives monthly, onetime set and monthly ""
     * gives onetime, and both empty gives monthly. With both offered, the user's choice is kept.
     */
    private void getShopFromApi() {
        course_onetime_pay_frequency = preferenceManager.getStringPreference("onetime");
        course_monthly_pay_frequency = preferenceManager.getStringPreference("monthly");

        if (course_onetime_pay_frequency.equalsIgnoreCase("") || course_monthly_pay_frequency.equalsIgnoreCase("")){
            if (course_onetime_pay_frequency.equalsIgnoreCase("")){
                payment_frequency = "monthly";
            } else{
                payment_frequency = "onetime";
            }
        }

        // The frequency is the last path segment, e.g.
        // "shop/pay-content-url/12,15/<userid>/monthly".
        hitGetApiWithToken("buy_course", true,"shop/pay-content-url/"+batch_ids_multiple+"/"+preferenceManager.getStringPreference("userid")+"/"+payment_frequency ,preferenceManager.getStringPreference("token"));
    }

    /**
     * Sends the raw batch-id list rather than the joined string. The reply is tagged
     * offline_payment and only produces a toast.
     */
    private void offlinePaymentApi() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("course_id", getIntent().getStringExtra("courseId"));
        map.put("batche_ids", getIntent().getStringArrayListExtra("batch_ids"));
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("mode", "offline");

        hitPostApiWithTokenJsonParams("offline_payment", true, "shop/add-student-offline-payment", map, preferenceManager.getStringPreference("token"));

    }

    /**
     * Tags are matched case-insensitively; a tag not listed here is ignored.
     */
    @Override
    public void getResponse(String apiName, JsonObject element) {
        if (apiName.equalsIgnoreCase("buy_course") || apiName.equalsIgnoreCase("buy_solution")) {

            // Both detail endpoints share one PaymentModel shape, so the same rendering code
            // serves courses and solutions.
            paymentModel = new Gson().fromJson(element, PaymentModel.class);
            if(paymentModel.getData().isIs_offline_enabled()){
                binding.paymentModeLyt.setVisibility(View.VISIBLE);
            }
            else{
                binding.paymentModeLyt.setVisibility(View.GONE);
            }

            if (paymentModel.getData().getIsCouponFeatureEnable().equalsIgnoreCase("1")){
                binding.couponLyt.setVisibility(View.VISIBLE);
            } else{
                binding.couponLyt.setVisibility(View.GONE);
            }
            // The discount row is hidden when the value is blank or "0". Otherwise it shows as a
            // percentage, e.g. "10 %", next to the net amount with the currency upper-cased.
            if (paymentModel.getData().getDiscount_amount().trim().isEmpty() || paymentModel.getData().getDiscount_amount().trim().equalsIgnoreCase("0")) {
                binding.discountLyt.setVisibility(View.GONE);
                binding.netAmountLyt.setVisibility(View.GONE);
            } else {
                binding.discountLyt.setVisibility(View.VISIBLE);
                binding.netAmountLyt.setVisibility(View.VISIBLE);
                binding.discountTextView.setText(paymentModel.getData().getDiscount_amount() + " %");
                binding.netAmountTextView.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getNet_amount());
            }

            // Skill courses show the tutor, course, skill and frequency rows and hide the name,
            // subject, class and curriculum rows; other course types do the reverse. Both branches
            // set url and total_payment the same way.
            if (preferenceManager.getStringPreference("courses_type").equalsIgnoreCase("skill")) {

                // The frequency picker is shown only when coming from a course and both
                // frequencies are offered. When "from" is missing or is not course, its visibility
                // is left as it was.
                if (getIntent().getStringExtra("from")!= null && getIntent().getStringExtra("from").equalsIgnoreCase("course")) {
                    if (!course_onetime_pay_frequency.equalsIgnoreCase("") && !course_monthly_pay_frequency.equalsIgnoreCase("")) {
                        binding.paymentFrequencyLayout.setVisibility(View.VISIBLE);
                    } else{
                        binding.paymentFrequencyLayout.setVisibility(View.GONE);
                    }
                }
                binding.nameLyt.setVisibility(View.GONE);
                binding.subjectLyt.setVisibility(View.GONE);
                binding.classLyt.setVisibility(View.GONE);
                binding.curriclumLyt.setVisibility(View.GONE);

                binding.tutorNameTv.setText(preferenceManager.getStringPreference("first_name"));
                binding.courseNameTv.setText(paymentModel.getData().getName());
                binding.skillNameTv.setText(paymentModel.getData().getSubject());
                binding.frequecyNameTv.setText(paymentModel.getData().getPaymentFrequency());
                binding.amountTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getAmount());
                binding.convenienceChargesTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getConvenienceCharge());
                binding.totalAmountTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getTotalAmount());


                // The admission row is hidden for a null, empty or "0" amount.
                if (paymentModel.getData().getAdmissionAmount() == null || paymentModel.getData().getAdmissionAmount().isEmpty() || paymentModel.getData().getAdmissionAmount().equalsIgnoreCase("0")) {
                    binding.admissionLyt.setVisibility(View.GONE);
                } else {
                    binding.admissionLyt.setVisibility(View.VISIBLE);
                    binding.admissionTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getAdmissionAmount());
                }
                // url is the web-view base plus the server's relative payment path. It is used for
                // the direct web-view purchase when not coming from a course.
                url = ApiClient.WebViewUrl + paymentModel.getData().getPaymentUrl();
                // A later reload, such as a frequency change, resets total_payment to the server
                // total and drops any coupon-reduced value.
                total_payment = paymentModel.getData().getTotalAmount();
            } else {

                if (getIntent().getStringExtra("from")!= null && getIntent().getStringExtra("from").equalsIgnoreCase("course")) {
                    if (!course_onetime_pay_frequency.equalsIgnoreCase("") && !course_monthly_pay_frequency.equalsIgnoreCase("")) {
                        binding.paymentFrequencyLayout.setVisibility(View.VISIBLE);
                    } else{
                        binding.paymentFrequencyLayout.setVisibility(View.GONE);
                    }
                }

                binding.tutorNameLyt.setVisibility(View.GONE);
                binding.courseLyt.setVisibility(View.GONE);
                binding.skillLayout.setVisibility(View.GONE);
                binding.payFrquencyLayout.setVisibility(View.GONE);

                binding.nameTv.setText(paymentModel.getData().getName());
                binding.subjectTv.setText(paymentModel.getData().getSubject());
                binding.classTv.setText(paymentModel.getData().getClass_());
                binding.curriculamTv.setText(paymentModel.getData().getCurriculum());
                binding.amountTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getAmount());
                binding.convenienceChargesTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getConvenienceCharge());
                binding.totalAmountTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getTotalAmount());


                if (paymentModel.getData().getAdmissionAmount() == null || paymentModel.getData().getAdmissionAmount().isEmpty() || paymentModel.getData().getAdmissionAmount().equalsIgnoreCase("0")) {
                    binding.admissionLyt.setVisibility(View.GONE);
                } else {
                    binding.admissionLyt.setVisibility(View.VISIBLE);
                    binding.admissionTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + paymentModel.getData().getAdmissionAmount());
                }
                url = ApiClient.WebViewUrl + paymentModel.getData().getPaymentUrl();
                total_payment = paymentModel.getData().getTotalAmount();
            }

        } else if (apiName.equalsIgnoreCase("offline_payment")) {
            // A reply without "message" throws; the exception is caught so the screen stays open.
            try {
                Utility.showToast(this, element.get("message").getAsString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (apiName.equalsIgnoreCase("buy_multiple_batch_course")) {
            // The server returns a relative payment path, which is prefixed with the web-view base
            // before opening WebViewActivity.
            PaymentCourseModel paymentcourseModel = new Gson().fromJson(element, PaymentCourseModel.class);
            course_payment_url = paymentcourseModel.getData().getPayemntUrl();

            Bundle bundle = new Bundle();
            bundle.putString("url", ApiClient.WebViewUrl + course_payment_url);
            if (getIntent().getStringExtra("from") != null) {
                bundle.putString("from", getIntent().getStringExtra("from"));
            }
            // Coupon extras are forwarded only when the coupon feature flag is "1", so the web
            // view knows whether a code was applied to this course.
            if (paymentModel.getData().getIsCouponFeatureEnable().equalsIgnoreCase("1")) {
                bundle.putBoolean("isCouponFeaturedEnabled",true);
                bundle.putBoolean("isCouponApplied",isCouponCodeApplied);
                bundle.putString("courseId",courseId);
            }
            navigateToNextScreen(StudentCoursePaymentActivity.this, WebViewActivity.class, bundle, false);

        } else if(apiName.equalsIgnoreCase("verify_coupon_code")){
            // The shown total becomes the server's amountToPay, e.g. currency "usd" and amount
            // "450" give "USD 450". The code is read from the field when the reply arrives, not
            // when the request was sent.
            total_payment =  element.get("data").getAsJsonObject().get("amountToPay").getAsString();
            isCouponCodeApplied = element.get("data").getAsJsonObject().get("isCodeValid").getAsBoolean();
            couponCode = binding.couponCodeEdt.getText().toString().trim();
            binding.totalAmountTv.setText(paymentModel.getData().getCurrency().toUpperCase() + " " + total_payment);
            Utility.showToast(this, element.get("data").getAsJsonObject().get("msg").getAsString());
        } else if (apiName.equalsIgnoreCase("add_to_free")) {
            Bundle bundle = new Bundle();
            bundle.putString("purchaseFrom", getIntent().getStringExtra("from"));
            navigateToNextScreen(StudentCoursePaymentActivity.this, BatchDashBoardActivity.class, bundle, false);
        }
    }

    /**
     * The purchase steps are checked in order: details not loaded gives a toast, offline mode
     * posts the offline request, coming from a course picks the free or paid flow, and any other
     * case opens the preloaded payment url.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.purchaseBtn) {
            if (paymentModel == null) {
                Utility.showToast(this, "Wait for the payment details to load");
            } else if (paymentMode.equalsIgnoreCase("offline")){
                offlinePaymentApi();
            }  else if (getIntent().getStringExtra("from")!= null && getIntent().getStringExtra("from").equalsIgnoreCase("course")) {
                // if total_payment amount is 0 then call Add To Free Api
                if (Double.parseDouble(total_payment) == 0) {
                    // Double.parseDouble treats "0" and "0.00" alike, so a coupon that brings the
                    // total to zero leads to the free-enrolment call instead of a payment.
                    getAddFreeApi();
                } else{
                    // make payment
                    makeCoursePayment();
                }
            } else {
                if (paymentMode.equalsIgnoreCase("offline")){
                    offlinePaymentApi();
                } else {
                    // Opens the payment url built when the details loaded, with the same coupon
                    // extras as the course flow.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    if (getIntent().getStringExtra("from") != null) {
                        bundle.putString("from", getIntent().getStringExtra("from"));
                    }
                    if (paymentModel.getData().getIsCouponFeatureEnable().equalsIgnoreCase("1")) {
                        bundle.putBoolean("isCouponFeaturedEnabled",true);
                        bundle.putBoolean("isCouponApplied",isCouponCodeApplied);
                        bundle.putString("courseId",courseId);
                    }
                    navigateToNextScreen(StudentCoursePaymentActivity.this, WebViewActivity.class, bundle, false);
                }
            }

        } else if (view == binding.ivBack) {
            finishActivity();

        } else if (view == binding.applyBtn) {
            // A blank code only shows a toast. Otherwise the code is validated against the base
            // amount (getAmount) rather than the current total, and paymentModel must already be
            // loaded.
            if (binding.couponCodeEdt.getText().toString().trim().isEmpty()) {
                Utility.showToast(this, "Enter coupon code to apply");

            } else{
                HashMap<String, Object> map = new HashMap<>();
                map.put("coupon_code", binding.couponCodeEdt.getText().toString().trim());
                map.put("course_id", getIntent().getStringExtra("courseId"));
                map.put("net_amount", paymentModel.getData().getAmount());
                hitPostApiWithTokenJsonParams("verify_coupon_code", true, "shop/validate-coupon", map, preferenceManager.getStringPreference("token"));
            }
        }
    }

    /**
     * Sends the current total_payment, which may be coupon-reduced, together with the chosen
     * frequency. The coupon code is added only after a valid verification.
     */
    private void makeCoursePayment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("course_id", getIntent().getStringExtra("courseId"));
        map.put("batche_ids", getIntent().getStringArrayListExtra("batch_ids"));
        map.put("frequency", payment_frequency);
        map.put("amount", total_payment);
        if (isCouponCodeApplied){
            map.put("coupon_code",couponCode);
        }
        hitPostApiWithTokenJsonParams("buy_multiple_batch_course", true, "shop/get-course-payment-url", map, preferenceManager.getStringPreference("token"));
    }

    /**
     * couponCode is the last path segment. When no coupon was verified it is empty, so the path
     * ends in "/", e.g. "shop/add-to-free/12,15/<userid>/".
     */
    private void getAddFreeApi() {
        hitGetApiWithToken("add_to_free", true, "shop/add-to-free/" + batch_ids_multiple + "/" + preferenceManager.getStringPreference("userid")+"/"+couponCode, preferenceManager.getStringPreference("token"));
    }
}
