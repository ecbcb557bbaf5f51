/*
 * Shows and edits the cached user profile: avatar, nickname, gender and mobile number. initView
 * takes the shared UserBean from UserStaticBean and fills the views through getDate. onClick
 * routes taps on three rows. The avatar row opens an image picker dialog whose chosen path is
 * uploaded through saveUserAvatar. The gender row opens a list dialog whose choice goes to
 * uploadUserGender. The name row starts UploadUserNameActivity, whose result comes back in
 * onActivityResult. Each successful change updates both the views and the shared bean in place, so
 * other screens holding the same bean see it.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ImageUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.ImageIconDialogFragment;
import com.stone.dudufreightshipper.common.utiles.dialog.ListDialogFragment;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 个人信息页
 */
public class UserAuthenticationActivity extends BasePresenterActivity implements View.OnClickListener {

    @BindView(R.id.line_head)
    LinearLayout line_head;

    @BindView(R.id.im_circle)
    CircleImageView ivHead;

    @BindView(R.id.tvNickName)
    AppCompatTextView tvNickName;

    @BindView(R.id.tvChooseSex)
    AppCompatTextView tvChooseSex;


    @BindView(R.id.tvPhone)
    AppCompatTextView tvMobile;

    @BindView(R.id.lin_head_name)
    LinearLayout lin_head_name;

    @BindView(R.id.rel_default_head)
    RelativeLayout rel_default_head;

    @BindView(R.id.tv_xing)
    AppCompatTextView tvxing;

    /**
     * This is the same object UserStaticBean returns, not a copy, so setters here change the
     * shared profile. It stays null when no profile is cached.
     */
    UserBean userBean;
    ListDialogFragment listDialogFragment;
    /**
     * The order is male, then female. ListDialogFragment is built from this list, and its chosen
     * text is passed to uploadUserGender.
     */
    ArrayList<String> list = new ArrayList<>();
    UsePresenter userPresentation;

    public static void open(Context context) {
        Intent intent = new Intent(context, UserAuthenticationActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_user_authentication;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "个人信息");
        userPresentation = new UsePresenter(this);
        // getInstance is called before getUserBean, though its return value is unused.
        UserStaticBean.getInstance();
        userBean = UserStaticBean.getUserBean();
        list.add("男");
        list.add("女");
        // The method reference and the plain listener both send clicks to onClick, so all three
        // rows share one switch.
        lin_head_name.setOnClickListener(this::onClick);
        line_head.setOnClickListener(this);
        tvChooseSex.setOnClickListener(this);
        getDate();

    }

    /**
     * 控件点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.line_head:
                // The dialog is created once and reused. Its listener uploads the chosen path and
                // then dismisses the dialog.
                if (imageIconDialogFragment == null) {
                    imageIconDialogFragment = ImageIconDialogFragment.newInstance();
                    imageIconDialogFragment.setOnClickListener(path -> {
                        loadImage(path);
                        imageIconDialogFragment.dismissAllowingStateLoss();
                    });
                }
                // show can throw, for example when the fragment is already added. The exception is
                // printed, and the tap is then ignored.
                try {
                    imageIconDialogFragment.show(getSupportFragmentManager(), "header_image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tvChooseSex:
                // The list dialog is also built once from list, so later changes to list do not
                // reach an existing dialog.
                if (listDialogFragment == null) {
                    listDialogFragment = ListDialogFragment.newInstance(list);
                    listDialogFragment.setOnClickListener(this::uploadUserGender);
                }
                listDialogFragment.show(getSupportFragmentManager(), "list_dialog");
                break;

            case R.id.lin_head_name:
                // The current nickname is passed as the prefill. The edited value returns through
                // onActivityResult with request code 200.
                UploadUserNameActivity.open(getCurrentActivity(), tvNickName.getText().toString());
                break;
        }
    }

    private void getDate() {
        if (userBean == null) {
            return;
        }
        // Gender codes map 1 to unknown, 2 to male and 3 to female. Any other value leaves the
        // text as it is in the layout.
        switch (userBean.getGender()) {
            case 1:
                tvChooseSex.setText("未知");
                break;

            case 2:
                tvChooseSex.setText("男");
                break;

            case 3:
                tvChooseSex.setText("女");
                break;
        }

        tvMobile.setText(userBean.getMobile());
        tvNickName.setText(userBean.getNick());
        // With an icon URL the round image is shown. Without one a placeholder is shown that holds
        // the name, or a fixed character when the name is empty too.
        if (!TextUtils.isEmpty(userBean.getIcon())) {
            new ImageUtil().setImageUrl(ivHead, userBean.getIcon());
            ivHead.setVisibility(View.VISIBLE);
            rel_default_head.setVisibility(View.GONE);
        } else {
            ivHead.setVisibility(View.GONE);
            rel_default_head.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userBean.getName())) {
                tvxing.setText(userBean.getName());
            } else {
                tvxing.setText("姓");
            }
        }
    }


    /**
     * 上传性别
     *
     * @param text
     */
    private void uploadUserGender(String text) {
        if (userPresentation != null) {
            // The server receives the display text itself, not the numeric code.
            userPresentation.uploadUserGender(text, response -> {
                if (response.isSuccess()) {
                    tvChooseSex.setText(text);
                    int gender = 0;
                    // This converts the text back to the codes getDate reads. For example, "女"
                    // becomes 3, and any text outside the two list entries becomes 1.
                    switch (text) {
                        case "男":
                            gender = 2;
                            break;
                        case "女":
                            gender = 3;
                            break;
                        default:
                            gender = 1;
                            break;
                    }
                    // No profile is cached when the home page has not loaded it yet.
                    if (userBean != null) {
                        userBean.setGender(gender);
                    }

                } else {
                    ToastUtil.show(response.getMessage());
                }

            }, throwable -> {
                ToastUtil.show("网络异常，请稍后重试");
            });
        }
    }

    /**
     * Created lazily in onClick and kept for reuse across taps.
     */
    ImageIconDialogFragment imageIconDialogFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 上传修改用户名
         */
        if (requestCode == 200 && data != null) {

            // If userBean is null, setNick throws after the name is already shown, and the catch
            // keeps the exception from escaping.
            try {
                tvNickName.setText(data.getStringExtra("name"));
                userBean.setNick(data.getStringExtra("name"));

            } catch (Exception e) {
                e.getMessage();
            }
        }

    }


    /**
     * 根据路径加载
     *
     * @param filePath 照片路径
     */
    void loadImage(String filePath) {
        // A picked file is uploaded with no URL, so saveUserAvatar always receives null as url
        // from this path.
        saveUserAvatar(filePath, null);
    }


    /**
     * 存储修改自己的头像信息
     *
     * @param filePath 头像路径
     * @param url
     */
    private void saveUserAvatar(String filePath, String url) {
        if (userPresentation != null) {
            userPresentation.uploadUserAvatar(filePath, url, response -> {
                if (response.isSuccess()) {
                    // On success the response data is the new icon URL. It is shown and, when a
                    // profile is cached, stored on the shared bean and posted on EventBus to
                    // UserBean subscribers.
                    new ImageUtil().setImageUrl(ivHead, response.getData().toString());
                    if (userBean != null) {
                        userBean.setIcon(response.getData().toString());
                        EventBus.getDefault().post(userBean);
                    }
                    ToastUtil.show("头像上传成功");
                    // After an upload the placeholder is hidden and the round image shown,
                    // matching what getDate does when an icon exists.
                    rel_default_head.setVisibility(View.GONE);
                    ivHead.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }, throwable -> {
                ToastUtil.show("上传失败，请稍后重试");
            });
        }
    }
}
