/*
 * Maps the data_code key to a string and the on_fb_ids key to a list of strings for Gson. Each
 * field has a getter, a setter and a with-method that returns this, so calls can be chained.
 */
package com.PelviRo.beans.CheckSorryHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("on_fb_ids")
    @Expose
    private List<String> onFbIds = new ArrayList<String>();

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

    /**
     * 
     * @return
     *     The onFbIds
     */
    public List<String> getOnFbIds() {
        return onFbIds;
    }

    /**
     * 
     * @param onFbIds
     *     The on_fb_ids
     */
    public void setOnFbIds(List<String> onFbIds) {
        this.onFbIds = onFbIds;
    }

    public Data withOnFbIds(List<String> onFbIds) {
        this.onFbIds = onFbIds;
        return this;
    }


}
