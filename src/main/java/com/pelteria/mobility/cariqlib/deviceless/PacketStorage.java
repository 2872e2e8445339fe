/*
 * Storage of packets whose size PacketPublisher checks to decide whether there is upload work.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import com.pelteria.mobility.cariqlib.deviceless.storage.Storage;

public class PacketStorage extends Storage<Object> {

    public int getSize() throws UnsupportedOperationException {
        throw null;
    }
}
