/*
 * Gson model holding two lists, read from running_movie_list and upcoming_movie_list into
 * RunningMovieList and UpcomingMovieList elements, plus a data_code string. Both lists start
 * empty, so a response without either key still gives a non-null list. The getters return the
 * stored lists directly, and the setters and with-methods replace them by reference.
 */
package com.PelviRo.beans.MovieListingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("running_movie_list")
    @Expose
    private List<RunningMovieList> runningMovieList = new ArrayList<RunningMovieList>();
    @SerializedName("upcoming_movie_list")
    @Expose
    private List<UpcomingMovieList> upcomingMovieList = new ArrayList<UpcomingMovieList>();
    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * 
     * @return
     *     The runningMovieList
     */
    public List<RunningMovieList> getRunningMovieList() {
        return runningMovieList;
    }

    /**
     * 
     * @param runningMovieList
     *     The running_movie_list
     */
    public void setRunningMovieList(List<RunningMovieList> runningMovieList) {
        this.runningMovieList = runningMovieList;
    }

    /**
     * Returns this after replacing the list, so a call such as
     * withRunningMovieList(a).withUpcomingMovieList(b) sets both lists on one object.
     */
    public Data withRunningMovieList(List<RunningMovieList> runningMovieList) {
        this.runningMovieList = runningMovieList;
        return this;
    }

    /**
     * 
     * @return
     *     The upcomingMovieList
     */
    public List<UpcomingMovieList> getUpcomingMovieList() {
        return upcomingMovieList;
    }

    /**
     * 
     * @param upcomingMovieList
     *     The upcoming_movie_list
     */
    public void setUpcomingMovieList(List<UpcomingMovieList> upcomingMovieList) {
        this.upcomingMovieList = upcomingMovieList;
    }

    public Data withUpcomingMovieList(List<UpcomingMovieList> upcomingMovieList) {
        this.upcomingMovieList = upcomingMovieList;
        return this;
    }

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

}
