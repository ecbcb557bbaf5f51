/*
 * Fills the order map screen's fields with views looked up from one root view, including a map
 * view, a custom SKUViewGroup and two image views, and sets them all back to null on unbind. Every
 * lookup runs in the constructor and throws on a missing id or a wrong type. The activity
 * therefore ends up with all twenty-one fields set, or with an exception. The binding keeps the
 * activity until its single allowed unbind.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;

public class OrderMapActivity_ViewBinding implements Unbinder {
    private OrderMapActivity target;

    /**
     * Uses the window's decor view as the root, so this succeeds only after the activity's layout
     * is set.
     */
    @UiThread
    public OrderMapActivity_ViewBinding(OrderMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMapActivity_ViewBinding(OrderMapActivity target, View source) {
        this.target = target;

        // The field mapView is bound to R.id.map; the field name and id differ, and the quoted
        // string reports the field name on failure.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.top_right_text = Utils.findRequiredViewAsType(source, R.id.top_right_text, "field 'top_right_text'", AppCompatTextView.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", AppCompatTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", AppCompatTextView.class);
        // iv_call_phone is a plain ImageView while im_pull is an AppCompatImageView; each view in
        // the layout must match its own type.
        target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
        // Field and id names diverge here: tv_send_city and tv_send_details_address come from the
        // start address ids, tv_get_city and tv_get_details_address from the end address ids.
        target.tv_send_city = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_send_city'", AppCompatTextView.class);
        target.tv_send_details_address = Utils.findRequiredViewAsType(source, R.id.tv_start_details_address, "field 'tv_send_details_address'", AppCompatTextView.class);
        target.tv_get_city = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_get_city'", AppCompatTextView.class);
        target.tv_get_details_address = Utils.findRequiredViewAsType(source, R.id.tv_end_details_address, "field 'tv_get_details_address'", AppCompatTextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
        target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", AppCompatTextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", AppCompatTextView.class);
        target.tv_other_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_1, "field 'tv_other_money_1'", AppCompatTextView.class);
        target.tv_other_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_2, "field 'tv_other_money_2'", AppCompatTextView.class);
        target.tv_other_down = Utils.findRequiredViewAsType(source, R.id.tv_other_down, "field 'tv_other_down'", AppCompatTextView.class);
        target.tv_other_money_3 = Utils.findRequiredViewAsType(source, R.id.tv_other_money_3, "field 'tv_other_money_3'", AppCompatTextView.class);
        // The view with id sku_group must be the project's SKUViewGroup or a subclass of it.
        target.sku_group = Utils.findRequiredViewAsType(source, R.id.sku_group, "field 'sku_group'", SKUViewGroup.class);
        target.im_pull = Utils.findRequiredViewAsType(source, R.id.im_pull, "field 'im_pull'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMapActivity target = this.target;
        // Reading target into a local and nulling the field first means a repeated unbind throws
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, so the activity holds no views after
        // unbind.
        target.mapView = null;
        target.top_right_text = null;
        target.btn_ok = null;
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
        target.tv_other_down = null;
        target.tv_other_money_3 = null;
        target.sku_group = null;
        target.im_pull = null;
    }
}
