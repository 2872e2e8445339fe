/*
 * Wires the label, the on/off Switch and the configure TextView of an AlertListAdapter.ViewAdapter
 * row, and nulls all three in unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AlertListAdapter$ViewAdapter_ViewBinding implements Unbinder {
    private AlertListAdapter.ViewAdapter target;

    @UiThread
    public AlertListAdapter$ViewAdapter_ViewBinding(AlertListAdapter.ViewAdapter target, View source) {
        this.target = target;

        // Lookups run in this order; if one throws, the fields assigned before it stay set.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.swAlertSettingStatus = Utils.findRequiredViewAsType(source, R.id.swAlertSettingStatus, "field 'swAlertSettingStatus'", Switch.class);
        // The layout id is tvAlertConfig while the field is tvAlertConfigure; the message names
        // the field.
        target.tvAlertConfigure = Utils.findRequiredViewAsType(source, R.id.tvAlertConfig, "field 'tvAlertConfigure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertListAdapter.ViewAdapter target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.swAlertSettingStatus = null;
        target.tvAlertConfigure = null;
    }
}
