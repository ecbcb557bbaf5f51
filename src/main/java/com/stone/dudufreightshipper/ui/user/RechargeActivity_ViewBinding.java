/*
 * Binds RechargeActivity's five text views to its fields by id and nulls them on unbind. With the
 * one-argument constructor the lookups search the activity's decor view. Each lookup throws if the
 * id is missing or the view has the wrong type. A second unbind throws because the target
 * reference is already cleared.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // These field assignments fill the fields that RechargeActivity.initView reads, so binding
    // must run before initView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.bankSaveNo = Utils.findRequiredViewAsType(source, R.id.bankSaveNo, "field 'bankSaveNo'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bankCard, "field 'bankCard'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'bankAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.bankName = null;
    target.bankSaveNo = null;
    target.bankCard = null;
    target.bankAccount = null;
  }
}
