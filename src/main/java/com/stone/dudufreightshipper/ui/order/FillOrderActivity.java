/*
 * Screen that only supplies activity_fill_order as its layout; initView is empty, so it shows the
 * layout and whatever the base class adds.
 */
package com.stone.dudufreightshipper.ui.order;

import android.os.Bundle;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;

import org.jetbrains.annotations.Nullable;

public class FillOrderActivity extends BasePresenterActivity {
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_fill_order;
    }
}
