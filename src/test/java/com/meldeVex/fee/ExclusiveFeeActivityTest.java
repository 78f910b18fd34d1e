/*
 * Checks that the exclusive fee screen, opened by a logged-in teacher, switches between its
 * special fee and discount lists. shows waits until the list's first row is the expected text. It
 * then asserts that there is a single row, that the active tab has white text and a background,
 * and that the other tab has colorShow text and none. The back icon must finish the screen.
 */
package com.meldeVex.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.exclusiveFee.activity.ExclusiveFeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveFeeActivityTest {

    private static void shows(ExclusiveFeeActivity a, String row, TextView on, TextView off) {
        StubApi.waitFor(() -> {
            ListView list = a.findViewById(R.id.feeList);
            // The null checks cover polls made before the layout or its adapter exist.
            return list != null && list.getAdapter() != null && row.equals(list.getAdapter().getItem(0));
        });
        assertEquals(1, ((ListView) a.findViewById(R.id.feeList)).getAdapter().getCount());
        assertEquals(a.getColor(R.color.colorWhite), on.getCurrentTextColor());
        assertEquals(a.getColor(R.color.colorShow), off.getCurrentTextColor());
        assertTrue(on.getBackground() != null);
        assertNull(off.getBackground());
    }

    @Test
    public void switchesBetweenSpecialFeeAndDiscount() {
        StubApi.start();
        StubApi.login("ravi@example.com", "Teacher@123");
        ExclusiveFeeActivity a = Robolectric.setupActivity(ExclusiveFeeActivity.class);
        TextView special = a.findViewById(R.id.specialFeeBtn);
        TextView discount = a.findViewById(R.id.discountBtn);
        shows(a, "Asha Rao - Physics Monthly - INR 400", special, discount);

        discount.performClick();
        shows(a, "Algebra Basics - 10%", discount, special);
        // Switching back must reload the special fee row rather than keep the discount list.
        special.performClick();
        shows(a, "Asha Rao - Physics Monthly - INR 400", special, discount);

        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
