/*
 * Binds the seven views of the profile page layout to the matching fields of MyFragment and clears
 * them again on unbind. MyFragment reaches this binding through ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.epoxy_recycler = Utils.findRequiredViewAsType(source, R.id.epoxy_recycler, "field 'epoxy_recycler'", RecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.im_header = Utils.findRequiredViewAsType(source, R.id.im_header, "field 'im_header'", CircleImageView.class);
    target.uer_phone = Utils.findRequiredViewAsType(source, R.id.uer_phone, "field 'uer_phone'", AppCompatTextView.class);
    target.rel_default_head = Utils.findRequiredViewAsType(source, R.id.rel_default_head, "field 'rel_default_head'", RelativeLayout.class);
    // The layout id tv_xing fills the field tvxing. The two names differ, so renaming either side
    // means updating this line too.
    target.tvxing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvxing'", AppCompatTextView.class);
    target.image_setting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'image_setting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these after the view is destroyed stops the fragment from holding the old view
    // tree.
    target.epoxy_recycler = null;
    target.line = null;
    target.im_header = null;
    target.uer_phone = null;
    target.rel_default_head = null;
    target.tvxing = null;
    target.image_setting = null;
  }
}
