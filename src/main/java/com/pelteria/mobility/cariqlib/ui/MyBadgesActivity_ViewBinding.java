/*
 * Connects MyBadgesActivity's list, error view, progress bar and date label to their layout views
 * by resource id. unbind nulls those fields and throws if called a second time. No click listeners
 * are set here, because the list's item clicks are registered in the activity's onCreate.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class MyBadgesActivity_ViewBinding implements Unbinder {
    private MyBadgesActivity target;

    public MyBadgesActivity_ViewBinding(MyBadgesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or belongs to a view of
        // another type.
        target.lvBadges = Utils.findRequiredViewAsType(source, R.id.lvBadges, "field 'lvBadges'", CustomListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.evError, "field 'errorView'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.tvBadgesDate = Utils.findRequiredViewAsType(source, R.id.tvBadgesDate, "field 'tvBadgesDate'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBadgesActivity target = this.target;
        // target is cleared just below, so this check is what rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvBadges = null;
        target.errorView = null;
        target.pbLoading = null;
        target.tvBadgesDate = null;
    }
}
