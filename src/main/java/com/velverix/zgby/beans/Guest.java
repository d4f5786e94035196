/*
 * Holds a single id string and builds itself from JSON.
 */
package com.velverix.zgby.beans;

import com.google.gson.Gson;

import java.io.Serializable;

public class Guest implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gson fills id from the JSON key id; null input returns null.
     */
    public static Guest getGuest(String json) {
        return new Gson().fromJson(json, Guest.class);
    }
}
