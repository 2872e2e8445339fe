/*
 * Binds the views of an AboutCarActivity layout to that activity's fields, wires three buttons to
 * its methods, and undoes all of it on unbind. The constructor looks up each view by id in the
 * source view and assigns it to the target. Three of those views also get click listeners that
 * call callRSA, odometerDetails or callOEM on the activity. Those three views are also kept in
 * this object's own fields, so unbind can detach their listeners after it nulls the activity's
 * fields.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

import tr.xip.errorview.ErrorView;

public class AboutCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives the bound views. unbind sets it to null, which also marks
   * this binding as spent, so a second unbind throws.
   */
  private AboutCarActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can clear those listeners.
   * btnOEMHotline has no activity field, so btnOEMHotlineView is its only reference.
   */
  private View btnCIQRSAView;

  private View btnodologView;

  private View btnOEMHotlineView;

  /**
   * target is final so the anonymous listeners below can capture it, and they keep the activity
   * reachable until unbind detaches them. Each required lookup throws if source lacks the id or,
   * for typed lookups, if the view has another class. A layout missing any of these ids therefore
   * fails here rather than leaving a null field.
   */
  public AboutCarActivity_ViewBinding(final AboutCarActivity target, View source) {
    this.target = target;

    View view;
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    // The field and id names differ here and on the next line (tvRegNo feeds tvCarRegistrationNo,
    // tvVariant feeds tvCarVariant). The quoted text names the field for the lookup's error
    // message.
    target.tvCarRegistrationNo = Utils.findRequiredViewAsType(source, R.id.tvRegNo, "field 'tvCarRegistrationNo'", TextView.class);
    target.tvCarVariant = Utils.findRequiredViewAsType(source, R.id.tvVariant, "field 'tvCarVariant'", TextView.class);
    target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'tvPurchaseDate'", TextView.class);
    target.tvPurchaseSubtitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseSubtitle, "field 'tvPurchaseSubtitle'", TextView.class);
    target.tvOnlineSince = Utils.findRequiredViewAsType(source, R.id.tvOnlineSince, "field 'tvOnlineSince'", TextView.class);
    target.tvOnlineSinceSubtitle = Utils.findRequiredViewAsType(source, R.id.tvOnlineSinceSubtitle, "field 'tvOnlineSinceSubtitle'", TextView.class);
    target.tvPUCDate = Utils.findRequiredViewAsType(source, R.id.tvPUCDate, "field 'tvPUCDate'", TextView.class);
    target.tvPUCSubtitle = Utils.findRequiredViewAsType(source, R.id.tvPUCSubtitle, "field 'tvPUCSubtitle'", TextView.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tvInsuranceDate, "field 'tvInsuranceDate'", TextView.class);
    target.tvInsuranceSubtitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceSubtitle, "field 'tvInsuranceSubtitle'", TextView.class);
    target.tvEstimatedValue = Utils.findRequiredViewAsType(source, R.id.tvEstimatedValue, "field 'tvEstimatedValue'", TextView.class);
    target.tvEstimatedValueSubtitle = Utils.findRequiredViewAsType(source, R.id.tvEstimatedValueSubtitle, "field 'tvEstimatedValueSubtitle'", TextView.class);
    target.tvOnlineSinceLabel = Utils.findRequiredViewAsType(source, R.id.tvOnlineSinceLabel, "field 'tvOnlineSinceLabel'", TextView.class);
    target.tvEstimatedValueLabel = Utils.findRequiredViewAsType(source, R.id.tvEstimatedValueLabel, "field 'tvEstimatedValueLabel'", TextView.class);
    // The four pressure fields map layout corners to wheels, with top meaning front and bottom
    // meaning rear. For example, tvTopLeft feeds tvFrontLeftPressure and tvBottomRight feeds
    // tvRearRightPressure.
    target.tvFrontLeftPressure = Utils.findRequiredViewAsType(source, R.id.tvTopLeft, "field 'tvFrontLeftPressure'", TextView.class);
    target.tvFrontRightPressure = Utils.findRequiredViewAsType(source, R.id.tvTopRight, "field 'tvFrontRightPressure'", TextView.class);
    target.tvRearLeftPressure = Utils.findRequiredViewAsType(source, R.id.tvBottomLeft, "field 'tvRearLeftPressure'", TextView.class);
    target.tvRearRightPressure = Utils.findRequiredViewAsType(source, R.id.tvBottomRight, "field 'tvRearRightPressure'", TextView.class);
    target.rlPuc = Utils.findRequiredViewAsType(source, R.id.rlPuc, "field 'rlPuc'", RelativeLayout.class);
    target.rlInsurance = Utils.findRequiredViewAsType(source, R.id.rlInsurance, "field 'rlInsurance'", RelativeLayout.class);
    target.rlEstimatedValue = Utils.findRequiredViewAsType(source, R.id.rlEstimatedValue, "field 'rlEstimatedValue'", RelativeLayout.class);
    // Looked up as a plain View so the same object can be cast into the Button field and also
    // receive the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btnCIQRSA, "field 'btnCIQRSA' and method 'callRSA'");
    target.btnCIQRSA = Utils.castView(view, R.id.btnCIQRSA, "field 'btnCIQRSA'", Button.class);
    btnCIQRSAView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks calls callRSA once.
    // The clicked View argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callRSA();
      }
    });
    target.rlOnlineSince = Utils.findRequiredViewAsType(source, R.id.rlOnlineSince, "field 'rlOnlineSince'", RelativeLayout.class);
    target.odometerLayout = Utils.findRequiredViewAsType(source, R.id.odometerLayout, "field 'odometerLayout'", RelativeLayout.class);
    target.txtDateInfo = Utils.findRequiredViewAsType(source, R.id.txtDateInfo, "field 'txtDateInfo'", TextView.class);
    target.txtKms = Utils.findRequiredViewAsType(source, R.id.txtKms, "field 'txtKms'", TextView.class);
    target.imgOdometer = Utils.findRequiredViewAsType(source, R.id.imgOdometer, "field 'imgOdometer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnodolog, "field 'btnodolog' and method 'odometerDetails'");
    target.btnodolog = Utils.castView(view, R.id.btnodolog, "field 'btnodolog'", Button.class);
    btnodologView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometerDetails();
      }
    });
    // Only a listener is attached here, because the activity has no field for this button, so the
    // message names the method alone.
    view = Utils.findRequiredView(source, R.id.btnOEMHotline, "method 'callOEM'");
    btnOEMHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callOEM();
      }
    });
  }

  @Override
  public void unbind() {
    AboutCarActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled so the activity stops referencing
    // views from this layout. The field-less btnOEMHotline is handled with the listeners below.
    target.evError = null;
    target.pbLoading = null;
    target.rlContainer = null;
    target.tvCarName = null;
    target.tvCarModel = null;
    target.tvCarRegistrationNo = null;
    target.tvCarVariant = null;
    target.ivCarProfilePic = null;
    target.tvPurchaseDate = null;
    target.tvPurchaseSubtitle = null;
    target.tvOnlineSince = null;
    target.tvOnlineSinceSubtitle = null;
    target.tvPUCDate = null;
    target.tvPUCSubtitle = null;
    target.tvInsuranceDate = null;
    target.tvInsuranceSubtitle = null;
    target.tvEstimatedValue = null;
    target.tvEstimatedValueSubtitle = null;
    target.tvOnlineSinceLabel = null;
    target.tvEstimatedValueLabel = null;
    target.tvFrontLeftPressure = null;
    target.tvFrontRightPressure = null;
    target.tvRearLeftPressure = null;
    target.tvRearRightPressure = null;
    target.rlPuc = null;
    target.rlInsurance = null;
    target.rlEstimatedValue = null;
    target.btnCIQRSA = null;
    target.rlOnlineSince = null;
    target.odometerLayout = null;
    target.txtDateInfo = null;
    target.txtKms = null;
    target.imgOdometer = null;
    target.btnodolog = null;

    // Detaching each listener drops the anonymous class that captured the activity, so the views
    // no longer reach it. The saved view references are then released.
    btnCIQRSAView.setOnClickListener(null);
    btnCIQRSAView = null;
    btnodologView.setOnClickListener(null);
    btnodologView = null;
    btnOEMHotlineView.setOnClickListener(null);
    btnOEMHotlineView = null;
  }
}
