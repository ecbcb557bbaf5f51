/*
 * Declares the backend's Retrofit calls, each answered by an Observable that Api wires to the io
 * scheduler and sends with the token header. Most replies are read into the BaseResponse envelope
 * with a typed data field. A few are declared with a raw envelope, a plain String or a bean of
 * their own, and callers must read those differently.
 */
package com.stone.dudufreightshipper.common.http;

import com.stone.dudufreightshipper.ui.event.AdCodeBean;
import com.stone.dudufreightshipper.ui.event.ProductTypeBean;
import com.stone.dudufreightshipper.ui.home.bean.BossAccountInfoBean;
import com.stone.dudufreightshipper.ui.home.bean.CommonConfigBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.FactoryListBean;
import com.stone.dudufreightshipper.ui.home.bean.GlobalBean;
import com.stone.dudufreightshipper.ui.home.bean.LoginBean;
import com.stone.dudufreightshipper.ui.home.bean.MyEaringBean;
import com.stone.dudufreightshipper.ui.home.bean.MyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.OrderMeiListBean;
import com.stone.dudufreightshipper.ui.home.bean.ProductOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls, all POSTs; those with a body send it as JSON (Util.body / Util.body2).
 */
public interface ApiService {

    @POST("common/config")
    Observable<BaseResponse<CommonConfigBean>> commonConfig();

    @POST("common/global")
    Observable<BaseResponse<GlobalBean>> global();

    @POST("common/adcode")
    Observable<BaseResponse<AdCodeBean>> getAdcode();

    /**
     * data is read as a single number, so the backend must reply with a numeric data field for
     * Gson to fill it.
     */
    @POST("common/distance")
    Observable<BaseResponse<Double>> calDistance(@Body RequestBody body);

    /**
     * Declared with the raw BaseResponse type, so Gson sees data as Object and yields maps, lists
     * or primitives rather than a bean.
     */
    @POST("common/upgrade")
    Observable<BaseResponse> getUpgrade(@Body RequestBody body);

    /**
     * Not wrapped in BaseResponse: the reply reaches the caller as text, and the caller must parse
     * success, message and data itself.
     */
    @POST("user/info")
    Observable<String> getUserInfo();

    @POST("user/sms")
    Observable<BaseResponse> getUserPhone(@Body RequestBody body);

    @POST("user/login")
    Observable<BaseResponse<LoginBean>> getLoginVerifyCode(@Body RequestBody body);

    /**
     * Like the other raw BaseResponse calls, only success and message are meant to be read from
     * the reply.
     */
    @POST("user/push_id")
    Observable<BaseResponse> updatePushID(@Body RequestBody body);

    @POST("user/profile")
    Observable<BaseResponse<UserBean>> getProfileMy(@Body RequestBody body);

    @POST("user/avatar")
    Observable<BaseResponse> uploadUserAvatar(@Body RequestBody body);

    @POST("user/gender")
    Observable<BaseResponse> uploadUserGender(@Body RequestBody body);

    @POST("user/nick")
    Observable<BaseResponse> uploadUserNick(@Body RequestBody body);

    @POST("user/identify")
    Observable<BaseResponse> uploadDriverIdentify(@Body RequestBody body);

    @POST("user/cancel")
    Observable<BaseResponse> getCancel(@Body RequestBody body);

    @POST("user/earning")
    Observable<BaseResponse<MyEaringBean>> myEarning(@Body RequestBody body);

    /**
     * The boss account summary needs no request fields; the token header alone identifies the
     * account.
     */
    @POST("boss/account")
    Observable<BaseResponse<BossAccountInfoBean>> bossAccountInfo();

    @POST("boss/order/create")
    Observable<BaseResponse> bossCreateOrder(@Body RequestBody body);

    @POST("boss/order/list")
    Observable<BaseResponse<MyOrdersBean>> listMyOrders(@Body RequestBody body);

    @POST("boss/order/stop")
    Observable<BaseResponse> orderStop(@Body RequestBody body);

    @POST("boss/driver_order/cancel")
    Observable<BaseResponse> cancelDriverOrder(@Body RequestBody body);

    @POST("boss/driver_order/detail")
    Observable<BaseResponse<DriverOrderDetailBean>> getDriverOrderDetail(@Body RequestBody body);

    @POST("boss/driver_order/driver")
    Observable<BaseResponse<DriverDetailBean>> driverDetail(@Body RequestBody body);

    @POST("boss/driver_order/received")
    Observable<BaseResponse> received(@Body RequestBody body);

    @POST("boss/driver_order/pay")
    Observable<BaseResponse> confirmPay(@Body RequestBody body);

    @POST("factory/list")
    Observable<BaseResponse<FactoryListBean>> getFactoryList();

    /**
     * Not wrapped in BaseResponse, so ProductTypeBean itself must match the whole reply, envelope
     * fields included.
     */
    @POST("product/type")
    Observable<ProductTypeBean> productType();

    /**
     * data is typed Object, so Gson yields LinkedTreeMap, ArrayList, Double or String values that
     * callers have to inspect and cast.
     */
    @POST("product/common_type")
    Observable<BaseResponse<Object>> commonProductType(@Body RequestBody body);

    /**
     * The list bean and the detail call below share one entry type, ProductListBean.ListBean, so a
     * change to that class affects both.
     */
    @POST("product/list")
    Observable<BaseResponse<ProductListBean>> productList(@Body RequestBody body);

    /**
     * Returns one entry of the product list type, not a whole ProductListBean.
     */
    @POST("product/detail")
    Observable<BaseResponse<ProductListBean.ListBean>> productDetail(@Body RequestBody body);

    @POST("product/order/create")
    Observable<BaseResponse> productOrderCreate(@Body RequestBody body);

    @POST("product/order/list")
    Observable<BaseResponse<OrderMeiListBean>> listMyProductOrders(@Body RequestBody body);

    @POST("product/order/detail")
    Observable<BaseResponse<ProductOrderDetailBean>> productOrderDetail(@Body RequestBody body);
}
