/*
 * Builds the 更多设置 screen. initView shows the installed version name and gives each row its click
 * action. The version row asks UsePresenter for an upgrade check and toasts the reply message. The
 * agreement rows open WebActivity with URLs from the common config. The two buttons open
 * CancellationActivity and LoginActivity.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.login.LoginActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 更多设置: agreements, version and upgrade check, account deletion, log out.
 */
public class MoreSettingsActivity extends BasePresenterActivity {

    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;

    @BindView(R.id.btn_finish)
    LinearLayout btn_finish;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.line_agreement_use)
    LinearLayout line_agreement_use;

    @BindView(R.id.line_agreement_privacy)
    LinearLayout line_agreement_privacy;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, MoreSettingsActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_more_settings;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "更多设置");
        // One presenter, created with the screen, serves every tap on the version row.
        UsePresenter usePresenter = new UsePresenter(this);
        try {
            // The versionName of this package is shown with a leading v. If the lookup throws, the
            // stack trace is printed and the view keeps the text from the layout.
            tv_code.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_code.setOnClickListener(v -> usePresenter.getUpgrade(response -> ToastUtil.show(response.getMessage()), e -> {
        }));
        // getCommonConfigBean is read on each click, not when the screen is built, so a config
        // that loads after the screen opens is still used.
        line_agreement_use.setOnClickListener(v -> WebActivity.open(this, "用户协议", UserStaticBean.getCommonConfigBean().getBossAgreementUrl()));
        line_agreement_privacy.setOnClickListener(v -> WebActivity.open(this, "隐私政策", UserStaticBean.getCommonConfigBean().getBossPrivacyUrl()));
        btn_finish.setOnClickListener(v -> CancellationActivity.open(this));
        btn_ok.setOnClickListener(v -> LoginActivity.open(this));
    }
}
