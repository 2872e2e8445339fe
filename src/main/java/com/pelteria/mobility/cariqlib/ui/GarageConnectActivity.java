/*
 * Picks which garage fragment to show from the stored workshop id. With no linked workshop it
 * shows the association screen; otherwise it shows the garage details view in the same container.
 */
package com.pelteria.mobility.cariqlib.ui;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class GarageConnectActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_garage_connect);
        String workshopId = Preferences.getString(UserSessionEnum.WORKSHOP_ID.name());
        // Both null and the string "0" count as no workshop. For example, a stored "0" leads to
        // AssociateGarageFragment.
        if (workshopId == null || workshopId.equals("0"))
            getFragmentManager().beginTransaction().add(R.id.container, new AssociateGarageFragment()).commit();
        else
            getFragmentManager().beginTransaction().add(R.id.container, new GarageViewFragment()).commit();
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_garage_connect);
    }
}
