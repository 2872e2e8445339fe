package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelteria.mobility.cariqlib.R;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class GeofenceAlertActivity_ViewBinding implements Unbinder {
  private GeofenceAlertActivity target;

  public GeofenceAlertActivity_ViewBinding(final GeofenceAlertActivity target, View source) {
    this.target = target;

    target.mSbDays = Utils.findRequiredViewAsType(source, R.id.sb_days, "field 'mSbDays'", SeekBar.class);
    target.mSbHours = Utils.findRequiredViewAsType(source, R.id.sb_hours, "field 'mSbHours'", SeekBar.class);
    target.mSbMinutes = Utils.findRequiredViewAsType(source, R.id.sb_minutes, "field 'mSbMinutes'", SeekBar.class);
    target.mTvMinutesVal = Utils.findRequiredViewAsType(source, R.id.tv_minutes_val, "field 'mTvMinutesVal'", TextView.class);
    target.mTvHoursVal = Utils.findRequiredViewAsType(source, R.id.tv_hours_val, "field 'mTvHoursVal'", TextView.class);
    target.mTvDaysVal = Utils.findRequiredViewAsType(source, R.id.tv_days_val, "field 'mTvDaysVal'", TextView.class);
    target.mSwEmailAlert = Utils.findRequiredViewAsType(source, R.id.sw_email_alert, "field 'mSwEmailAlert'", Switch.class);
    target.mSwSMSAlert = Utils.findRequiredViewAsType(source, R.id.sw_sms_alert, "field 'mSwSMSAlert'", Switch.class);
    target.mSwPushNotification = Utils.findRequiredViewAsType(source, R.id.sw_push_notification, "field 'mSwPushNotification'", Switch.class);
    target.mLLSettingOptions = Utils.findRequiredViewAsType(source, R.id.ll_setting_options, "field 'mLLSettingOptions'", LinearLayout.class);
    target.mTvSettingDisabled = Utils.findRequiredViewAsType(source, R.id.tv_setting_disabled, "field 'mTvSettingDisabled'", TextView.class);
    target.mSwGeoAlert = Utils.findRequiredViewAsType(source, R.id.sw_geo_alert, "field 'mSwGeoAlert'", Switch.class);
  }

  @Override
  public void unbind() {
    GeofenceAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbDays = null;
    target.mSbHours = null;
    target.mSbMinutes = null;
    target.mTvMinutesVal = null;
    target.mTvHoursVal = null;
    target.mTvDaysVal = null;
    target.mSwEmailAlert = null;
    target.mSwSMSAlert = null;
    target.mSwPushNotification = null;
    target.mLLSettingOptions = null;
    target.mTvSettingDisabled = null;
    target.mSwGeoAlert = null;
  }
}
