/*
 * Gson wrapper for a response whose payload is under the top-level data key.
 */
package com.PelviRo.beans.UserAgreeHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAgreeRes {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
