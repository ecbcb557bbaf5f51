/*
 * Binds the three view fields of a CancelOrderReasonAdapter.ViewHolder to children of its row
 * layout by id, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates it. The binding keeps the holder only until unbind runs.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class CancelOrderReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelOrderReasonAdapter.ViewHolder target;

  @UiThread
  public CancelOrderReasonAdapter$ViewHolder_ViewBinding(CancelOrderReasonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found has another type, so
    // a layout change surfaces when the holder is built.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'image'", AppCompatImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.item_click = Utils.findRequiredViewAsType(source, R.id.item_click, "field 'item_click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderReasonAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_title = null;
    target.item_click = null;
  }
}
