/*
 * Connects the view fields of DisplayTripDetailsActivity to the views of an inflated layout, and
 * later releases them. The constructor finds each id under source, checks that the view exists and
 * has the expected class, and stores it in the matching field on target. unbind reverses this by
 * nulling every field. It also drops the binder's own reference to the activity, so each binder
 * instance can be unbound only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ScalableImageView;

import tr.xip.errorview.ErrorView;

public class DisplayTripDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. It becomes null after unbind, and the
     * second-call check relies on that.
     */
    private DisplayTripDetailsActivity target;

    /**
     * source must be a view whose hierarchy holds all eighteen ids below. A view that is absent or
     * of a different class raises an exception, and the quoted string in each call names the field
     * involved.
     */
    public DisplayTripDetailsActivity_ViewBinding(DisplayTripDetailsActivity target, View source) {
        this.target = target;

        // The layout id ivtripmap is spelled differently from the field ivTripMap, so renaming one
        // does not rename the other.
        target.ivTripMap = Utils.findRequiredViewAsType(source, R.id.ivtripmap, "field 'ivTripMap'", ScalableImageView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.evError, "field 'errorView'", ErrorView.class);
        // The field is typed as a ScrollView, so the view with id tripcomponent must be a
        // ScrollView or a subclass of it.
        target.svTripComponent = Utils.findRequiredViewAsType(source, R.id.tripcomponent, "field 'svTripComponent'", ScrollView.class);
        target.tvTripTitle = Utils.findRequiredViewAsType(source, R.id.tvTripTitle, "field 'tvTripTitle'", TextView.class);
        target.tvTripDesc = Utils.findRequiredViewAsType(source, R.id.tvTripDesc, "field 'tvTripDesc'", TextView.class);
        target.tvStat1 = Utils.findRequiredViewAsType(source, R.id.tvStat1, "field 'tvStat1'", TextView.class);
        target.tvStat2 = Utils.findRequiredViewAsType(source, R.id.tvStat2, "field 'tvStat2'", TextView.class);
        target.tvStat3 = Utils.findRequiredViewAsType(source, R.id.tvStat3, "field 'tvStat3'", TextView.class);
        target.tvStat4 = Utils.findRequiredViewAsType(source, R.id.tvStat4, "field 'tvStat4'", TextView.class);
        target.tvStat5 = Utils.findRequiredViewAsType(source, R.id.tvStat5, "field 'tvStat5'", TextView.class);
        target.tvStat6 = Utils.findRequiredViewAsType(source, R.id.tvStat6, "field 'tvStat6'", TextView.class);
        target.tvStat7 = Utils.findRequiredViewAsType(source, R.id.tvStat7, "field 'tvStat7'", TextView.class);
        target.tvStat8 = Utils.findRequiredViewAsType(source, R.id.tvStat8, "field 'tvStat8'", TextView.class);
        target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tvFromAddress, "field 'tvFromAddress'", TextView.class);
        target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
        target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DisplayTripDetailsActivity target = this.target;
        // Reading target into a local and clearing this.target first means a repeated call fails
        // here instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after their hierarchy is gone.
        target.ivTripMap = null;
        target.pbLoading = null;
        target.errorView = null;
        target.svTripComponent = null;
        target.tvTripTitle = null;
        target.tvTripDesc = null;
        target.tvStat1 = null;
        target.tvStat2 = null;
        target.tvStat3 = null;
        target.tvStat4 = null;
        target.tvStat5 = null;
        target.tvStat6 = null;
        target.tvStat7 = null;
        target.tvStat8 = null;
        target.tvFromAddress = null;
        target.tvFromTime = null;
        target.tvToAddress = null;
        target.tvToTime = null;
    }
}
