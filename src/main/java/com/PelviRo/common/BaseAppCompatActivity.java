/*
 * Gives every screen shared helpers: alert and progress dialogs, conversion between a string map
 * and JSON, the signed-in user read from preferences, wiping that user's local data, a share
 * chooser, and date checking and formatting. The screens share two pieces of state: the public
 * context, which each subclass sets in onCreate, and at most one tracked progress dialog. The
 * dialog helpers build on the context passed in, so they also work from an instance that was never
 * started.
 */
package com.PelviRo.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.PelviRo.R;
import com.PelviRo.database.PelviRoDb;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Base of every screen. CommonAsyncHttpClient also creates one with new to use its dialog and
 * progress helpers, so those work on the context they are given rather than on this.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Null until a subclass assigns it, as SelectMealLocation does at the start of onCreate.
     */
    public Context context;
    private ProgressDialog progressDialog;

    public void showDialogOneButton(Context context, String title, String message, String buttonLabel,
                                    DialogInterface.OnClickListener listener) {
        // Not cancelable, so Back or a tap outside won't close it; a null listener still closes it
        // when the button is pressed.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonLabel, listener).show();
    }

    public void showDialogTwoButton(Context context, String title, String message, String positiveLabel, String negativeLabel,
                                    DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveLabel, positiveListener)
                .setNegativeButton(negativeLabel, negativeListener).show();
    }

    public void displayProgress(Context context) {
        // A second call while a dialog is showing does nothing, so nested calls never stack
        // dialogs, and one dismissProgress closes it for all of them.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dismissProgress(Context context) {
        // Does nothing when no dialog exists or the tracked one is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * @return the parameters as a JSON object, the body of a JSON post
     */
    public String getMapToString(HashMap<String, String> map) {
        // Each entry becomes a string property; for example, a map holding fb_id to 3001 gives
        // {"fb_id":"3001"}.
        return new Gson().toJson(map);
    }

    public static HashMap<String, String> getStringToMap(String para) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of
        // strings instead of its default map type; this is the reverse of getMapToString.
        return new Gson().fromJson(para, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public String getLoggedInUserFBId() {
        // Passes an empty string as the fallback for when no id is stored.
        return (String) CommonSharedPreference.getPreferenceValue(this, getString(R.string.UserPrefs_Name), getString(R.string.FB_ID_Key_Name), "");
    }

    public String getLoggedInUserName() {
        return (String) CommonSharedPreference.getPreferenceValue(this, getString(R.string.UserPrefs_Name), getString(R.string.Username_Key_Name), "");
    }

    /**
     * Forgets the signed-in user: their preferences and the stored friends.
     */
    public void deleteAllLocalData() {
        // Clears four preference files, then the stored friend table, so the next user starts
        // without the disclaimer flag, the page flag, the registration id or the friends.
        CommonSharedPreference.deletePreference(this, getString(R.string.UserPrefs_Name));
        CommonSharedPreference.deletePreference(this, getString(R.string.DisclaimerPrefs_Name));
        CommonSharedPreference.deletePreference(this, getString(R.string.SelectForPagePrefs_Name));
        CommonSharedPreference.deletePreference(this, getString(R.string.GCMRegIdPrefs_Name));
        new PelviRoDb(this).deleteFriendListTbl();
    }

    public void shareDialog(String title, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser is shown every time, even if the user has set a default app for text.
        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * @param month 0 for January, as DatePicker gives it
     * @return true when the date is today or at most maxDays ahead
     */
    public boolean isProperDate(int year, int month, int day, int maxDays) {
        Calendar today = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, maxDays);
        Calendar selected = Calendar.getInstance();
        // Calendar is lenient by default, so an out-of-range day rolls over, e.g. day 32 of a
        // 31-day month becomes day 1 of the next.
        selected.set(year, month, day);
        // All three are cut to midnight so only the day counts; otherwise the few milliseconds
        // between the getInstance calls could put selected just before today.
        for (Calendar calendar : new Calendar[]{today, last, selected}) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        // Both ends are included: if today is day 10 of a 31-day month and maxDays is 7, days 10
        // to 17 pass while day 9 and day 18 fail.
        return !selected.before(today) && !selected.after(last);
    }

    /**
     * @return the date in toPattern, or as given when it does not match fromPattern
     */
    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // Both formats use the device's default locale, which affects month and day names in
            // either pattern.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            // Text that doesn't match fromPattern is returned unchanged instead of failing.
            return date;
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
