package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class FleetCarRegistrationActivity_ViewBinding implements Unbinder {
  private FleetCarRegistrationActivity target;

  private View viewBt_addCar;

  public FleetCarRegistrationActivity_ViewBinding(final FleetCarRegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtRegNumber = Utils.findRequiredViewAsType(source, R.id.et_regNumber, "field 'mEtRegNumber'", EditText.class);
    target.mEtVin = Utils.findRequiredViewAsType(source, R.id.et_VIN, "field 'mEtVin'", EditText.class);
    target.mBtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.bt_purchaseDate, "field 'mBtPurchaseDate'", PelteRiaTextView.class);
    target.mSpMake = Utils.findRequiredViewAsType(source, R.id.sp_make, "field 'mSpMake'", Spinner.class);
    target.mSpModel = Utils.findRequiredViewAsType(source, R.id.sp_model, "field 'mSpModel'", Spinner.class);
    target.mSpVariant = Utils.findRequiredViewAsType(source, R.id.sp_model_variant, "field 'mSpVariant'", Spinner.class);
    target.mSpManufactureYear = Utils.findRequiredViewAsType(source, R.id.sp_manufacture_year, "field 'mSpManufactureYear'", Spinner.class);
    target.mIvCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'mIvCarImage'", CircleImageView.class);
    target.mEtDeviceId = Utils.findRequiredViewAsType(source, R.id.et_dev_id, "field 'mEtDeviceId'", EditText.class);
    target.spVehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'spVehicleType'", Spinner.class);
    target.mEtKmCovered = Utils.findRequiredViewAsType(source, R.id.et_km_covered, "field 'mEtKmCovered'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_addCar, "method 'addCar'");
    viewBt_addCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  public void unbind() {
    FleetCarRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
    target.mEtRegNumber = null;
    target.mEtVin = null;
    target.mBtPurchaseDate = null;
    target.mSpMake = null;
    target.mSpModel = null;
    target.mSpVariant = null;
    target.mSpManufactureYear = null;
    target.mIvCarImage = null;
    target.mEtDeviceId = null;
    target.spVehicleType = null;
    target.mEtKmCovered = null;

    viewBt_addCar.setOnClickListener(null);
    viewBt_addCar = null;
  }
}
