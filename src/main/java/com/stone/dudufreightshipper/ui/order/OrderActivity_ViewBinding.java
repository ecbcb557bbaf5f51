/*
 * Connects OrderActivity's viewpager and tabLayout fields to the views with the matching ids. Both
 * views are looked up in the constructor, and unbind clears them once. A missing view, or one of
 * another class, fails when binding rather than later.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.views.NoPreloadViewPager;

/**
 * Binds the pager and the tab strip of OrderActivity. Both lookups are required and typed.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // The pager must be a NoPreloadViewPager, not a plain ViewPager, for the typed lookup to pass.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Calling unbind twice throws. target is cleared first so later calls detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds its pager or tab views.
    target.viewpager = null;
    target.tabLayout = null;
  }
}
