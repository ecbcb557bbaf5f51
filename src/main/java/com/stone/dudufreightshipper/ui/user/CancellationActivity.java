/*
 * Shows the account cancellation screen and sends the cancellation request. initView builds a
 * warning paragraph that starts with an inline icon and a title that names the masked phone
 * number. It then wires the confirm button to a confirmation dialog. Only the dialog's first
 * callback posts the unmasked mobile from UserStaticBean to getCancel, on an IO thread, and
 * handles the reply on the main thread. A successful response opens LoginActivity, a failed one
 * shows the server message, and a transport error shows a fixed network message.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.views.PrivacyAlertDialogUtil;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 注销账号
 */
public class CancellationActivity extends BasePresenterActivity {

    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;

    /**
     * Holds the warning paragraph whose first five characters are replaced by the icon span.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_title_phone)
    TextView tv_title_phone;

    /**
     * Starts the screen from any Context with no extras, because everything it shows comes from
     * UserStaticBean.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, CancellationActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "注销账号");

        // The leading word "image" is only a placeholder; the ImageSpan set below replaces it
        // with the warning icon.
        SpannableString spannableString = new SpannableString("image   账号注销后，我们将停止为您提供服务，并且根据法律法规的要求和平台隐私政策的约定，分区加密保存您的个人信息。在保存期限内，我们将不再对您的个人信息进行商业化使用。保存期限届满后我们将对您的个人信息进行匿名化处理。");
        Drawable drawable = getResources().getDrawable(R.mipmap.tishi);
        // Sets the icon to a 10dp square; without setBounds the drawable keeps zero bounds and the
        // span would draw nothing visible.
        drawable.setBounds(0, 0, DeviceUtil.dp2px(10f), DeviceUtil.dp2px(10f));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The range 0 to 5 covers exactly the five characters of "image". INCLUSIVE_EXCLUSIVE
        // means text inserted at the start would join the span and text inserted at the end would
        // not.
        spannableString.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始 结束 标志
        tv_name.setText(spannableString);

        String mobile = UserStaticBean.getUserBean().getMobile();
        // Masking needs at least 11 characters, since it keeps the first three and everything from
        // index 7 on; "12345678901" becomes "123****8901". Shorter or empty numbers are shown as
        // they are.
        if (mobile != null && !mobile.isEmpty() && mobile.length() > 10) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }

        tv_title_phone.setText("将" + mobile + "所绑定的账号注销");

        btn_ok.setOnClickListener(v -> {
            PrivacyAlertDialogUtil privacyAlertDialogUtil = new PrivacyAlertDialogUtil();
            // Only the first callback sends the request; the second is empty, so that dialog
            // outcome leaves the screen as it is.
            privacyAlertDialogUtil.showCancellation(getCurrentActivity(), r -> {

                Map<Object, Object> body = new HashMap<>();
                // The request carries the full number, read again from UserStaticBean, not the
                // masked text shown on screen.
                body.put("mobile", UserStaticBean.getUserBean().getMobile());
                // The call runs on Schedulers.io and its handlers run on the main thread, so they
                // can show toasts and start activities.
                new Api().getInstanceGson().getCancel(Util.body(body))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {

                            if (response.isSuccess()) {
                                // Success only opens LoginActivity; this screen is not finished
                                // here.
                                LoginActivity.open(CancellationActivity.this);
                            } else {
                                ToastUtil.show(response.getMessage());
                            }

                        }, throwable -> {
                            // Any exception from the request lands here and shows a fixed
                            // network-error message instead of its own text.
                            ToastUtil.show("网络异常，请稍后重试");
                        });

            }, r -> {

            });
        });
    }

}
