/*
 * Binds the twenty views of an order-card holder to their views in the inflated card and clears
 * them on unbind. The constructor runs once per holder, looking each view up by id and expected
 * class. Unbind nulls every field and drops the holder reference, so calling it a second time
 * throws.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the card layout lacks the id or the view is not of the stated class;
    // the quoted field name labels that error so a layout mismatch points at the field.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", AppCompatTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", AppCompatTextView.class);
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    // Field names and ids differ here: the send fields take the start-address ids and the get
    // fields on the following lines take the end-address ids, so renaming a layout id means
    // changing these lookups, not the field names.
    target.tv_send_city = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_send_city'", AppCompatTextView.class);
    target.tv_send_details_address = Utils.findRequiredViewAsType(source, R.id.tv_start_details_address, "field 'tv_send_details_address'", AppCompatTextView.class);
    target.tv_get_city = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_get_city'", AppCompatTextView.class);
    target.tv_get_details_address = Utils.findRequiredViewAsType(source, R.id.tv_end_details_address, "field 'tv_get_details_address'", AppCompatTextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", AppCompatTextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", AppCompatTextView.class);
    target.tv_other_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_1, "field 'tv_other_money_1'", AppCompatTextView.class);
    target.tv_other_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_2, "field 'tv_other_money_2'", AppCompatTextView.class);
    target.tv_other_money_3 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_3, "field 'tv_other_money_3'", AppCompatTextView.class);
    // The action button is bound as an AppCompatTextView rather than a Button, so the layout view
    // behind this id must be of that class.
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
    target.tv_other_down = Utils.findRequiredViewAsType(source, R.id.tv_other_down, "field 'tv_other_down'", AppCompatTextView.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    // The SKU group is the container the adapter empties and refills with chip views on every
    // bind, so the card layout must provide it.
    target.sku_group = Utils.findRequiredViewAsType(source, R.id.sku_group, "field 'sku_group'", SKUViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the reference is cleared, so the fields can still be
    // nulled after the guard.
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.tv_order_status = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.iv_call_phone = null;
    target.tv_time = null;
    target.tv_send_city = null;
    target.tv_send_details_address = null;
    target.tv_get_city = null;
    target.tv_get_details_address = null;
    target.tv_money = null;
    target.tv_goods_type = null;
    target.tv_distance = null;
    target.tv_other_money_1 = null;
    target.tv_other_money_2 = null;
    target.tv_other_money_3 = null;
    target.btn_ok = null;
    target.tv_other_down = null;
    target.lin_price = null;
    target.sku_group = null;
  }
}
