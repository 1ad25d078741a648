/*
 * Robolectric tests for the two agreement screens, checking both where each button leads and that
 * the agree flag is stored in the disclaimer preferences. AppInfoActivity's start button leads to
 * NavigationActivity. DisclaimerActivity loads its asset page, and its agree button leads to
 * AppInfoActivity.
 */
package com.PelviRo;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.PelviRo.activities.AppInfoActivity;
import com.PelviRo.activities.DisclaimerActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.common.CommonSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreeTest {

    /**
     * The default of false makes a missing entry read as not agreed, so the assertions only pass
     * if the click wrote true.
     */
    private static boolean agreed() {
        Context context = context();
        return (boolean) CommonSharedPreference.getPreferenceValue(context, context.getString(R.string.DisclaimerPrefs_Name), context.getString(R.string.Agree_Key_Name), false);
    }

    @Test
    public void letsStartStoresTheAgreementAndOpensHome() throws Exception {
        // Each test uses its own user id and name, so the tests keep separate signed-in users.
        signedIn("3001", "Omar Khan");
        AppInfoActivity appInfo = open(AppInfoActivity.class, new Intent());
        appInfo.findViewById(R.id.btnLetsStart).performClick();
        // The screen that the click started must be the home screen.
        assertEquals(NavigationActivity.class, follow(appInfo).getClass());
        assertTrue(agreed());
    }

    @Test
    public void disclaimerShowsItsPageAndAgreeMovesOn() throws Exception {
        signedIn("3002", "Lina Park");
        DisclaimerActivity disclaimer = open(DisclaimerActivity.class, new Intent());
        WebView page = disclaimer.findViewById(R.id.webViewCommon);
        // The page comes from the app's assets, not from the network.
        assertEquals("file:///android_asset/disclaimer.html", shadowOf(page).getLastLoadedUrl());
        disclaimer.findViewById(R.id.btnAgree).performClick();
        assertEquals(AppInfoActivity.class, follow(disclaimer).getClass());
        assertTrue(agreed());
    }
}
