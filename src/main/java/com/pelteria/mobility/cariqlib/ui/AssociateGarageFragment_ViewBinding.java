/*
 * Ties AssociateGarageFragment's view fields and its associate handler to the views inside a given
 * root view, and undoes that on unbind. The constructor looks up each of the six views by id with
 * a type check and routes taps on the associate button to associateGarage. unbind clears those
 * fields and the click listener and can run only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AssociateGarageFragment_ViewBinding implements Unbinder {
  private AssociateGarageFragment target;

  /**
   * The associate button is kept so that unbind can remove its listener.
   */
  private View view2131427476;

  public AssociateGarageFragment_ViewBinding(final AssociateGarageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has a different type.
    target.spArea = Utils.findRequiredViewAsType(source, R.id.spArea, "field 'spArea'", Spinner.class);
    target.spWorkshop = Utils.findRequiredViewAsType(source, R.id.spWorkshop, "field 'spWorkshop'", Spinner.class);
    target.tvGarageName = Utils.findRequiredViewAsType(source, R.id.tvGarageName, "field 'tvGarageName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNo'", TextView.class);
    target.tvAssociateGarageMessage = Utils.findRequiredViewAsType(source, R.id.tvAssociateGarageMessage, "field 'tvAssociateGarageMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAssociate, "method 'associateGarage'");
    view2131427476 = view;
    // The debouncing listener drops repeated taps, so a quick double tap cannot start two
    // association tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.associateGarage();
      }
    });
  }

  @Override
  public void unbind() {
    AssociateGarageFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spArea = null;
    target.spWorkshop = null;
    target.tvGarageName = null;
    target.tvAddress = null;
    target.tvPhoneNo = null;
    target.tvAssociateGarageMessage = null;

    view2131427476.setOnClickListener(null);
    view2131427476 = null;
  }
}
