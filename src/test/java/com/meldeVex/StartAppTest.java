/*
 * Asserts that the launcher is LoginNewActivity, the first entry of firstScreenTexts, and that one
 * shown text reads "Login"; a failure prints the whole list.
 */
package com.meldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void theLauncherIsThePhoneLoginScreen() {
        List<String> texts = StartApp.firstScreenTexts();
        assertEquals("LoginNewActivity", texts.get(0));
        assertTrue(texts.toString(), texts.contains("Login"));
    }
}
