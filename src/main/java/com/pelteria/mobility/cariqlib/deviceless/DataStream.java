/*
 * Bundles the recording storage and the packet storage so that PacketPublisher and ActiveRecording
 * reach both through one object.
 */
package com.pelteria.mobility.cariqlib.deviceless;

public class DataStream {
    private RecordingStorage recordingStorage;
    private PacketStorage packetStorage;

    public PacketStorage getPacketStorage() throws UnsupportedOperationException {
        return packetStorage;
    }

    public RecordingStorage getRecordingStorage() {
        return recordingStorage;
    }
}
