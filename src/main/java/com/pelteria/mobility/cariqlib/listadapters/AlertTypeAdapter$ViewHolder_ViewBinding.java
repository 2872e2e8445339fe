/*
 * Stores the tvListItem TextView of a spinner row on an AlertTypeAdapter.ViewHolder, and clears it
 * when unbind is called.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AlertTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlertTypeAdapter.ViewHolder target;

    @UiThread
    public AlertTypeAdapter$ViewHolder_ViewBinding(AlertTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the row lacks this TextView.
        target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertTypeAdapter.ViewHolder target = this.target;
        // Only the first unbind succeeds; later calls throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvListItem = null;
    }
}
