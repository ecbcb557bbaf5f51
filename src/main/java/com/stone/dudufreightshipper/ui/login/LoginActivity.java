/*
 * Signs the shipper in with a phone number and an SMS code. initView first checks FastData for a
 * stored token and, if one exists, jumps to HomeActivity without ever building the presenter.
 * Otherwise both buttons go through phone(), which validates the number and returns null after a
 * toast. sendCode asks the server for a code and starts a 60-second countdown on the code button.
 * login posts the number and code, and only leaves the screen if a token is stored by the time the
 * response arrives.
 */
package com.stone.dudufreightshipper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.persistence.FastData;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.HomeActivity;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 登录: the phone number gets an SMS code, the code signs in, then the tabs open. A kept session
 * goes straight to the tabs.
 */
public class LoginActivity extends BasePresenterActivity {

    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.ed_code)
    EditText ed_code;

    @BindView(R.id.tv_get_code)
    AppCompatTextView tv_get_code;

    @BindView(R.id.btn_login)
    AppCompatTextView btn_login;

    /**
     * Only created when no token was found. The early-return path in initView leaves it null and
     * sets no listeners.
     */
    UsePresenter usePresenter;

    /**
     * Ends the session and shows the login screen alone on the back stack.
     */
    public static void open(Context context) {
        // Clearing FastData first matters: otherwise initView would find the old token and bounce
        // straight back to HomeActivity.
        FastData.clear();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK plus CLEAR_TASK drops every activity in the task, so Back from login cannot
        // return to a signed-in screen. NEW_TASK also lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A token left from an earlier session skips the form. The return keeps the rest of
        // initView from running on a finishing activity.
        if (!TextUtils.isEmpty(FastData.getToken())) {
            HomeActivity.open(this);
            finish();
            return;
        }
        usePresenter = new UsePresenter(this);
        tv_get_code.setOnClickListener(v -> sendCode());
        btn_login.setOnClickListener(v -> login());
    }

    /**
     * Returns the trimmed number, or null after showing why it was rejected. An empty field and a
     * number that fails Util.isMobileTrue get different messages.
     */
    private String phone() {
        String phone = ed_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号");
            return null;
        }
        if (!Util.isMobileTrue(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The body carries only mobile. A non-success response shows the server message and leaves
        // the button enabled so the user can retry.
        usePresenter.getUserPhone(Util.body(params), response -> {
            if (!response.isSuccess()) {
                ToastUtil.show(response.getMessage());
                return;
            }
            ToastUtil.show("验证码已发送");
            // Disabled before the countdown starts, so a second tap cannot request another code
            // while the timer runs.
            tv_get_code.setEnabled(false);
            // If the timer emits n, the label shows 60 − n seconds; for example, n = 15 reads 45秒.
            // complete restores the enabled state and the original label. Timer errors are
            // swallowed.
            usePresenter.getTake(60, () -> {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }, n -> tv_get_code.setText((60 - n) + "秒"), e -> {
            });
        }, e -> ToastUtil.show("网络异常，请稍后重试"));
    }

    private void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // Checked after phone(), so with both fields empty the user sees the phone message first.
        String code = ed_code.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        usePresenter.getLoginVerifyCode("", Util.body(params), response -> {
            // Success is judged by whether a token is now stored, not by the response's success
            // flag. A response that stores no token leaves the user on this screen with no
            // message.
            if (!TextUtils.isEmpty(FastData.getToken())) {
                HomeActivity.open(this);
                finish();
            }
        }, e -> ToastUtil.show("网络异常，请稍后重试"));
    }
}
