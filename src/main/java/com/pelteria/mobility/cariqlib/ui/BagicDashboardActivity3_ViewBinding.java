/*
 * ButterKnife-style view binding: the constructor finds each required view by id, assigns it to
 * the activity's fields and routes floating button clicks through a debouncing listener to
 * onClickButton. unbind clears those fields, detaches the click listener and throws if the
 * bindings were already cleared.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.HeaderGridView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BagicDashboardActivity3_ViewBinding implements Unbinder {
    private BagicDashboardActivity3 target;

    /**
     * Keeps the floating button so unbind can remove its click listener.
     */
    private View view1909;

    public BagicDashboardActivity3_ViewBinding(final BagicDashboardActivity3 target, View source) {
        this.target = target;

        View view;
        target.rlBagicDashboardMainView = Utils.findRequiredViewAsType(source, R.id.rlBagicDashboardMainView, "field 'rlBagicDashboardMainView'", RelativeLayout.class);
        target.gvDashMenu = Utils.findRequiredViewAsType(source, R.id.gvDashMenu, "field 'gvDashMenu'", HeaderGridView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickButton'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view1909 = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButton();
            }
        });
        target.rlOverlayScreenHolder = Utils.findRequiredViewAsType(source, R.id.rl_overlay_holder, "field 'rlOverlayScreenHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BagicDashboardActivity3 target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBagicDashboardMainView = null;
        target.gvDashMenu = null;
        target.fab = null;
        target.rlOverlayScreenHolder = null;

        view1909.setOnClickListener(null);
        view1909 = null;
    }
}
