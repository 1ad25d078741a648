/*
 * Holds a response payload with a data code and a list of FriendMovieList entries; Gson reads and
 * writes each field under the exact key string in its annotation.
 */
package com.PelviRo.beans.ShowMovieFriendsHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    /**
     * Gson matches this key character for character as written, so the payload must use the same
     * spelling; the list stays empty when the key is absent.
     */
    @SerializedName("friend _movie_list")
    @Expose
    private List<FriendMovieList> friendMovieList = new ArrayList<FriendMovieList>();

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
     * @return The friendMovieList
     */
    public List<FriendMovieList> getFriendMovieList() {
        return friendMovieList;
    }

    /**
     * @param friendMovieList The friend _movie_list
     */
    public void setFriendMovieList(List<FriendMovieList> friendMovieList) {
        this.friendMovieList = friendMovieList;
    }

    public Data withFriendMovieList(List<FriendMovieList> friendMovieList) {
        this.friendMovieList = friendMovieList;
        return this;
    }

}
