/*
 * Reacts to an Instance ID token refresh by deleting the stored registration id from shared
 * preferences, so the previously saved id is no longer kept there.
 */
package com.PelviRo.gcm;

import com.PelviRo.R;
import com.PelviRo.common.CommonSharedPreference;
import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "MyInstanceIDLS";

    /* (non-Javadoc)
    * @see com.google.android.gms.iid.InstanceIDListenerService#onTokenRefresh()
    */
    @Override
    public void onTokenRefresh() {
        CommonSharedPreference.deletePreference(this, getString(R.string.GCMRegIdPrefs_Name));
    }
}
