/*
 * Binds UserAuthenticationActivity's eight views to its fields by id and nulls them all on unbind.
 * The one-argument constructor searches the activity's decor view, so the content layout must be
 * set first. Each lookup throws if the id is missing or the view has another type. Two fields use
 * ids unlike their names: ivHead is bound to im_circle and tvMobile to tvPhone. Renaming a field
 * or an id therefore needs the matching change here. A second unbind throws because the target is
 * already cleared.
 */
package com.stone.dudufreightshipper.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  private UserAuthenticationActivity target;

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target, View source) {
    this.target = target;

    target.line_head = Utils.findRequiredViewAsType(source, R.id.line_head, "field 'line_head'", LinearLayout.class);
    // The field ivHead is bound to the id im_circle, and the error text names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.im_circle, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", AppCompatTextView.class);
    target.tvChooseSex = Utils.findRequiredViewAsType(source, R.id.tvChooseSex, "field 'tvChooseSex'", AppCompatTextView.class);
    // The field tvMobile is bound to the id tvPhone.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvMobile'", AppCompatTextView.class);
    target.lin_head_name = Utils.findRequiredViewAsType(source, R.id.lin_head_name, "field 'lin_head_name'", LinearLayout.class);
    target.rel_default_head = Utils.findRequiredViewAsType(source, R.id.rel_default_head, "field 'rel_default_head'", RelativeLayout.class);
    target.tvxing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvxing'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_head = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvChooseSex = null;
    target.tvMobile = null;
    target.lin_head_name = null;
    target.rel_default_head = null;
    target.tvxing = null;
  }
}
