/*
 * Checks sign-in through LoginActivity under Robolectric. Each test first calls account(), which
 * writes an account JSON file and points the facebook.account system property at it. It then opens
 * the login screen with the Screens helpers and either follows the screen it starts or waits for a
 * named alert. One test follows a full sign-in to AppInfoActivity and checks the friends saved in
 * PelviRoDb and the values stored in shared preferences. The other test walks through three
 * failures: a declined friends permission, a network lost during sign-in, and a click with no
 * network.
 */
package com.PelviRo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.PelviRo.activities.AppInfoActivity;
import com.PelviRo.activities.LoginActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.database.PelviRoDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.PelviRo.Screens.alert;
import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The leading comma is there because account() appends this text right after the "name"
     * member, so the fields join the same JSON object.
     */
    private static final String PROFILE = ",\"email\":\"maya@example.com\",\"gender\":\"female\"";

    /** The signed-in account: an id, name and friends, then the given profile fields. */
    private static void account(String profile, String declined) throws Exception {
        // Each call makes a new temp file and repoints the property at it, so a second call within
        // a test replaces the account seen by later sign-ins.
        File file = File.createTempFile("account", ".json");
        // The friends array always holds two entries, which is why a full sign-in expects two rows
        // in PelviRoDb. An empty declined string gives "declined":[], and passing
        // "\"user_friends\"" gives ["user_friends"].
        Files.write(file.toPath(), ("{\"id\":\"2001\",\"name\":\"Maya Rao\"" + profile + ","
                + "\"friends\":[{\"id\":\"2002\",\"name\":\"Anna Bell\"},{\"id\":\"2003\",\"name\":\"Ravi Shah\"}],"
                + "\"declined\":[" + declined + "]}").getBytes());
        System.setProperty("facebook.account", file.getPath());
    }

    @Test
    public void signInSavesFriendsAndTokenThenLogsInToTheBackend() throws Exception {
        account(PROFILE, "");
        Context context = context();
        // follow() waits, for up to the 15 seconds allowed by until(), until the login screen
        // starts another activity, then opens it. The sign-in callbacks therefore run on the main
        // looper while this line waits.
        Activity next = follow(open(LoginActivity.class, new Intent()));

        assertEquals(AppInfoActivity.class, next.getClass());
        assertEquals(2, new PelviRoDb(context).GetFriendList().size());
        // The stored id must equal the "2001" that account() wrote into the JSON.
        assertEquals("2001", CommonSharedPreference.getPreferenceValue(context, context.getString(R.string.UserPrefs_Name), context.getString(R.string.FB_ID_Key_Name), ""));
        // Only non-emptiness is asserted, because the token value is not produced by the test.
        String token = (String) CommonSharedPreference.getPreferenceValue(context, context.getString(R.string.GCMRegIdPrefs_Name), context.getString(R.string.GCMRegId_Key_Name), "");
        assertFalse(token.isEmpty());
    }

    @Test
    public void declinedFriendListFailedRequestsOrNoNetworkGetAnAlert() throws Exception {
        account(PROFILE, "\"user_friends\"");
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Accepting the missing-permission alert asks again. The account still lists user_friends
        // as declined, so the alert waited for next carries the same message.
        press(context().getString(R.string.missing_fb_permission), DialogInterface.BUTTON_POSITIVE);
        // Asked again, the account declines again.
        alert(context().getString(R.string.missing_fb_permission));
        // No friend rows are saved while the friends permission stays declined.
        assertEquals(0, new PelviRoDb(context()).GetFriendList().size());

        // The network drops once sign-in is under way, so the profile and friend requests fail.
        account(PROFILE, "");
        // The click comes before the active network is cleared, so sign-in has already started.
        // Its later requests then fail and show the data-connection alert rather than the
        // no-internet one.
        login.findViewById(R.id.btnFbLogin).performClick();
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        alert(context().getString(R.string.problem_with_data_connection));

        // The active network is still null, so this second click shows internet_connection_error
        // instead.
        login.findViewById(R.id.btnFbLogin).performClick();
        alert(context().getString(R.string.internet_connection_error));
    }
}
