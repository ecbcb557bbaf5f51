package com.stone.dudufreightshipper.ui.event;

import java.io.Serializable;

/**
 * One city of the city picker: name, adcode, province and the letter it is listed under. It
 * travels back to the caller in the result Intent, so it is Serializable.
 */
public class SortModel implements Serializable {
    private String city;
    private String code;
    private String province;
    private String sortLetters;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
