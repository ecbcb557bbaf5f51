/*
 * Binds five views of MoreSettingsActivity to its fields and clears them again. The constructor
 * looks up each view id in a source view and casts it to the field's type. The one-argument
 * constructor uses the activity window's decor view as that source, so the activity's layout must
 * already be set. A missing id or a view of another type makes findRequiredViewAsType throw.
 * unbind drops the activity reference and nulls every bound field.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class MoreSettingsActivity_ViewBinding implements Unbinder {
  private MoreSettingsActivity target;

  @UiThread
  public MoreSettingsActivity_ViewBinding(MoreSettingsActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingsActivity_ViewBinding(MoreSettingsActivity target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.line_agreement_use = Utils.findRequiredViewAsType(source, R.id.line_agreement_use, "field 'line_agreement_use'", LinearLayout.class);
    target.line_agreement_privacy = Utils.findRequiredViewAsType(source, R.id.line_agreement_privacy, "field 'line_agreement_privacy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_finish = null;
    target.tv_code = null;
    target.line_agreement_use = null;
    target.line_agreement_privacy = null;
  }
}
