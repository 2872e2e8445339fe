/*
 * Connects NotificationDetailActivity's view fields to the views in an inflated layout, and later
 * disconnects them. The constructor finds each view by id in source and assigns it to the matching
 * field. ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type,
 * and puts the quoted field name in that message. unbind nulls every field and drops the target,
 * so the activity's task then sees pbLoading as null and skips its view updates.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

/**
 * Binder for NotificationDetailActivity component.
 */
public class NotificationDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; once it is null, the bindings count as cleared.
     */
    private NotificationDetailActivity target;

    public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source)
    {
        this.target = target;
        target.tvTime = Utils.findRequiredViewAsType(source,  R.id.tvTime,  "field 'tvTime'", TextView.class);
        target.tvRPM = Utils.findRequiredViewAsType(source, R.id.tvRPM, "field 'tvRPM'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
        target.tvEngineLoad = Utils.findRequiredViewAsType(source, R.id.tvEngineLoad, "field 'tvEngineLoad'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ScrollView.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.llSpeed, "field 'llSpeed'", LinearLayout.class);
        target.llEngineLoad = Utils.findRequiredViewAsType(source, R.id.llEngineLoad, "field 'llEngineLoad'", LinearLayout.class);
        target.llRPM = Utils.findRequiredViewAsType(source, R.id.llRPM, "field 'llRPM'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        NotificationDetailActivity target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTime = null;
        target.tvRPM = null;
        target.tvSpeed = null;
        target.tvEngineLoad = null;
        target.pbLoading = null;
        target.evError = null;
        target.llContainer = null;
        target.svContainer = null;
        target.llSpeed = null;
        target.llEngineLoad = null;
        target.llRPM = null;
    }
}
