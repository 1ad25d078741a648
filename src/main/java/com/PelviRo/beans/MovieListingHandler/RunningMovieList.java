package com.PelviRo.beans.MovieListingHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A running movie has the upcoming movie's keys plus its like percentage.
 */
public class RunningMovieList extends UpcomingMovieList {

    @SerializedName("likes")
    @Expose
    private int likes;

    public int getLikes() {
        return likes;
    }
}
