/*
 * Binds CancellationActivity's three view fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Without an explicit root, lookups search from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title_phone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tv_title_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.tv_name = null;
    target.tv_title_phone = null;
  }
}
