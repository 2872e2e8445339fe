/*
 * An abstract base screen that inflates a layout chosen by the subclass, binds its views with
 * ButterKnife and installs the layout's toolbar as the support action bar with an up arrow. It
 * puts the screen name on a collapsing toolbar. A listener on the app bar hides the centered
 * header icon as the bar collapses and shows it again as it expands. Subclasses supply the layout
 * through getContentView, and can change the title or the icon after onCreate. The binding made in
 * onCreate is released in onDestroy.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class BaseToolbarActivity extends PelteRiaBaseActivity {

    @BindView(R2.id.ivCenterIcon)
    ImageView ivCenterIcon;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private ActionBar actionBar;
    private Unbinder unbinder;

    /**
     * Layout resource inflated in onCreate. It must contain the toolbar, app_bar,
     * collapsingToolbar and ivCenterIcon views, because all of them are looked up right after
     * inflation.
     */
    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding has to follow setContentView so that the views exist. The returned Unbinder is
        // kept so onDestroy can clear the fields.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // With a height of 600, a minimum height of 100 and an offset of -450, the visible 150 is
        // below 200, so the icon is hidden.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Hide the center icon once the toolbar is nearly collapsed
                if ((collapsingToolbar.getHeight() + verticalOffset) < (2 * ViewCompat.getMinimumHeight(collapsingToolbar))) {
                    ivCenterIcon.animate().alpha(0f).setDuration(1000);
                    // Visibility switches to GONE at once, while the alpha animation runs
                    // alongside it.
                    ivCenterIcon.setVisibility(View.GONE);
                } else {
                    ivCenterIcon.setVisibility(View.VISIBLE);
                    ivCenterIcon.animate().alpha(1).setDuration(1);
                }
            }
        });
        collapsingToolbar.setTitle(getScreenName());
        // In the bike flavour the icon starts out hidden.
        if (FlavorHelper.isBikeIQ()) {
            ivCenterIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the actionBar captured in onCreate, so it only takes effect after onCreate has run.
     */
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setHeaderIcon(@DrawableRes int image) {
        ivCenterIcon.setImageResource(image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
