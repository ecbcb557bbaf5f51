/*
 * Fills the five view fields of PickUpGoodsActivity by id from a root view, and sets them back to
 * null on unbind.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class PickUpGoodsActivity_ViewBinding implements Unbinder {
    private PickUpGoodsActivity target;

    @UiThread
    public PickUpGoodsActivity_ViewBinding(PickUpGoodsActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickUpGoodsActivity_ViewBinding(PickUpGoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", AppCompatEditText.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", AppCompatEditText.class);
        target.rel_list = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'rel_list'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatEditText.class);
        target.btn_appointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btn_appointment'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUpGoodsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_name = null;
        target.user_phone = null;
        target.rel_list = null;
        target.tv_name = null;
        target.btn_appointment = null;
    }
}
