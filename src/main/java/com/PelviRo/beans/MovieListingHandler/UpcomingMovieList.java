/*
 * Gson target for one movie entry, mapping movie_id, movie_name and movie_img onto read-only
 * fields; RunningMovieList extends it with likes.
 */
package com.PelviRo.beans.MovieListingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingMovieList {

    /**
     * An int, so a response without this key leaves it at 0.
     */
    @SerializedName("movie_id")
    @Expose
    private int movieId;

    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_img")
    @Expose
    private String movieImg;

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMovieImg() {
        return movieImg;
    }
}
