/*
 * Shows the certification data of the user cached in UserStaticBean. It sets one of two status
 * labels from auth_status, fills the name and ID number, and lets the shopper open each submitted
 * photo. Everything comes from the cache with no request, so the screen reflects whatever profile
 * was last stored there, for example by DriverCertificationActivity after a submission.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import org.jetbrains.annotations.Nullable;

/**
 * 认证信息: the submitted certification of the cached user, under review or certified.
 */
public class CertifiedActivity extends BasePresenterActivity implements View.OnClickListener {

    /**
     * Read once in initView and reused by onClick, so photo taps use the same snapshot as the
     * labels.
     */
    UserBean userBean;

    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;

    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;

    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;

    @BindView(R.id.tv_cardmun)
    AppCompatTextView tv_cardmun;

    @BindView(R.id.line_card_front)
    LinearLayout line_card_front;

    @BindView(R.id.line_card_back)
    LinearLayout line_card_back;

    @BindView(R.id.line_business_license)
    LinearLayout line_business_license;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, CertifiedActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_certified;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "用户认证");

        // Assumes the cache holds a user. A null bean would fail on the next line.
        userBean = UserStaticBean.getUserBean();

        // Status 1 shows tv_shenhe and status 2 shows tv_renzheng, as on the enterprise screen.
        switch (userBean.getAuth_status()) {
            case 1:
                tv_shenhe.setVisibility(View.VISIBLE);
                tv_renzheng.setVisibility(View.GONE);
                break;
            case 2:
                tv_renzheng.setVisibility(View.VISIBLE);
                tv_shenhe.setVisibility(View.GONE);
                break;
            // Any other status leaves both labels as the layout defines them.
            default:
        }

        // The name and ID number are shown exactly as stored, with no masking.
        tv_name.setText(userBean.getName());
        tv_cardmun.setText(userBean.getId_card_num());

        line_card_front.setOnClickListener(this);
        line_card_back.setOnClickListener(this);
        line_business_license.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens ImageActivity with the cached picture reference and a fixed title.
        switch (v.getId()) {
            case R.id.line_card_front:
                ImageActivity.open(getCurrentActivity(), userBean.getId_card_front(), "身份证正面照");
                break;

            case R.id.line_card_back:
                ImageActivity.open(getCurrentActivity(), userBean.getId_card_back(), "身份证反面照");
                break;

            case R.id.line_business_license:
                ImageActivity.open(getCurrentActivity(), userBean.getBusiness_license(), "营业执照");
                break;
        }
    }
}
