/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager {

    /**
     * The callbacks that LoginManager hands a sign-in result to.
     */
    public final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();

    /**
     * Results come straight from LoginManager here, not through an activity result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
