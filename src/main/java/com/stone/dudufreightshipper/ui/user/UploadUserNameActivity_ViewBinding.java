/*
 * Binds UploadUserNameActivity's name field and OK button by id and nulls them on unbind. The
 * one-argument constructor searches the activity's decor view. A missing or mistyped view throws.
 * A second unbind throws because the target is already cleared.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class UploadUserNameActivity_ViewBinding implements Unbinder {
  private UploadUserNameActivity target;

  @UiThread
  public UploadUserNameActivity_ViewBinding(UploadUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadUserNameActivity_ViewBinding(UploadUserNameActivity target, View source) {
    this.target = target;

    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", AppCompatEditText.class);
    // btn_ok must be bound before initView attaches its click listener.
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.btn_ok = null;
  }
}
