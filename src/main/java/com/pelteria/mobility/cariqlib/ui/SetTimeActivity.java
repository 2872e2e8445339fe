package com.pelteria.mobility.cariqlib.ui;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.tasks.SetTimeTask;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import java.util.Date;

/**
 * SmartPlug menu "Set Time": connects to the SmartPlug and sets its clock to the phone's time
 * (SetTimeTask).
 */
public class SetTimeActivity extends SmartPlugTaskActivity {

    @Override
    protected Task createTask(Goal goal) {
        return new SetTimeTask(goal);
    }

    @Override
    protected String getResult() {
        return getString(R.string.smartplug_time_set, DateUtil.getStringFromDate(new Date(), "dd MMM yyyy, hh:mm a"));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_set_time);
    }
}
