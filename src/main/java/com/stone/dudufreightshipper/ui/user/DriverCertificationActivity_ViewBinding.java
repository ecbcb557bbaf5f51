/*
 * Binds six view fields of DriverCertificationActivity, two EditText inputs and four
 * AppCompatTextView views, and nulls them on unbind.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class DriverCertificationActivity_ViewBinding implements Unbinder {
  private DriverCertificationActivity target;

  @UiThread
  public DriverCertificationActivity_ViewBinding(DriverCertificationActivity target) {
    // Lookups start from the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverCertificationActivity_ViewBinding(DriverCertificationActivity target, View source) {
    this.target = target;

    // Field names here differ from the resource ids, for example edRealName for ed_real_name and
    // tvHandphoto for tv_hand_photo. The binding pairs them explicitly, and the quoted name is
    // only used in the error thrown for a missing or mistyped view.
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", EditText.class);
    target.tvHandphoto = Utils.findRequiredViewAsType(source, R.id.tv_hand_photo, "field 'tvHandphoto'", AppCompatTextView.class);
    target.edCardNum = Utils.findRequiredViewAsType(source, R.id.ed_card_num, "field 'edCardNum'", EditText.class);
    target.tvIdPhoto = Utils.findRequiredViewAsType(source, R.id.tv_id_photo, "field 'tvIdPhoto'", AppCompatTextView.class);
    target.tvIdBackPhoto = Utils.findRequiredViewAsType(source, R.id.tv_id_back_photo, "field 'tvIdBackPhoto'", AppCompatTextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCertificationActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.edRealName = null;
    target.tvHandphoto = null;
    target.edCardNum = null;
    target.tvIdPhoto = null;
    target.tvIdBackPhoto = null;
    target.btnOk = null;
  }
}
