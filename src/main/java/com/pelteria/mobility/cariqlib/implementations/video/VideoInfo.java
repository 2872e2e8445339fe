/*
 * Takes a recording's file and its start and end times, but every body is empty, so nothing is
 * kept.
 */
package com.pelteria.mobility.cariqlib.implementations.video;

import java.io.File;
import java.util.Date;

public class VideoInfo {

    VideoInfo(File outputFile){
    }

    public void setStartDateTime(Date date){
    }

    public void setEndDateTime(Date date){
    }
}
