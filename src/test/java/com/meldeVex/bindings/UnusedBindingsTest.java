/*
 * Inflates three generated view bindings with the test application's inflater and checks that the
 * root and every public field of each binding are non-null. The field name serves as the assertion
 * message, so a failure names the view that did not resolve.
 */
package com.meldeVex.bindings;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.meldeVex.databinding.FragmentShopSearchBinding;
import com.meldeVex.databinding.FragmentTeacherCourseBinding;
import com.meldeVex.databinding.ItemEnquiriesListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnusedBindingsTest {

    @Test
    public void eachInflateFindsAllItsViews() throws IllegalAccessException {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (ViewBinding b : new ViewBinding[]{FragmentShopSearchBinding.inflate(inflater),
                FragmentTeacherCourseBinding.inflate(inflater), ItemEnquiriesListBinding.inflate(inflater)}) {
            assertNotNull(b.getRoot());
            for (Field f : b.getClass().getFields()) {
                assertNotNull(f.getName(), f.get(b));
            }
        }
    }
}
