/*
 * Wires NavigateActivity's views and click handlers: the constructor looks up the speed text and
 * both buttons in the source view, stores them in the activity's fields and routes clicks to
 * onFabClick and recordEvent; unbind releases all of them.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NavigateActivity_ViewBinding implements Unbinder {
    private NavigateActivity target;

    private View mFabView;
    private View fabEventView;

    /**
     * Each lookup requires its view; the description string names the field for the error raised
     * when the id is missing.
     */
    public NavigateActivity_ViewBinding(final NavigateActivity target, View source) {
        this.target = target;

        View view;
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        mFabView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap toggles
        // tracking once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab2, "field 'fabEvent' and method 'recordEvent'");
        target.fabEvent = Utils.castView(view, R.id.fab2, "field 'fabEvent'", FloatingActionButton.class);
        fabEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordEvent();
            }
        });
    }

    @Override
    public void unbind() {
        NavigateActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of clearing listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSpeed = null;
        target.mFab = null;
        target.fabEvent = null;

        mFabView.setOnClickListener(null);
        mFabView = null;
        fabEventView.setOnClickListener(null);
        fabEventView = null;
    }
}
