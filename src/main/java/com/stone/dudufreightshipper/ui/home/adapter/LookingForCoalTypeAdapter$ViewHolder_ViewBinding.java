/*
 * Binds the name text and indicator view of a LookingForCoalTypeAdapter.ViewHolder by id and
 * clears them on unbind; a second unbind throws because the target is already gone.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class LookingForCoalTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookingForCoalTypeAdapter.ViewHolder target;

  @UiThread
  public LookingForCoalTypeAdapter$ViewHolder_ViewBinding(LookingForCoalTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForCoalTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.view1 = null;
  }
}
