/*
 * Gson model pairing a data_code string with two lists: notification_list of NotificationList
 * items and recent_list of RecentList items. The lists start empty, so missing keys still leave
 * them non-null. Each field has a getter, a setter and a with-method that returns this.
 */
package com.PelviRo.beans.NotificationRecentHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("notification_list")
    @Expose
    private List<NotificationList> notificationList = new ArrayList<NotificationList>();
    @SerializedName("recent_list")
    @Expose
    private List<RecentList> recentList = new ArrayList<RecentList>();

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

    /**
     * 
     * @return
     *     The notificationList
     */
    public List<NotificationList> getNotificationList() {
        return notificationList;
    }

    /**
     * 
     * @param notificationList
     *     The notification_list
     */
    public void setNotificationList(List<NotificationList> notificationList) {
        this.notificationList = notificationList;
    }

    public Data withNotificationList(List<NotificationList> notificationList) {
        this.notificationList = notificationList;
        return this;
    }

    /**
     * 
     * @return
     *     The recentList
     */
    public List<RecentList> getRecentList() {
        return recentList;
    }

    /**
     * 
     * @param recentList
     *     The recent_list
     */
    public void setRecentList(List<RecentList> recentList) {
        this.recentList = recentList;
    }

    public Data withRecentList(List<RecentList> recentList) {
        this.recentList = recentList;
        return this;
    }

}
