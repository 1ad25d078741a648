/*
 * Gson wrapper for a response whose payload is under the top-level data key.
 */
package com.PelviRo.beans.CheckCrushHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCrushRes {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
