/*
 * Maps data_code and the capitalised Schedule key to strings for Gson. Each field has a getter, a
 * setter and a with-method that returns this for chaining.
 */
package com.PelviRo.beans.ScheduleHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    /**
     * The JSON key is Schedule with a capital S and is matched case-sensitively. The field name
     * repeats it, but only the annotation decides the key.
     */
    @SerializedName("Schedule")
    @Expose
    private String Schedule;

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
     *     The Schedule
     */
    public String getSchedule() {
        return Schedule;
    }

    /**
     * 
     * @param Schedule
     *     The Schedule
     */
    public void setSchedule(String Schedule) {
        this.Schedule = Schedule;
    }

    public Data withSchedule(String Schedule) {
        this.Schedule = Schedule;
        return this;
    }


}
