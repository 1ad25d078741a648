/*
 * Gson model for three string keys: data_code, user_id and user_is_agree. Each has a getter, a
 * setter and a with-method that assigns the value and returns this, so several values can be set
 * in one chained expression.
 */
package com.PelviRo.beans.LoginHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_is_agree")
    @Expose
    private String userIsAgree;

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
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Data withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 
     * @return
     *     The userIsAgree
     */
    public String getUserIsAgree() {
        return userIsAgree;
    }

    /**
     * 
     * @param userIsAgree
     *     The user_is_agree
     */
    public void setUserIsAgree(String userIsAgree) {
        this.userIsAgree = userIsAgree;
    }

    public Data withUserIsAgree(String userIsAgree) {
        this.userIsAgree = userIsAgree;
        return this;
    }

}
