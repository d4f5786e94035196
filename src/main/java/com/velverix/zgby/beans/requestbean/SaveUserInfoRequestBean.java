/*
 * Carries the profile fields a user saves as public String fields with no accessors, so callers
 * read and write them directly and any of them may be null.
 */
package com.velverix.zgby.beans.requestbean;

public class SaveUserInfoRequestBean {
    public String nickName;
    public String introduction;
    public String gender;
    public String birthday;
    public String type;
    public String provinceName;
    public String cityName;
    public String provinceId;
    public String cityId;
    public String icon;
}
