/*
 * Binds the data_code and inseted JSON keys to fields for Gson. The with-methods change this
 * object and return it, so calls can be chained.
 */
package com.PelviRo.beans.CreateRattingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * The serialized name is spelled inseted and must match the JSON key exactly. As a primitive
     * boolean it reads false when the key is missing.
     */
    @SerializedName("inseted")
    @Expose
    private boolean inseted;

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
     *     The inseted
     */
    public boolean isInseted() {
        return inseted;
    }

    /**
     * 
     * @param inseted
     *     The inseted
     */
    public void setInseted(boolean inseted) {
        this.inseted = inseted;
    }

    public Data withInseted(boolean inseted) {
        this.inseted = inseted;
        return this;
    }

}
