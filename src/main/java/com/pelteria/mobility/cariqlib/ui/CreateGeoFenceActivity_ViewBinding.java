/*
 * Connects CreateGeoFenceActivity's six view fields to the views found by id under the given root
 * view, and clears them again on unbind. It must be constructed after the layout holding those ids
 * has been inflated.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CreateGeoFenceActivity_ViewBinding implements Unbinder {
    private CreateGeoFenceActivity target;

    /**
     * Each lookup throws if the id is absent or the view is not of the requested class; the quoted
     * field name goes into that error message.
     */
    public CreateGeoFenceActivity_ViewBinding(CreateGeoFenceActivity target, View source) {
        this.target = target;

        target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rlHeight, "field 'rlHeight'", RelativeLayout.class);
        target.rlWidth = Utils.findRequiredViewAsType(source, R.id.rlWidth, "field 'rlWidth'", RelativeLayout.class);
        target.sbHeight = Utils.findRequiredViewAsType(source, R.id.sbheight, "field 'sbHeight'", SeekBar.class);
        target.sbWidth = Utils.findRequiredViewAsType(source, R.id.sbwidth, "field 'sbWidth'", SeekBar.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvheight, "field 'tvHeight'", TextView.class);
        target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tvwidth, "field 'tvWidth'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateGeoFenceActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on.
        target.rlHeight = null;
        target.rlWidth = null;
        target.sbHeight = null;
        target.sbWidth = null;
        target.tvHeight = null;
        target.tvWidth = null;
    }
}
