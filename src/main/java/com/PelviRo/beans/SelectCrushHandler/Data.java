/*
 * Holds one JSON record pairing a data code with a selected flag; Gson fills and reads both fields
 * through their annotated keys, and the accessors expose them to callers.
 */
package com.PelviRo.beans.SelectCrushHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * @return The dataCode
     */
    public String getDataCode() {
        return dataCode;
    }

    /**
     * @param dataCode The data_code
     */
    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    /**
     * Assigns in place and returns this same instance, so calls can be chained on one object
     * rather than producing a copy.
     */
    public Data withDataCode(String dataCode) {
        this.dataCode = dataCode;
        return this;
    }

    /**
     * @return The selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param selected The selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Data withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
