/*
 * Plain holder for one friend's Facebook id, name, email, gender and image path, with a getter and
 * a setter per field and no checks. Every field is null until it is set.
 */
package com.PelviRo.beans;

/**
 * One Facebook friend, as stored in the friend table and passed between screens as JSON.
 */
public class FriendList {

    private String fb_id;
    private String fb_name;
    private String email;
    private String gender;
    /**
     * Keeps whatever string it is given; nothing here loads or validates the path.
     */
    private String img_path;

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getFb_name() {
        return fb_name;
    }

    public void setFb_name(String fb_name) {
        this.fb_name = fb_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
