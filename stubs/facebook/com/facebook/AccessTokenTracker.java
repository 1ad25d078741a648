/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook;

/**
 * Told by AccessToken.setCurrentAccessToken while it tracks.
 */
public abstract class AccessTokenTracker {

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        AccessToken.TRACKERS.add(this);
    }

    public void stopTracking() {
        AccessToken.TRACKERS.remove(this);
    }
}
