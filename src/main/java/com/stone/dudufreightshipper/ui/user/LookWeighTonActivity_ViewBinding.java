/*
 * Binds LookWeighTonActivity's image view and weight text view, searching from the window's decor
 * view by default, and clears both on unbind.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class LookWeighTonActivity_ViewBinding implements Unbinder {
  private LookWeighTonActivity target;

  @UiThread
  public LookWeighTonActivity_ViewBinding(LookWeighTonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookWeighTonActivity_ViewBinding(LookWeighTonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.et_ton = Utils.findRequiredViewAsType(source, R.id.et_ton, "field 'et_ton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookWeighTonActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.et_ton = null;
  }
}
