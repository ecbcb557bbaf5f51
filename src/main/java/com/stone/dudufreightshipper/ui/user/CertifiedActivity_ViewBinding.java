/*
 * Binds the seven view fields of CertifiedActivity from its layout and nulls them on unbind. The
 * one-argument constructor hands the window's decor view to the two-argument one as the search
 * root. Each lookup fails at once if its id is missing or the view has another type, so the layout
 * must contain all seven ids. unbind may run only once.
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

public class CertifiedActivity_ViewBinding implements Unbinder {

  private CertifiedActivity target;

  @UiThread
  public CertifiedActivity_ViewBinding(CertifiedActivity target) {
    // Uses the decor view so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedActivity_ViewBinding(CertifiedActivity target, View source) {
    this.target = target;

    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    // tv_name and tv_cardmun are looked up as AppCompatTextView, so the views with these ids must
    // be of that type or a subclass.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_cardmun = Utils.findRequiredViewAsType(source, R.id.tv_cardmun, "field 'tv_cardmun'", AppCompatTextView.class);
    // The three rows are bound as LinearLayout; any other container type for these ids fails the
    // type check.
    target.line_card_front = Utils.findRequiredViewAsType(source, R.id.line_card_front, "field 'line_card_front'", LinearLayout.class);
    target.line_card_back = Utils.findRequiredViewAsType(source, R.id.line_card_back, "field 'line_card_back'", LinearLayout.class);
    target.line_business_license = Utils.findRequiredViewAsType(source, R.id.line_business_license, "field 'line_business_license'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binder as used, so a second unbind hits the exception above
    // instead of clearing again.
    this.target = null;

    target.tv_shenhe = null;
    target.tv_renzheng = null;
    target.tv_name = null;
    target.tv_cardmun = null;
    target.line_card_front = null;
    target.line_card_back = null;
    target.line_business_license = null;
  }
}
