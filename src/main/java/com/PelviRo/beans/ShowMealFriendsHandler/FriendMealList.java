/*
 * Gson target for a friend's scheduled meal: the friend's Facebook id and name, the dishes, the
 * address and the schedule date, all strings. The dishes, address and schedule_date keys match the
 * ones SelectMealLocation posts.
 */
package com.PelviRo.beans.ShowMealFriendsHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendMealList {

    @SerializedName("friend_fb_id")
    @Expose
    private String friendFbId;

    @SerializedName("friend_name")
    @Expose
    private String friendName;

    @SerializedName("dishes")
    @Expose
    private String dishes;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    public String getFriendFbId() {
        return friendFbId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getDishes() {
        return dishes;
    }

    public String getAddress() {
        return address;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }
}
