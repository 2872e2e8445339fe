/*
 * Binds the car list screen's list view, error view, progress bar and floating button by id into
 * MyCarsActivity's fields, and clears them again on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

public class MyCarsActivity_ViewBinding implements Unbinder {
  private MyCarsActivity target;

  public MyCarsActivity_ViewBinding(MyCarsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type.
    target.mLvMyCars = Utils.findRequiredViewAsType(source, R.id.lvMycars, "field 'mLvMyCars'", ListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MyCarsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMyCars = null;
    target.evError = null;
    target.pbLoading = null;
    target.fab = null;
  }
}
