/*
 * Gson target for one entry holding msg and date_time, both kept as the strings received;
 * RecentList reuses it unchanged.
 */
package com.PelviRo.beans.NotificationRecentHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationList {

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("date_time")
    @Expose
    private String dateTime;

    public String getMsg() {
        return msg;
    }

    public String getDateTime() {
        return dateTime;
    }
}
