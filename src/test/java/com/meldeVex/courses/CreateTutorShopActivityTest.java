/*
 * Walks through the three-step course creation screen with StubApi behind it. An institute fills
 * each step, meets the price checks of step three and goes back to earlier steps to see its input
 * kept. It then submits and finds the course fields in the public page JSON. A teacher who opens
 * an enquiry-only model finds step three locked. The field a holds the screen under test, and
 * type, click and next act on it.
 */
package com.meldeVex.courses;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.meldeVex.courses.CourseDetailActivityTest.shown;
import static com.meldeVex.courses.CourseDetailActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.courses.CreatTutorCourseStepThreeFragment;
import com.meldeVex.activity.tutorShopActivity.CreateShopDataModel;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.utils.Constants;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateTutorShopActivityTest {
    CreateTutorShopActivity a;

    @Before
    public void setUp() {
        StubApi.start();
    }

    void open(CreateShopDataModel model) {
        a = Robolectric.buildActivity(CreateTutorShopActivity.class, new Intent().putExtra("createShopDataModel", model)).setup().get();
    }

    void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Idling the main looper lets posted work finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String next() {
        // Clearing toasts first makes the return value the toast that this click raised, or null
        // when it raised none.
        ShadowToast.reset();
        click(R.id.nextBtn);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void instituteCreatesAPaidCourseThroughTheThreeSteps() {
        StubApi.login("institute@example.com", "Institute@123");
        LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();
        // Both preferences are set before open, so they are in place when the screen starts.
        prefs.setPreference(Constants.CHARGES_BY_COURSE, "1");
        prefs.setPreference(Constants.CHARGES_BY_TEACHER, "1");
        open(null);
        type(R.id.nameEdt, "Trigonometry");
        type(R.id.subjectEdt, "Mathematics");
        next();
        type(R.id.descriptionEdt, "Angles and ratios.");
        next();
        assertEquals(VISIBLE, shown(a, R.id.dashboardCheckbox));
        type(R.id.courseInclude, "8 videos");
        click(R.id.onetime_payment_checkbox);
        assertEquals("Enter One time amount", next());
        type(R.id.pricing, "0");
        // %1$s appears twice and both take the same argument, e.g. Please enter a price greater
        // than zero for One Time Payment or remove the checkbox selection for One Time Payment.
        String zero = "Please enter a price greater than zero for %1$s or remove the checkbox selection for %1$s";
        assertEquals(String.format(zero, "One Time Payment"), next());
        type(R.id.pricing, "1200");
        click(R.id.monthly_payment_checkbox);
        assertEquals("Enter Monthly Amount", next());
        type(R.id.pricing_monthly, "0");
        assertEquals(String.format(zero, "Monthly Payment"), next());
        type(R.id.pricing_monthly, "400");
        // With no choice made, the teacher radio button starts checked.
        assertTrue(((CompoundButton) a.findViewById(R.id.teacherRadioBtn)).isChecked());

        // Steps are revisited. stepOne shows the kept name, and two next taps reach step three
        // again. stepTwo goes back one step, and a last next returns to step three with all its
        // values kept.
        click(R.id.stepOne);
        assertEquals("Trigonometry", text(a, R.id.nameEdt));
        next();
        assertEquals("Angles and ratios.", text(a, R.id.descriptionEdt));
        next();
        click(R.id.stepTwo);
        next();
        assertEquals("8 videos 1200 400", text(a, R.id.courseInclude) + " " + text(a, R.id.pricing) + " " + text(a, R.id.pricing_monthly));
        // This next submits the course, and the recorded intent then leads to
        // BatchDashBoardActivity.
        next();
        Intent home = StudentCoursePaymentActivityTest.next(a);
        assertEquals(BatchDashBoardActivity.class.getName(), home.getComponent().getClassName());
        String page = StubApi.http("shop/get-public-page/Trigonometry", null, null);
        for (String field : new String[]{"\"subject\":\"Mathematics\"", "\"contentPricing\":\"paid\"",
                "\"amount\":\"1200\"", "\"monthly_amount\":\"400\"", "\"include\":\"8 videos\"", "\"description\":\"Angles and ratios.\""}) {
            assertTrue(field, page.contains(field));
        }
    }

    @Test
    public void enquiryOnlyCourseStaysLockedForATeacher() {
        StubApi.login("ravi@example.com", "Teacher@123");
        CreateShopDataModel model = new CreateShopDataModel();
        model.setIs_enquiry("yes");
        model.setConvenience_charges_coursewise("1");
        model.setConvenience_charge_coursewise_by_teacher("1");
        open(model);
        // The fragment is set straight to step three under its tag, which skips the earlier steps.
        a.setFragment(new CreatTutorCourseStepThreeFragment(), "create_shop_step_three");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GONE, shown(a, R.id.dashboardCheckbox));
        CheckBox enquiry = a.findViewById(R.id.checkBox_enquaries);
        // With is_enquiry set to yes, the enquiry box is checked and cannot be clicked, and the
        // payment frequency layout is hidden.
        assertTrue(enquiry.isChecked() && !enquiry.isClickable());
        assertEquals(GONE, shown(a, R.id.payment_frequency_lyt));
        assertTrue(((CompoundButton) a.findViewById(R.id.teacherRadioBtn)).isChecked());
        click(R.id.studentRadioBtn);
        // Choosing the student radio sets the teacher-charge field of the test's own model to 0.
        assertEquals("0", model.getConvenience_charge_coursewise_by_teacher());
    }
}
