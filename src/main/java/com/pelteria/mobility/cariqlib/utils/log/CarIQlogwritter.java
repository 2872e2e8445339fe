/*
 * Log writer contract: record an exception or text, write a packet, and expose the backing file.
 */
package com.pelteria.mobility.cariqlib.utils.log;

import java.io.File;

public interface CarIQlogwritter {

    public String NoteLog(Exception exception);
    public String NoteLog(String ReceivedMessage);
    public String writePacket(String ReceivedMessage);
    public File getFile();
}
