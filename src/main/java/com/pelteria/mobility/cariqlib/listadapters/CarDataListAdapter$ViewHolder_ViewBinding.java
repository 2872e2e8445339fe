/*
 * Connects the log row holder's two text views and two buttons to the row view by id in the
 * constructor. unbind nulls all four fields, and it works only once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CarDataListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDataListAdapter.ViewHolder target;

  public CarDataListAdapter$ViewHolder_ViewBinding(CarDataListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails with the quoted field name if the id is missing from the row or the view
    // there is not of the given type.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvGeneratedOn = Utils.findRequiredViewAsType(source, R.id.tvGeneratedOn, "field 'tvGeneratedOn'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", Button.class);
  }

  @Override
  public void unbind() {
    CarDataListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.tvStartDate = null;
    target.tvGeneratedOn = null;
    target.btnDelete = null;
    target.btnDownload = null;
  }
}
