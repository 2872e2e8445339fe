/*
 * Looks up the page indicator, pager and drawer in source, casting each to its field's type, and
 * stores them on the base dashboard activity. unbind clears them and throws if called a second
 * time.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.IconPageIndicator;

public class DashboardBaseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private DashboardBaseActivity target;

  public DashboardBaseActivity_ViewBinding(DashboardBaseActivity target, View source) {
    this.target = target;

    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", IconPageIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    DashboardBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicator = null;
    target.vpContent = null;
    target.drawer = null;
  }
}
