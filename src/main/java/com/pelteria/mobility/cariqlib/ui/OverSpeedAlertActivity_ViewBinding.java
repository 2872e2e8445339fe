/*
 * Connects OverSpeedAlertActivity's public view fields to the views in its layout. The constructor
 * looks up each view by id inside source, checks its type and assigns it to the matching field of
 * target. unbind sets each of those fields back to null and drops the reference to the activity,
 * so the views can be released once the screen is gone.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class OverSpeedAlertActivity_ViewBinding implements Unbinder {
  private OverSpeedAlertActivity target;

  /**
   * The string passed with each lookup names the field in the error that is raised when a view
   * with that id is missing or has a different type.
   */
  public OverSpeedAlertActivity_ViewBinding(OverSpeedAlertActivity target, View source) {
    this.target = target;

    target.mSbSpeedLimit = Utils.findRequiredViewAsType(source, R.id.sbSpeedLimit, "field 'mSbSpeedLimit'", SeekBar.class);
    target.mSbDays = Utils.findRequiredViewAsType(source, R.id.sbDays, "field 'mSbDays'", SeekBar.class);
    target.mSbHours = Utils.findRequiredViewAsType(source, R.id.sbHours, "field 'mSbHours'", SeekBar.class);
    target.mSbMinutes = Utils.findRequiredViewAsType(source, R.id.sbMinutes, "field 'mSbMinutes'", SeekBar.class);
    target.mTvSpeedVal = Utils.findRequiredViewAsType(source, R.id.tvSpeedVal, "field 'mTvSpeedVal'", TextView.class);
    target.mTvHoursVal = Utils.findRequiredViewAsType(source, R.id.tvHoursVal, "field 'mTvHoursVal'", TextView.class);
    target.mTvDaysVal = Utils.findRequiredViewAsType(source, R.id.tvDaysVal, "field 'mTvDaysVal'", TextView.class);
    target.mTvMinutesVal = Utils.findRequiredViewAsType(source, R.id.tvMinutesVal, "field 'mTvMinutesVal'", TextView.class);
    target.mSwSpeedingAlert = Utils.findRequiredViewAsType(source, R.id.swSpeedingAlert, "field 'mSwSpeedingAlert'", Switch.class);
    target.mSwEmailAlert = Utils.findRequiredViewAsType(source, R.id.swEmailAlert, "field 'mSwEmailAlert'", Switch.class);
    target.mSwSMSAlert = Utils.findRequiredViewAsType(source, R.id.swSMSAlert, "field 'mSwSMSAlert'", Switch.class);
    target.mSwPushNotification = Utils.findRequiredViewAsType(source, R.id.swPushNotification, "field 'mSwPushNotification'", Switch.class);
    target.mLLSettingOptions = Utils.findRequiredViewAsType(source, R.id.lLSettingOptions, "field 'mLLSettingOptions'", LinearLayout.class);
    target.mTvSettingDisabled = Utils.findRequiredViewAsType(source, R.id.tvSettingDisabled, "field 'mTvSettingDisabled'", TextView.class);
  }

  @Override
  public void unbind() {
    OverSpeedAlertActivity target = this.target;
    // target is cleared below, so a second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbSpeedLimit = null;
    target.mSbDays = null;
    target.mSbHours = null;
    target.mSbMinutes = null;
    target.mTvSpeedVal = null;
    target.mTvHoursVal = null;
    target.mTvDaysVal = null;
    target.mTvMinutesVal = null;
    target.mSwSpeedingAlert = null;
    target.mSwEmailAlert = null;
    target.mSwSMSAlert = null;
    target.mSwPushNotification = null;
    target.mLLSettingOptions = null;
    target.mTvSettingDisabled = null;
  }
}
