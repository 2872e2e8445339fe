/*
 * Activity-recognition trigger kept as one eagerly built instance. The template base calls
 * isTriggerAlreadySet and manageService, and both hand off to an ActivityRecognitionImpl. That
 * helper's Google API connection state is what counts as the trigger being set.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class ARTriggerService extends TriggerServiceTemplate   
{
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(ARTriggerService.class.getSimpleName());
    /**
     * Built when the class loads, so ChipLib.getContext() in the constructor must already return a
     * usable context by then.
     */
    private static final ARTriggerService arservice = new ARTriggerService();
    private ActivityRecognitionImpl activityRecognition;
    
    private ARTriggerService()
    {
        activityRecognition = new ActivityRecognitionImpl(ChipLib.getContext());
    }

    @Override
    protected boolean isTriggerAlreadySet() {
        if (activityRecognition == null)
        	return false;
        
		return activityRecognition.isConnected();
	}
    
    @Override
    protected void manageService(Action action) {
		Utils.log(ARTriggerService.class.getSimpleName() + ":", " manageService: action: " + action);
		// Re-creates the helper if the field is empty, so START or STOP never runs against a null
		// field.
		if (activityRecognition == null) 
		{
            pelteRiaLogger.debug("manageService: Creating new instance of activityrecognition...");
            activityRecognition = new ActivityRecognitionImpl(ChipLib.getContext());
        }

        // Only START and STOP do anything; NO_ACTION and INVALID leave with just the log line.
        if (Action.START.equals(action)) {
            pelteRiaLogger.debug("manageService: starting...");
            activityRecognition.start();
        }
        else if (action.equals(Action.STOP)) 
            {
            pelteRiaLogger.debug("manageService: stopping...");
            activityRecognition.stop();
        }
	}

	public static ARTriggerService getInstance() {
        return arservice;
    }
}
