/*
 * Keeps one lazily created, process-wide factory that holds at most one Video. prepare() stops and
 * drops any current Video before building a new one, and counts each preparation. The record flag
 * is only stored and read back.
 */
package com.pelteria.mobility.cariqlib.implementations.video;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.enums.VideoQuality;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.io.File;

public class VideoFactory {
    private static VideoFactory videoFactory;
    private int videoRecordingCount = 0;
    private boolean isRecord = false;
    Video video;

    private VideoFactory(){
        if(videoFactory != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static VideoFactory getInstance(){
        if(videoFactory == null){
            videoFactory = new VideoFactory();
        }
        return  videoFactory;
    }

    public Video prepare(Intent intent, int resultCode){
        if(hasVideo()){
            cleanUp();
        }
        // The new Video uses MEDIUM quality and a recordings path from Utils. It is returned
        // unstarted, so the caller must call start().
        video = new Video(VideoQuality.MEDIUM, new File(Utils.getFilePath("Recordings","ActivityReplay",".mp4")), false, PelteRiaApp.getContext(),intent, resultCode);
        videoRecordingCount++;
        return video;
    }

    public boolean hasVideo(){
        return video != null;
    }

    public void cleanUp(){
        if(hasVideo()){
            // Stopping before dropping the reference releases the recorder and projection that the
            // old Video holds.
            video.stop();
            video = null;
        }
    }

    public int getVideoRecordingCount(){
        return videoRecordingCount;
    }

    public void clearVideoRecordingCount(){
        videoRecordingCount=0;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
