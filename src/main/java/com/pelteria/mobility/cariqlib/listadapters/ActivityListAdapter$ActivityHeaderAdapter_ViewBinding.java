/*
 * Looks up the date TextView in a row view and stores it on an
 * ActivityListAdapter$ActivityHeaderAdapter holder; unbind drops that reference.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivityHeaderAdapter_ViewBinding implements Unbinder {
    private ActivityListAdapter$ActivityHeaderAdapter target;

    @UiThread
    public ActivityListAdapter$ActivityHeaderAdapter_ViewBinding(ActivityListAdapter$ActivityHeaderAdapter target,
                                                                 View source) {
        this.target = target;

        // The quoted field name goes into the exception thrown when the id is absent or the view
        // is not a TextView.
        target.tvActivityDate = Utils.findRequiredViewAsType(source, R.id.tvActivityDate, "field 'tvActivityDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListAdapter$ActivityHeaderAdapter target = this.target;
        // Stops a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActivityDate = null;
    }
}
