package com.meldeVex.courses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/** Test helper: lets the clock run on. */
final class Shop {
    /** Lets the clock run on (Picasso's and layout's delays). */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }
}
