/*
 * Wires the three views of one user-setting row into a UserSettingAdapter.ViewHolder and later
 * clears them. The constructor looks each view up by id inside the row's root view and casts it to
 * the field's type. unbind drops every reference and works only once.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class UserSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSettingAdapter.ViewHolder target;

  @UiThread
  public UserSettingAdapter$ViewHolder_ViewBinding(UserSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row layout or the
    // view has another type; the quoted field name only labels that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.item_click = Utils.findRequiredViewAsType(source, R.id.item_click, "field 'item_click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.item_click = null;
  }
}
