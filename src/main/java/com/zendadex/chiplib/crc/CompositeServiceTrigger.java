/*
 * Singleton that drives several trigger services together from one action. manageService is
 * invoked through the TriggerServiceTemplate base and pushes the template's config to each trigger
 * first. It then either starts them all and passes a new GenericJSON to DevicelessTriggerHandler,
 * or stops them all.
 */
package com.zendadex.chiplib.crc;

import java.util.ArrayList;
import java.util.List;

public class CompositeServiceTrigger extends TriggerServiceTemplate {
    private static CompositeServiceTrigger compositeServiceTrigger;

    private List<ForegroundService> triggers;

    private CompositeServiceTrigger(List<ForegroundService> triggers) {
        this.triggers = triggers;
    }

    public static CompositeServiceTrigger getInstance() {
        if (null == compositeServiceTrigger) {
            List<ForegroundService> triggers = new ArrayList<>();
            // ARTriggerService joins only below Android 10. List order is the order in which
            // triggers are configured, started and stopped.
            if(!Utils.isAndroid10AndAbove())    triggers.add(ARTriggerService.getInstance());
            triggers.add(AlarmTriggerService.getInstance());
            triggers.add(JobTriggerService.getInstance());
            triggers.add(ManualAlarmTriggerService.getInstance());
            triggers.add(JobIntentServiceSpecialTrigger.getInstance());
            compositeServiceTrigger = new CompositeServiceTrigger(triggers);
        }

        return compositeServiceTrigger;
    }

    @Override
    protected boolean isTriggerAlreadySet() {
        return false;
    }

    @Override
    protected void manageService(Action action) {
        for (ForegroundService trigger : triggers)
            trigger.configure(getConfig());

        // Any action other than START, NO_ACTION included, stops every trigger.
        if (action.equals(Action.START)) {
            for (ForegroundService trigger : triggers)
                trigger.start();
            DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
        } else {
            for (ForegroundService trigger : triggers)
                trigger.stop();
        }
    }
}
