package com.pelteria.mobility.cariqlib.ui;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.tasks.RebootTask;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

/**
 * SmartPlug menu "Reboot SmartPlug": connects to the SmartPlug and issues its reboot command
 * (RebootTask).
 */
public class RebootSmartPlugActivity extends SmartPlugTaskActivity {

    @Override
    protected Task createTask(Goal goal) {
        return new RebootTask(goal);
    }

    @Override
    protected String getResult() {
        return getString(R.string.smartplug_reboot_issued);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_reboot_smart_plug);
    }
}
