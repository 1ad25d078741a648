/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {

    static final List<AccessTokenTracker> TRACKERS = new ArrayList<>();
    private static AccessToken current;

    private final JSONObject account;

    /**
     * @param account the signed-in account, which GraphRequest answers from
     */
    public AccessToken(JSONObject account) {
        this.account = account;
    }

    JSONObject getAccount() {
        return account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        for (AccessTokenTracker tracker : new ArrayList<>(TRACKERS)) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }
}
