/*
 * Shows a disclaimer page bundled in the app's assets in a web view and, when the user taps agree,
 * posts the logged-in user's id to the user-agreement endpoint. onCreate binds the views, then
 * attaches the click listener, then configures and loads the page; that order matters because the
 * later steps use fields set while binding. The web view client shows a progress indicator from
 * each page start to its finish. A reply with the agree flag set is stored in shared preferences,
 * and this screen is then replaced by AppInfoActivity.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

/**
 * Disclaimer
 */
public class DisclaimerActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView txtTitle;
    private WebView webView;
    private String webViewUrl;
    private Button btnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        // The inherited context field must be set before anything else, because the progress calls
        // and the service call all read it.
        context = this;
        castingOfControls();
        eventOfControls();
        generalTasks();
    }

    private void castingOfControls() {
        btnAgree = (Button) findViewById(R.id.btnAgree);
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        webView = (WebView) findViewById(R.id.webViewCommon);
    }

    private void eventOfControls() {
        btnAgree.setOnClickListener(this);
    }

    /**
     * Configures the web view and loads the disclaimer page shipped in the assets.
     */
    private void generalTasks() {
        txtTitle.setText(getString(R.string.activity_disclaimer));

        // The client is attached before loadUrl, so the very first page load already triggers the
        // progress show and dismiss callbacks.
        webView.setWebViewClient(new MyWebviewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Loaded from the APK's assets folder, so the page needs no network access.
        webViewUrl = "file:///android_asset/disclaimer.html";
        webView.loadUrl(webViewUrl);
    }

    /**
     * Webview client that shows progress while pages load
     */
    private class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded inside this same web view, and returning true tells the web view
            // the navigation is handled, so links never open in an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each onPageStarted is paired with an onPageFinished, so every page that starts
            // loading shows the indicator until it finishes.
            displayProgress(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress(context);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops any load whose certificate check fails, instead of continuing with
            // it.
            handler.cancel();
        }
    }

    /**
     * Handle onclick events
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Only the agree button is registered with this listener; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.btnAgree:
                CheckUserAgreementServiceCall();
                break;
        }
    }

    /**
     * Check user disclaimer
     */
    private void CheckUserAgreementServiceCall() {

        HashMap<String, String> _httpPara = new HashMap<>();

        // Sent under the key fb_id; getMapToString turns the map into the request body.
        _httpPara.put("fb_id", getLoggedInUserFBId());

        CommonAsyncHttpClient commonAsyncHttpClient = new CommonAsyncHttpClient();
        commonAsyncHttpClient.makeServiceCall(context,
                AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.UserAgree,
                getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData,
                AppConfig.HeaderType.None,
                true, new ApiCallback() {
                    @Override
                    public void success(String responseData) {

                        Gson gson = new Gson();
                        // Gson maps the JSON reply onto UserAgreeRes; the null check that follows
                        // guards against a null parse result.
                        UserAgreeRes userAgreeRes = gson.fromJson(responseData, UserAgreeRes.class);

                        if (userAgreeRes != null && userAgreeRes.getData().isIsAgree()) {

                            // Two preferences are written: the agreement flag is set to true and
                            // the IsForRecent flag is reset to false, both before the next screen
                            // starts.
                            CommonSharedPreference.savePreferenceValue(context, getString(R.string.DisclaimerPrefs_Name),
                                    getString(R.string.Agree_Key_Name), true);

                            CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name),
                                    getString(R.string.IsForRecent_Key_Name), false);

                            startActivity(new Intent(context, AppInfoActivity.class));
                            // Finishing removes the disclaimer from the back stack, so pressing
                            // Back on AppInfoActivity does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void failure(String responseData) {

                    }
                });
    }
}
