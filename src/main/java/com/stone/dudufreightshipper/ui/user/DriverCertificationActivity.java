/*
 * Collects the shipper's real name, ID number, and three photos (ID front, ID back, business
 * licence), then submits them for certification. One ImageIconDialogFragment serves all three
 * photo rows. photoId records which row opened it, so setPhoto stores the picked path in the
 * matching field. submit validates in a fixed order, disables the button, sends
 * uploadBossIdentify, then refreshes the cached profile. submitted runs whether or not that
 * refresh succeeds.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.ImageIconDialogFragment;
import com.stone.dudufreightshipper.ui.home.bean.AuthBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 货主认证: real name, ID number, ID front and back and the business licence. The three photos
 * are uploaded one after another, then the certification is sent for review.
 */
public class DriverCertificationActivity extends BasePresenterActivity implements View.OnClickListener {

    @BindView(R.id.ed_real_name)
    EditText edRealName;

    @BindView(R.id.ed_card_num)
    EditText edCardNum;

    @BindView(R.id.tv_id_photo)
    AppCompatTextView tvIdPhoto;

    @BindView(R.id.tv_id_back_photo)
    AppCompatTextView tvIdBackPhoto;

    @BindView(R.id.tv_hand_photo)
    AppCompatTextView tvHandphoto;

    @BindView(R.id.btn_ok)
    AppCompatTextView btnOk;

    UsePresenter usePresenter;
    /**
     * Created on the first photo tap and reused afterwards. Its callback is set once.
     */
    ImageIconDialogFragment imageIconDialogFragment;
    /**
     * The photo row the image dialog is picking for, and the picked files: front, back, licence.
     */
    int photoId;
    String frontPath;
    String backPath;
    String licensePath;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, DriverCertificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_driver_certification;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "用户认证");
        usePresenter = new UsePresenter(this);
        tvIdPhoto.setOnClickListener(this);
        tvIdBackPhoto.setOnClickListener(this);
        tvHandphoto.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_id_photo:
            case R.id.tv_id_back_photo:
            case R.id.tv_hand_photo:
                photoId = v.getId();
                // The callback is bound to setPhoto, which reads photoId at pick time, so one
                // instance works for every row.
                if (imageIconDialogFragment == null) {
                    imageIconDialogFragment = ImageIconDialogFragment.newInstance();
                    imageIconDialogFragment.setOnClickListener(this::setPhoto);
                }
                // photoId is set before the dialog is shown, so the pick lands in the row that was
                // tapped.
                imageIconDialogFragment.show(getSupportFragmentManager(), "header_image");
                break;

            case R.id.btn_ok:
                submit();
                break;
        }
    }

    /**
     * Stores the path in the field for the tapped row and changes that row's text to 已选择. Picking
     * again for the same row replaces the earlier path.
     */
    private void setPhoto(String path) {
        switch (photoId) {
            case R.id.tv_id_photo:
                frontPath = path;
                break;
            case R.id.tv_id_back_photo:
                backPath = path;
                break;
            case R.id.tv_hand_photo:
                licensePath = path;
                break;
        }
        ((AppCompatTextView) findViewById(photoId)).setText("已选择");
    }

    private void submit() {
        String name = edRealName.getText().toString().trim();
        String number = edCardNum.getText().toString().trim();
        // Checks run in screen order, and only the first failure is shown: name, ID number, its
        // format, then front, back and licence.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        // 18 characters: 17 digits, then a digit or X.
        if (!number.matches("^\\d{17}[\\dXx]$")) {
            ToastUtil.show("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(frontPath)) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backPath)) {
            ToastUtil.show("请上传身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(licensePath)) {
            ToastUtil.show("请上传营业执照");
            return;
        }
        // Disabled so a second tap cannot send another submission while one is pending. Every
        // failure path re-enables it.
        btnOk.setEnabled(false);
        usePresenter.uploadBossIdentify(name, number, frontPath, backPath, licensePath, response -> {
            if (response.isSuccess()) {
                // The submission is now under review: the profile is fetched again so the cached
                // user carries the new status and the submitted data.
                usePresenter.getProfileMy(Util.body(null), profile -> {
                    if (profile.isSuccess()) {
                        UserStaticBean.setUserBean(profile.getData());
                    }
                    // Runs even when the profile call reports failure, so the screen still closes;
                    // the cache then keeps the old user.
                    submitted();
                }, throwable -> submitted());
            } else {
                // The server rejected the data. The button comes back and the server's message is
                // shown, with the fields left as entered.
                btnOk.setEnabled(true);
                ToastUtil.show(response.getMessage());
            }
        }, throwable -> {
            btnOk.setEnabled(true);
            ToastUtil.show("上传失败，请稍后重试");
        });
    }

    /**
     * Posts AuthBean(1), the same status value that CertifiedActivity shows with tv_shenhe, then
     * closes the screen.
     */
    private void submitted() {
        EventBus.getDefault().post(new AuthBean(1));
        ToastUtil.show("提交成功，请等待审核");
        finish();
    }
}
