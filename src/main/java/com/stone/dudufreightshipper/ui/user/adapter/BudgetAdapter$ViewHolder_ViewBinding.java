/*
 * Binds the three text views of a balance-detail row holder to their views in the inflated row,
 * and clears them again on unbind. The constructor must run first; unbind then nulls the holder's
 * fields once, and a second unbind call throws because the target is already gone.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class BudgetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BudgetAdapter.ViewHolder target;

  @UiThread
  public BudgetAdapter$ViewHolder_ViewBinding(BudgetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type; the quoted
    // field name labels that error so a layout mismatch points at the field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTime = null;
    target.tvAccountNumber = null;
  }
}
