/*
 * Binds four views of CancelOrderReasonActivity's layout to its fields and clears them again on
 * unbind. Each lookup goes by id and checks the view type, so the binding fails at construction if
 * a view is missing or has another type. unbind may run only once for a binding.
 */
package com.stone.dudufreightshipper.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class CancelOrderReasonActivity_ViewBinding implements Unbinder {
  private CancelOrderReasonActivity target;

  @UiThread
  public CancelOrderReasonActivity_ViewBinding(CancelOrderReasonActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderReasonActivity_ViewBinding(CancelOrderReasonActivity target, View source) {
    this.target = target;

    target.canel_recy = Utils.findRequiredViewAsType(source, R.id.canel_recy, "field 'canel_recy'", RecyclerView.class);
    target.rel_list_show = Utils.findRequiredViewAsType(source, R.id.rel_list_show, "field 'rel_list_show'", RelativeLayout.class);
    target.lin_show = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'lin_show'", LinearLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderReasonActivity target = this.target;
    // Nulling target below makes a second unbind land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canel_recy = null;
    target.rel_list_show = null;
    target.lin_show = null;
    target.btn_ok = null;
  }
}
