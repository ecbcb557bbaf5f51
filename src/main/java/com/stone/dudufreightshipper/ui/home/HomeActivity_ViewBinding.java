/*
 * Wires HomeActivity's three tab views: each gets a debouncing click listener that calls
 * onTabClicked, and all three are collected into mTabs. The tab views are kept in fields so that
 * unbind can detach their listeners, and unbind also clears mTabs. After unbind the target is
 * nulled, so a second unbind throws.
 */
package com.stone.dudufreightshipper.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f09017a;

  private View view7f090178;

  private View view7f09017b;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_homepage, "method 'onTabClicked'");
    view7f09017a = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap runs onTabClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_classify, "method 'onTabClicked'");
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my, "method 'onTabClicked'");
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClicked(clicked);
      }
    });
    // mTabs keeps the order homepage, classify, my, which is the order selected() walks when it
    // sets the highlight.
    target.mTabs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lin_homepage, "field 'mTabs'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.lin_classify, "field 'mTabs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lin_my, "field 'mTabs'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
  }
}
