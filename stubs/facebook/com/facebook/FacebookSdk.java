/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;
    static Context applicationContext;

    public static void sdkInitialize(Context context) {
        initialized = true;
        applicationContext = context;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
