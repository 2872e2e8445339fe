/*
 * Looks up the location share list's RecyclerView, error view and loading bar by resource id and
 * assigns them to the fragment's fields. unbind sets all three fields back to null.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class DynamicLocationListFragment_ViewBinding implements Unbinder {
  private DynamicLocationListFragment target;

  public DynamicLocationListFragment_ViewBinding(DynamicLocationListFragment target, View source) {
    this.target = target;

    target.lvShares = Utils.findRequiredViewAsType(source, R.id.lvShares, "field 'lvShares'", RecyclerView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DynamicLocationListFragment target = this.target;
    // Once target has been cleared, a repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShares = null;
    target.evError = null;
    target.pbLoading = null;
  }
}
