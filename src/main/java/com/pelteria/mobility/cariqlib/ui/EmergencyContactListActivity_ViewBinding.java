/*
 * Looks up five views by id in the source view and assigns each one to the activity's matching
 * field, failing when a view is missing or has the wrong type. unbind sets the same five fields to
 * null and throws IllegalStateException on a second call. No listeners are attached here, because
 * the activity sets its FAB listener itself in onCreate.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

public class EmergencyContactListActivity_ViewBinding implements Unbinder {
  private EmergencyContactListActivity target;

  public EmergencyContactListActivity_ViewBinding(EmergencyContactListActivity target,
      View source) {
    this.target = target;

    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lvContacts, "field 'lvContacts'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    EmergencyContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above
    // instead of touching the activity again.
    this.target = null;

    target.evError = null;
    target.pbLoading = null;
    target.lvContacts = null;
    target.fab = null;
    target.txtNoData = null;
  }
}
