/*
 * Wires the four views of a bill card's holder. The constructor finds each one by id in the item
 * view and assigns it to the holder. unbind sets them back to null, and it can run only once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class BillListAdapter$ViewAdapter_ViewBinding implements Unbinder {
  private BillListAdapter.ViewAdapter target;

  public BillListAdapter$ViewAdapter_ViewBinding(BillListAdapter.ViewAdapter target, View source) {
    this.target = target;

    // Each lookup fails fast if the layout lacks the id or holds a different view type there; the
    // quoted field name goes into that error.
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tvBillAmount, "field 'tvBillAmount'", TextView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    BillListAdapter.ViewAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind throws at the check above instead of touching
    // the holder again.
    this.target = null;

    target.tvBillAmount = null;
    target.tvBillDate = null;
    target.tvBillStatus = null;
    target.cardView = null;
  }
}
