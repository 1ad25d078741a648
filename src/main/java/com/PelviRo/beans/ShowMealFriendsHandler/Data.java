/*
 * Holds a response payload with a data code and a list of FriendMealList entries, each bound by
 * Gson to its annotated JSON key; the with-methods mutate and return this object for chaining.
 */
package com.PelviRo.beans.ShowMealFriendsHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * Initialized to an empty list so callers can iterate without a null check when the key is
     * absent; passing null to the setter would undo that.
     */
    @SerializedName("friend_meal_list")
    @Expose
    private List<FriendMealList> friendMealList = new ArrayList<FriendMealList>();
    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * @return The friendMealList
     */
    public List<FriendMealList> getFriendMealList() {
        return friendMealList;
    }

    /**
     * @param friendMealList The friend_meal_list
     */
    public void setFriendMealList(List<FriendMealList> friendMealList) {
        this.friendMealList = friendMealList;
    }

    public Data withFriendMealList(List<FriendMealList> friendMealList) {
        this.friendMealList = friendMealList;
        return this;
    }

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

}
