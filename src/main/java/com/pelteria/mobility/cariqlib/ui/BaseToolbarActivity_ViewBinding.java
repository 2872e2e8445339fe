/*
 * ButterKnife binding for BaseToolbarActivity: the constructor looks up the icon, app bar and
 * collapsing toolbar views in the given source view and stores them in the activity's fields.
 * unbind nulls those fields and may run once per binding.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    @UiThread
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so binding fails as soon as the layout lacks any of the three views.
        target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.ivCenterIcon, "field 'ivCenterIcon'", ImageView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
        BaseToolbarActivity target = this.target;
        // The target is cleared before the fields so that a repeated call fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCenterIcon = null;
        target.appBar = null;
        target.collapsingToolbar = null;
    }
}
