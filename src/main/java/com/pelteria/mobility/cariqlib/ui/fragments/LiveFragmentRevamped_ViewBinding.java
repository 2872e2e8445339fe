/*
 * Wires a LiveFragmentRevamped to the views of an inflated layout and later undoes that wiring.
 * The constructor looks up each required view by id in the source root, casts it, stores it in a
 * fragment field and attaches debounced click listeners that call back into the fragment. unbind()
 * then clears those fields and listeners, and it may run only once. The three View fields keep the
 * clickable views so unbind() can detach listeners that capture the fragment.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;

public class LiveFragmentRevamped_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings are already
   * released.
   */
  private LiveFragmentRevamped target;

  private View vShadowView;

  private View imgInfoView;

  private View btnNavigateView;

  public LiveFragmentRevamped_ViewBinding(final LiveFragmentRevamped target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or holds another view type, and the
    // quoted text only names the field in that error. Views bound before a failing lookup stay
    // assigned.
    target.pbLive = Utils.findRequiredViewAsType(source, R.id.liveProgressTextView, "field 'pbLive'", LiveProgressTextView.class);
    target.velocimeterView = Utils.findRequiredViewAsType(source, R.id.speedView, "field 'velocimeterView'", SpeedView.class);
    target.tvPetrolPumpName = Utils.findRequiredViewAsType(source, R.id.tvPetrolPumpName, "field 'tvPetrolPumpName'", TextView.class);
    // The field and id names differ here: tvPetrolPumpAddress is filled from R.id.tvAddress.
    target.tvPetrolPumpAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvPetrolPumpAddress'", TextView.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, R.id.llDrawer, "field 'llDrawer'", LinearLayout.class);
    target.llFuelValueContainer = Utils.findRequiredViewAsType(source, R.id.llFuelValueContainer, "field 'llFuelValueContainer'", LinearLayout.class);
    // vShadow is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow' and method 'onShadowClick'");
    target.vShadow = Utils.castView(view, R.id.vShadow, "field 'vShadow'", FrameLayout.class);
    vShadowView = view;
    // The debouncing listener drops clicks from any such listener until the main thread runs its
    // posted re-enable step, so a quick double tap runs onShadowClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShadowClick();
      }
    });
    target.tvPetrolVal = Utils.findRequiredViewAsType(source, R.id.tvPetrolVal, "field 'tvPetrolVal'", TextView.class);
    target.tvDieselVal = Utils.findRequiredViewAsType(source, R.id.tvDieselVal, "field 'tvDieselVal'", TextView.class);
    target.gvFacilities = Utils.findRequiredViewAsType(source, R.id.gvFacilities, "field 'gvFacilities'", GridView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", RelativeLayout.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", RelativeLayout.class);
    target.rlPlaceInfo = Utils.findRequiredViewAsType(source, R.id.rlPlaceInfo, "field 'rlPlaceInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgInfo, "field 'imgInfo' and method 'imgInfoClick'");
    target.imgInfo = Utils.castView(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgInfoClick();
      }
    });
    // btnNavigate has no fragment field, only the navigate() handler, so the view is found without
    // a cast.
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
    // Copying to a local and nulling this.target first makes a second unbind() throw
    // IllegalStateException instead of clearing again.
    LiveFragmentRevamped target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLive = null;
    target.velocimeterView = null;
    target.tvPetrolPumpName = null;
    target.tvPetrolPumpAddress = null;
    target.llDrawer = null;
    target.llFuelValueContainer = null;
    target.vShadow = null;
    target.tvPetrolVal = null;
    target.tvDieselVal = null;
    target.gvFacilities = null;
    target.layoutInfo = null;
    target.overlay = null;
    target.rlPlaceInfo = null;
    target.imgInfo = null;

    // Removing the listeners drops their captured reference to the fragment, so these views no
    // longer keep it reachable.
    vShadowView.setOnClickListener(null);
    vShadowView = null;
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    btnNavigateView.setOnClickListener(null);
    btnNavigateView = null;
  }
}
