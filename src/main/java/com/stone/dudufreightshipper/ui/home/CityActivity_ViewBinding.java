/*
 * Binds CityActivity's five view fields to their layout views by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup goes
 * through findRequiredViewAsType, which fails if the view is missing or has the wrong type.
 */
package com.stone.dudufreightshipper.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.pullrefresh.TStatusView;
import com.stone.dudufreightshipper.common.views.SideBar;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_brand, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.cp_search_box = Utils.findRequiredViewAsType(source, R.id.cp_search_box, "field 'cp_search_box'", AppCompatEditText.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;
    target.sortListView = null;
    target.dialog = null;
    target.cp_search_box = null;
    target.ts = null;
  }
}
