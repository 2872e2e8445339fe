/*
 * Process-wide PacketQueue that forwards add, remove and list calls straight to the DatabaseHelper
 * instance, so queued packets live in that database.
 */
package com.pelteria.mobility.cariqlib.queuemgr;

import android.content.Context;

import com.pelteria.mobility.cariqlib.database.DatabaseHelper;

import java.util.List;
import java.util.NoSuchElementException;

public class PacketQueueManager implements PacketQueue {

    private static PacketQueueManager mInstance;
    private DatabaseHelper dbHelperInstance = null;

    public static PacketQueueManager getInstance(Context context) {
        // Created lazily on the first call; the context given then is the one used, and later
        // contexts are ignored.
        if (mInstance == null){
            mInstance = new PacketQueueManager(context);
        }
        return mInstance;
    }


    private PacketQueueManager(Context context) {
        dbHelperInstance = DatabaseHelper.getInstance(context);
    }

    @Override
    public boolean add(Packet packet) {
        return dbHelperInstance.insertPacket(packet);
    }

    @Override
    public boolean remove(List<String> ids) throws NoSuchElementException {
        // Results and exceptions come straight from DatabaseHelper.
        return dbHelperInstance.deletePackets(ids);
    }

    @Override
    public List<Packet> elements() throws NoSuchElementException {
        return dbHelperInstance.getPacketList();
    }
}
