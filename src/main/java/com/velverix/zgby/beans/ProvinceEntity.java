/*
 * ProvinceEntity pairs a province id and name with a list of CityEntity objects, all stored and
 * returned by reference with no checks.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntity implements Serializable {
    private String id;
    private String name;
    /**
     * cityList is null until set, not an empty list.
     */
    private List<CityEntity> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
