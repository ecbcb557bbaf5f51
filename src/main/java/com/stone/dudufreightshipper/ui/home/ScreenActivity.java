/*
 * Edits a SearchBean read from the "searchBean" extra: the address, a check box and five min/max
 * text pairs. CityActivity supplies a new address through onActivityResult, and the OK button
 * builds a new SearchBean from the current screen state, posts it on the default EventBus and
 * closes. The incoming bean is only read, never changed.
 */
package com.stone.dudufreightshipper.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.event.SearchBean;
import com.stone.dudufreightshipper.ui.event.SortModel;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 筛选: the coal mall's filter. Opens with the current SearchBean; 确定 posts the edited one on
 * EventBus (LookingForCoalFragment reloads with it) and closes. The city comes from CityActivity,
 * whose header is "全国" (all regions, code ""), so a chosen city can be undone.
 */
public class ScreenActivity extends BasePresenterActivity {
    /**
     * Each row holds the min and max field ids; row order matches both the values array in
     * initView and the range arguments of the SearchBean constructor: price, hot, liu, shui, hui.
     */
    private static final int[][] RANGES = {{R.id.et_price_min, R.id.et_price_max}, {R.id.et_hot_min, R.id.et_hot_max},
            {R.id.et_liu_min, R.id.et_liu_max}, {R.id.et_shui_min, R.id.et_shui_max}, {R.id.et_hui_min, R.id.et_hui_max}};
    private TextView tv_address;

    public static void open(Activity activity, SearchBean searchBean) {
        Intent intent = new Intent(activity, ScreenActivity.class);
        intent.putExtra("searchBean", searchBean);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_screen;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "筛选");
        // A missing extra falls back to a blank bean, so the screen opens with defaults.
        SearchBean bean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        if (bean == null) {
            bean = new SearchBean();
        }
        tv_address = findViewById(R.id.tv_address);
        // A null or empty address shows 全国, and because the OK button reads this TextView, that
        // label is what gets posted as the address.
        tv_address.setText(bean.getAddress() == null || bean.getAddress().isEmpty() ? "全国" : bean.getAddress());
        tv_address.setOnClickListener(view -> CityActivity.open(getCurrentActivity(), "全国", ""));
        ((CheckBox) findViewById(R.id.cb_checked)).setChecked(bean.isChecked());
        String[][] values = {bean.getPrice(), bean.getHot(), bean.getLiu(), bean.getShui(), bean.getHui()};
        for (int i = 0; i < RANGES.length; i++) {
            for (int j = 0; j < 2; j++) {
                // Only arrays of exactly two strings fill the pair; any other shape leaves both
                // fields empty.
                if (values[i] != null && values[i].length == 2) {
                    ((EditText) findViewById(RANGES[i][j])).setText(values[i][j]);
                }
            }
        }
        // The posted bean is built at click time from the widgets, so unsaved edits are what is
        // sent.
        findViewById(R.id.btn_ok).setOnClickListener(view -> {
            EventBus.getDefault().post(new SearchBean(((CheckBox) findViewById(R.id.cb_checked)).isChecked(),
                    tv_address.getText().toString(), range(0), range(1), range(2), range(3), range(4)));
            finish();
        });
    }

    /**
     * Both ends are trimmed; an empty field gives "" rather than null.
     */
    private String[] range(int i) {
        return new String[]{((EditText) findViewById(RANGES[i][0])).getText().toString().trim(),
                ((EditText) findViewById(RANGES[i][1])).getText().toString().trim()};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 2001 and non-null data update the address; any other result
        // keeps the current text.
        if (requestCode == 200 && resultCode == 2001 && data != null) {
            tv_address.setText(((SortModel) data.getSerializableExtra("sortModel")).getCity());
        }
    }
}
