/*
 * Signs a user in through Facebook and registers the account with the app's server. On creation it
 * clears local data, fetches a GCM token in the background and starts the Facebook login at once;
 * the button can start the same flow again. A successful login starts two Graph requests together:
 * one for the friend list, which SaveFreinds saves to the local database, and one for the user's
 * own profile. They share the profile fields, the two friend lists and the isFriendListCalled
 * flag, and the second of the two to finish calls LoginServiceCall. That call posts everything and
 * opens the next screen depending on the server's agreement flag.
 */
package com.PelviRo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.PelviRo.R;
import com.PelviRo.beans.FriendList;
import com.PelviRo.beans.LoginHandler.LoginRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.database.PelviRoDb;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.logging.L;
import com.PelviRo.utils.ConnectionDetector;
import com.PelviRo.utils.AppConfig;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener
{
    private Button btnFbLogin;
    /**
     * Created in code rather than found in the layout and never added to it; clicks on btnFbLogin
     * are forwarded to it with callOnClick.
     */
    private LoginButton loginFBButton;
    /**
     * Receives activity results in onActivityResult and hands them to the Facebook callback
     * registered with it.
     */
    private CallbackManager callbackManager;

    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

    private static final String TAG = "GCMRegistration";
    /**
     * GCM registration token, empty until GetGCMToken sets it; it is sent as gcm_id, so a login
     * posted before the token arrives sends an empty string.
     */
    private String token = "";

    /**
     * Filled by the profile (me) request; a non-empty fb_id tells SaveFreinds that the profile has
     * already arrived.
     */
    private String name, email, fb_id, gender, image_path;

    /**
     * Parallel lists where index i in both is the same friend; LoginServiceCall joins each with
     * commas, so ids 11 and 22 are sent as "11,22".
     */
    ArrayList<String> FriendIdList = new ArrayList<>();
    ArrayList<String> FriendNameList = new ArrayList<>();

    // Topic we want to subscribe to.
    private static final String[] TOPICS = {"global"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the CallbackManager and the other Facebook objects in this activity are
        // created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_login);

        context = LoginActivity.this;

        // Order matters: the views and the hidden LoginButton must exist before listeners are
        // attached and before GeneralTask registers the login callback on that button.
        CastingOfControls();
        EventOfControls();
        GeneralTask();
    }

    private void CastingOfControls()
    {
        btnFbLogin = (Button) findViewById(R.id.btnFbLogin);
        loginFBButton = new LoginButton(LoginActivity.this);
    }

    private void EventOfControls()
    {
        btnFbLogin.setOnClickListener(this);
    }

    private void GeneralTask()
    {
        deleteAllLocalData();

        // Runs in the background; its result reaches LoginServiceCall only through the token
        // field.
        new GetGCMToken().execute();

        // Both trackers have empty handlers; they are started below and stopped in onStop.
        accessTokenTracker = new AccessTokenTracker()
        {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken)
            {
            }
        };

        profileTracker = new ProfileTracker()
        {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
            {
            }
        };

        accessTokenTracker.startTracking();
        profileTracker.startTracking();

        // Starts the Facebook login as soon as the screen opens, asking for profile, email, photos
        // and friends; the result comes back through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_photos", "user_friends"));

        // Registering on the hidden LoginButton ties callback to callbackManager, so results from
        // this login and from later button clicks reach it.
        loginFBButton.registerCallback(callbackManager, callback);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnFbLogin:

                // Without a connection the login is not started and a one-button alert is shown
                // instead.
                if (ConnectionDetector.isConnectingToInternet(context))
                {
                    // Clicking the hidden LoginButton runs the SDK's own login flow.
                    loginFBButton.callOnClick();
                }
                else
                {
                    showDialogOneButton(context, context.getString(R.string.AlertDialogueTitle), context.getString(R.string.internet_connection_error), context.getString(R.string.ButtonOkLabel), null);
                }
                break;
            default:

        }
    }

    public boolean isFacebookLoggedIn() {
        // Only checks that a current access token exists, not whether it has expired.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException
    {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // Each topic name is prefixed, so "global" becomes "/topics/global".
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>()
    {
        @Override
        public void onSuccess(LoginResult loginResult)
        {
            // With no access token nothing happens and the user stays on this screen.
            if (loginResult.getAccessToken() != null)
            {
                final Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
                // Only email and user_friends are checked; a denied user_photos does not stop
                // sign-in.
                if (deniedPermissions.contains("email") || deniedPermissions.contains("user_friends"))
                {
                    showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.missing_fb_permission), getString(R.string.ButtonOkLabel), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Holds only the declined permissions: with email denied and
                            // user_friends granted, only "email" is asked for again.
                            ArrayList<String> tempDeclinePermission = new ArrayList<>();
                            if (deniedPermissions.contains("email"))
                            {
                                tempDeclinePermission.add("email");
                            }
                            if (deniedPermissions.contains("user_friends"))
                            {
                                tempDeclinePermission.add("user_friends");
                            }

                            // Ask for permissions
                            LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, tempDeclinePermission);
                            // Registering again keeps the result of the new request routed to this
                            // same callback.
                            loginFBButton.registerCallback(callbackManager, callback);
                        }
                    });
                }
                else
                {
                    // The friends and profile requests are both started here and neither waits for
                    // the other.
                    GraphRequest friendsRequest = new GraphRequest(loginResult.getAccessToken(), "/me/friends", null, HttpMethod.GET,
                            new GraphRequest.Callback() {
                                public void onCompleted(GraphResponse response) {
                                    // A failed request has no JSON object. The user is told and can sign in again.
                                    if (response.getJSONObject() == null) {
                                        // Returning here also leaves isFriendListCalled false, so
                                        // the profile callback will not start the login.
                                        showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.problem_with_data_connection), getString(R.string.ButtonOkLabel), null);
                                        return;
                                    }
                                    Log.e("LoginActivity", response.getJSONObject().toString());

                                    try {
                                        // The "data" array is passed on as a string and parsed
                                        // again in SaveFreinds off the main thread.
                                        final JSONArray friendslist = response.getJSONObject().getJSONArray("data");
                                        new SaveFreinds().execute(friendslist.toString());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    friendsRequest.executeAsync();

                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    // Same failure handling as the friends request: alert and
                                    // return before any field is set, so fb_id keeps its previous
                                    // value.
                                    if (response.getJSONObject() == null) {
                                        showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.problem_with_data_connection), getString(R.string.ButtonOkLabel), null);
                                        return;
                                    }
                                    Log.e("LoginActivity", response.getJSONObject().toString());
                                    JSONObject obj = response.getJSONObject();
                                    try {
                                        // getString throws if name or id is missing, which skips
                                        // the rest of this block, including the login call.
                                        name = obj.getString("name");
                                        fb_id = obj.getString("id");
                                        // An account may have no email or gender; they are then sent empty.
                                        email = obj.optString("email");
                                        gender = obj.optString("gender");


                                        // Throws when the response has no picture.data, which also
                                        // skips the image path and the login call.
                                        obj.getJSONObject("picture").getJSONObject("data");
                                        // The photo URL is built from the user id placed between
                                        // two AppConfig parts, not read from the picture field.
                                        image_path = AppConfig.FBPhotoUrl.start + fb_id + AppConfig.FBPhotoUrl.end;
                                        L.m(context, "Image_Url", image_path);

                                        // If the friends were already saved, this callback makes
                                        // the login call; otherwise SaveFreinds makes it when it
                                        // finishes.
                                        if (isFriendListCalled)
                                        {
                                            LoginServiceCall();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                    Bundle parameters = new Bundle();
                    // Lists the fields the me request returns; name and id are required by the
                    // callback, email and gender are optional.
                    parameters.putString("fields", "id,name,email,gender, birthday,picture");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            }
        }

        @Override
        public void onCancel()
        {
        }

        @Override
        public void onError(FacebookException exception)
        {
            exception.printStackTrace();
        }
    };

    /**
     * Login Service Call.
     */
    private void LoginServiceCall()
    {
        // Empty friend lists join to an empty string.
        String fb_id_list = TextUtils.join(",", FriendIdList);
        String fb_name_list = TextUtils.join(",", FriendNameList);

        HashMap<String, String> _loginHttpPara = new HashMap<>();
        _loginHttpPara.put("fb_id", fb_id);
        _loginHttpPara.put("name", name);
        _loginHttpPara.put("email", email);
        _loginHttpPara.put("gender", gender);
        _loginHttpPara.put("image_path", image_path);
        _loginHttpPara.put("friend_fb_ids", fb_id_list);
        _loginHttpPara.put("friend_fb_names", fb_name_list);
        _loginHttpPara.put("gcm_id", token);

        // Posts the profile, both friend lists and the GCM token to the Login endpoint;
        // getMapToString from the base class converts the map for the POSTMapData call.
        new CommonAsyncHttpClient().makeServiceCall(this, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.Login, getMapToString(_loginHttpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback()
        {
            @Override
            public void success(String resdata)
            {
                Gson _gson = new Gson();
                // Only the agreement flag is read from the response; the values saved below come
                // from the Facebook data.
                LoginRes _resLogin = _gson.fromJson(resdata, LoginRes.class);

                //save user values in shared preference
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.UserPrefs_Name), getString(R.string.Username_Key_Name), name);
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.UserPrefs_Name), getString(R.string.Email_Key_Name), email);
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.UserPrefs_Name), getString(R.string.Gender_Key_Name), gender);
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.UserPrefs_Name), getString(R.string.FB_ID_Key_Name), fb_id);
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.UserPrefs_Name), getString(R.string.PhotoUrl_Key_Name), image_path);

                // Compared with "1" ignoring case; any other value, such as "0", sends the user to
                // AppInfoActivity instead.
                boolean _agree = _resLogin.getData().getUserIsAgree().equalsIgnoreCase("1");
                if (_agree)
                {
                    // save 'is_agree' value in shared preference
                    CommonSharedPreference.savePreferenceValue(context, getString(R.string.DisclaimerPrefs_Name), getString(R.string.Agree_Key_Name), true);
                    //Set value of "isForRecent" to false
                    CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), false);

                    // finish removes the login screen, so Back does not return to it.
                    startActivity(new Intent(context, NavigationActivity.class));
                    finish();
                }
                else
                {
                    // save 'is_agree' value in shared preference
                    CommonSharedPreference.savePreferenceValue(context, getString(R.string.DisclaimerPrefs_Name), getString(R.string.Agree_Key_Name), false);

                    startActivity(new Intent(context, AppInfoActivity.class));
                    finish();
                }
            }

            @Override
            public void failure(String responseData)
            {

            }
        });
    }

    /**
     * Fetches the GCM token behind a progress indicator, subscribes it to TOPICS and stores it in
     * shared preferences.
     */
    private class GetGCMToken extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            displayProgress(context);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                InstanceID _instanceID = InstanceID.getInstance(getApplicationContext());
                // The sender ID comes from a string resource and the scope is "GCM".
                token = _instanceID.getToken(getString(R.string.SenderID), "GCM", null);
                Log.i(TAG, "GCM Registration Token received");

                subscribeTopics(token);
            }
            catch (Exception e)
            {
                // Any failure, including a failed topic subscription after the token was set, is
                // only logged; token keeps whatever value it had.
                Log.d(TAG, "Failed to complete token refresh", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            dismissProgress(context);

            // save 'GCM Reg Id' value in shared preference
            CommonSharedPreference.savePreferenceValue(context, getString(R.string.GCMRegIdPrefs_Name), getString(R.string.GCMRegId_Key_Name), token);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops the trackers started in GeneralTask.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the SDK never delivers the login result to callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Set once SaveFreinds finishes; together with a non-empty fb_id it makes sure
     * LoginServiceCall is made only after both Graph requests have returned.
     */
    boolean isFriendListCalled = false;

    /**
     * Parses the friends JSON, stores the friends in PelviRoDb and fills the two parallel lists
     * used by the login call.
     */
    class SaveFreinds extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on each run so that a repeated login does not append the same friends twice.
            FriendIdList.clear();
            FriendNameList.clear();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONArray friendslist = new JSONArray(params[0]);

                ArrayList<FriendList> f_lists = new ArrayList<FriendList>();

                for (int l = 0; l < friendslist.length(); l++) {
                    Log.e("friendslist", friendslist.getJSONObject(l).getString("name") + friendslist.getJSONObject(l).getString("id"));

                    String Fb_Id = friendslist.getJSONObject(l).getString("id");

                    FriendList friendData = new FriendList();
                    friendData.setFb_id(Fb_Id);
                    friendData.setFb_name(friendslist.getJSONObject(l).getString("name"));
                    // Each friend's image path uses the same URL pattern as the user's own photo.
                    friendData.setImg_path(AppConfig.FBPhotoUrl.start + Fb_Id + AppConfig.FBPhotoUrl.end);
                    f_lists.add(friendData);

                    FriendIdList.add(friendData.getFb_id());
                    FriendNameList.add(friendData.getFb_name());
                }

                // The database is only touched when at least one friend was parsed.
                if (f_lists.size() > 0) {

                    PelviRoDb pelviRoDB = new PelviRoDb(context);
                    pelviRoDB.SaveFriendsList(f_lists);

                }

            } catch (Exception e) {
                // A parse error stops the loop: friends before the failing entry stay in the two
                // lists, and the database save is skipped.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The flag is set even after a parse error, so the login still goes ahead with
            // whatever friends were collected.
            isFriendListCalled = true;
            // A set fb_id means the profile request already finished without making the login
            // call, so it is made here.
            if (fb_id != null && !fb_id.isEmpty())
            {
                LoginServiceCall();
            }
        }
    }
}
