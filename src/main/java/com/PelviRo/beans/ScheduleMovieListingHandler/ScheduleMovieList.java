/*
 * Gson target for one scheduled movie: schedule id, movie name and image, date and coordinates,
 * all as strings. The fields have getters only and are filled by Gson through reflection.
 */
package com.PelviRo.beans.ScheduleMovieListingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleMovieList {

    @SerializedName("schedule_movie_id")
    @Expose
    private String scheduleMovieId;

    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_img")
    @Expose
    private String movieImg;

    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    /**
     * Coordinates arrive as strings, unlike the doubles GPSTracker gives, so parse them before
     * comparing or computing with them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getScheduleMovieId() {
        return scheduleMovieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMovieImg() {
        return movieImg;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
