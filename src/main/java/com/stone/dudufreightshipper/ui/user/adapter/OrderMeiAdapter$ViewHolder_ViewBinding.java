/*
 * Wires an OrderMeiAdapter.ViewHolder to the views of one inflated row and later lets go of them.
 * The constructor looks up each view by id inside the row and stores it in the holder's matching
 * field. unbind clears the same fields and may run only once per binding object.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class OrderMeiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private OrderMeiAdapter.ViewHolder target;

  @UiThread
  public OrderMeiAdapter$ViewHolder_ViewBinding(OrderMeiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row by id and throws an exception naming the field if the view is
    // absent or of another type, so a layout lacking any of these ids cannot produce a holder.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", AppCompatTextView.class);
    target.tv_title_mei = Utils.findRequiredViewAsType(source, R.id.tv_title_mei, "field 'tv_title_mei'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", AppCompatTextView.class);
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    // Field names and ids differ for the four address views: tv_send_city and tv_get_city read the
    // start and end address ids, and the two detail fields read the matching detail ids.
    target.tv_send_city = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_send_city'", AppCompatTextView.class);
    target.tv_send_details_address = Utils.findRequiredViewAsType(source, R.id.tv_start_details_address, "field 'tv_send_details_address'", AppCompatTextView.class);
    target.tv_get_city = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_get_city'", AppCompatTextView.class);
    target.tv_get_details_address = Utils.findRequiredViewAsType(source, R.id.tv_end_details_address, "field 'tv_get_details_address'", AppCompatTextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    target.image_p = Utils.findRequiredViewAsType(source, R.id.image_p, "field 'image_p'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeiAdapter.ViewHolder target = this.target;
    // Checking before clearing makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views.
    target.card_view = null;
    target.tv_order_status = null;
    target.tv_title_mei = null;
    target.tv_mobile = null;
    target.iv_call_phone = null;
    target.tv_time = null;
    target.tv_send_city = null;
    target.tv_send_details_address = null;
    target.tv_get_city = null;
    target.tv_get_details_address = null;
    target.tv_money = null;
    target.btn_ok = null;
    target.lin_price = null;
    target.image_p = null;
  }
}
