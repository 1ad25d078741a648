/*
 * Gson model in which the on_fb_ids key holds an array of objects, each read into an OnFbId,
 * alongside a data_code string. The with-methods set a field and return this for chaining.
 */
package com.PelviRo.beans.Demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("on_fb_ids")
    @Expose
    private List<OnFbId> onFbIds = new ArrayList<OnFbId>();
    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * 
     * @return
     *     The onFbIds
     */
    public List<OnFbId> getOnFbIds() {
        return onFbIds;
    }

    /**
     * 
     * @param onFbIds
     *     The on_fb_ids
     */
    public void setOnFbIds(List<OnFbId> onFbIds) {
        this.onFbIds = onFbIds;
    }

    public Data withOnFbIds(List<OnFbId> onFbIds) {
        this.onFbIds = onFbIds;
        return this;
    }

    /**
     * 
     * @return
     *     The dataCode
     */
    public String getDataCode() {
        return dataCode;
    }

    /**
     * 
     * @param dataCode
     *     The data_code
     */
    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Data withDataCode(String dataCode) {
        this.dataCode = dataCode;
        return this;
    }

}
