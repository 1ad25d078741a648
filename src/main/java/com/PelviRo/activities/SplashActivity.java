/*
 * Shows the splash screen while the database is created in the background, then after 4000 ms
 * routes by saved preferences. With no user preferences it opens LoginActivity, with them and a
 * stored agreement NavigationActivity, and otherwise AppInfoActivity. The two routes for a known
 * user first reset the recent flag to false.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.database.PelviRoDb;
import com.facebook.FacebookSdk;

import java.io.IOException;

public class SplashActivity extends BaseAppCompatActivity {

    /**
     * Created in generalTasks before the background task starts, which then uses it from its own
     * thread.
     */
    PelviRoDb pelviRoDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before the layout is set.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_splash);
        context = this;
        castingOfControls();
        eventOfControls();
        generalTasks();
    }

    /*CASTING OF CONTROLS*/
    private void castingOfControls() {
    }

    /*EVENT OF CONTROLS*/
    private void eventOfControls() {
    }

    private void generalTasks() {

        pelviRoDb = new PelviRoDb(context);

        //create the database in the background
        new CopyDb().execute();


        //Delay of 4 seconds on splash screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonSharedPreference.isPreferenceAvailable(context, getString(R.string.UserPrefs_Name))) {
                    // The disclaimer preference file must exist and its Agree key must read true,
                    // with false as the default when the key is absent.
                    if (CommonSharedPreference.isPreferenceAvailable(context, getString(R.string.DisclaimerPrefs_Name)) && (boolean) CommonSharedPreference.getPreferenceValue(context, getString(R.string.DisclaimerPrefs_Name), getString(R.string.Agree_Key_Name), false)) {
                        // Resets IsForRecent to false, the opposite of what the sorry screens
                        // store after a change.
                        CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), false);
                        startActivity(new Intent(SplashActivity.this, NavigationActivity.class));
                        finish();
                    } else {
                        CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), false);
                        startActivity(new Intent(SplashActivity.this, AppInfoActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }

            }
        }, 4000);
    }

    //create the database off the main thread
    class CopyDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                // An IOException is only printed; the task returns null and has no completion
                // step, so the delayed routing runs either way.
                pelviRoDb.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
