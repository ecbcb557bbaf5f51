/*
 * Looks up each view the coal detail screen needs from one root view, stores it in the matching
 * field of the given activity, and clears those fields again on unbind. All lookups run in the
 * constructor, in field order, and the first missing id or wrong view type throws. The layout must
 * therefore already be attached before binding. The binding holds the activity in target between
 * the two calls, and unbind may run only once.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.stone.dudufreightshipper.R;

public class CoalDetailctivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private CoalDetailctivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; calling this before the activity's content view is set makes the first lookup throw.
     */
    @UiThread
    public CoalDetailctivity_ViewBinding(CoalDetailctivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If a lookup throws partway, fields assigned on earlier lines stay set while later fields
     * keep their previous values.
     */
    @UiThread
    public CoalDetailctivity_ViewBinding(CoalDetailctivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException instead of returning null when
        // the id is absent or the view cannot be cast; the quoted string names the field in that
        // message.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.perton_price = Utils.findRequiredViewAsType(source, R.id.perton_price, "field 'perton_price'", AppCompatTextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.name_mei = Utils.findRequiredViewAsType(source, R.id.name_mei, "field 'name_mei'", TextView.class);
        target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
        target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", TextView.class);
        target.sulfur = Utils.findRequiredViewAsType(source, R.id.sulfur, "field 'sulfur'", TextView.class);
        target.dirty = Utils.findRequiredViewAsType(source, R.id.dirty, "field 'dirty'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
        target.tv_meizhong = Utils.findRequiredViewAsType(source, R.id.tv_meizhong, "field 'tv_meizhong'", TextView.class);
        target.tv_kal = Utils.findRequiredViewAsType(source, R.id.tv_kal, "field 'tv_kal'", TextView.class);
        target.tv_mt = Utils.findRequiredViewAsType(source, R.id.tv_mt, "field 'tv_mt'", TextView.class);
        target.tv_mad = Utils.findRequiredViewAsType(source, R.id.tv_mad, "field 'tv_mad'", TextView.class);
        target.tv_var = Utils.findRequiredViewAsType(source, R.id.tv_var, "field 'tv_var'", TextView.class);
        target.tv_aar = Utils.findRequiredViewAsType(source, R.id.tv_aar, "field 'tv_aar'", TextView.class);
        target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
        target.tv_fc = Utils.findRequiredViewAsType(source, R.id.tv_fc, "field 'tv_fc'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_de = Utils.findRequiredViewAsType(source, R.id.tv_de, "field 'tv_de'", TextView.class);
        target.tv_st = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tv_st'", TextView.class);
        target.tv_hgi = Utils.findRequiredViewAsType(source, R.id.tv_hgi, "field 'tv_hgi'", TextView.class);
        target.tv_crc = Utils.findRequiredViewAsType(source, R.id.tv_crc, "field 'tv_crc'", TextView.class);
        target.tv_g = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tv_g'", TextView.class);
        target.tv_y = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tv_y'", TextView.class);
        target.tv_ziyou = Utils.findRequiredViewAsType(source, R.id.tv_ziyou, "field 'tv_ziyou'", TextView.class);
        target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_c_image = Utils.findRequiredViewAsType(source, R.id.tv_c_image, "field 'tv_c_image'", TextView.class);
        target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
        target.tv_good_count_lin = Utils.findRequiredViewAsType(source, R.id.tv_good_count_lin, "field 'tv_good_count_lin'", TextView.class);
        // btn_back is bound as a LinearLayout, so the view carrying R.id.btn_back must be a
        // LinearLayout or a subclass, or binding throws.
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
        // Only perton_price and btn_ok are bound as AppCompatTextView; the other text fields
        // accept any TextView.
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoalDetailctivity target = this.target;
        // Copying target to a local and nulling the field before clearing means a repeated call
        // finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the activity keeps no view references after unbind; a field left
        // out here would stay reachable.
        target.lineChart = null;
        target.perton_price = null;
        target.create_time = null;
        target.name = null;
        target.name_mei = null;
        target.hot = null;
        target.water = null;
        target.sulfur = null;
        target.dirty = null;
        target.address = null;
        target.tv_good_count = null;
        target.tv_meizhong = null;
        target.tv_kal = null;
        target.tv_mt = null;
        target.tv_mad = null;
        target.tv_var = null;
        target.tv_aar = null;
        target.tv_star = null;
        target.tv_fc = null;
        target.tv_size = null;
        target.tv_de = null;
        target.tv_st = null;
        target.tv_hgi = null;
        target.tv_crc = null;
        target.tv_g = null;
        target.tv_y = null;
        target.tv_ziyou = null;
        target.tv_cname = null;
        target.tv_timer = null;
        target.tv_price = null;
        target.tv_c_image = null;
        target.tv_image = null;
        target.tv_good_count_lin = null;
        target.btn_back = null;
        target.btn_ok = null;
    }
}
