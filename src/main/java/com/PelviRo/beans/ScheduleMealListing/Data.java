/*
 * Gson model carrying a list of ScheduleMealList items and a data_code string. Each field has a
 * getter, a setter and a with-method that sets the field and returns this.
 */
package com.PelviRo.beans.ScheduleMealListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * The serialized name has a space after schedule and must match the JSON key character for
     * character. The list starts empty, so an absent key still yields a non-null list.
     */
    @SerializedName("schedule _meal_list")
    @Expose
    private List<ScheduleMealList> scheduleMealList = new ArrayList<ScheduleMealList>();

    @SerializedName("data_code")
    @Expose
    private String dataCode;

    /**
     * 
     * @return
     *     The scheduleMealList
     */
    public List<ScheduleMealList> getScheduleMealList() {
        return scheduleMealList;
    }

    /**
     * 
     * @param scheduleMealList
     *     The schedule _meal_list
     */
    public void setScheduleMealList(List<ScheduleMealList> scheduleMealList) {
        this.scheduleMealList = scheduleMealList;
    }

    public Data withScheduleMealList(List<ScheduleMealList> scheduleMealList) {
        this.scheduleMealList = scheduleMealList;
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
