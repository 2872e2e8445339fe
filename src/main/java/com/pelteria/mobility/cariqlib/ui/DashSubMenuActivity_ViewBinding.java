/*
 * Binds DashSubMenuActivity's rvMenu field to the RecyclerView with that id under the given root
 * view, and sets it to null on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class DashSubMenuActivity_ViewBinding implements Unbinder {
    private DashSubMenuActivity target;

    public DashSubMenuActivity_ViewBinding(DashSubMenuActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DashSubMenuActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenu = null;
    }
}
