/*
 * Stand-in for the Facebook SDK, whose sign-in needs Facebook's servers and screens. The signed-in
 * account and its friends come from a JSON file (see LoginManager).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
