/*
 * Wires the views of MyBadgeDetailsActivity by resource id and hooks the name view's click to
 * onNameClicked. The constructor fills the activity's view fields from the inflated source view.
 * unbind reverses this by nulling those fields and removing the click listener, and it may run
 * only once per binding.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class MyBadgeDetailsActivity_ViewBinding implements Unbinder {
    private MyBadgeDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listener from the name view.
     */
    private View view7f0b046c;

    public MyBadgeDetailsActivity_ViewBinding(final MyBadgeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout or the view has another type,
        // so the layout must contain every bound view.
        target.ivBadgeIcon = Utils.findRequiredViewAsType(source, R.id.ivBadgeDetailIcon, "field 'ivBadgeIcon'", ImageView.class);
        // One lookup serves both the field and the click handler, so the description passed here
        // names both in any error.
        view = Utils.findRequiredView(source, R.id.tvBadgeDetailName, "field 'tvBadgeName' and method 'onNameClicked'");
        target.tvBadgeName = Utils.castView(view, R.id.tvBadgeDetailName, "field 'tvBadgeName'", TextView.class);
        view7f0b046c = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps do not stack alerts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameClicked();
            }
        });
        target.tvBadgeDescription = Utils.findRequiredViewAsType(source, R.id.tvBadgeDetailDescription, "field 'tvBadgeDescription'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.llBadgeDetails = Utils.findRequiredViewAsType(source, R.id.activity_my_badge_details, "field 'llBadgeDetails'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyBadgeDetailsActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBadgeIcon = null;
        target.tvBadgeName = null;
        target.tvBadgeDescription = null;
        target.pbLoading = null;
        target.evError = null;
        target.llBadgeDetails = null;

        // The listener is removed so the name view no longer holds a reference to the activity.
        view7f0b046c.setOnClickListener(null);
        view7f0b046c = null;
    }
}
