/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Signs in the account that the JSON file named by the system property "facebook.account" holds
 * (stubs/facebook/account.json by default): id, name, email, gender, friends [{id, name}] and the
 * permissions it declines. With no such file the sign-in is cancelled.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        if (!callbackManager.callbacks.contains(callback)) {
            callbackManager.callbacks.add(callback);
        }
    }

    /**
     * The result reaches the registered callbacks on the main thread, after this returns.
     */
    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(permissions);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void deliver(Collection<String> permissions) {
        if (callbackManager == null) {
            return;
        }
        JSONObject account = readAccount();
        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbackManager.callbacks)) {
            if (account == null) {
                callback.onCancel();
                continue;
            }
            Set<String> denied = new HashSet<>();
            JSONArray declined = account.optJSONArray("declined");
            for (int i = 0; declined != null && i < declined.length(); i++) {
                if (permissions.contains(declined.optString(i))) {
                    denied.add(declined.optString(i));
                }
            }
            AccessToken.setCurrentAccessToken(new AccessToken(account));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken(), denied));
        }
    }

    private static JSONObject readAccount() {
        File file = new File(System.getProperty("facebook.account", "stubs/facebook/account.json"));
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
