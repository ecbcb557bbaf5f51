/*
 * Connects OrderMeiActivity's viewpager and tabLayout fields to the views with those ids. It uses
 * the same lookups as OrderActivity's binding, with the constructor binding and unbind clearing. A
 * missing or differently typed view fails at bind time.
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
 * Binds the pager and the tab row of OrderMeiActivity. Both lookups are required and typed.
 */
public class OrderMeiActivity_ViewBinding implements Unbinder {
  private OrderMeiActivity target;

  @UiThread
  public OrderMeiActivity_ViewBinding(OrderMeiActivity target) {
    // Defaults to the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMeiActivity_ViewBinding(OrderMeiActivity target, View source) {
    this.target = target;

    // The id must resolve to a NoPreloadViewPager, or the typed lookup throws with the quoted
    // field name.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeiActivity target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so they do not outlive the binding.
    target.viewpager = null;
    target.tabLayout = null;
  }
}
