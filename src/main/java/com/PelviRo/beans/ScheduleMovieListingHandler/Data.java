/*
 * Gson model carrying a data_code string and a list of ScheduleMovieList items. Each field has a
 * getter, a setter and a with-method that returns this, so values can be set in one chained
 * expression.
 */
package com.PelviRo.beans.ScheduleMovieListingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * The serialized name has a space after schedule and must match the JSON key exactly. The list
     * starts empty, and the getter returns this same list rather than a copy.
     */
    @SerializedName("schedule _movie_list")
    @Expose
    private List<ScheduleMovieList> scheduleMovieList = new ArrayList<ScheduleMovieList>();


    /**
     * 
     * @return
     *     The scheduleMovieList
     */
    public List<ScheduleMovieList> getScheduleMovieList() {
        return scheduleMovieList;
    }

    /**
     * 
     * @param scheduleMovieList
     *     The schedule _movie_list
     */
    public void setScheduleMovieList(List<ScheduleMovieList> scheduleMovieList) {
        this.scheduleMovieList = scheduleMovieList;
    }

    public Data withScheduleMovieList(List<ScheduleMovieList> scheduleMovieList) {
        this.scheduleMovieList = scheduleMovieList;
        return this;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Data withDataCode(String dataCode) {
        this.dataCode = dataCode;
        return this;
    }
}
