/*
 * Binds the six view fields of a LookingForCoalAdapter.ViewHolder to children of its row layout by
 * id and clears them again on unbind. ButterKnife.bind in the holder's constructor creates it, and
 * each typed lookup throws if the view is missing or of another type.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;

public class LookingForCoalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookingForCoalAdapter.ViewHolder target;

  @UiThread
  public LookingForCoalAdapter$ViewHolder_ViewBinding(LookingForCoalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.view_group = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'view_group'", SKUViewGroup.class);
    target.tv_qushi = Utils.findRequiredViewAsType(source, R.id.tv_qushi, "field 'tv_qushi'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Bound as a plain View without a cast, so any view type may carry this id.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForCoalAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_group = null;
    target.tv_qushi = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_address = null;
    target.view1 = null;
  }
}
