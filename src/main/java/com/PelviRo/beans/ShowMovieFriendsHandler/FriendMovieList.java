/*
 * Gson target for a friend's scheduled movie: friend id and name, movie name, address and schedule
 * date, all strings. Its friend key is friend_id while FriendMealList reads friend_fb_id, so one
 * class cannot parse both.
 */
package com.PelviRo.beans.ShowMovieFriendsHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendMovieList {

    @SerializedName("friend_id")
    @Expose
    private String friendId;

    @SerializedName("friend_name")
    @Expose
    private String friendName;

    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getAddress() {
        return address;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }
}
