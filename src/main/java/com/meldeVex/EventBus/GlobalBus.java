package com.meldeVex.EventBus;

import org.greenrobot.eventbus.EventBus;

/** The app's one event bus. */
public class GlobalBus {
    private static final EventBus BUS = EventBus.builder().build();

    public static EventBus getBus() {
        return BUS;
    }
}
