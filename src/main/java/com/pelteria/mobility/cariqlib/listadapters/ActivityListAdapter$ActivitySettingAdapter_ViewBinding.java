/*
 * Binds the settings summary TextView of a row into an ActivityListAdapter$ActivitySettingAdapter
 * holder, and clears it on unbind so the holder no longer points at the view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivitySettingAdapter_ViewBinding implements Unbinder {
    private ActivityListAdapter$ActivitySettingAdapter target;

    @UiThread
    public ActivityListAdapter$ActivitySettingAdapter_ViewBinding(ActivityListAdapter$ActivitySettingAdapter target,
                                                                  View source) {
        this.target = target;

        // Fails at once with an exception if the row has no tvSettingsSummary TextView.
        target.tvSettingsSummary = Utils.findRequiredViewAsType(source, R.id.tvSettingsSummary, "field 'tvSettingsSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListAdapter$ActivitySettingAdapter target = this.target;
        // Because target is cleared first, any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSettingsSummary = null;
    }
}
