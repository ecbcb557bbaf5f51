/*
 * Binds nineteen views of the order confirmation screen into fields of the given activity and
 * nulls them again on unbind. All lookups run in the constructor against one root view, and each
 * one throws if its id is missing or its view has another type. A successful construction
 * therefore leaves every field non-null. The binding holds the activity until unbind, which can be
 * called only once.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class ConfirmanOrderActivity_ViewBinding implements Unbinder {
    private ConfirmanOrderActivity target;

    /**
     * Searches the whole window from its decor view, so the content view must be set first.
     */
    @UiThread
    public ConfirmanOrderActivity_ViewBinding(ConfirmanOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmanOrderActivity_ViewBinding(ConfirmanOrderActivity target, View source) {
        this.target = target;

        // Field names differ from layout ids here (tvOrderCode from tv_order_code); the quoted
        // string is the field name reported in the exception, not the id.
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", AppCompatTextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvSendCity = Utils.findRequiredViewAsType(source, R.id.tv_send_city, "field 'tvSendCity'", AppCompatTextView.class);
        target.tvGetCity = Utils.findRequiredViewAsType(source, R.id.tv_get_city, "field 'tvGetCity'", AppCompatTextView.class);
        target.tvMoneyTg = Utils.findRequiredViewAsType(source, R.id.tv_money_tg, "field 'tvMoneyTg'", AppCompatTextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", AppCompatTextView.class);
        target.tv_money_s = Utils.findRequiredViewAsType(source, R.id.tv_money_s, "field 'tv_money_s'", AppCompatTextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatTextView.class);
        target.tv_flag_3_s = Utils.findRequiredViewAsType(source, R.id.tv_flag_3_s, "field 'tv_flag_3_s'", AppCompatTextView.class);
        target.tv_weighing_list = Utils.findRequiredViewAsType(source, R.id.tv_weighing_list, "field 'tv_weighing_list'", AppCompatTextView.class);
        target.tv_ton_2 = Utils.findRequiredViewAsType(source, R.id.tv_ton_2, "field 'tv_ton_2'", AppCompatTextView.class);
        target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", AppCompatTextView.class);
        target.tv_loading_money = Utils.findRequiredViewAsType(source, R.id.tv_loading_money, "field 'tv_loading_money'", AppCompatTextView.class);
        target.tv_unload_money = Utils.findRequiredViewAsType(source, R.id.tv_unload_money, "field 'tv_unload_money'", AppCompatTextView.class);
        // ed_other_money is bound as an AppCompatTextView, so the view with that id must be an
        // AppCompatTextView or a subclass.
        target.ed_other_money = Utils.findRequiredViewAsType(source, R.id.ed_other_money, "field 'ed_other_money'", AppCompatTextView.class);
        target.tv_open_drow = Utils.findRequiredViewAsType(source, R.id.tv_open_drow, "field 'tv_open_drow'", AppCompatTextView.class);
        // lin_tuo1 and lin_tuo2 are the only views bound as LinearLayout; every other field here
        // expects an AppCompatTextView.
        target.lin_tuo1 = Utils.findRequiredViewAsType(source, R.id.lin_tuo1, "field 'lin_tuo1'", LinearLayout.class);
        target.lin_tuo2 = Utils.findRequiredViewAsType(source, R.id.lin_tuo2, "field 'lin_tuo2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmanOrderActivity target = this.target;
        // A null target means unbind already ran, so a double unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's view references; the list must stay in step
        // with the fields set in the constructor.
        target.tvOrderCode = null;
        target.tvPayWay = null;
        target.tvTime = null;
        target.tvSendCity = null;
        target.tvGetCity = null;
        target.tvMoneyTg = null;
        target.tv_money = null;
        target.tv_money_s = null;
        target.btnSubmit = null;
        target.tv_flag_3_s = null;
        target.tv_weighing_list = null;
        target.tv_ton_2 = null;
        target.tv_unit_price = null;
        target.tv_loading_money = null;
        target.tv_unload_money = null;
        target.ed_other_money = null;
        target.tv_open_drow = null;
        target.lin_tuo1 = null;
        target.lin_tuo2 = null;
    }
}
