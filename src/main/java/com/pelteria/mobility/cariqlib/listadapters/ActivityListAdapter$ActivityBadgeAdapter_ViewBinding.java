/*
 * Finds the badge description TextView in a row view and stores it on an
 * ActivityListAdapter$ActivityBadgeAdapter holder; unbind drops that reference.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivityBadgeAdapter_ViewBinding implements Unbinder {
    private ActivityListAdapter$ActivityBadgeAdapter target;

    @UiThread
    public ActivityListAdapter$ActivityBadgeAdapter_ViewBinding(ActivityListAdapter$ActivityBadgeAdapter target,
                                                                View source) {
        this.target = target;

        // Throws an exception naming the field when the row lacks tvBadgeDesc or that view is not
        // a TextView.
        target.tvBadgeDesc = Utils.findRequiredViewAsType(source, R.id.tvBadgeDesc, "field 'tvBadgeDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListAdapter$ActivityBadgeAdapter target = this.target;
        // Only one unbind is allowed; target is nulled below, so a repeat call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBadgeDesc = null;
    }
}
