/*
 * Binds the data_code and deleted JSON keys for Gson. Each field has a getter, a setter and a
 * with-method that returns this for chaining.
 */
package com.PelviRo.beans.RemoveHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data_code")
    @Expose
    private String dataCode;
    @SerializedName("deleted")
    @Expose
    private boolean deleted;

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
     *     The deleted
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * 
     * @param deleted
     *     The deleted
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Data withDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

}
