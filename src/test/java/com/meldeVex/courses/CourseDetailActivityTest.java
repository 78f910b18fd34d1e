/*
 * Drives the course detail screen against StubApi data and checks what it shows and starts for
 * different users. open waits for the content view to become visible, then returns. Its overloads
 * take either a deep-link intent or a course_name extra. A student's enquiry leads into
 * MessageActivity, which the test builds from the recorded intent to check the chat. Price fields
 * and the buy and enquiry buttons are checked per course and per login. text and shown are reused
 * by the other course tests.
 */
package com.meldeVex.courses;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.courses.CourseDetailActivity;
import com.meldeVex.activity.messageActivity.activity.MessageActivity;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Before
    public void setUp() {
        StubApi.start();
    }

    static Activity open(Intent intent) {
        Activity a = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // Waits until nestedScrollView is visible, and the fields are read as loaded after that.
        StubApi.waitFor(() -> a.findViewById(R.id.nestedScrollView).getVisibility() == VISIBLE);
        return a;
    }

    static Activity open(String name) {
        return open(new Intent().putExtra("course_name", name));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void studentEnquiresAndChatsWithTheTeacher() {
        StubApi.login("asha@example.com", "Student@123");
        Activity a = open("Physics Monthly");
        assertEquals("Physics Monthly", text(a, R.id.title));
        assertEquals("ICSE|Class 9|Physics", text(a, R.id.subject));
        assertEquals("Motion, force, energy", text(a, R.id.whatYouWillLearnTxt));
        // Each check idles the main looper for 50 ms, so image work posted to it can finish and
        // set the drawable.
        StubApi.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((ImageView) a.findViewById(R.id.overViewImg)).getDrawable() != null;
        });
        assertEquals(GONE, shown(a, R.id.oneTimePrice));
        // Joins two views with a space, so one assertion covers both the amount and its label.
        assertEquals("INR 500 Monthly Payment", text(a, R.id.monthlyPrice) + " " + text(a, R.id.monthlyPriceText));
        assertEquals(VISIBLE, shown(a, R.id.buyNowBtn));

        a.findViewById(R.id.enquiryNowBtn).performClick();
        StubApi.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("receiverId"));

        Activity m = Robolectric.buildActivity(MessageActivity.class, chat).setup().get();
        ListView list = m.findViewById(R.id.messageList);
        StubApi.waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        // The third entry, index 2, is the enquiry message that the button sent, prefixed with
        // You:.
        assertEquals("You: Enquiry about the course \"Physics Monthly\"", list.getItemAtPosition(2));
        ((EditText) m.findViewById(R.id.messageEdt)).setText("Is there a demo?");
        m.findViewById(R.id.sendBtn).performClick();
        StubApi.waitFor(() -> list.getCount() == 4);
        assertEquals("You: Is there a demo?", list.getItemAtPosition(3));
    }

    @Test
    public void pricesAndBuyButtonFollowTheCourseAndTheUser() {
        // The course arrives as a deep link whose path ends in Algebra%20Basics, with the space
        // encoded, and no login comes before it in this test.
        Activity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://meldevex.com/course/Algebra%20Basics")));
        assertEquals("INR 1000 One Time Payment", text(a, R.id.oneTimePrice) + " " + text(a, R.id.oneTimePriceText));
        assertEquals("INR 300 Monthly Payment", text(a, R.id.monthlyPrice) + " " + text(a, R.id.monthlyPriceText));
        assertEquals(GONE, shown(a, R.id.enquiryNowBtn));
        a.findViewById(R.id.buyNowBtn).performClick();
        // Buying without a login sends the user to LoginNewActivity and closes this screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        a = open("Chemistry Primer");
        assertEquals("Free Add for Free", text(a, R.id.price) + " " + text(a, R.id.buyNowBtn));
        assertEquals(VISIBLE, shown(a, R.id.buyNowBtn));

        // Each login reopens a course to check the buttons for that role.
        StubApi.login("institute@example.com", "Institute@123");
        assertEquals(GONE, shown(open("Algebra Basics"), R.id.buyNowBtn));
        StubApi.login("asha@example.com", "Student@123");
        assertEquals(GONE, shown(open("Algebra Basics"), R.id.buyNowBtn));
        StubApi.login("ravi@example.com", "Teacher@123");
        assertEquals(GONE, shown(open("Physics Monthly"), R.id.enquiryNowBtn));
    }
}
