/*
 * Groups user profile fields as private Strings in a Serializable class. It declares no accessors
 * or constructors, so code outside the class reaches these fields only by reflection.
 */
package com.velverix.zgby.beans.requestbean;

import java.io.Serializable;

public class SetUserData implements Serializable {
    private String String;
    private String icon;
    private String nickName;
    private String gender;
    private String birthday;
    private String provinceId;
    private String cityId;
    private String type;

}
