/*
 * Holds the profile fields of the signed-in shipper. Only nick, icon and gender have setters, so a
 * cached copy can reflect those edits; every other field stays as it was received.
 */
package com.stone.dudufreightshipper.ui.home.bean;

/**
 * The signed-in shipper's profile. gender: 1 unknown, 2 male, 3 female; auth_status: 0 not
 * certified, 1 under review, 2 certified.
 */
public class UserBean {
    private String nick;
    private String mobile;
    private String icon;
    private String name;
    /**
     * An int code rather than a label; map it to text with the codes above.
     */
    private int gender;
    /**
     * Read-only here; a change of status comes from fetching a new bean.
     */
    private int auth_status;
    private String id_card_num;
    private String id_card_front;
    private String id_card_back;
    private String business_license;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public String getBusiness_license() {
        return business_license;
    }
}
