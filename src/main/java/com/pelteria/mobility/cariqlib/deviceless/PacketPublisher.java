/*
 * Runs as a background loop that uploads recordings while the device is online and packets are
 * waiting, and otherwise sleeps two minutes between checks. A single instance is built lazily from
 * entries in the shared CQContext map. An inner uploader takes both storages from that map's data
 * stream and fetches recordings in batches of 100.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import android.content.Context;

import com.pelteria.mobility.cariqlib.rest.impl.DevicelessServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DevicelessInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

public class PacketPublisher implements Runnable {

    private static PacketPublisher packetPublisher;
    private String carId;
    private Context context;
    private DevicelessInterface devicelessInterface;
    private DataStream dataStream;
    private RecordingUploader recordingUploader;


    private PacketPublisher() {
        CQContext cqContext = CQContext.getInstance();
        // The "CAR", "DATASTREAM" and "APP_CONTEXT" entries must hold a String, a DataStream and a
        // Context, or these casts throw ClassCastException. They are read once, at the first
        // getInstance call.
        this.carId = (String) cqContext.get("CAR");
        this.dataStream = (DataStream) cqContext.get("DATASTREAM");
        this.context = (Context) cqContext.get("APP_CONTEXT");

        devicelessInterface = new DevicelessServiceImpl();
        recordingUploader = new RecordingUploader();
    }

    public static PacketPublisher getInstance() {
        if (packetPublisher == null)
            packetPublisher = new PacketPublisher();
        return packetPublisher;
    }

    @Override
    public void run()  throws UnsupportedOperationException {
        // 2 * 60 * 1000 = 120000 ms. This two-minute pause is used both when there is no work and
        // after an error.
        long WAIT_FOR_NEXT_PUBLISH_IN_MS = 2 * 60 * 1000;
        // Only an interrupt ends the loop. Other exceptions are printed and the loop waits before
        // going on. While work remains, uploads repeat with no sleep between them.
        while(true) {
            try {
                System.out.println("Inside while");
                if (hasWork()) {
                    LogUtility.writePacket("Packet Uploading started");
                    recordingUploader.startRecordings();
                } else {
                    LogUtility.writePacket("Sleeping for: " + String.valueOf(WAIT_FOR_NEXT_PUBLISH_IN_MS));
                    Thread.sleep(WAIT_FOR_NEXT_PUBLISH_IN_MS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
            catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(WAIT_FOR_NEXT_PUBLISH_IN_MS);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * There is work only when the device is online and the packet storage holds at least one
     * packet. When offline, the size is never checked and the result is false, so the loop sleeps.
     */
    public boolean hasWork() throws UnsupportedOperationException {
        boolean hasWork = false;

        PacketStorage packetStorage = dataStream.getPacketStorage();
        if (ConnectivityUtil.isOnline(this.context)) {
            if (packetStorage.getSize() > 0)
                hasWork = true;
        }
        return hasWork;
    }

    class RecordingUploader implements RecordingStatusListener {
        private PacketStorage packetStorage;
        private RecordingStorage recordingStorage;

        /**
         * Runs inside the publisher's constructor after dataStream is assigned, so it picks up the
         * same storages the publisher sees.
         */
        public RecordingUploader() {
            packetStorage = dataStream.getPacketStorage();
            recordingStorage = dataStream.getRecordingStorage();

        }

        public void startRecordings() {
            LogUtility.writePacket("startRecordings: called");
            recordingStorage.fetch(100);
        }
    }
}
