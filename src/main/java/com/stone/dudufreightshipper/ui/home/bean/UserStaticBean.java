package com.stone.dudufreightshipper.ui.home.bean;

/**
 * What the app has fetched since launch: the signed-in user, the account info, the global
 * settings and the common config. Each is null until it is first fetched.
 */
public class UserStaticBean {

    private static final UserStaticBean instance = new UserStaticBean();

    private static UserBean userBean;
    private static BossAccountInfoBean bossAccountInfoBean;
    private static GlobalBean globalBean;
    private static CommonConfigBean commonConfigBean;

    public static UserStaticBean getInstance() {
        return instance;
    }

    public static UserBean getUserBean() {
        return userBean;
    }

    public static void setUserBean(UserBean userBean) {
        UserStaticBean.userBean = userBean;
    }

    public static BossAccountInfoBean getBossAccountInfoBean() {
        return bossAccountInfoBean;
    }

    public static void setBossAccountInfoBean(BossAccountInfoBean bossAccountInfoBean) {
        UserStaticBean.bossAccountInfoBean = bossAccountInfoBean;
    }

    public static GlobalBean getGlobalBean() {
        return globalBean;
    }

    public static void setGlobalBean(GlobalBean globalBean) {
        UserStaticBean.globalBean = globalBean;
    }

    public static CommonConfigBean getCommonConfigBean() {
        return commonConfigBean;
    }

    public static void setCommonConfigBean(CommonConfigBean commonConfigBean) {
        UserStaticBean.commonConfigBean = commonConfigBean;
    }
}
