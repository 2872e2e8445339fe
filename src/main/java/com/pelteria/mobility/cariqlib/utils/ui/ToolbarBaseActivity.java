package com.pelteria.mobility.cariqlib.utils.ui;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

/**
 * Base for screens whose layout may carry its own toolbar (id toolbar). When it does, and the
 * theme gives no action bar, the toolbar becomes the support action bar. Either way the action
 * bar shows the up button and getScreenName() as its title.
 */
public abstract class ToolbarBaseActivity extends PelteRiaBaseActivity {

    @Nullable
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        // The base binds the views, so toolbar is set (or left null) after this call.
        super.setContentView(layoutResID);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getScreenName());
        }
    }
}
