/*
 * Shows a titled list of sub-menu entries that arrives as a SubmenuEvent through EventBus rather
 * than through the intent. The event sets both the action bar title and the name returned by
 * getScreenName, then fills the RecyclerView.
 */
package com.pelteria.mobility.cariqlib.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.SubmenuEvent;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.listadapters.SubMenuListAdapter;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

public class DashSubMenuActivity extends BaseActivity {

    @BindView(R2.id.rvMenu)
    RecyclerView rvMenu;

    private String screenName;

    @Override
    protected void onCreate() {
        // Chosen before the layout is set; with sticky delivery, an event posted before this
        // screen opened can still arrive.
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_dash_sub_menu);
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        // Null until the first SubmenuEvent arrives.
        return screenName;
    }


    /**
     * The EventBus naming delivers this handler on the main thread, which the view updates below
     * need.
     */
    public void onEventMainThread(SubmenuEvent submenuEvent){
        LogUtils.LOGD("DashSubMenuActivity","Event received "+submenuEvent.getScreenName() );
        this.screenName = submenuEvent.getScreenName();

        mActionBar.setTitle(screenName);

        initUI(submenuEvent.getScreenList());

    }

    /**
     * Each event installs a fresh layout manager and adapter, replacing any earlier list.
     */
    private void initUI(List<SubMenuIf> screenList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMenu.setLayoutManager(linearLayoutManager);

        rvMenu.setAdapter(new SubMenuListAdapter(screenList));
    }
}
