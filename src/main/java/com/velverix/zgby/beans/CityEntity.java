/*
 * Serializable and Parcelable city record holding an id, a name and its districts. Only the id and
 * name cross a Parcel. writeToParcel writes them, and CREATOR rebuilds the object through the
 * no-arg constructor and the setters, so a parceled copy always comes back with districtList null.
 */
package com.velverix.zgby.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 城市实体
 */
public class CityEntity implements Serializable, Parcelable {

    /**
     * The id is held as a String, and parceled as one.
     */
    private String CId;
    private String CName;
    private List<DistrictEntity> districtList;

    public String getId() {
        return CId;
    }

    public void setId(String id) {
        this.CId = id;
    }

    public CityEntity() {
        super();
    }

    /**
     * Takes the name first and the id last, which is not the order the fields are declared in.
     */
    public CityEntity(String name, List<DistrictEntity> districtList, String id) {
        super();
        this.CName = name;
        this.districtList = districtList;
        this.CId = id;
    }

    public String getName() {
        return CName;
    }

    public void setName(String name) {
        this.CName = name;
    }

    public List<DistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictEntity> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        // Prints the name and the districts but leaves out the id.
        return "CityModel [name=" + CName + ", districtList=" + districtList
                + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(CId);
        parcel.writeString(CName);
    }

    /**
     * The read order must match writeToParcel: id, then name.
     */
    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator() {
        // Creates an empty entity and fills it by setter, so districtList stays at its default of
        // null.
        @Override
        public CityEntity createFromParcel(Parcel source) {
            CityEntity entity = new CityEntity();
            entity.setId(source.readString());
            entity.setName(source.readString());
            return entity;
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
