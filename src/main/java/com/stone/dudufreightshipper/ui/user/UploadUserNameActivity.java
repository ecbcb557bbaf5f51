/*
 * Edits the user's nickname and returns it to the caller. open passes the current nickname under
 * the extra key "path" and starts this screen for a result with request code 200. initView
 * prefills the edit text from that extra and wires the OK button to uploadUserNick. On a
 * successful upload the new name goes back under the key "name" with result code 200, which
 * UserAuthenticationActivity.onActivityResult reads. On failure the screen stays open and shows a
 * message.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import org.jetbrains.annotations.Nullable;

public class UploadUserNameActivity extends BasePresenterActivity {


    @BindView(R.id.et_user_name)
    AppCompatEditText et_user_name;

    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;
    UsePresenter userPresentation;

    public static void open(Activity activity, String nickname) {
        Intent intent = new Intent(activity, UploadUserNameActivity.class);
        // The key "path" carries the nickname. initView reads the same key back.
        intent.putExtra("path", nickname);
        // Request code 200 must match the check in the caller's onActivityResult.
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_upload_user_name;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "修改");
        // The presenter is created here, so uploadUserNick does nothing if it somehow runs before
        // initView.
        userPresentation = new UsePresenter(this);
        btn_ok.setOnClickListener(view -> {
            uploadUserNick();
        });
        String nickname = getIntent().getStringExtra("path");
        // An empty or absent extra leaves the edit text with its layout default.
        if (!TextUtils.isEmpty(nickname)) {
            et_user_name.setText(nickname);
        }
    }


    /**
     * 上传文字
     */

    private void uploadUserNick() {
        // Whitespace is trimmed first, so an input of only spaces counts as empty and is rejected
        // without a network call.
        String name = et_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("用户名不可以为空！！！");
            return;
        }
        if (userPresentation != null) {
            userPresentation.uploadUserNick(name, response -> {
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    // The result code is 200 as well, and the trimmed name is the value sent back.
                    getCurrentActivity().setResult(200, intent);
                    ToastUtil.show("设置成功");
                    finish();

                } else {
                    ToastUtil.show(response.getMessage());
                }
            }, throwable -> {
                ToastUtil.show("网络异常，请稍后重试");
            });
        }
    }
}
