/*
 * Shows one image full screen. A caller starts the activity through open with a URL and an
 * optional title as intent extras, and initView reads both back to set the title bar and load the
 * image.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ImageUtil;
import com.stone.dudufreightshipper.common.utiles.Util;

import org.jetbrains.annotations.Nullable;

/**
 * Shows one image from its URL, full screen, under the given title.
 */
public class ImageActivity extends BasePresenterActivity {

    @BindView(R.id.image)
    ImageView image;

    public static void open(Activity activity, String url) {
        // Passes a null title, which initView replaces with its default title.
        open(activity, url, null);
    }

    public static void open(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_image;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        String title = getIntent().getStringExtra("title");
        // A null title and an empty one both get 查看图片, so opening with no title and opening with
        // "" look the same.
        Util.setTitleCompat(getCurrentActivity(), TextUtils.isEmpty(title) ? "查看图片" : title);
        String url = getIntent().getStringExtra("url");
        // A missing url extra becomes an empty string, so setImageUrl never receives null.
        new ImageUtil().setImageUrl(image, url == null ? "" : url);
    }
}
