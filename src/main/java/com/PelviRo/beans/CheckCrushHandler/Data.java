/*
 * Holds the values Gson reads from or writes to the data_code, on_fb_id and count JSON keys. Each
 * field has a getter, a setter and a with-method that sets the field and returns this same
 * instance, so several values can be set in one chained expression.
 */
package com.PelviRo.beans.CheckCrushHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("on_fb_id")
    @Expose
    private String onFbId;
    @SerializedName("count")
    @Expose
    private int count;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Data withDataCode(String dataCode) {
        this.dataCode = dataCode;
        return this;
    }

    public String getOnFbId() {
        return onFbId;
    }

    public void setOnFbId(String onFbId) {
        this.onFbId = onFbId;
    }

    public Data withOnFbId(String onFbId) {
        this.onFbId = onFbId;
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Data withCount(int count) {
        this.count = count;
        return this;
    }

}
