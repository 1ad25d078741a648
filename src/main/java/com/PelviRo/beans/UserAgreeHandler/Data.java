/*
 * Holds a data code and an agreement flag from a JSON payload, bound by Gson to the data_code and
 * is_agree keys.
 */
package com.PelviRo.beans.UserAgreeHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    /**
     * A primitive, so it reads false until set or supplied as is_agree; Gson binds fields, so the
     * getter name isIsAgree has no effect on the JSON.
     */
    @SerializedName("is_agree")
    @Expose
    private boolean isAgree;

    /**
     * @return The dataCode
     */
    public String getDataCode() {
        return dataCode;
    }

    /**
     * @param dataCode The data_code
     */
    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Data withDataCode(String dataCode) {
        this.dataCode = dataCode;
        return this;
    }

    /**
     * @return The isAgree
     */
    public boolean isIsAgree() {
        return isAgree;
    }

    /**
     * @param isAgree The is_agree
     */
    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public Data withIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

}
