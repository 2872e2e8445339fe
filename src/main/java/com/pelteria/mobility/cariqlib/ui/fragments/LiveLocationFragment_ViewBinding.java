/*
 * Binds a LiveLocationFragment to its layout by the same pattern. Required lookups by id fill
 * eight view fields, and two debounced listeners route taps on vShadow and btnNavigate to
 * onShadowClick() and navigate(). unbind() may run only once. It nulls the fields, then detaches
 * both listeners and forgets the views kept for that purpose.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class LiveLocationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private LiveLocationFragment target;

  private View vShadowView;

  private View btnNavigateView;

  public LiveLocationFragment_ViewBinding(final LiveLocationFragment target, View source) {
    this.target = target;

    View view;
    target.tvPetrolPumpName = Utils.findRequiredViewAsType(source, R.id.tvPetrolPumpName, "field 'tvPetrolPumpName'", TextView.class);
    // The address field reads from R.id.tvAddress, not from an id matching its name.
    target.tvPetrolPumpAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvPetrolPumpAddress'", TextView.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, R.id.llDrawer, "field 'llDrawer'", LinearLayout.class);
    target.llFuelValueContainer = Utils.findRequiredViewAsType(source, R.id.llFuelValueContainer, "field 'llFuelValueContainer'", LinearLayout.class);
    // A missing or wrongly typed view throws here. vShadow is also kept as a View so its listener
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow' and method 'onShadowClick'");
    target.vShadow = Utils.castView(view, R.id.vShadow, "field 'vShadow'", FrameLayout.class);
    vShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShadowClick();
      }
    });
    target.tvPetrolVal = Utils.findRequiredViewAsType(source, R.id.tvPetrolVal, "field 'tvPetrolVal'", TextView.class);
    target.tvDieselVal = Utils.findRequiredViewAsType(source, R.id.tvDieselVal, "field 'tvDieselVal'", TextView.class);
    target.gvFacilities = Utils.findRequiredViewAsType(source, R.id.gvFacilities, "field 'gvFacilities'", GridView.class);
    // Only a handler is bound for btnNavigate, so there is no cast and no fragment field.
    view = Utils.findRequiredView(source, R.id.btnNavigate, "method 'navigate'");
    btnNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigate();
      }
    });
  }

  @Override
  public void unbind() {
    LiveLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPetrolPumpName = null;
    target.tvPetrolPumpAddress = null;
    target.llDrawer = null;
    target.llFuelValueContainer = null;
    target.vShadow = null;
    target.tvPetrolVal = null;
    target.tvDieselVal = null;
    target.gvFacilities = null;

    // Clearing the listeners releases the fragment that each anonymous listener captured through
    // the final target parameter.
    vShadowView.setOnClickListener(null);
    vShadowView = null;
    btnNavigateView.setOnClickListener(null);
    btnNavigateView = null;
  }
}
