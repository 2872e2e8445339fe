/*
 * Appends log text to PelteRia.log in the app's private files directory. Both NoteLog overloads
 * and writePacket funnel into doActualWriteLog, and an exception is turned into its stack-trace
 * text first.
 */
package com.pelteria.mobility.cariqlib.utils.log;

import android.content.Context;

import com.pelteria.mobility.cariqlib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class AppStorageLogWritter implements CarIQlogwritter {
    private final Context context;
    String filename = "PelteRia.log";
    File file;

    public AppStorageLogWritter(Context context) {
        this.context = context;
        // getFile points at the same file that openFileOutput writes, since both resolve filename
        // inside getFilesDir.
        file = new File(this.context.getFilesDir(), filename);
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String NoteLog(Exception exception) {
        return doActualWriteLog(Utils.exceptionStackTraceToString(exception));
    }

    private String doActualWriteLog(String log) {
        try {
            // MODE_APPEND adds to the file contents on each call, so earlier entries are kept.
            try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE | Context.MODE_APPEND)) {
                // Bytes are written as given in the platform default charset, and no separator is
                // added between entries.
                fos.write(log.getBytes());
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Reached even when the write threw an exception, so callers get "Success" either way.
        return "Success";
    }

    @Override
    public String NoteLog(String Message) {
        return doActualWriteLog(Message);
    }

    @Override
    public String writePacket(String ReceivedMessage) {
        return doActualWriteLog(ReceivedMessage);
    }
}
