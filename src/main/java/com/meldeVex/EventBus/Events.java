package com.meldeVex.EventBus;

/** Events posted on GlobalBus. */
public class Events {

    /** Asks the screens on the bus to reload their data. */
    public static class SubscribeUi {
    }

    /** A session at this list position was cancelled. */
    public static class DeleteSession {
        private final int position;

        public DeleteSession(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /** Carries a string to the screens on the bus. */
    public static class PassStringData {
    }
}
