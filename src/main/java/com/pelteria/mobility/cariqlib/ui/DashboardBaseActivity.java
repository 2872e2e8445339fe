/*
 * Hosts the dashboard pages in a swipeable pager with an icon indicator, below a toolbar that
 * opens a navigation drawer. onCreate sets the layout, binds the three annotated views with
 * ButterKnife, then wires the pager, indicator, drawer toggle and navigation listener. onDestroy
 * releases the binding. Selecting any drawer item closes the drawer, and back closes it when it is
 * open.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.IconPageIndicator;
import com.pelteria.mobility.cariqlib.listadapters.DashboardPagerAdapter;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

public class DashboardBaseActivity extends PelteRiaBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to clear the bound fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.pageIndicator)
    IconPageIndicator pageIndicator;

    @BindView(R.id.vpContent)
    ViewPager vpContent;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_dashboard);
    }

    @Override
    protected void onCreate() {
        // The content view must be set before bind, because bind looks up the annotated views in
        // it; binding first would fail on the missing ids.
        setContentView(R.layout.activity_dashboard_base);
        unbinder = ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The adapter is set first so the indicator is attached to a pager that already has its
        // pages.
        vpContent.setAdapter(new DashboardPagerAdapter(this, getSupportFragmentManager()));
        pageIndicator.setViewPager(vpContent);

        // Registering the toggle as the drawer listener makes the toolbar icon follow the drawer;
        // syncState then matches the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // Only an open start-side drawer is handled here, by closing it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the view fields; unbinder is only assigned in onCreate, so
        // this relies on onCreate having run.
        unbinder.unbind();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        // Every selected item closes the drawer and returns true, which marks that item as
        // selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
