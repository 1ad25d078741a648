package com.PelviRo.commonhttp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.logging.L;
import com.PelviRo.utils.AppConfig;
import com.PelviRo.utils.ConnectionDetector;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpHead;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Use this class for common webservice call as it's benefit is - if web service data fails to fetch
 * at that time an error dialog will automatically render with retry option.
 */
public class CommonAsyncHttpClient {

    /**
     * Shared by every instance, so the timeout set below applies to all calls.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private String url;
    private String httpPara;
    private int method;
    private boolean isDebug;
    private int header;
    private ApiCallback apiCallback;
    private Context context;
    /**
     * Used only for its dialog and progress helpers. Each call passes the context explicitly.
     */
    BaseAppCompatActivity baseAppCompatActivity = new BaseAppCompatActivity();
    private Dialog dialog;

    public CommonAsyncHttpClient() {
    }

    /**
     * @param context     curent build context from activity/fragment
     * @param url         final webservice url
     * @param httpPara    url parameters as http string format
     * @param method      Webservice method call are ->   0 = POST (JSON body),  1 - GET,  2 - POST (form params)
     * @param header      Kept for retries
     * @param isDebug     If true then log will be display else not  ( use for debugging application )
     * @param apiCallback callback to parent activity process response
     */
    public void makeServiceCall(Context context, String url, String httpPara, int method, int header, boolean isDebug, ApiCallback apiCallback) {

        // When offline, no request is made and apiCallback is never called. Only the retry dialog
        // appears.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            try {
                // Nothing is added to this object. It only supplies the header array passed to get
                // and to the JSON post.
                HttpHead ApiKey = new HttpHead();

                // Stored so the shared responseHandler and the failure retry can reach them. Two
                // overlapping calls on one instance overwrite each other's values.
                this.context = context;
                this.url = url;
                this.httpPara = httpPara;
                this.method = method;
                this.header = header;
                this.isDebug = isDebug;
                this.apiCallback = apiCallback;

                // 30000 ms is 30 seconds.
                client.setTimeout(30000);

                if (isDebug) {
                    try {
                        L.m(context, "WS call req Url :=>", url);
                        L.m(context, "WS call req Method :=>", method == AppConfig.WsMethodType.POST ? "POST" : "GET");
                        Header[] allHeaders = ApiKey.getAllHeaders();
                        for (Header requestHeader : allHeaders) {
                            L.m(context, "WS call Header:=>", String.valueOf(requestHeader));
                        }
                        L.m(context, "WS call req Param :=>", httpPara);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Any method other than POST, GET or POSTMapData sends nothing, so no callback fires and no
                // progress is shown.
                if (method == AppConfig.WsMethodType.GET) {
                    client.get(context, url, ApiKey.getAllHeaders(), null, responseHandler);
                } else if (method == AppConfig.WsMethodType.POST) {
                    // httpPara must already be a JSON string. It is sent as the UTF-8 body.
                    client.post(context, url, ApiKey.getAllHeaders(), new StringEntity(httpPara, "UTF-8"), "application/json", responseHandler);
                } else if (method == AppConfig.WsMethodType.POSTMapData) {
                    // Form post. httpPara is split into a map by getStringToMap, and no headers
                    // are passed on this path.
                    client.post(url, new RequestParams(BaseAppCompatActivity.getStringToMap(httpPara)), responseHandler);
                }

            } catch (Exception e) {
                // Failures while building the request are only printed. apiCallback gets neither
                // success nor failure.
                e.printStackTrace();
            }
        } else {
            baseAppCompatActivity.showDialogTwoButton(context, context.getString(R.string.AlertDialogueTitle), context.getString(R.string.internet_connection_error)
                    , context.getString(R.string.ButtonRetryLabel), context.getString(R.string.ButtonCancelLabel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry reissues the call only if the connection is back. Otherwise
                            // the tap just closes the dialog.
                            if (ConnectionDetector.isConnectingToInternet(context)) {
                                makeServiceCall(context, url, httpPara, method, header, isDebug, apiCallback);
                            }
                        }
                    }, null);
        }
    }

    /*
    -------------------------------------------------------------------------------------------
    Generic call back fuction for response and failure
    -------------------------------------------------------------------------------------------
     */
    TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
        @Override
        public void onStart() {
            baseAppCompatActivity.displayProgress(context);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            baseAppCompatActivity.dismissProgress(context);
            apiCallback.success(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            baseAppCompatActivity.dismissProgress(context);
            // The retry dialog is shown and failure is reported right away. After a retry, the
            // same callback can therefore see failure followed by success.
            baseAppCompatActivity.showDialogOneButton(context, context.getString(R.string.AlertDialogueTitle), context.getString(R.string.problem_with_data_connection)
                    , context.getString(R.string.ButtonRetryLabel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (ConnectionDetector.isConnectingToInternet(context)) {
                                makeServiceCall(context, url, httpPara, method, header, isDebug, apiCallback);
                            }
                        }
                    });
            apiCallback.failure(responseString);
        }

        @Override
        public void onFinish() {
        }
    };
}
