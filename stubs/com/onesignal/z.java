/*
 * Every call here ignores its arguments, and the builder's a() starts nothing.
 */
package com.onesignal;

import android.content.Context;

/**
 * Plain stand-in, not rebuilt, for a push-notification service: its settings builder takes the
 * options, and starting it connects to nothing.
 */
public class z {

    /** How a notification shows while the app is in focus. */
    public enum h {
        Notification
    }

    /** The settings builder. */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {

        /** The in-focus display option. */
        public Builder a(h displayOption) {
            return this;
        }

        public Builder a(boolean flag) {
            return this;
        }

        /** Starts the service. */
        public void a() {
        }
    }
}
