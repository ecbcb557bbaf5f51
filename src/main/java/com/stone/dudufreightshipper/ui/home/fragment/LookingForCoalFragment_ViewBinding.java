/*
 * Finds each view the coal-listing fragment uses in its inflated layout and assigns it to the
 * fragment's fields, then sets those fields back to null on unbind. The constructor must be given
 * a view that already holds every listed id, and unbind may be called only once for each binding.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LookingForCoalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding filled. Unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private LookingForCoalFragment target;

  @UiThread
  public LookingForCoalFragment_ViewBinding(LookingForCoalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name is used only in that error message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_title_right = Utils.findRequiredViewAsType(source, R.id.top_title_right, "field 'top_title_right'", AppCompatTextView.class);
    target.pull_refresh_view = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refresh_view'", PullRefreshView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    target.lin_z_d_f = Utils.findRequiredViewAsType(source, R.id.lin_z_d_f, "field 'lin_z_d_f'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForCoalFragment target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected while the fragment object itself
    // lives on.
    target.magicIndicator = null;
    target.top_title = null;
    target.toolbar = null;
    target.top_title_right = null;
    target.pull_refresh_view = null;
    target.recycle_view = null;
    target.lin_price = null;
    target.lin_z_d_f = null;
  }
}
