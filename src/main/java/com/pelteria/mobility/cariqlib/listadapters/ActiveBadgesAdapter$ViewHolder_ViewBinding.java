/*
 * Connects an ActiveBadgesAdapter.ViewHolder to the badge view inside an inflated row and detaches
 * it again: the constructor fills the holder's field, and unbind clears it once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.badgeview.BadgeCustomView;

public class ActiveBadgesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActiveBadgesAdapter.ViewHolder target;

    @UiThread
    public ActiveBadgesAdapter$ViewHolder_ViewBinding(ActiveBadgesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the row has no view with this id or that view is
        // not a BadgeCustomView.
        target.badgeCustomView = Utils.findRequiredViewAsType(source, R.id.badgeCustomView, "field 'badgeCustomView'", BadgeCustomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveBadgesAdapter.ViewHolder target = this.target;
        // A second unbind stops here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeCustomView = null;
    }
}
