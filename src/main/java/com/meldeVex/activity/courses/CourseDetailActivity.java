/*
 * Shows the shop page for one course, identified by a name taken from a deep link's last path
 * segment or from the "course_name" extra. onCreate requests the page data under the tag
 * "course_content". getResponse parses that reply with Gson into CourseContentModel, keeps the
 * prices and ids in fields, and sets the visibility of the price, buy and enquiry views from the
 * pricing, login state and user type. The buy button sends a logged-out user to login; otherwise
 * it saves course and pricing values to preferences and opens the batch-selection sheet. The
 * enquiry button posts an enquiry whose reply opens a chat with the course's user, and both
 * buttons need the "course_content" reply to have been parsed first.
 */
package com.meldeVex.activity.courses;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.activity.courses.model.CourseContentModel;
import com.meldeVex.activity.courses.studentSelectBatch.BottomSelectCourseBatchFragment;
import com.meldeVex.activity.messageActivity.activity.MessageActivity;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.databinding.ActivityCourseDetailBinding;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Handles its own button clicks and receives network replies through getResponse, which
 * BaseActivity calls with the tag given when the request was made.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {

    ActivityCourseDetailBinding binding;
    CourseContentModel courseContentModel;
    String courseName;
    /**
     * Filled from the course description in getResponse and null until that reply arrives; the buy
     * handler copies several of them into preferences.
     */
    String onetime_frequency, onetime_amount, monthly_frequency, monthly_payment, can_buy, courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCourseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A deep link takes priority over extras; if neither is present, courseName stays null and
        // ends up in the request URL as "null".
        Uri coursedeepLink = getIntent().getData();
        if (coursedeepLink != null) {
            courseName = coursedeepLink.getLastPathSegment();
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                courseName = bundle.getString("course_name");
            }
        }
        // Must run after courseName is set, because the request URL is built from it.
        overViewDetails();
        clickListener();
    }

    @Override
    public void getResponse(String tag, JsonObject jsonObject) {
        // Replies are routed by tag: page data, the add-for-free result, and the enquiry result.
        if (tag.equalsIgnoreCase("course_content")) {
            Gson gson = new Gson();
            courseContentModel = gson.fromJson(jsonObject, CourseContentModel.class);
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            // The course id and can_buy are converted with toString, so a null value here throws
            // before any view is filled.
            courseID = courseContentModel.getData().getDescription().getCourseId().toString();
            onetime_frequency = courseContentModel.getData().getDescription().getOnetime_frquency();
            onetime_amount = courseContentModel.getData().getDescription().getAmount();
            monthly_frequency = courseContentModel.getData().getDescription().getMonthly_frequency();
            monthly_payment = courseContentModel.getData().getDescription().getMonthly_amount();
            can_buy = courseContentModel.getData().getDescription().getCan_buy().toString();

            binding.title.setText(courseContentModel.getData().getDescription().getName());
            binding.batchName.setText(courseContentModel.getData().getDescription().getName());
            binding.subTitle.setText(courseContentModel.getData().getDescription().getSubTitle());
            binding.subject.setText(courseContentModel.getData().getDescription().getCurriculum() + "|" +
                    courseContentModel.getData().getDescription().getClass_() + "|" + courseContentModel.getData().getDescription().getSubject());

            // Paid courses show whichever of the one-time and monthly prices are present. For
            // example, one-time amount "500" with a frequency, no monthly values and currency
            // "inr" gives "INR 500", and hides the monthly views and viewPayment.
            if (courseContentModel.getData().getDescription().getContentPricing().equalsIgnoreCase("paid")) {
                // Any exception thrown in this block, such as from a null amount, is printed and
                // the remaining pricing steps are skipped.
                try {
                    // Only when both the one-time amount and its frequency are empty are the
                    // one-time views and viewPayment hidden.
                    if (onetime_amount.equalsIgnoreCase("") && onetime_frequency.equalsIgnoreCase("")) {
                        binding.oneTimePrice.setVisibility(View.GONE);
                        binding.oneTimePriceText.setVisibility(View.GONE);
                        binding.viewPayment.setVisibility(View.GONE);
                    }
                    if (!onetime_amount.equalsIgnoreCase("") && !onetime_frequency.equalsIgnoreCase("")) {

                        binding.oneTimePrice.setText(courseContentModel.getData().getDescription().getCurrency().toUpperCase() + " " + onetime_amount);
                        binding.oneTimePriceText.setText("One Time Payment");
                    }
                    // Hidden only when both the monthly amount and its frequency are empty.
                    if (monthly_payment.equalsIgnoreCase("") && monthly_frequency.equalsIgnoreCase("")) {
                        binding.monthlyPrice.setVisibility(View.GONE);
                        binding.monthlyPriceText.setVisibility(View.GONE);
                        binding.viewPayment.setVisibility(View.GONE);
                    }
                    // Monthly-only pricing fills just the monthly text; the one-time views were
                    // already handled above.
                    if (onetime_amount.equalsIgnoreCase("") && !monthly_payment.equalsIgnoreCase("")) {

                        binding.monthlyPrice.setText(courseContentModel.getData().getDescription().getCurrency().toUpperCase() + " " + monthly_payment);
                        binding.monthlyPriceText.setText("Monthly Payment");
                    }
                    // With both prices present, both texts are filled; the one-time text may
                    // already have been set at the earlier check.
                    if (!onetime_amount.equalsIgnoreCase("") && !monthly_payment.equalsIgnoreCase("")) {
                        binding.oneTimePrice.setText(courseContentModel.getData().getDescription().getCurrency().toUpperCase() + " " + onetime_amount);

                        binding.oneTimePriceText.setText("One Time Payment");

                        binding.monthlyPrice.setText(courseContentModel.getData().getDescription().getCurrency().toUpperCase() + " " + monthly_payment);
                        binding.monthlyPriceText.setText("Monthly Payment");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // TextUtils.isEmpty treats null as empty, so non-paid courses with a monthly
                // amount and no one-time amount still show a monthly price; every other non-paid
                // case is shown as "Free".
                if (TextUtils.isEmpty(onetime_amount) && !TextUtils.isEmpty(monthly_payment)) {
                    binding.oneTimePrice.setVisibility(View.GONE);
                    binding.oneTimePriceText.setVisibility(View.GONE);
                    binding.viewPayment.setVisibility(View.GONE);
                    binding.monthlyPrice.setText(courseContentModel.getData().getDescription().getCurrency().toUpperCase() + " " + monthly_payment);
                    binding.monthlyPriceText.setText("Monthly Payment");
                } else {
                    binding.price.setVisibility(View.VISIBLE);
                    binding.paymentPreference.setVisibility(View.GONE);
                    binding.price.setText("Free");
                    // The buy handler later tells a free course apart from a paid one by reading
                    // the price view's text.
                    binding.buyNowBtn.setText("Add for Free");
                }
            }
            // Institute and teacher users get the button hidden here, but the can_buy block below
            // sets its visibility again, so that block decides the final state.
            if (preferenceManager.getStringPreference("user_type").equalsIgnoreCase("institute") ||
                    preferenceManager.getStringPreference("user_type").equalsIgnoreCase("teacher")) {
                binding.buyNowBtn.setVisibility(View.GONE);
            } else {
                binding.buyNowBtn.setVisibility(View.VISIBLE);
            }

            try {
                // With can_buy "1", the button shows for logged-out users and for students, and is
                // hidden for anyone else.
                if (can_buy.equalsIgnoreCase("1")) {
                    if (!preferenceManager.getBooleanPreference("islogin", false)) {
                        binding.buyNowBtn.setVisibility(View.VISIBLE);
                    } else if (preferenceManager.getStringPreference("user_type", "").equalsIgnoreCase("student")) {
                        binding.buyNowBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.buyNowBtn.setVisibility(View.GONE);
                    }

                } else {
                    binding.buyNowBtn.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // When enquiries are allowed, only students see the enquiry button, but the price is
            // hidden for every user type.
            if (courseContentModel.getData().getDescription().getCan_enquiry().equalsIgnoreCase("1")) {
                if (preferenceManager.getStringPreference("user_type").equalsIgnoreCase("student")) {
                    binding.enquiryNowBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.enquiryNowBtn.setVisibility(View.GONE);
                }
                binding.price.setVisibility(View.GONE);
            } else {
                binding.enquiryNowBtn.setVisibility(View.GONE);
            }
            binding.courseInclude.setText(courseContentModel.getData().getDescription().getInclude());
            binding.requirementsTxt.setText(courseContentModel.getData().getDescription().getRequirement());
            binding.descriptionTxt.setText(courseContentModel.getData().getDescription().getDescription());
            binding.whatYouWillLearnTxt.setText(courseContentModel.getData().getDescription().getTopic());
            // Picasso loads the cover photo asynchronously into the overview image.
            Picasso
                    .with(this)
                    .load(courseContentModel.getData().getDescription().getCover_photo_url())
                    .into(binding.overViewImg);

        } else if (tag.equalsIgnoreCase("add_to_free")) {
            // A successful add-for-free request closes the screen.
            finishActivity();
        } else if (tag.equalsIgnoreCase("add_enquiry")) {
            Bundle bundle = new Bundle();
            // The course's user id becomes the chat receiver, converted to text by concatenation.
            bundle.putString("receiverId", courseContentModel.getData().getDescription().getUserId() + "");
            navigateToNextScreen(CourseDetailActivity.this, MessageActivity.class, bundle, false);

        }

    }

    /**
     * A logged-in user's id is added as a last path segment; logged-out users get the bare page
     * URL.
     */
    private void overViewDetails() {
        if (preferenceManager.getBooleanPreference("islogin", false)) {
            String url = "shop/get-public-page/"
                    + courseName + "/" +
                    preferenceManager.getStringPreference("userid");
            hitGetApiWithToken("course_content",
                    true,
                    url,
                    preferenceManager.getStringPreference("token"));

        } else {
            String url = "shop/get-public-page/"
                    + courseName;
            // The empty-string default gives a logged-out user an empty token instead of the
            // preference manager's plain default.
            hitGetApiWithToken("course_content",
                    true,
                    url,
                    preferenceManager.getStringPreference("token", ""));
        }
    }

    private void clickListener() {
        binding.buyNowBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.enquiryNowBtn.setOnClickListener(this);
    }

    /**
     * Builds shop/add-to-free/<batchId>/<userid>, and the reply is handled under the "add_to_free"
     * tag.
     */
    private void getAddFreeApi() {
        String url = "shop/add-to-free/"
                + courseContentModel.getData().getBatchId() + "/" +
                preferenceManager.getStringPreference("userid");
        hitGetApiWithToken("add_to_free", true,
                url,
                preferenceManager.getStringPreference("token"));
    }


    @Override
    public void onClick(View view) {
        // Views are compared by identity with the bound buttons.
        if (view == binding.backBtn) {
            finishActivity();

        } else if (view == binding.buyNowBtn) {
            // Logged-out users are sent to the login screen instead of the batch sheet.
            if (this.preferenceManager.getBooleanPreference("islogin", false)) {
                // Matches only the "Free" text set for non-paid courses, ignoring case; the two
                // branches differ only in the content_pricing value they save.
                if (binding.price.getText().toString().trim().equalsIgnoreCase("FREE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromShop", "true");
                    bundle.putString("link", courseName);
                    bundle.putString("id", "" + courseContentModel.getData().getBatchId());
                    // The batch id and course id go into both the sheet's arguments and
                    // preferences, along with both frequencies.
                    this.preferenceManager.setPreference("id", "" + courseContentModel.getData().getBatchId());

                    bundle.putString("from", "course");
                    bundle.putString("courseId", courseID);
                    this.preferenceManager.setPreference("courseId", courseID);
                    this.preferenceManager.setPreference("onetime", onetime_frequency);
                    this.preferenceManager.setPreference("monthly", monthly_frequency);
                    this.preferenceManager.setPreference("content_pricing", "FREE");

                    BottomSelectCourseBatchFragment selectBatchFragment = new BottomSelectCourseBatchFragment();
                    selectBatchFragment.setArguments(bundle);
                    selectBatchFragment.show(getSupportFragmentManager(), "course_batch_fragment");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromShop", "true");
                    bundle.putString("link", courseName);
                    bundle.putString("id", "" + courseContentModel.getData().getBatchId());
                    this.preferenceManager.setPreference("id", "" + courseContentModel.getData().getBatchId());

                    bundle.putString("from", "course");
                    bundle.putString("courseId", courseID);
                    this.preferenceManager.setPreference("courseId", courseID);
                    this.preferenceManager.setPreference("onetime", onetime_frequency);
                    this.preferenceManager.setPreference("monthly", monthly_frequency);
                    this.preferenceManager.setPreference("content_pricing", "PAID");

                    BottomSelectCourseBatchFragment selectBatchFragment = new BottomSelectCourseBatchFragment();
                    selectBatchFragment.setArguments(bundle);
                    selectBatchFragment.show(getSupportFragmentManager(), "course_batch_fragment");
                }
            } else {
                navigateToNextScreen(this, LoginNewActivity.class, true);
            }
        } else if (view == binding.enquiryNowBtn) {
            // Requires courseContentModel, which is set only by the "course_content" reply.
            callAddEnquiryApi();
        }

    }

    private void callAddEnquiryApi() {
        // The student id comes from preferences and the course and teacher ids from the
        // description; the map is posted under the tag "add_enquiry", whose reply opens the chat
        // screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("student_id", preferenceManager.getStringPreference("userid"));
        map.put("course_id", courseContentModel.getData().getDescription().getCourseId());
        map.put("teacher_id", courseContentModel.getData().getDescription().getUserId());

        hitPostApiWithTokenJsonParams("add_enquiry",
                true, "chat/add-enquiery"
                , map
                , preferenceManager.getStringPreference("token"));
    }
}
