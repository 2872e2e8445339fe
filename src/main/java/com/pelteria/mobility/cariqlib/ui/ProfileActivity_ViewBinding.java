package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.floatinglabels.FloatingLabelLayout;
import com.pelteria.mobility.cariqlib.customviews.floatinglabels.FloatingLabelSpinner;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_nmber, "field 'etMobileNo'", EditText.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'etAddress1'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'etPincode'", EditText.class);
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'ivUserProfile'", CircleImageView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.mTimeZone = Utils.findRequiredViewAsType(source, R.id.sp_timezone, "field 'mTimeZone'", Spinner.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.sp_country, "field 'mCountry'", Spinner.class);
    target.mStates = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'mStates'", Spinner.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'mCity'", Spinner.class);
    target.spFloatLabelCity = Utils.findRequiredViewAsType(source, R.id.floating_label_city, "field 'spFloatLabelCity'", FloatingLabelSpinner.class);
    target.spFloatLabelState = Utils.findRequiredViewAsType(source, R.id.floating_label_state, "field 'spFloatLabelState'", FloatingLabelSpinner.class);
    target.spFloatLabelCountry = Utils.findRequiredViewAsType(source, R.id.floating_label_country, "field 'spFloatLabelCountry'", FloatingLabelSpinner.class);
    target.spFloatLabelTimezone = Utils.findRequiredViewAsType(source, R.id.floating_label_timezone, "field 'spFloatLabelTimezone'", FloatingLabelSpinner.class);
    target.floatingLabelLayout = Utils.findRequiredViewAsType(source, R.id.floating_label_pincode, "field 'floatingLabelLayout'", FloatingLabelLayout.class);
    target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'etCountryCode'", EditText.class);
    target.fllAddress1 = Utils.findRequiredViewAsType(source, R.id.fl_address_1, "field 'fllAddress1'", FloatingLabelLayout.class);
    target.fllAddress2 = Utils.findRequiredViewAsType(source, R.id.fl_address_2, "field 'fllAddress2'", FloatingLabelLayout.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmailId = null;
    target.etMobileNo = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etPincode = null;
    target.ivUserProfile = null;
    target.bottomSheetLayout = null;
    target.mTimeZone = null;
    target.mCountry = null;
    target.mStates = null;
    target.mCity = null;
    target.spFloatLabelCity = null;
    target.spFloatLabelState = null;
    target.spFloatLabelCountry = null;
    target.spFloatLabelTimezone = null;
    target.floatingLabelLayout = null;
    target.etCountryCode = null;
    target.fllAddress1 = null;
    target.fllAddress2 = null;
  }
}
