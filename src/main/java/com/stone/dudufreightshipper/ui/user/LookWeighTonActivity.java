/*
 * Shows a weighing record: the weight text and its ticket image, both passed in by open as Intent
 * extras. initView reads the extras under the same keys open writes, then loads the picture into
 * the image view. A tap on the image opens the same picture in ImageActivity.
 */
package com.stone.dudufreightshipper.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ImageUtil;
import com.stone.dudufreightshipper.common.utiles.Util;

import org.jetbrains.annotations.Nullable;

/**
 * 查看过磅
 */
public class LookWeighTonActivity extends BasePresenterActivity {

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.et_ton)
    AppCompatTextView et_ton;

    @Override
    public int getContentView() {
        return R.layout.activity_look_weigh_ton;
    }

    /**
     * context must be an Activity because it is cast before startActivity; any other Context
     * throws ClassCastException.
     */
    public static void open(Context context, String ton, String ton_pic) {
        Intent intent = new Intent(context, LookWeighTonActivity.class);
        intent.putExtra("ton", ton);
        intent.putExtra("ton_pic", ton_pic);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "查看过磅单");

        String ton_pic = getIntent().getStringExtra("ton_pic");
        String ton = getIntent().getStringExtra("ton");

        new ImageUtil().setImageUrl(image, ton_pic);

        et_ton.setText(ton);
        // The same picture reference loaded above is handed to ImageActivity.
        image.setOnClickListener(v -> ImageActivity.open(getCurrentActivity(), ton_pic));


    }
}
