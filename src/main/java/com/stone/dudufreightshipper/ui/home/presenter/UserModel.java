/*
 * Forwards user, order and balance calls to an ApiService and hands back the resulting Observables
 * unchanged. Nothing here subscribes, maps or handles errors; the caller does all of that.
 * getUserSettingList is the only method that builds data locally.
 */
package com.stone.dudufreightshipper.ui.home.presenter;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.http.ApiService;
import com.stone.dudufreightshipper.common.http.BaseResponse;
import com.stone.dudufreightshipper.ui.event.AdCodeBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.GlobalBean;
import com.stone.dudufreightshipper.ui.home.bean.LoginBean;
import com.stone.dudufreightshipper.ui.home.bean.MyEaringBean;
import com.stone.dudufreightshipper.ui.home.bean.MyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.OrderMeiListBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserSettingBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The user and order calls of UsePresenter, through the backend's service, and the "My" menu.
 */
public class UserModel {

    /**
     * A fresh Api is created on every call and asked for its Gson-backed service.
     */
    private ApiService api() {
        return new Api().getInstanceGson();
    }

    /**
     * Typed as a raw String, unlike the BaseResponse calls, so the caller must parse it.
     */
    public Observable<String> getUserInfo() {
        return api().getUserInfo();
    }

    /**
     * Raw BaseResponse with no data type; only the envelope is useful to callers.
     */
    public Observable<BaseResponse> getUserPhone(RequestBody body) {
        return api().getUserPhone(body);
    }

    public Observable<BaseResponse> getUpgrade(RequestBody body) {
        return api().getUpgrade(body);
    }

    /**
     * On success the data holds the session token and user id.
     */
    public Observable<BaseResponse<LoginBean>> getLoginVerifyCode(RequestBody body) {
        return api().getLoginVerifyCode(body);
    }

    public Observable<BaseResponse> updatePushID(RequestBody body) {
        return api().updatePushID(body);
    }

    public Observable<BaseResponse> uploadUserAvatar(RequestBody body) {
        return api().uploadUserAvatar(body);
    }

    public Observable<BaseResponse> uploadUserGender(RequestBody body) {
        return api().uploadUserGender(body);
    }

    /**
     * The rows of the "My" menu, in the order they are shown.
     */
    public List<UserSettingBean> getUserSettingList() {
        // A new list on every call, so callers may reorder or edit it without affecting later
        // calls.
        List<UserSettingBean> list = new ArrayList<>();
        list.add(new UserSettingBean("个人信息", R.mipmap.icon_user_info));
        list.add(new UserSettingBean("账户余额", R.mipmap.icon_balance));
        list.add(new UserSettingBean("货运订单", R.mipmap.icon_freight_order));
        list.add(new UserSettingBean("买煤订单", R.mipmap.icon_coal_order));
        list.add(new UserSettingBean("企业信息", R.mipmap.icon_enterprise));
        list.add(new UserSettingBean("用户认证", R.mipmap.icon_certification));
        list.add(new UserSettingBean("联系客服", R.mipmap.icon_service));
        list.add(new UserSettingBean("更多设置", R.mipmap.icon_settings));
        return list;
    }

    public Observable<BaseResponse<UserBean>> getProfileMy(RequestBody body) {
        return api().getProfileMy(body);
    }

    public Observable<BaseResponse> uploadDriverIdentify(RequestBody body) {
        return api().uploadDriverIdentify(body);
    }

    public Observable<BaseResponse<GlobalBean>> global() {
        return api().global();
    }

    public Observable<BaseResponse> uploadUserNick(RequestBody body) {
        return api().uploadUserNick(body);
    }

    /**
     * The distance arrives as a Double inside the response data.
     */
    public Observable<BaseResponse<Double>> calDistance(RequestBody body) {
        return api().calDistance(body);
    }

    public Observable<BaseResponse> bossCreateOrder(RequestBody body) {
        return api().bossCreateOrder(body);
    }

    /**
     * The paged result gives max_page for stopping the loader.
     */
    public Observable<BaseResponse<MyOrdersBean>> listMyOrders(RequestBody body) {
        return api().listMyOrders(body);
    }

    /**
     * This paging uses current_page and last_page instead of max_page.
     */
    public Observable<BaseResponse<OrderMeiListBean>> listMyProductOrders(RequestBody body) {
        return api().listMyProductOrders(body);
    }

    public Observable<BaseResponse<DriverDetailBean>> driverDetail(RequestBody body) {
        return api().driverDetail(body);
    }

    public Observable<BaseResponse> orderStop(RequestBody body) {
        return api().orderStop(body);
    }

    public Observable<BaseResponse> cancelDriverOrder(RequestBody body) {
        return api().cancelDriverOrder(body);
    }

    public Observable<BaseResponse> received(RequestBody body) {
        return api().received(body);
    }

    public Observable<BaseResponse> confirmPay(RequestBody body) {
        return api().confirmPay(body);
    }

    /**
     * Returns the balance together with one page of history.
     */
    public Observable<BaseResponse<MyEaringBean>> myEarning(RequestBody body) {
        return api().myEarning(body);
    }

    /**
     * Data may lack boss_order or driver; see that bean.
     */
    public Observable<BaseResponse<DriverOrderDetailBean>> getDriverOrderDetail(RequestBody body) {
        return api().getDriverOrderDetail(body);
    }

    /**
     * Takes no body, unlike the other calls here.
     */
    public Observable<BaseResponse<AdCodeBean>> getAdcode() {
        return api().getAdcode();
    }
}
