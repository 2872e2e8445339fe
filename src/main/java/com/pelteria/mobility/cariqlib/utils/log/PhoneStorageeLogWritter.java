/*
 * Appends newline-terminated entries to PelteRia.log in a PelteRia folder on external storage,
 * creating the folder and file when they are missing. NoteLog(Exception) writes a date, a time,
 * the project stack frames and the message, separated by bars. NoteLog(String) first rolls the
 * file over to unifiedLog_PelteRia.log once it reaches 1,000,000 bytes, while writePacket appends
 * text as is. Each call opens, appends to and closes its own writer, prints any IOException, and
 * returns "Success" regardless of outcome.
 */
package com.pelteria.mobility.cariqlib.utils.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PhoneStorageeLogWritter implements CarIQlogwritter {


    /**
     * Resolved once, when the class loads, from the external storage root.
     */
    public static final String LOG_FILE_PATH =
            Environment.getExternalStorageDirectory() + "/PelteRia";
    File logFile;
    public PhoneStorageeLogWritter(){
        logFile = new File(LOG_FILE_PATH+"/PelteRia.log");

    }
    @Override
    public File getFile(){
        return logFile;
    }


    @Override
    public String NoteLog(Exception exception){
        StringBuilder log = new StringBuilder();
        // The date, time and frame helpers read only the clock and their argument, so calling them
        // on a fresh instance gives the same text.
        PhoneStorageeLogWritter writter = new PhoneStorageeLogWritter();
        log.append(writter.getTodaysDate());
        log.append("|"+writter.getCurrentTime());
        // No bar is added here because each frame group starts with its own; with no matching
        // frames the entry goes straight from the time to the message.
        log.append(writter.getProjectSpecificClass(exception));
        log.append("|"+exception.getMessage());
        File sdCard = new File(LOG_FILE_PATH);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(log);
            buf.newLine();
            buf.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return "Success";

    }


    @Override
    public String NoteLog(String ReceivedMessage){
        StringBuilder log = new StringBuilder();
        log.append(ReceivedMessage);
        // Create the log directory, not a directory in place of the log file
        if (!logFile.exists()) {
            logFile.getParentFile().mkdirs();
        }

        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }else if(logFile.length()>=1000000){

            File crashBackupLog = new File(LOG_FILE_PATH+"/unifiedLog_PelteRia.log");
            boolean success = logFile.renameTo(crashBackupLog);
            System.out.println("Log file backup created!");

            // If the rename fails, no new file is made and appending continues on the oversized
            // file.
            if(success){
                try {
                    logFile.createNewFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        try {
            // FileWriter opens in append mode with the default charset; newLine adds the platform
            // line separator after the entry.
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));

            buf.append(log);
            buf.newLine();
            buf.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return "Success";

    }


    @Override
    public String writePacket(String ReceivedMessage){
        StringBuilder log = new StringBuilder();
        log.append(ReceivedMessage);

        // Unlike NoteLog(String), this does no size rollover.
        if (!logFile.exists()) {
            logFile.getParentFile().mkdirs();
        }
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));

            buf.append(log);
            buf.newLine();
            buf.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return "Success";

    }



    /**
     * Builds one |class|method|line group per stack frame whose class name contains
     * com.dormelor.pelteria. Returns an empty string if none match.
     */
    private String getProjectSpecificClass(Exception pExecption) {
        StringBuilder builder = new StringBuilder();
        for(int index = 0;index<pExecption.getStackTrace().length;index++) {
            // This is a substring match, so frames from subpackages of that prefix are included
            // too.
            if(pExecption.getStackTrace()[index].getClassName().contains("com.dormelor.pelteria")) {
                builder.append("|"+pExecption.getStackTrace()[index].getClassName()+"|"+pExecption.getStackTrace()[index].getMethodName()+"|"+pExecption.getStackTrace()[index].getLineNumber());
            }
        }
        return builder.toString();
    }
    private String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        String hour = cal.get(Calendar.HOUR_OF_DAY)+"";
        if((hour.length()) == 1) {
            hour = "0"+hour;
        }
        String minute = cal.get(Calendar.MINUTE)+"";
        if((minute.length()) == 1) {
            minute = "0"+minute;
        }
        // Hour and minute are zero-padded but milliseconds are not: 09:05 with 7 ms gives "09057",
        // and with 412 ms gives "0905412".
        return hour+minute+cal.get(Calendar.MILLISECOND);
    }
    private String getTodaysDate() {
        Calendar c = Calendar.getInstance();

        // Day, month and four-digit year with no separators, using US locale digits.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy",Locale.US);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }
}
