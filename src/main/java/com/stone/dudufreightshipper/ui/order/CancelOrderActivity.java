/*
 * Shows the cancel-order screen with a back button and a fixed title. open starts it with a plain
 * intent and no extras, so this screen neither reads input nor returns a result.
 */
package com.stone.dudufreightshipper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;

import org.jetbrains.annotations.Nullable;

public class CancelOrderActivity extends BasePresenterActivity {
    public static void open(Context context){
        Intent intent=new Intent(context,CancelOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The top-left handler and the title must both be set after the layout from getContentView
        // exists, so they go here in initView.
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(),"取消订单");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cancel_order;
    }

}
