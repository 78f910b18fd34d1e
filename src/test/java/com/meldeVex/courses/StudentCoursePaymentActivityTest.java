/*
 * Drives the student course payment screen end to end against the stub server, logged in as a
 * student in setUp. The first test picks a batch from the course detail's bottom sheet and checks
 * the price breakdown. It then tries three coupons, records an offline payment and follows the
 * online path to the web payment page. The second test brings the total to zero with a coupon, so
 * purchase enrols at once, then reopens the screen to check that an enrolled student can't buy
 * again. The static helpers wait for loaded totals, started activities and toasts.
 */
package com.meldeVex.courses;

import static com.meldeVex.courses.CourseDetailActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.courses.studentSelectBatch.StudentCoursePaymentActivity;
import com.meldeVex.activity.webViewActivity.WebViewActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudentCoursePaymentActivityTest {

    @Before
    public void setUp() {
        StubApi.start();
        StubApi.login("john@example.com", "Student@456");
    }

    /**
     * Returns only once the total amount text is filled, which marks the payment details as loaded
     * from the server.
     */
    static Activity pay(Intent intent) {
        Activity p = Robolectric.buildActivity(StudentCoursePaymentActivity.class, intent).setup().get();
        StubApi.waitFor(() -> !text(p, R.id.totalAmountTv).isEmpty());
        return p;
    }

    static Intent next(Activity a) {
        // Peeking waits without consuming; the final get removes the intent, so a later call sees
        // the next one.
        StubApi.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void apply(Activity p, String coupon) {
        ((EditText) p.findViewById(R.id.couponCodeEdt)).setText(coupon);
        // Clearing toasts first means the wait below ends only on the toast raised by this click,
        // not on one left from an earlier apply.
        ShadowToast.reset();
        p.findViewById(R.id.applyBtn).performClick();
        StubApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void chosenBatchIsPaidOnThePaymentPage() {
        FragmentActivity d = (FragmentActivity) CourseDetailActivityTest.open("Algebra Basics");
        d.findViewById(R.id.buyNowBtn).performClick();
        // Idling lets the batch bottom sheet fragment be committed, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = d.getSupportFragmentManager().findFragmentByTag("course_batch_fragment");
        LinearLayout batches = sheet.getView().findViewById(R.id.batchListLyt);
        StubApi.waitFor(() -> batches.getChildCount() == 2);
        CheckBox b = (CheckBox) batches.getChildAt(1);
        assertEquals("Algebra Basics - Batch B", b.getText() + "");
        b.setChecked(true);
        sheet.getView().findViewById(R.id.continueBtn).performClick();
        Intent intent = next(d);
        // Ticking only the second checkbox must send only that batch's id, "6".
        assertEquals(List.of("6"), intent.getStringArrayListExtra("batch_ids"));

        Activity p = pay(intent);
        assertEquals("Algebra Basics Mathematics Class 8 CBSE", text(p, R.id.nameTv) + " " + text(p, R.id.subjectTv)
                + " " + text(p, R.id.classTv) + " " + text(p, R.id.curriculamTv));
        // The expected figures hang together: 1000 less 10 % is 900, and 900 + 45 + 200 = 1145.
        assertEquals("INR 1000|10 %|INR 900|INR 45|INR 200|INR 1145", text(p, R.id.amountTv) + "|"
                + text(p, R.id.discountTextView) + "|" + text(p, R.id.netAmountTextView) + "|" + text(p, R.id.convenienceChargesTv)
                + "|" + text(p, R.id.admissionTv) + "|" + text(p, R.id.totalAmountTv));
        // Empty, unknown and valid codes each give their own toast; SAVE10 takes a tenth of the
        // 1145 total, 114.5, which leaves 1030.5.
        apply(p, "");
        assertEquals("Enter coupon code to apply", ShadowToast.getTextOfLatestToast());
        apply(p, "NOPE");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        apply(p, "SAVE10");
        assertEquals("Coupon applied: you save INR 114.5", ShadowToast.getTextOfLatestToast());
        assertEquals("INR 1030.5", text(p, R.id.totalAmountTv));

        // The offline purchase is only confirmed by a toast, so the later online click is the one
        // expected to start the web payment page.
        p.findViewById(R.id.offlineRadio).performClick();
        p.findViewById(R.id.purchaseBtn).performClick();
        StubApi.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Offline payment recorded"));
        p.findViewById(R.id.onlineRadio).performClick();
        p.findViewById(R.id.purchaseBtn).performClick();
        Intent page = next(p);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity w = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        String url = shadowOf((WebView) w.findViewById(R.id.webViewSession)).getLastLoadedUrl();
        // The payment page URL must end in /pay/ and a number, and fetching it from the stub
        // server must show the order as still unpaid.
        assertTrue(url.matches(".*/pay/\\d+") && StubApi.http(url, null, null).contains("Status: unpaid"));
    }

    @Test
    public void totalOfZeroAddsTheCourseForFree() {
        LocalPreferenceManager.Companion.getInstance().setPreference("onetime", "onetime");
        LocalPreferenceManager.Companion.getInstance().setPreference("monthly", "monthly");
        // Opens the payment screen directly with two batches in its extras instead of going
        // through the batch sheet.
        Activity p = pay(new Intent().putExtra("courseId", "1").putExtra("from", "course")
                .putStringArrayListExtra("batch_ids", new ArrayList<>(List.of("5", "6"))));
        apply(p, "FREEALG");
        assertEquals("INR 0", text(p, R.id.totalAmountTv));
        p.findViewById(R.id.purchaseBtn).performClick();
        // With nothing to pay, purchase goes straight to the batch dashboard, and the public page
        // for course 1, batch 6 then reports can_buy as "0".
        assertEquals(BatchDashBoardActivity.class.getName(), next(p).getComponent().getClassName());
        assertTrue(StubApi.http("shop/get-public-page/1/6", null, null).contains("\"can_buy\":\"0\""));

        // Now in the batches, no price comes for them, and Purchase waits for one.
        Activity again = Robolectric.buildActivity(StudentCoursePaymentActivity.class, p.getIntent()).setup().get();
        // String.valueOf turns a still-null latest toast into "null", so the wait keeps polling
        // instead of throwing.
        StubApi.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You are already in"));
        again.findViewById(R.id.purchaseBtn).performClick();
        // With no total loaded, purchase is refused with this toast instead of starting anything.
        assertEquals("Wait for the payment details to load", ShadowToast.getTextOfLatestToast());
    }
}
