/*
 * Looks up each annotated view of SettingActivity in a given root view and stores it in the
 * matching field, then clears those fields again on unbind. The constructor must run before the
 * activity uses any bound view, and unbind may be called only once per binding.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws, naming the quoted
   * field, when the id is missing or the view has another type, so a layout that drops one of
   * these ids fails at bind time.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mTimezone = Utils.findRequiredViewAsType(source, R.id.spTimezone, "field 'mTimezone'", Spinner.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.swtrackLocation, "field 'mSwitch'", Switch.class);
    target.mSwitchPushNotifications = Utils.findRequiredViewAsType(source, R.id.swPushLocation, "field 'mSwitchPushNotifications'", Switch.class);
    target.mRlProfile = Utils.findRequiredViewAsType(source, R.id.rlProfile, "field 'mRlProfile'", RelativeLayout.class);
    target.mRlAccount = Utils.findRequiredViewAsType(source, R.id.rlAccount, "field 'mRlAccount'", RelativeLayout.class);
    target.mRlSpeedAlert = Utils.findRequiredViewAsType(source, R.id.rlSpeedAlert, "field 'mRlSpeedAlert'", RelativeLayout.class);
    target.mRlMyCars = Utils.findRequiredViewAsType(source, R.id.rlMycars, "field 'mRlMyCars'", RelativeLayout.class);
    target.mRlMyDevices = Utils.findRequiredViewAsType(source, R.id.rlMyDevices, "field 'mRlMyDevices'", RelativeLayout.class);
    target.mRlAlert = Utils.findRequiredViewAsType(source, R.id.rlAlert, "field 'mRlAlert'", RelativeLayout.class);
    target.mRlFota = Utils.findRequiredViewAsType(source, R.id.rlFota, "field 'mRlFota'", RelativeLayout.class);
    target.rlFuel = Utils.findRequiredViewAsType(source, R.id.rlFuel, "field 'rlFuel'", RelativeLayout.class);
    target.rlGamification = Utils.findRequiredViewAsType(source, R.id.rlGamification, "field 'rlGamification'", RelativeLayout.class);
    target.rlPush = Utils.findRequiredViewAsType(source, R.id.rlPush, "field 'rlPush'", RelativeLayout.class);
    target.tvFuelLevel = Utils.findRequiredViewAsType(source, R.id.tvFuelValue, "field 'tvFuelLevel'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds these views after unbinding.
    target.mTimezone = null;
    target.mSwitch = null;
    target.mSwitchPushNotifications = null;
    target.mRlProfile = null;
    target.mRlAccount = null;
    target.mRlSpeedAlert = null;
    target.mRlMyCars = null;
    target.mRlMyDevices = null;
    target.mRlAlert = null;
    target.mRlFota = null;
    target.rlFuel = null;
    target.rlGamification = null;
    target.rlPush = null;
    target.tvFuelLevel = null;
    target.tvVersionName = null;
  }
}
