/*
 * Reports an API call's raw response string or a failure message.
 */
package com.PelviRo.interfaces;

public interface ApiCallback {

    void success(String response);

    void failure(String msg);
}
