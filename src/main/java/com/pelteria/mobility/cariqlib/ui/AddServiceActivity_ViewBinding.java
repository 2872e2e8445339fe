/*
 * Connects the four view fields of AddServiceActivity to their views in the source layout and
 * routes debounced clicks on the date button to selectServiceDate. Each lookup is required, so a
 * missing or wrongly typed view fails at bind time. unbind nulls the fields and detaches the click
 * listener; it may run once, and a second call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View tvServicedOnView;

  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvServicedOn, "field 'tvServicedOn' and method 'selectServiceDate'");
    target.tvServicedOn = Utils.castView(view, R.id.tvServicedOn, "field 'tvServicedOn'", Button.class);
    tvServicedOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectServiceDate();
      }
    });
    target.etOdometerReading = Utils.findRequiredViewAsType(source, R.id.etOdometerReading, "field 'etOdometerReading'", EditText.class);
    target.spServiceType = Utils.findRequiredViewAsType(source, R.id.spServiceType, "field 'spServiceType'", Spinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    AddServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call reach the exception above.
    this.target = null;

    target.tvServicedOn = null;
    target.etOdometerReading = null;
    target.spServiceType = null;
    target.etDescription = null;

    tvServicedOnView.setOnClickListener(null);
    tvServicedOnView = null;
  }
}
