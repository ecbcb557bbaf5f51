package com.stone.dudufreightshipper.ui.home.bean;

/**
 * Event: the certification status changed (0 not certified, 1 under review, 2 certified).
 */
public class AuthBean {
    private final int auth;

    public AuthBean(int auth) {
        this.auth = auth;
    }

    public int getAuth() {
        return auth;
    }
}
