package com.PelviRo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.PelviRo.activities.AppInfoActivity;
import com.PelviRo.activities.LoginActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.activities.SplashActivity;
import com.PelviRo.common.CommonSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashCopiesTheFriendDatabaseAndRoutesByTheStoredUser() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), next());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("pelviRoDb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(0, db.rawQuery("SELECT * FROM freinds_list", null).getCount());
        db.close();

        CommonSharedPreference.savePreferenceValue(context, context.getString(R.string.UserPrefs_Name), context.getString(R.string.FB_ID_Key_Name), "1001");
        assertEquals(AppInfoActivity.class.getName(), next());

        CommonSharedPreference.savePreferenceValue(context, context.getString(R.string.DisclaimerPrefs_Name), context.getString(R.string.Agree_Key_Name), true);
        assertEquals(NavigationActivity.class.getName(), next());
    }
}
