/*
 * Queue contract: add one packet, remove packets by id, and list the queued packets.
 */
package com.pelteria.mobility.cariqlib.queuemgr;

import java.util.List;
import java.util.NoSuchElementException;

public interface PacketQueue {
    boolean add(Packet packet);
    boolean remove(List<String>  ids) throws NoSuchElementException;
    List<Packet> elements() throws NoSuchElementException;
}
