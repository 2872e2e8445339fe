/*
 * Turns accelerometer readings into alerts. doStart registers the inner listener with the platform
 * sensor service, and doStop unregisters it. Each accepted reading becomes a GBit with X, Y, Z, a
 * gravity-relative amplitude A and the chip id, and goes to an AlertProcessor. The listener drops
 * readings that arrive within 100 ms of the last one it accepted.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Date;

public class AccelerationProducer extends Generator
{
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(AccelerationProducer.class.getSimpleName());
    private Accelerometer accelerometer;
    private SensorManager sensorManager;
    private Consumer consumer;

    public AccelerationProducer()
    {
    	pelteRiaLogger.debug("AccelerationProducer: constructor called.");
        Chip.getInstance().getContext();
        accelerometer = new Accelerometer(Chip.getInstance().getConfig().getFrequency());
        // The processor is given this producer as owner and forwards any alert to the chip's
        // global queue.
        consumer = new AlertProcessor(this);
    }

    public Consumer getConsumer() {
		return consumer;
	}

	public void doStart() {
    	pelteRiaLogger.debug("doStart: called.");
        // The manager is kept in a field so doStop can unregister the same listener later.
        sensorManager = (SensorManager) ChipLib.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(accelerometer, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void doStop() 
    {
    	pelteRiaLogger.debug("doStop: called");
        // Covers a stop that comes before any start, when no manager has been fetched yet.
        if (sensorManager != null)
            sensorManager.unregisterListener(accelerometer);

    }

    @Override
    public void run() {
    	pelteRiaLogger.debug("run: called.");
    }

    //*********************************INNER CLASS STARTS ************************************** //
    private class Accelerometer implements SensorEventListener 
    {
        /**
         * Time of the last accepted reading, seeded at construction; it anchors the 100 ms window.
         */
        private long current;
        private PelteRiaLogger pelteRiaLogger = AccelerationProducer.this.pelteRiaLogger.getLogger(Accelerometer.class.getSimpleName());

        public Accelerometer(long frequency) 
        {
            this.current = System.currentTimeMillis();
            pelteRiaLogger.debug("Accelerometer: accleratometer constructed with frequency: " + frequency);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {}

        @Override
        public void onSensorChanged(SensorEvent event) {
            double gX = event.values[0];
            double gY = event.values[1];
            double gZ = event.values[2];
            long next = System.currentTimeMillis();
            double gravityConstant = 9.81;
            // Takes the magnitude with g squared removed, scaled by g. For example, (0, 0, 19.62)
            // gives sqrt(384.94 - 96.24) / 9.81 ≈ 1.73, and (0, 0, 9.81) gives 0. A total below
            // 9.81 makes the root argument negative, so the amplitude is NaN.
            double amplitude = (Math.sqrt(gX * gX + gY * gY + gZ * gZ - gravityConstant * gravityConstant)) / gravityConstant;


            // Readings within 100 ms of the last accepted one are dropped. This caps output near
            // ten per second, whatever rate the fastest sensor delay delivers.
            if (next - this.current < 100) {
                return;
            }
            this.current = next;
            
            String DEVICE_ID = "device-id";
            GenericJSON params = new GenericJSON();
            params.add("X", gX);
            params.add("Y", gY);
            params.add("Z", gZ);
            params.add("A", amplitude);

            params.put(DEVICE_ID, Chip.getInstance().getId());

            // Every accepted reading reaches the AlertProcessor, which decides whether anything
            // goes on to the queue.
            getConsumer().consume(new GBit(new Date(), GBit.GBitType.ACCELEROMETER.name(), params));
        }
    }
    //*********************************INNER CLASS ENDS ************************************** //
}
