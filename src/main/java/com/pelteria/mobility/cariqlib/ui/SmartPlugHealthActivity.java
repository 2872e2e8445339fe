package com.pelteria.mobility.cariqlib.ui;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.implementations.tasks.DeviceHealth;
import com.pelteria.mobility.cariqlib.ui.models.Health;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.google.gson.Gson;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

/**
 * SmartPlug menu "Diagnosis": reads the SmartPlug's health and system log over Bluetooth, posts
 * them to the server and shows the decoded diagnostics (DeviceHealth).
 */
public class SmartPlugHealthActivity extends SmartPlugTaskActivity {

    @Override
    protected Task createTask(Goal goal) {
        return new DeviceHealth(goal);
    }

    /**
     * ProcessHealthStatus has already checked that the health JSON carries diagnostics.
     */
    @Override
    protected String getResult() {
        String healthJson = (String) environment.getValue(AppConstants.DEVICE_HEALTH.name(), "");
        try {
            Health health = new Gson().fromJson(healthJson, Health.class);
            return getString(R.string.smartplug_diagnosis_done, health.getmDiagnostics().getCDT());
        } catch (Exception e) {
            LogUtility.NoteLog(e);
            return getString(R.string.smartplug_diagnosis_done, "");
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_smart_plug_health);
    }
}
