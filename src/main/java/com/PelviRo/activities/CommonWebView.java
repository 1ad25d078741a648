/*
 * Shows the web page whose URL arrives in the "linkToOpen" intent extra. It sets up a WebView with
 * JavaScript, zoom and a wide viewport, then loads that page. A private WebViewClient keeps
 * followed links inside the view, shows a progress indicator while each page loads and hides it
 * when loading finishes. The toolbar's up arrow returns through onBackPressed.
 */
package com.PelviRo.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;

public class CommonWebView extends BaseAppCompatActivity {
    private WebView _webView;
    private TextView _toolbar_title;
    private Toolbar mToolbar;
    private String _webViewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        context = this;
        // The views are looked up first because GeneralTask configures the toolbar and the WebView
        // through these fields.
        CastingOfControls();
        GeneralTask();
        EventOfControls();
    }

    private void CastingOfControls()
    {
        _webView = (WebView)findViewById(R.id.webViewCommon);
        _toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        mToolbar = (Toolbar)findViewById(R.id.toolBar);
    }

    private void EventOfControls(){
    }

    private void GeneralTask(){
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(mToolbar);
        // The action bar's own title is blanked because the app name is shown in the toolbar's
        // custom title TextView instead.
        getSupportActionBar().setTitle("");
        _toolbar_title.setText(getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry a "linkToOpen" string extra.
        _webViewUrl = getIntent().getStringExtra("linkToOpen").toString();
        // The client is installed before loadUrl, so the first page's start and finish callbacks
        // already drive the progress indicator.
        _webView.setWebViewClient(new CommonWebView.MyWebviewClient());
        _webView.getSettings().setLoadsImagesAutomatically(true);
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        _webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Overview mode together with a wide viewport scales the page so that its full width fits
        // the screen.
        _webView.getSettings().setLoadWithOverviewMode(true);
        _webView.getSettings().setUseWideViewPort(true);
        // Installing a chrome client whose onJsAlert defers to the default implementation lets the
        // WebView show page JavaScript alerts with its standard dialog.
        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        _webView.getSettings().setSupportZoom(true);
        _webView.getSettings().setBuiltInZoomControls(true);

        _webView.loadUrl(_webViewUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item other than home returns false without being passed to the superclass.
        boolean returnValue = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
        }
        return returnValue;
    }

    private class MyWebviewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every followed link is loaded in this same view. Returning true tells the WebView
            // that the URL has been handled, so no other app is asked to open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the progress indicator, and onPageFinished below dismisses it
            // using the same activity context.
            displayProgress(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress(context);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with invalid certificates are not loaded
            handler.cancel();
        }
    }
}
