/*
 * Models a request body carrying the sender's id, a user name and a list of OnFbIdList entries;
 * Gson maps each field to its annotated JSON key, and the with-methods let callers build the
 * request in one chained expression.
 */
package com.PelviRo.beans.SelectSorryHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectSorryReq {

    @SerializedName("fb_id")
    @Expose
    private String fbId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Starts as an empty ArrayList, so a freshly built request, or one parsed without this key,
     * serializes as an empty array instead of dropping the key.
     */
    @SerializedName("on_fb_id_list")
    @Expose
    private List<OnFbIdList> onFbIdList = new ArrayList<OnFbIdList>();

    /**
     * @return The fbId
     */
    public String getFbId() {
        return fbId;
    }

    /**
     * @param fbId The fb_id
     */
    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public SelectSorryReq withFbId(String fbId) {
        this.fbId = fbId;
        return this;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The user_name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SelectSorryReq withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * @return The onFbIdList
     */
    public List<OnFbIdList> getOnFbIdList() {
        // Returns the stored list itself, so adding entries to it changes this request directly.
        return onFbIdList;
    }

    /**
     * @param onFbIdList The on_fb_id_list
     */
    public void setOnFbIdList(List<OnFbIdList> onFbIdList) {
        this.onFbIdList = onFbIdList;
    }

    public SelectSorryReq withOnFbIdList(List<OnFbIdList> onFbIdList) {
        this.onFbIdList = onFbIdList;
        return this;
    }

}
