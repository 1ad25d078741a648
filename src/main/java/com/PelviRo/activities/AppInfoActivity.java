/*
 * Shows a terms-and-conditions link and a start button. Tapping the button posts the logged-in
 * user's id to the user-agree endpoint and parses the reply with Gson. Only when the reply reports
 * agreement does it write two flags to shared preferences, open NavigationActivity and close
 * itself. A failed call or a reply without agreement leaves the user on this screen.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.UserAgreeHandler.UserAgreeRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.HashMap;

public class AppInfoActivity extends BaseAppCompatActivity implements View.OnClickListener
{
    private Button btnLetsStart;
    private TextView txtTermsCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // context must be set before the helpers run, because the service call passes it to the
        // HTTP client and the preference writes. The views must also be looked up before
        // generalTasks and eventOfControls use them.
        context = this;
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls()
    {
        btnLetsStart = (Button)findViewById(R.id.btnLetsStart);
        txtTermsCondition = (TextView)findViewById(R.id.txtTermsCondition);
    }

    private void generalTasks()
    {
        // Html.fromHtml turns the anchor into a link span. Without the LinkMovementMethod on the
        // next line, the text would show but tapping it would not open anything.
        txtTermsCondition.setText(Html.fromHtml("By Continuing,You agree with <a href=\"http://www.mealsite.example/\">Terms and Conditions</a>."));
        txtTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void eventOfControls()
    {
        btnLetsStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the start button is registered with this listener, so every click here triggers the
        // agreement check without switching on the view id.
        CheckUserAgreementServiceCall();
    }

    private void CheckUserAgreementServiceCall()
    {
        // The single "fb_id" parameter is flattened to a request body by getMapToString before
        // posting.
        final HashMap<String, String> _httpPara = new HashMap<String, String>();
        _httpPara.put("fb_id",getLoggedInUserFBId());
        CommonAsyncHttpClient _httpClient = new CommonAsyncHttpClient();
        _httpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.UserAgree, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String responseData)
                    {
                        Gson gson = new Gson();
                        UserAgreeRes userAgreeRes = gson.fromJson(responseData,UserAgreeRes.class);

                        // The null check covers an empty body, for which Gson returns null. An
                        // isAgree of false falls through silently, with no message and no
                        // navigation.
                        if(userAgreeRes!=null && userAgreeRes.getData().isIsAgree())
                        {
                            // The agreement flag is stored as true and the recent-page flag as
                            // false before leaving this screen.
                            CommonSharedPreference.savePreferenceValue(context,getString(R.string.DisclaimerPrefs_Name),getString(R.string.Agree_Key_Name),true);
                            CommonSharedPreference.savePreferenceValue(context,getString(R.string.SelectForPagePrefs_Name),getString(R.string.IsForRecent_Key_Name),false);
                            startActivity(new Intent(context, NavigationActivity.class));
                            // finish removes this screen from the back stack, so pressing back in
                            // NavigationActivity does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void failure(String responseData)
                    {

                    }
                });
    }
}
