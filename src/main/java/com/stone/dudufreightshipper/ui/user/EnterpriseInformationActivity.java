/*
 * Shows the enterprise's verification state, name, address and a link to its business licence
 * image, all read from cached data in UserStaticBean. initView sets the title and back action,
 * toggles two status labels by the user's auth status and fills the text fields from the boss
 * account info. It also registers the activity itself as the click listener for the licence row.
 * onClick then opens ImageActivity with the licence value.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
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
 * 企业信息
 */
public class EnterpriseInformationActivity extends BasePresenterActivity implements View.OnClickListener {

    /**
     * Cached user record read in initView; only its auth status is used on this screen.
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


    public static void open(Context context) {
        Intent intent = new Intent(context, EnterpriseInformationActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_enterpreise_information;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "企业信息");


        userBean = UserStaticBean.getInstance().getUserBean();

        // Status 1 shows tv_shenhe and hides tv_renzheng, and status 2 does the reverse. Any other
        // value touches neither, so both keep the visibility set in the layout.
        switch (userBean.getAuth_status()) {
            case 1:
                tv_shenhe.setVisibility(View.VISIBLE);
                tv_renzheng.setVisibility(View.GONE);
                break;
            case 2:
                tv_renzheng.setVisibility(View.VISIBLE);
                tv_shenhe.setVisibility(View.GONE);
                break;
            default:
        }

        tv_name.setText(UserStaticBean.getBossAccountInfoBean().getName());
        // tv_cardmun shows the enterprise address, not a card number.
        tv_cardmun.setText(UserStaticBean.getBossAccountInfoBean().getAddress());


        // Only this row gets the activity as its listener, so onClick is reached only for
        // R.id.line_card_front.
        line_card_front.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.line_card_front:
                // The business licence value is passed unchanged to ImageActivity.
                ImageActivity.open(getCurrentActivity(), UserStaticBean.getBossAccountInfoBean().getBusinessLicense());
                break;


        }
    }
}
