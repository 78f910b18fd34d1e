package com.meldeVex.login;

import com.meldeVex.StubApi;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: direct calls to the stub server, a wait for the app's answer, and a field read. */
final class Calls {
    private Calls() {
    }

    /** An OTP that the server sent to the mobile. */
    static String otp(String mobile) throws Exception {
        return StubApi.call("user/send-mobile-otp", "{\"mobile\":\"" + mobile + "\"}", null).getAsJsonObject("data").get("otp").getAsString();
    }

    /** Runs the main looper until the app's loader is gone, i.e. the server's answer was handled. */
    static void answered() {
        StubApi.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static String field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }
}
