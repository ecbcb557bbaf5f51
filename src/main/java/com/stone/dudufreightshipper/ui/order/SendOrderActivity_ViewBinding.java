/*
 * Binds the send-order screen's widgets to fields of a SendOrderActivity and later releases them.
 * The constructor looks up each field by resource id under a root view, which is either the one
 * passed in or the activity's window decor view, and writes the result straight into the activity.
 * unbind reverses this by nulling every field the constructor set. It succeeds at most once per
 * binding, because it clears the stored activity before clearing the fields.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it stays set until unbind runs, and a null value here marks
   * the binding as already released.
   */
  private SendOrderActivity target;

  /**
   * Uses the decor view as the root, so every id below is searched in the activity's whole window
   * hierarchy; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing under source or the view is not of the given
    // class, the call throws, and the quoted field text names the failing field in the message.
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvSendCity = Utils.findRequiredViewAsType(source, R.id.tv_send_city, "field 'tvSendCity'", AppCompatTextView.class);
    target.tvSendDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_details_address, "field 'tvSendDetailsAddress'", AppCompatTextView.class);
    target.tvGetCity = Utils.findRequiredViewAsType(source, R.id.tv_get_city, "field 'tvGetCity'", AppCompatTextView.class);
    target.tv_type_money = Utils.findRequiredViewAsType(source, R.id.tv_type_money, "field 'tv_type_money'", AppCompatTextView.class);
    target.tvGetDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_get_details_address, "field 'tvGetDetailsAddress'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    target.ivCarNumJian = Utils.findRequiredViewAsType(source, R.id.iv_car_num_jian, "field 'ivCarNumJian'", ImageView.class);
    // Despite the ed prefix, edCarNum and edOnePrice are bound as AppCompatTextView here, so the
    // activity fields must accept that type.
    target.edCarNum = Utils.findRequiredViewAsType(source, R.id.ed_car_num, "field 'edCarNum'", AppCompatTextView.class);
    target.ivCarNumAdd = Utils.findRequiredViewAsType(source, R.id.iv_car_num_add, "field 'ivCarNumAdd'", ImageView.class);
    target.ivPriceJian = Utils.findRequiredViewAsType(source, R.id.iv_price_jian, "field 'ivPriceJian'", ImageView.class);
    target.edOnePrice = Utils.findRequiredViewAsType(source, R.id.ed_one_price, "field 'edOnePrice'", AppCompatTextView.class);
    target.ivPriceAdd = Utils.findRequiredViewAsType(source, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
    target.swOpen = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'swOpen'", Switch.class);
    target.sw_open_drow = Utils.findRequiredViewAsType(source, R.id.sw_open_drow, "field 'sw_open_drow'", Switch.class);
    // These three fee fields are bound as EditText, unlike the text views above.
    target.tv_Loading_money = Utils.findRequiredViewAsType(source, R.id.tv_loading_money, "field 'tv_Loading_money'", EditText.class);
    target.tvUnloadMoney = Utils.findRequiredViewAsType(source, R.id.tv_unload_money, "field 'tvUnloadMoney'", EditText.class);
    target.edOtherMoney = Utils.findRequiredViewAsType(source, R.id.ed_other_money, "field 'edOtherMoney'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatTextView.class);
    target.tv_money_tg = Utils.findRequiredViewAsType(source, R.id.tv_money_tg, "field 'tv_money_tg'", AppCompatTextView.class);
    target.tv_flag_4 = Utils.findRequiredViewAsType(source, R.id.tv_flag_4, "field 'tv_flag_4'", AppCompatTextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", AppCompatTextView.class);
    target.tv_open_drow = Utils.findRequiredViewAsType(source, R.id.tv_open_drow, "field 'tv_open_drow'", AppCompatTextView.class);
    target.lin_sw_v = Utils.findRequiredViewAsType(source, R.id.lin_sw_v, "field 'lin_sw_v'", LinearLayout.class);
    target.rel_goods_type = Utils.findRequiredViewAsType(source, R.id.rel_goods_type, "field 'rel_goods_type'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper: an overriding unbind must call this one so these fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendOrderActivity target = this.target;
    // A second call finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity and any later call hits
    // the check above.
    this.target = null;

    // Nulling each field means the activity no longer holds references to its views after
    // unbinding.
    target.tvPayWay = null;
    target.tvTime = null;
    target.tvSendCity = null;
    target.tvSendDetailsAddress = null;
    target.tvGetCity = null;
    target.tv_type_money = null;
    target.tvGetDetailsAddress = null;
    target.tvMoney = null;
    target.ivCarNumJian = null;
    target.edCarNum = null;
    target.ivCarNumAdd = null;
    target.ivPriceJian = null;
    target.edOnePrice = null;
    target.ivPriceAdd = null;
    target.swOpen = null;
    target.sw_open_drow = null;
    target.tv_Loading_money = null;
    target.tvUnloadMoney = null;
    target.edOtherMoney = null;
    target.btnSubmit = null;
    target.tv_money_tg = null;
    target.tv_flag_4 = null;
    target.tv_money2 = null;
    target.tv_open_drow = null;
    target.lin_sw_v = null;
    target.rel_goods_type = null;
  }
}
