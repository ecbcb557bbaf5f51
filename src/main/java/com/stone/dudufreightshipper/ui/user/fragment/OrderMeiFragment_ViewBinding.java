/*
 * Binds OrderMeiFragment's pull_refresh_view field to the PullRefreshView with that id under the
 * given root as soon as it is constructed, and sets the field back to null on unbind.
 */
package com.stone.dudufreightshipper.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;

public class OrderMeiFragment_ViewBinding implements Unbinder {
  private OrderMeiFragment target;

  @UiThread
  public OrderMeiFragment_ViewBinding(OrderMeiFragment target, View source) {
    this.target = target;

    target.pull_refresh_view = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refresh_view'", PullRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeiFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_refresh_view = null;
  }
}
