/*
 * Binds the five @BindView fields of EnterpriseInformationActivity to views with the same ids and
 * clears them on unbind. The one-argument constructor searches from the window's decor view. Every
 * lookup throws if its id is missing or the view type differs, so the layout must provide all
 * five. A second unbind throws.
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

public class EnterpriseInformationActivity_ViewBinding implements Unbinder {

  private EnterpriseInformationActivity target;

  @UiThread
  public EnterpriseInformationActivity_ViewBinding(EnterpriseInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseInformationActivity_ViewBinding(EnterpriseInformationActivity target, View source) {
    this.target = target;

    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_cardmun = Utils.findRequiredViewAsType(source, R.id.tv_cardmun, "field 'tv_cardmun'", AppCompatTextView.class);
    // line_card_front must be a LinearLayout; it is the row the activity makes clickable to open
    // the licence image.
    target.line_card_front = Utils.findRequiredViewAsType(source, R.id.line_card_front, "field 'line_card_front'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shenhe = null;
    target.tv_renzheng = null;
    target.tv_name = null;
    target.tv_cardmun = null;
    target.line_card_front = null;
  }
}
