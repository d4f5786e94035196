/*
 * Serializable district record that pairs a name with an id. It has no Parcelable support, unlike
 * the city record whose list holds it.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * 区县实体
 */
public class DistrictEntity implements Serializable {

    private String DName;
    private String DId;

    public String getId() {
        return DId;
    }

    public void setId(String id) {
        this.DId = id;
    }

    public DistrictEntity() {
        super();
    }

    public DistrictEntity(String name, String id) {
        super();
        this.DName = name;
        this.DId = id;
    }

    public String getName() {
        return DName;
    }

    public void setName(String name) {
        this.DName = name;
    }

    @Override
    public String toString() {
        // Prints the id under the label "zipcode".
        return "DistrictModel [name=" + DName + ", zipcode=" + DId + "]";
    }
}
