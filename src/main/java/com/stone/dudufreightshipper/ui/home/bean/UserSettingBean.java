package com.stone.dudufreightshipper.ui.home.bean;

/**
 * One row of the "My" menu: its label and icon.
 */
public class UserSettingBean {
    private final String name;
    private final int image;

    public UserSettingBean(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
