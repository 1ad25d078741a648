package com.PelviRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.PelviRo.beans.FriendList;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.database.PelviRoDb;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens against the backend stand-in, which is started once on a free port.
 */
public final class Screens {

    static {
        if (System.getProperty("pelviro.wsPrefix") == null) {
            try {
                String url = "http://127.0.0.1:" + Backend.start(0).getAddress().getPort() + "/";
                System.setProperty("pelviro.wsPrefix", url);
                System.setProperty("pelviro.photoPrefix", url);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, and so the app's callbacks, until the condition holds. */
    static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    /** Opens the screen that the given one started, once it has. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return open((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The alert on screen once one with this message shows. */
    static AlertDialog alert(String message) {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE...) of the alert with this message. */
    static void press(String message, int button) {
        alert(message).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view of the given row of the list, once the row is there. */
    static View row(RecyclerView list, int row) {
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The list of a home tab, NotificationFragment or RecentNotification. */
    static RecyclerView tab(FragmentActivity home, Class<? extends Fragment> tab) {
        RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.rvList);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Signs a user in as sign-in leaves things: the backend knows the user and friends, the user is
     * stored and the friends are in the local database. Friends are id, name pairs.
     */
    static void signedIn(String fbId, String name, String... friends) throws Exception {
        StringBuilder ids = new StringBuilder(), names = new StringBuilder();
        ArrayList<FriendList> list = new ArrayList<>();
        for (int i = 0; i < friends.length; i += 2) {
            ids.append(i > 0 ? "," : "").append(friends[i]);
            names.append(i > 0 ? "," : "").append(friends[i + 1]);
            FriendList friend = new FriendList();
            friend.setFb_id(friends[i]);
            friend.setFb_name(friends[i + 1]);
            list.add(friend);
        }
        post("login.php", "fb_id=" + fbId + "&name=" + URLEncoder.encode(name, "UTF-8") + "&friend_fb_ids=" + ids
                + "&friend_fb_names=" + URLEncoder.encode(names.toString(), "UTF-8"));
        Context context = context();
        CommonSharedPreference.savePreferenceValue(context, context.getString(R.string.UserPrefs_Name), context.getString(R.string.FB_ID_Key_Name), fbId);
        CommonSharedPreference.savePreferenceValue(context, context.getString(R.string.UserPrefs_Name), context.getString(R.string.Username_Key_Name), name);
        new PelviRoDb(context).SaveFriendsList(list);
    }

    /** Posts a form to the backend stand-in, as another user's phone would. */
    static void post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("pelviro.wsPrefix") + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }

    private Screens() {
    }
}
