package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SmartPlugMenuItems;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.listadapters.SmartPlugMenuAdapter;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * SmartPlug screen of a car: shows the car and SmartPlug from the sticky {@link CarIdentity}
 * (posted by UpdateCarActivity) and lists the {@link SmartPlugMenuItems}, each opening its screen.
 * The sync button pulls the SmartPlug's data and uploads it.
 */
public class SmartPlugInfoActivity extends BaseActivity {

    private CarIdentity carIdentity;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_smart_plug_info);

        carIdentity = EventBus.getDefault().getStickyEvent(CarIdentity.class);
        if (carIdentity == null) {
            carIdentity = new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name()));
        }

        TextView tvCarName = (TextView) findViewById(R.id.tvCarName);
        TextView tvSmartPlugId = (TextView) findViewById(R.id.tvSmartPlugId);
        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        TextView tvFirmware = (TextView) findViewById(R.id.tvFirmware);
        ListView lvSmartPlugMenu = (ListView) findViewById(R.id.lvSmartPlugMenu);
        Button btnSync = (Button) findViewById(R.id.btnSync);

        String carName = (carIdentity.carName == null || carIdentity.carName.isEmpty())
                ? Preferences.getString(UserSessionEnum.CAR_NAME.name()) : carIdentity.carName;
        tvCarName.setText(carName);
        tvSmartPlugId.setText(getString(R.string.smartplug_id, carIdentity.deviceId == null ? "" : carIdentity.deviceId));
        tvStatus.setText(carIdentity.isConnected ? R.string.smartplug_linked : R.string.smartplug_not_linked);
        String firmware = Preferences.getString(AppConstants.DEVICE_FIRMWARE.name());
        tvFirmware.setText(getString(R.string.smartplug_firmware, firmware.isEmpty() ? "-" : firmware));

        final ArrayList<SmartPlugMenuItems> menuItems = new ArrayList<>(Arrays.asList(SmartPlugMenuItems.values()));
        lvSmartPlugMenu.setAdapter(new SmartPlugMenuAdapter(mContext, menuItems));
        lvSmartPlugMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenu(menuItems.get(position));
            }
        });

        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddDeviceActivity.class);
                intent.putExtra(AddDeviceActivity.EXTRA_SYNC, true);
                startActivity(intent);
            }
        });
    }

    /**
     * The car stays posted sticky, so the opened screen (re-link) still reads it. FACTORY_RESET
     * has no screen of its own.
     */
    private void openMenu(SmartPlugMenuItems item) {
        if (item.getmClass() == null) {
            showAlert(item.getItemName(), getString(R.string.factory_reset_not_available));
            return;
        }
        startActivity(new Intent(mContext, item.getmClass()));
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_smart_plug_info);
    }
}
