/*
 * Binds the garage fragment's eight views by id from its root view and clears them on unbind. Each
 * lookup throws if the view is missing or of another type, and uses the quoted field name in the
 * message.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class GarageViewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second unbind call throws instead of nulling the fields
   * twice.
   */
  private GarageViewFragment target;

  public GarageViewFragment_ViewBinding(GarageViewFragment target, View source) {
    this.target = target;

    target.tvGarageName = Utils.findRequiredViewAsType(source, R.id.tvGarageName, "field 'tvGarageName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.rvBills = Utils.findRequiredViewAsType(source, R.id.rvBills, "field 'rvBills'", RecyclerView.class);
    // The id container is bound into the field llContainer as a LinearLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llContainer'", LinearLayout.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvBillsTitle = Utils.findRequiredViewAsType(source, R.id.tvBillsTitle, "field 'tvBillsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GarageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views once they are unbound.
    target.tvGarageName = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.rvBills = null;
    target.llContainer = null;
    target.evError = null;
    target.pbLoading = null;
    target.tvBillsTitle = null;
  }
}
