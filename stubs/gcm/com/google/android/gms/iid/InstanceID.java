/*
 * Stand-in for Google Play services GCM (play-services-gcm), which is not served: tokens are made
 * here, in this process, and no message is pushed.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static InstanceID instance;
    private String token;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /**
     * @return one token for this app process, made from the sender id and a random part
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (token == null) {
            token = authorizedEntity + ":" + UUID.randomUUID();
        }
        return token;
    }
}
