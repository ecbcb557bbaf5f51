/*
 * Shows the user's own page: a header with nickname or masked phone and either an avatar image or
 * a name placeholder, above a list of setting rows that each open another screen. onCreateView
 * inflates the layout, creates the presenter and binds the views. initView then wires the click
 * handlers, starts getUserDate and installs the list adapter. getUserDate loads the profile,
 * stores it in UserStaticBean, and then requests account info. Only when that request succeeds
 * does it pass the profile to onEvent. onEvent is also an EventBus subscriber on the main thread;
 * it fills the header, keeps the profile in userBean for the avatar click, and reloads the
 * settings rows.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterFragment;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ImageUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.adapter.UserSettingAdapter;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.order.OrderActivity;
import com.stone.dudufreightshipper.ui.order.OrderMeiActivity;
import com.stone.dudufreightshipper.ui.user.CertifiedActivity;
import com.stone.dudufreightshipper.ui.user.DriverCertificationActivity;
import com.stone.dudufreightshipper.ui.user.EnterpriseInformationActivity;
import com.stone.dudufreightshipper.ui.user.ImageActivity;
import com.stone.dudufreightshipper.ui.user.MoneybagActivity;
import com.stone.dudufreightshipper.ui.user.MoreSettingsActivity;
import com.stone.dudufreightshipper.ui.user.UserAuthenticationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BasePresenterFragment implements IEventBus, View.OnClickListener {

    private UsePresenter usePresenter;
    Unbinder unbinder;
    UserSettingAdapter userSettingAdapter;
    /**
     * Chooses a screen by the exact label text of the tapped settings row. A label that matches no
     * case does nothing.
     */
    private class ClickListener implements UserSettingAdapter.OnClickListener{

        @Override
        public void onClickListener(String name) {
            switch (name){
                case "个人信息":
                    UserAuthenticationActivity.open(getCurrentActivity());
                    break;
                case "账户余额":
                    MoneybagActivity.open(getCurrentActivity());
                    break;
                case "货运订单":
                    OrderActivity.open(getCurrentActivity());
                    break;
                case "买煤订单":
                    OrderMeiActivity.open(getCurrentActivity(), 0);
                    break;
                case "更多设置":
                    MoreSettingsActivity.open(getCurrentActivity());
                    break;
                case "企业信息":
                    EnterpriseInformationActivity.open(getCurrentActivity());
                    break;
                case "用户认证":
                    // An auth_status of 0 opens the certification form. Any other value opens the
                    // already-certified screen.
                    if (UserStaticBean.getUserBean().getAuth_status()==0){
                        DriverCertificationActivity.open(getCurrentActivity());
                    }else {
                       CertifiedActivity.open(getCurrentActivity());
                    }
                    break;
                case "联系客服":
                    // If the shared config has not been loaded yet, the tap is ignored and no call
                    // is placed.
                    if (UserStaticBean.getCommonConfigBean()!=null){
                        Util.callPhone(getCurrentActivity(),UserStaticBean.getCommonConfigBean().getContact());
                    }
                    break;
            }
        }
    }

    @BindView(R.id.epoxy_recycler)
    RecyclerView epoxy_recycler;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.im_header)
    CircleImageView im_header;
    @BindView(R.id.uer_phone)
    AppCompatTextView uer_phone;
    @BindView(R.id.rel_default_head)
    RelativeLayout rel_default_head;
    @BindView(R.id.tv_xing)
     AppCompatTextView tvxing;
    @BindView(R.id.image_setting)
    ImageView image_setting;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // The presenter is created here, before initView runs getUserDate, which uses it.
        usePresenter = new UsePresenter(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        uer_phone.setOnClickListener(this);
        rel_default_head.setOnClickListener(this);
        image_setting.setOnClickListener(this);
        getUserDate();
        epoxy_recycler.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        userSettingAdapter = new UserSettingAdapter();
        epoxy_recycler.setAdapter(userSettingAdapter);
        userSettingAdapter.setOnClickListener(new ClickListener());
        // Top padding equal to the status bar height pushes the header content below the status
        // bar.
        line.setPadding(0,DeviceUtil.getStatusBarHeight(getCurrentActivity()),0,0);
        // The tap does nothing until onEvent has stored a profile in userBean.
        im_header.setOnClickListener(view -> {
            if (userBean != null) {
                ImageActivity.open(getCurrentActivity(),userBean.getIcon());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The phone text and the default head placeholder both lead to the same profile screen.
        switch (v.getId()){
            case R.id.uer_phone:
                UserAuthenticationActivity.open(getCurrentActivity());
                break;
            case R.id.rel_default_head:
                UserAuthenticationActivity.open(getCurrentActivity());
                break;
            case R.id.image_setting:
                MoreSettingsActivity.open(getCurrentActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is gone, so the fragment no longer
        // points at them.
        unbinder.unbind();
    }

    /**
     * 获取个人信息
     */
    UserBean userBean;
    /**
     * Latest profile given to onEvent, read by the avatar click handler. It is null until the
     * first profile arrives.
     */
    @SuppressLint("CheckResult")
    void getUserDate(){
        // A failed profile response shows its message as a toast. Thrown errors, here and in the
        // account request, are only logged.
        usePresenter.getProfileMy(Util.body(null),response -> {
            if(response.isSuccess()){
                UserStaticBean.setUserBean(response.getData());
                Api api = new Api();
                // The account request runs on the io scheduler and its result comes back on the
                // main thread. The subscription is passed to addDisposable.
                addDisposable(api.getInstanceGson()
                    .bossAccountInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(accountResponse -> {
                     if (accountResponse.isSuccess()){
                         // The account data itself is unused. Its success flag only decides
                         // whether the profile fetched above gets shown.
                         onEvent(response.getData());
                     }
    }, throwable -> Log.d("TAG","",throwable)));

            }else {
                ToastUtil.show( response.getMessage());
            }
        }, throwable -> Log.d("TAG","",throwable));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserBean userBean) {
        this.userBean = userBean;
        // A non-empty nickname takes priority over the phone number.
        if (!TextUtils.isEmpty(userBean.getNick())){
            uer_phone.setText(userBean.getNick());
        }else {
            String phone;
            phone = userBean.getMobile();
            // Numbers longer than 10 characters keep their first 3 and last characters from index
            // 7 onward, with "****" in between. For example, "12345678901" becomes "123****8901".
            // Shorter numbers, empty ones and null are shown as they are.
            if ((userBean.getMobile()!=null)&&(!userBean.getMobile().isEmpty())&&(userBean.getMobile().length() > 10)) {
                phone = userBean.getMobile().substring(0, 3) + "****" + userBean.getMobile().substring(7, userBean.getMobile().length());
            }
            uer_phone.setText(phone);
        }
        // With an avatar URL, the image is loaded and the placeholder is hidden. Without one, the
        // placeholder shows the name, or "姓" when the name is empty.
        if (!TextUtils.isEmpty(userBean.getIcon())){
            new ImageUtil().setImageUrl(im_header,userBean.getIcon());
            im_header.setVisibility(View.VISIBLE);
            rel_default_head.setVisibility(View.GONE);
        }else {
            im_header.setVisibility(View.GONE);
            rel_default_head.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userBean.getName())){
                tvxing.setText(userBean.getName());
            }else {
                tvxing.setText("姓");
            }
        }
        // runOnUiThread keeps the adapter update on the main thread, whichever thread delivers the
        // list.
        usePresenter.getUserList(data -> getCurrentActivity().runOnUiThread(() -> {
            userSettingAdapter.setList(data);
        }));
    }
}
