/*
 * Declares the requests that screens send through one presenter. Each method takes request data
 * and a success Consumer, and every method except getUserList also takes an error Consumer, so
 * results arrive by callback rather than by return value. Most calls take a RequestBody that the
 * screens build from a string map with Util.body. The screens shown here call the certification,
 * login, profile and driver-order methods.
 */
package com.stone.dudufreightshipper.ui.home.presenter.presentation;

import com.stone.dudufreightshipper.common.http.BaseResponse;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.GlobalBean;
import com.stone.dudufreightshipper.ui.home.bean.MyEaringBean;
import com.stone.dudufreightshipper.ui.home.bean.MyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserSettingBean;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import okhttp3.RequestBody;

/**
 * What the screens ask of the user presenter.
 */
public interface UserPresentation {

    void getUserInfo(Consumer<String> next, Consumer<Throwable> error);

    /**
     * Countdown used by LoginActivity. That screen passes 60 as seconds, shows each emitted Long
     * in next, and re-enables the code button in complete.
     */
    void getTake(int seconds, Action complete, Consumer<Long> next, Consumer<Throwable> error);

    void getUserPhone(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    /**
     * LoginActivity passes the mobile number and the code in body, and pushID as a separate
     * argument.
     */
    void getLoginVerifyCode(String pushID, RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void uploadUserAvatar(String path, String NAME_SPACE, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void uploadUserGender(String val, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void getUserList(Consumer<List<UserSettingBean>> next);

    /**
     * DriverCertificationActivity calls this with Util.body(null) and caches the returned UserBean
     * through UserStaticBean.
     */
    void getProfileMy(RequestBody body, Consumer<BaseResponse<UserBean>> next, Consumer<Throwable> error);

    /**
     * DriverCertificationActivity passes picked file paths as front, back and driver. The business
     * licence path goes into driver.
     */
    void uploadBossIdentify(String userName, String number, String front, String back, String driver,
                            Consumer<BaseResponse> next, Consumer<Throwable> error);

    void global(Consumer<BaseResponse<GlobalBean>> next, Consumer<Throwable> error);

    void uploadUserNick(String userName, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void calDistance(RequestBody body, Consumer<BaseResponse<Double>> next, Consumer<Throwable> error);

    void bossCreateOrder(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void listMyOrders(RequestBody body, Consumer<BaseResponse<MyOrdersBean>> next, Consumer<Throwable> error);

    void orderStop(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void cancelDriverOrder(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    /**
     * ConfirmanOrderActivity sends op_driver_order_id here. On success it posts UpdateStatus and
     * returns result 2002.
     */
    void received(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void confirmPay(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void updatePushID(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error);

    void myEarning(RequestBody body, Consumer<BaseResponse<MyEaringBean>> next, Consumer<Throwable> error);

    /**
     * Keyed by op_driver_order_id. ConfirmanOrderActivity reads the boss order's time and cities,
     * the order id and the status from the result.
     */
    void getDriverOrderDetail(RequestBody body, Consumer<BaseResponse<DriverOrderDetailBean>> next, Consumer<Throwable> error);
}
