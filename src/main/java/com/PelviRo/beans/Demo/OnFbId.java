/*
 * Holds one element of the on_fb_ids array, mapping its _to_sorry_id key to a string; the
 * with-method sets it and returns this.
 */
package com.PelviRo.beans.Demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnFbId {

    @SerializedName("_to_sorry_id")
    @Expose
    private String ToSorryId;

    /**
     * 
     * @return
     *     The ToSorryId
     */
    public String getToSorryId() {
        return ToSorryId;
    }

    /**
     * 
     * @param ToSorryId
     *     The _to_sorry_id
     */
    public void setToSorryId(String ToSorryId) {
        this.ToSorryId = ToSorryId;
    }

    public OnFbId withToSorryId(String ToSorryId) {
        this.ToSorryId = ToSorryId;
        return this;
    }

}
