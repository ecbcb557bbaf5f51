/*
 * Binds MoneybagActivity's pull-to-refresh list and balance text view, searching from the window's
 * decor view by default, and nulls both on unbind.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;

public class MoneybagActivity_ViewBinding implements Unbinder {

  private MoneybagActivity target;

  @UiThread
  public MoneybagActivity_ViewBinding(MoneybagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneybagActivity_ViewBinding(MoneybagActivity target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view is not a PullRefreshView or AppCompatTextView
    // respectively, so the layout must use these types.
    target.pull_refresh_view = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refresh_view'", PullRefreshView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneybagActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_refresh_view = null;
    target.tv_total = null;
  }
}
