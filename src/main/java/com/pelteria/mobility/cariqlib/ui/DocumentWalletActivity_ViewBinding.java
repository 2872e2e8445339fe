/*
 * Connects the view fields of DocumentWalletActivity to an inflated layout and routes taps on the
 * floating button to onFabClick. The constructor finds each id under source, casts it to the
 * field's type, and assigns it. A missing or mistyped view raises an exception naming the field.
 * unbind nulls every field, removes the click listener and drops the target, so each binder
 * instance can be unbound only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

public class DocumentWalletActivity_ViewBinding implements Unbinder {
    private DocumentWalletActivity target;

    /**
     * Keeps the button view so that unbind can remove the click listener it installed.
     */
    private View fabClickTarget;

    public DocumentWalletActivity_ViewBinding(final DocumentWalletActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing fab view reports
        // both in its error text.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabClickTarget = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // start CreateDocumentActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabClick();
            }
        });
        target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.ivCenterIcon, "field 'ivCenterIcon'", ImageView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.rvDocList = Utils.findRequiredViewAsType(source, R.id.lvDocList, "field 'rvDocList'", RecyclerView.class);
        target.pbDocProgress = Utils.findRequiredViewAsType(source, R.id.pbDocumentProgress, "field 'pbDocProgress'", ProgressBar.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DocumentWalletActivity target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.ivCenterIcon = null;
        target.appBar = null;
        target.collapsingToolbar = null;
        target.evError = null;
        target.pbLoading = null;
        target.rvDocList = null;
        target.pbDocProgress = null;
        target.llContainer = null;

        // Removing the listener stops later taps from calling onFabClick on an activity that has
        // been unbound.
        fabClickTarget.setOnClickListener(null);
        fabClickTarget = null;
    }
}
