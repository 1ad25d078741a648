/*
 * Gson target for one scheduled meal: id, name, date and coordinates. All are kept as the strings
 * the server sends, so a caller must parse the coordinates or the date to get numbers. The fields
 * have getters only; Gson fills them by reflection.
 */
package com.PelviRo.beans.ScheduleMealListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleMealList {

    @SerializedName("meal_id")
    @Expose
    private String mealId;

    @SerializedName("meal_name")
    @Expose
    private String mealName;

    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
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
