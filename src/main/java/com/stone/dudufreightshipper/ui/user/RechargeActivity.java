/*
 * Shows the bank transfer details a user needs to top up an account. open starts the screen with
 * no extras. initView builds a two-colour intro text and fills four text views from the common
 * config held by UserStaticBean. That config must already be loaded before this screen opens,
 * because every field is read from it at once.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import org.jetbrains.annotations.Nullable;

public class RechargeActivity extends BasePresenterActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bankSaveNo)
    TextView bankSaveNo;
    @BindView(R.id.bankCard)
    TextView bankCard;
    @BindView(R.id.bankAccount)
    TextView bankAccount;

    public static void open(Context context) {

        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Hooks the toolbar's back button and sets the title, as the other screens in this package
        // do.
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "充值");
        String contentS = "请您通过网银转账，或者自行到银行进行汇款。收款后，系统将为您 进行充值，";
        String accountIntro = "汇款账号如下：";
        // Both parts are joined into one SpannableString so that each part can get its own colour
        // by character range.
        SpannableString spannableString = new SpannableString(contentS + accountIntro);
        // The grey span runs from 0 up to the end of contentS. The orange span covers the rest.
        // For example, if contentS were 30 characters long, the 7-character accountIntro would be
        // orange over the range 30 to 37.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#606266")), 0, contentS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E6A23D")), contentS.length(), (contentS + accountIntro).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setText(spannableString);
        // Appending "" turns each config value into text through string concatenation, so a null
        // value would appear as the word null.
        bankName.setText(UserStaticBean.getCommonConfigBean().getBankName() + "");
        bankSaveNo.setText(UserStaticBean.getCommonConfigBean().getBankSaveNo() + "");
        bankCard.setText(UserStaticBean.getCommonConfigBean().getBankCard() + "");
        bankAccount.setText(UserStaticBean.getCommonConfigBean().getBankAccount() + "");
    }
}
