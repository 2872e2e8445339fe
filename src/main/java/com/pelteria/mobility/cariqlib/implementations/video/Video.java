/*
 * Records the screen into an MP4 file by mirroring the display onto a MediaRecorder input surface
 * through a MediaProjection. start() configures, prepares and starts the recorder, getting the
 * projection and virtual display just before encoding begins. stop() stops and releases the
 * recorder, then the display and projection. The quality chosen at construction sets the bit rate
 * and frame size. The intent and result code must come from a granted screen-capture request,
 * because they are passed to getMediaProjection.
 */
package com.pelteria.mobility.cariqlib.implementations.video;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import com.pelteria.mobility.cariqlib.enums.VideoQuality;
import com.pelteria.mobility.cariqlib.enums.VideoStatus;
import com.pelteria.mobility.cariqlib.utils.Utils;

import java.io.File;
import java.io.IOException;

public class Video {
    /**
     * MediaRecorder
     */
    private MediaRecorder mMediaRecorder;

    private MediaProjectionManager mProjectionManager;
    private int mScreenDensity;
    private VirtualDisplay mVirtualDisplay;

    VideoQuality quality;
    File outputFile;
    Context context;
    VideoInfo videoInfo;
    Intent intent;
    int resultCode;

     private MediaProjection mMediaProjection;

    Video (VideoQuality quality, File outputFile, boolean showControls, Context context, Intent intent, int resultCode){
        this.quality = quality;
        this.outputFile = outputFile;
        this.context = context;
        this.intent = intent;
        this.resultCode = resultCode;
        VideoStatus status = VideoStatus.INIT;
        videoInfo = new VideoInfo(outputFile);

    }

    public void start(){
        try {
            videoInfo.setStartDateTime(Utils.getCurrentDateTime());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mScreenDensity = metrics.densityDpi;

            mProjectionManager = (MediaProjectionManager) context
                    .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            // Start screen recording
            initRecorder();
            // The order matters. Every setter must run before prepare(), and the recorder's input
            // surface that createVirtualDisplay uses is only valid after prepare().
            prepareRecorder();
            startRecord();

        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            stopScreenSharing();
        }
    }

    public void stop(){
        stopScreenRecord();
    }

    private void initRecorder() {
        // The recorder is configured only the first time. MediaRecorder needs the video source set
        // before the output format, and the encoder, bit rate, frame rate and size set after it.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoEncodingBitRate(getBitRate());
            // With MEDIUM quality this asks for 640x1136 at 60 frames per second and 2,500,000
            // bits per second.
            mMediaRecorder.setVideoFrameRate(60);
            mMediaRecorder.setVideoSize(getWidth(), getHeight());
            mMediaRecorder.setOutputFile(outputFile.getPath());
        }
    }

    private void prepareRecorder() throws IOException {
        mMediaRecorder.prepare();
    }

    private void startRecord() {
        if (mMediaProjection == null) {
            mMediaProjection = mProjectionManager.getMediaProjection(resultCode, intent);
            mVirtualDisplay = createVirtualDisplay();
            mMediaRecorder.start();
            VideoStatus status = VideoStatus.RUNNING;
        }
    }

    private VirtualDisplay createVirtualDisplay() {
        // The virtual display uses the same width and height as the recorder's video size, so the
        // mirrored frames match what the encoder expects. AUTO_MIRROR puts the default display's
        // content on it.
        return mMediaProjection.createVirtualDisplay("MainActivity",
                getWidth(), getHeight(), mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder.getSurface(), null, null);
    }

    private void stopScreenRecord() {
        try {
            // MediaRecorder.stop() throws a RuntimeException if no frames were recorded. The catch
            // block then still releases the recorder and the projection, and the finally block
            // records the end time in both cases.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            stopScreenSharing();

        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            stopScreenSharing();
        } finally {
            VideoStatus status = VideoStatus.COMPLETE;
            videoInfo.setEndDateTime(Utils.getCurrentDateTime());
        }
    }

    private void stopScreenSharing() {
        if (mVirtualDisplay == null) {
            return;
        }

        mVirtualDisplay.release();
        mMediaProjection.stop();

    }

    /**
     * Comparing with == also copes with a null quality, which falls to the last branch and gets
     * 25,000. HIGH gives 5,000,000, MEDIUM 2,500,000 and LOW 1,500,000 bits per second.
     */
    private int getBitRate() {
        if(quality == VideoQuality.HIGH){
            return  5000000;
        }else  if(quality == VideoQuality.MEDIUM){
            return  2500000;
        }else  if(quality == VideoQuality.LOW){
            return  1500000;
        }else{
            return  25000;
        }
    }

    /**
     * Width pairs with getHeight(): HIGH is 1080x1920, MEDIUM 640x1136 and LOW 480x800. Any other
     * value, including null, gets the MEDIUM size.
     */
    private int getWidth() {
        if(quality == VideoQuality.HIGH){
            return  1080;
        }else  if(quality == VideoQuality.MEDIUM){
            return  640;
        }else  if(quality == VideoQuality.LOW){
            return  480;
        }else{
            return  640;
        }
    }

    private int getHeight() {
        if(quality == VideoQuality.HIGH){
            return  1920;
        }else  if(quality == VideoQuality.MEDIUM){
            return  1136;
        }else  if(quality == VideoQuality.LOW){
            return  800;
        }else{
            return  1136;
        }
    }
}
