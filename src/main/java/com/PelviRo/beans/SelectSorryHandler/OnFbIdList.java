/*
 * Holds one entry of the on_fb_id_list array sent in SelectSorryReq: an id and a friend name, each
 * read and written by Gson under its annotated JSON key.
 */
package com.PelviRo.beans.SelectSorryHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnFbIdList {

    @SerializedName("on_fb_id")
    @Expose
    private String onFbId;
    @SerializedName("friend_name")
    @Expose
    private String friendName;

    /**
     * @return The onFbId
     */
    public String getOnFbId() {
        return onFbId;
    }

    /**
     * @param onFbId The on_fb_id
     */
    public void setOnFbId(String onFbId) {
        this.onFbId = onFbId;
    }

    /**
     * Like withFriendName, this mutates this object and returns it for chaining; a null argument
     * simply clears the field.
     */
    public OnFbIdList withOnFbId(String onFbId) {
        this.onFbId = onFbId;
        return this;
    }

    /**
     * @return The friendName
     */
    public String getFriendName() {
        return friendName;
    }

    /**
     * @param friendName The friend_name
     */
    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public OnFbIdList withFriendName(String friendName) {
        this.friendName = friendName;
        return this;
    }

}
