/*
 * Binds the views of the order detail screen to fields of an OrderMeiDetailctivity and later
 * clears them, using ButterKnife's Unbinder contract. The constructor looks up each field's view
 * by its resource id and casts it to the field's type. unbind() then nulls those same fields. The
 * required order is: construct once after the activity's layout is in place, then call unbind()
 * exactly once.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.stone.dudufreightshipper.R;

/**
 * Holds the bound activity so unbind() knows which object's fields to clear; each instance serves
 * a single bind/unbind cycle.
 */
public class OrderMeiDetailctivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private OrderMeiDetailctivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public OrderMeiDetailctivity_ViewBinding(OrderMeiDetailctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply any root view; every id below must exist under that root.
   */
  @UiThread
  public OrderMeiDetailctivity_ViewBinding(OrderMeiDetailctivity target, View source) {
    // Stored before any lookup so the instance always refers to the activity it fills.
    this.target = target;

    // findRequiredViewAsType searches by id and casts to the given class; a missing view or wrong
    // type throws an IllegalStateException whose message includes the quoted field description, so
    // a layout lacking R.id.lineChart fails here rather than as a later NullPointerException.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // Cast to AppCompatTextView, unlike the plain TextView lookups, so the field's declared type
    // and the layout element must both fit that class.
    target.perton_price = Utils.findRequiredViewAsType(source, R.id.perton_price, "field 'perton_price'", AppCompatTextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name_mei = Utils.findRequiredViewAsType(source, R.id.name_mei, "field 'name_mei'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", TextView.class);
    target.sulfur = Utils.findRequiredViewAsType(source, R.id.sulfur, "field 'sulfur'", TextView.class);
    target.dirty = Utils.findRequiredViewAsType(source, R.id.dirty, "field 'dirty'", TextView.class);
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
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_order_aum = Utils.findRequiredViewAsType(source, R.id.tv_order_aum, "field 'tv_order_aum'", TextView.class);
    target.tv_order_sta = Utils.findRequiredViewAsType(source, R.id.tv_order_sta, "field 'tv_order_sta'", TextView.class);
    target.tv_pay_sta = Utils.findRequiredViewAsType(source, R.id.tv_pay_sta, "field 'tv_pay_sta'", TextView.class);
    // Only the view reference is bound here; any click handling for btn_ok has to be set up
    // elsewhere.
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
  }

  /**
   * Meant to be called once, typically when the activity's views are torn down; a second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable for
    // nulling.
    OrderMeiDetailctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets makes any repeated call hit the exception above, even if a
    // later line fails.
    this.target = null;

    // Nulling each view drops the activity's references to the old hierarchy; code must not touch
    // these fields after unbind().
    target.lineChart = null;
    target.perton_price = null;
    target.create_time = null;
    target.name = null;
    target.name_mei = null;
    target.hot = null;
    target.water = null;
    target.sulfur = null;
    target.dirty = null;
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
    target.tv_order_time = null;
    target.tv_order_price = null;
    target.tv_order_count = null;
    target.tv_order_aum = null;
    target.tv_order_sta = null;
    target.tv_pay_sta = null;
    // Must mirror the constructor's list: a field bound there but not cleared here keeps its view
    // referenced after unbind().
    target.btn_ok = null;
  }
}
