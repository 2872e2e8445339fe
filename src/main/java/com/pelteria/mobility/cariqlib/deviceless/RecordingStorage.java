/*
 * Storage of recordings. ActiveRecording.stopRecording upserts the finished recording, and the
 * publisher's uploader fetches up to 100 at a time.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import com.pelteria.mobility.cariqlib.deviceless.storage.Storage;

import java.util.List;

public class RecordingStorage extends Storage<Recording> {

    public List<Recording> fetch(int limit) throws UnsupportedOperationException {
        throw null;
    }

    public void upsert(Recording recording) throws UnsupportedOperationException {
        throw null;
    }
}
