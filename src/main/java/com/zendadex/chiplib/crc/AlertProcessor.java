/*
 * Filters accelerometer GBits into alerts. Each consumed GBit's amplitude "A" is compared with a
 * threshold read from preferences. A reading above it gets alert "2" and is passed to the chip's
 * global GBit queue; anything else is dropped.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class AlertProcessor implements GBitProcessor
{
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(AlertProcessor.class.getSimpleName());
    /**
     * Static, so each construction overwrites it for all instances; 1.5 applies only until the
     * first constructor reads the preference.
     */
    private static double RASH_ACCELERATION_GRAVITY_CONSTANT=1.5D;
    private GBitQueue globalQueue;


    public AlertProcessor(Producer owner) 
    {
    	pelteRiaLogger.debug("AlertProcessor: AlertProcessor constructed...");
        globalQueue = Chip.getInstance().getGBitQueue();
        // Double.valueOf throws if the stored string is null or not a number, which fails the
        // construction.
        RASH_ACCELERATION_GRAVITY_CONSTANT = Double.valueOf(Preferences.getString("GSensorThreshold"));
    }

    public void process(GBit gBit)
    {
        Double amplitude = (Double)gBit.params.getValue("A");
        // With threshold 1.5, amplitude 1.73 sends an alert, while 1.2 or NaN does nothing. A
        // threshold of 1.5 matches a total acceleration of about 9.81 × sqrt(3.25) ≈ 17.7 m/s². A
        // GBit without "A" fails here on unboxing.
        if(amplitude > RASH_ACCELERATION_GRAVITY_CONSTANT)
        {
        	pelteRiaLogger.debug("process: found amplitude of " + amplitude+ ", sending ALERT OF TYPE HARD_DECELERATION");
        	gBit.params.put("alert", "2");
            getConsumer().consume(gBit);	
        }
        else if(amplitude > RASH_ACCELERATION_GRAVITY_CONSTANT)
        {
        	pelteRiaLogger.debug("process: found amplitude of " + amplitude+ ", sending ALERT OF TYPE HARD_DECELERATION");
        	gBit.params.put("alert", "2");
            getConsumer().consume(gBit);
        }
    }

    public boolean consume(GBit gBit)
    {
        process(gBit);
        // Returns true whether or not an alert was sent.
        return true;
    }

    public Consumer getConsumer() 
    {
        return globalQueue;
    }
}
