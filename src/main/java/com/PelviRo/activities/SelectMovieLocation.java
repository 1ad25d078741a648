package com.PelviRo.activities;

import com.PelviRo.utils.AppConfig;

import java.util.HashMap;

/**
 * Last step of scheduling a movie: the place, at the user's position, for the date and movie chosen
 * before.
 */
public class SelectMovieLocation extends SelectMealLocation
{
    @Override
    protected String selected()
    {
        return getIntent().getStringExtra("SelectedMovieName");
    }

    @Override
    protected String putSelected(HashMap<String, String> httpPara)
    {
        httpPara.put("movie_id", getIntent().getStringExtra("SelectedMovieId"));
        httpPara.put("movie_name", selected());
        return AppConfig.WsEndPoint.ScheduleMovie;
    }
}
