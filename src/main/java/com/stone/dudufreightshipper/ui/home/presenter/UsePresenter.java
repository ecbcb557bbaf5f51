/*
 * Presenter that connects a screen to UserModel's requests for the user profile, login, identity
 * documents, orders, earnings and region lookup. Most methods take a model Observable, run it on
 * the io scheduler, move results to the Android main thread, and pass them to the caller's next
 * and error consumers. Each subscription is handed to the view through addDisposable. Upload
 * methods first push local files to object storage synchronously, then send the resulting public
 * URLs to the server. Some chains also keep values in arrays between stages. getTake is a
 * countdown timer, and getUserList reads the settings list synchronously without Rx.
 */
package com.stone.dudufreightshipper.ui.home.presenter;

import com.stone.dudufreightshipper.common.base.BasePresenter;
import com.stone.dudufreightshipper.common.base.BasePresenterView;
import com.stone.dudufreightshipper.common.http.BaseResponse;
import com.stone.dudufreightshipper.common.persistence.FastData;
import com.stone.dudufreightshipper.common.utiles.OssFileUploadUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.event.AdCodeBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.GlobalBean;
import com.stone.dudufreightshipper.ui.home.bean.MyEaringBean;
import com.stone.dudufreightshipper.ui.home.bean.MyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.OrderMeiListBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserSettingBean;
import com.stone.dudufreightshipper.ui.home.presenter.presentation.UserPresentation;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class UsePresenter extends BasePresenter implements UserPresentation {
    /**
     * Single model instance per presenter; every request method below gets its stream from it.
     */
    private final UserModel userModel = new UserModel();

    public UsePresenter(@NotNull BasePresenterView presenterView) {
        super(presenterView);
    }

    @Override
    public void getUserInfo(Consumer<String> next, Consumer<Throwable> error) {
        // Subscribed on io so the network call stays off the main thread; next and error then run
        // on the main thread.
        getView().addDisposable(userModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void getTake(int seconds, Action complete, Consumer<Long> next, Consumer<Throwable> error) {
        // interval emits 0, 1, 2, … starting one second after subscription on RxJava's computation
        // scheduler. take(seconds) stops after that many ticks; for example, seconds = 60 delivers
        // 0..59 and then completes. In RxJava 2, take(0) completes without emitting, and a
        // negative count throws IllegalArgumentException. doOnComplete sits after observeOn, so
        // complete runs on the main thread.
        getView().addDisposable(Flowable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(complete)
                .subscribe(next, error));
    }

    @Override
    public void getUserPhone(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.getUserPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    public void getUpgrade(Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // There is no subscribeOn here, so the subscription happens on the calling thread unless
        // the model's source picks its own scheduler. orderStop, cancelDriverOrder, received,
        // confirmPay, updatePushID, myEarning, getDriverOrderDetail and getCity follow the same
        // pattern.
        getView().addDisposable(userModel.getUpgrade(Util.body(null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void getLoginVerifyCode(String pushID, RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // next receives the push-ID update response, or the login response when the login failed.
        // A failed login never reaches updatePushID.
        getView().addDisposable(userModel.getLoginVerifyCode(body).subscribeOn(Schedulers.io()).flatMap(response -> {
            if (response.isSuccess()) {
                // The token and id are saved to FastData before updatePushID is requested, inside
                // the flatMap running on the io thread.
                FastData.setToken(response.getData().getToken());
                FastData.setId(response.getData().getId());
                Map<String, String> params = new HashMap<>();
                // The push ID arrives as a parameter and is sent under the key push_id.
                params.put("push_id", pushID);
                return userModel.updatePushID(Util.body(params));
            } else {
                ToastUtil.show(response.getMessage());
                return Observable.<BaseResponse>just(response);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void uploadUserAvatar(String path, String NAME_SPACE, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // One-element array, because the lambdas may only capture effectively final locals. The
        // map stage writes the public URL here, and the final subscriber reads it back.
        final String[] filePath = new String[1];
        getView().addDisposable(Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(s -> OssFileUploadUtil.uploadSync(s, OssFileUploadUtil.NameSpace.AVATAR))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(request -> {
                    Map<String, String> objectMap = new HashMap<>();
                    objectMap.put("icon", OssFileUploadUtil.publicUrl(request.getObjectKey()));
                    filePath[0] = OssFileUploadUtil.publicUrl(request.getObjectKey());
                    return userModel.uploadUserAvatar(Util.body(objectMap));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Builds a fresh response that keeps the server's success flag and message but
                    // replaces data with the uploaded avatar URL, so the caller can show the new
                    // image directly.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setSuccess(response.isSuccess());
                    baseResponse.setMessage(response.getMessage());
                    baseResponse.setData(filePath[0]);
                    next.accept(baseResponse);
                }, error));
    }

    @Override
    public void uploadUserGender(String val, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        Map<String, String> params = new HashMap<>();
        // server gender codes: 2 = male, 3 = female
        switch (val) {
            // Any other string falls to default and leaves params empty, so the request is sent
            // without a gender field. A null val throws NullPointerException, because a switch on
            // a String calls hashCode.
            case "男":
                params.put("gender", "2");
                break;
            case "女":
                params.put("gender", "3");
                break;
            default:
                break;
        }

        getView().addDisposable(userModel.uploadUserGender(Util.body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void getUserList(Consumer<List<UserSettingBean>> next) {
        // Synchronous call on the caller's thread. If getUserSettingList or next throws, the stack
        // trace is printed and nothing else happens, so next may never be called.
        try {
            next.accept(userModel.getUserSettingList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProfileMy(RequestBody body, Consumer<BaseResponse<UserBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.getProfileMy(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void uploadBossIdentify(String userName, String number, String front,
                                   String back, String driver, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // Holds the three uploaded URLs in order: front, back, driver (license). The request body
        // reads from it, and it is also returned to the caller as the response data.
        final String[] filePath = new String[3];
        // The three uploads run one after another on the io thread. Each flatMap stores the
        // previous upload's URL and emits the next local path, so front finishes before back
        // starts, and back before driver. If any upload throws, the later uploads and the server
        // call are skipped and error receives the exception.
        getView().addDisposable(Observable.just(front)
                .subscribeOn(Schedulers.io())
                .map(s -> OssFileUploadUtil.uploadSync(s, OssFileUploadUtil.NameSpace.front))
                .flatMap(request -> {
                    filePath[0] = OssFileUploadUtil.publicUrl(request.getObjectKey());
                    return Observable.just(back);
                })
                .map(s -> OssFileUploadUtil.uploadSync(s, OssFileUploadUtil.NameSpace.back))
                .flatMap(request -> {
                    filePath[1] = OssFileUploadUtil.publicUrl(request.getObjectKey());
                    return Observable.just(driver);
                })
                .map(s -> OssFileUploadUtil.uploadSync(s, OssFileUploadUtil.NameSpace.driver))
                .flatMap(request -> {
                    Map<String, String> param = new HashMap<>();
                    param.put("name", userName);
                    param.put("id_card_num", number);
                    filePath[2] = OssFileUploadUtil.publicUrl(request.getObjectKey());
                    param.put("id_card_front", filePath[0]);
                    param.put("id_card_back", filePath[1]);
                    // The file uploaded under the driver namespace is sent as business_license.
                    param.put("business_license", filePath[2]);
                    // The identity data is submitted through uploadDriverIdentify, even though
                    // this method is named for the boss role.
                    return userModel.uploadDriverIdentify(Util.body(param));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setSuccess(response.isSuccess());
                    baseResponse.setMessage(response.getMessage());
                    // The data is the filePath array itself, in the order [front, back, license];
                    // it is not a list or a map.
                    baseResponse.setData(filePath);
                    next.accept(baseResponse);
                }, error));
    }

    @Override
    public void global(Consumer<BaseResponse<GlobalBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.global()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void uploadUserNick(String userName, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        Map<String, String> param = new HashMap<>();
        // The name parameter is sent under the key nick.
        param.put("nick", userName);
        getView().addDisposable(userModel.uploadUserNick(Util.body(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void calDistance(RequestBody body, Consumer<BaseResponse<Double>> next, Consumer<Throwable> error) {
        // The model returns the distance as a Double inside BaseResponse. The caller builds the
        // request body; this method only handles threading and delivery.
        getView().addDisposable(userModel.calDistance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void bossCreateOrder(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // The caller-built body is forwarded unchanged; success or failure is reported only
        // through the response or error.
        getView().addDisposable(userModel.bossCreateOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void listMyOrders(RequestBody body, Consumer<BaseResponse<MyOrdersBean>> next, Consumer<Throwable> error) {
        // One of three list or detail queries (with listMyProductOrders and driverDetail) that
        // differ only in the model call and the bean type.
        getView().addDisposable(userModel.listMyOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    public void listMyProductOrders(RequestBody body, Consumer<BaseResponse<OrderMeiListBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.listMyProductOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    public void driverDetail(RequestBody body, Consumer<BaseResponse<DriverDetailBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.driverDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void orderStop(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // Same delivery as the others, but without an io subscribeOn (see getUpgrade).
        getView().addDisposable(userModel.orderStop(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void cancelDriverOrder(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.cancelDriverOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void received(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.received(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void confirmPay(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.confirmPay(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void updatePushID(RequestBody body, Consumer<BaseResponse> next, Consumer<Throwable> error) {
        // Unlike the chained call inside getLoginVerifyCode, this takes a caller-built body and
        // does not touch FastData.
        getView().addDisposable(userModel.updatePushID(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void myEarning(RequestBody body, Consumer<BaseResponse<MyEaringBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.myEarning(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    @Override
    public void getDriverOrderDetail(RequestBody body, Consumer<BaseResponse<DriverOrderDetailBean>> next, Consumer<Throwable> error) {
        getView().addDisposable(userModel.getDriverOrderDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }

    public void getCity(Consumer<BaseResponse<AdCodeBean>> next, Consumer<Throwable> error) {
        // The model method is getAdcode; the result bean type is AdCodeBean.
        getView().addDisposable(userModel.getAdcode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error));
    }
}
