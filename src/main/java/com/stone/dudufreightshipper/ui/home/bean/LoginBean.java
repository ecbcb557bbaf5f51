package com.stone.dudufreightshipper.ui.home.bean;

/**
 * The data of a successful login: the session token and the user's id.
 */
public class LoginBean {
    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }
}
