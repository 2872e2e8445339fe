/*
 * NoteLog appends one line per call to unifiedLog.csv in a folder on external storage, creating
 * the folder and the file when they are absent. Once the file reaches 1,000,000 bytes, it is
 * renamed to unifiedLog_backup.csv and a fresh file is started. Each call opens the writer in
 * append mode and closes it again, so no handle stays open between calls.
 */
package com.dormelor.pelteria.cariqutilities.logger;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogWriter {
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory() + "/PelteRia";

    public static void NoteLog(String message){

        StringBuilder line = new StringBuilder();

        line.append(message);

        File folder = new File(LOG_FILE_PATH);
        if(!folder.exists()){
            folder.mkdirs();
        }
        File file;

        file = new File(LOG_FILE_PATH+"/unifiedLog.csv");

        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            // The size check runs before this call's write, so the file can pass the limit by one
            // line before it rotates.
            if(file.length() >= 1000000)
            {
                //1MB Rotate
                boolean renamed = file.renameTo ( new File(LOG_FILE_PATH+ "/unifiedLog_backup.csv") );//Backup Take
                System.out.println("Log file backup created!");
                if(renamed){
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        BufferedWriter bufferedWriter = null;
        try {
            // The true flag opens the file for appending instead of truncating it.
            bufferedWriter = new BufferedWriter(new FileWriter(file,true));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the writer fails to open, this line is dropped after the stack trace is printed.
        if(bufferedWriter == null)
        {
            return;
        }

        try {
            bufferedWriter.append(line.toString());
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
