/*
 * Connects a HomeFragment to its inflated layout. The constructor finds each view by its resource
 * id under source, checks its type and stores it in the fragment field of the same name. unbind()
 * then drops those references. The binding holds the fragment until unbind clears it, and unbind
 * can run only once.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.stone.dudufreightshipper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null also marks the
   * binding as used up.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The reference is kept so that unbind can reach the same fragment and clear the fields it
    // filled.
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is not found under source or the view is not
    // of the given class. The quoted text names the field in that failure's message.
    target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The map view is only looked up here, like the other views. Nothing in this class starts or
    // stops it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.line_pick_up_goods = Utils.findRequiredViewAsType(source, R.id.line_pick_up_goods, "field 'line_pick_up_goods'", LinearLayout.class);
    target.line_deliver_goods = Utils.findRequiredViewAsType(source, R.id.line_deliver_goods, "field 'line_deliver_goods'", LinearLayout.class);
    target.btn_appointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btn_appointment'", AppCompatTextView.class);
    target.lin_auth_no = Utils.findRequiredViewAsType(source, R.id.lin_auth_no, "field 'lin_auth_no'", LinearLayout.class);
    target.lin_auth_no_v = Utils.findRequiredViewAsType(source, R.id.lin_auth_no_v, "field 'lin_auth_no_v'", LinearLayout.class);
    target.image_finish_v = Utils.findRequiredViewAsType(source, R.id.image_finish_v, "field 'image_finish_v'", ImageView.class);
    target.image_finish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'image_finish'", ImageView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", AppCompatTextView.class);
    target.image_finish_desc = Utils.findRequiredViewAsType(source, R.id.image_finish_desc, "field 'image_finish_desc'", ImageView.class);
    target.lin_auth_no_desc = Utils.findRequiredViewAsType(source, R.id.lin_auth_no_desc, "field 'lin_auth_no_desc'", LinearLayout.class);
    target.receiving_goods_city = Utils.findRequiredViewAsType(source, R.id.receiving_goods_city, "field 'receiving_goods_city'", AppCompatTextView.class);
    target.receiving_goods_address = Utils.findRequiredViewAsType(source, R.id.receiving_goods_address, "field 'receiving_goods_address'", AppCompatTextView.class);
    target.acquisition_goods_city = Utils.findRequiredViewAsType(source, R.id.acquisition_goods_city, "field 'acquisition_goods_city'", AppCompatTextView.class);
    target.acquisition_goods_address = Utils.findRequiredViewAsType(source, R.id.acquisition_goods_address, "field 'acquisition_goods_address'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is set to null. Because of
    // the null check, a second unbind throws instead of silently doing nothing.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's hold on its views. The fragment can then
    // outlive its layout without keeping the views alive.
    target.top_back = null;
    target.magicIndicator = null;
    target.mapView = null;
    target.line_pick_up_goods = null;
    target.line_deliver_goods = null;
    target.btn_appointment = null;
    target.lin_auth_no = null;
    target.lin_auth_no_v = null;
    target.image_finish_v = null;
    target.image_finish = null;
    target.tv_auth = null;
    target.tv_goods_desc = null;
    target.image_finish_desc = null;
    target.lin_auth_no_desc = null;
    target.receiving_goods_city = null;
    target.receiving_goods_address = null;
    target.acquisition_goods_city = null;
    target.acquisition_goods_address = null;
  }
}
