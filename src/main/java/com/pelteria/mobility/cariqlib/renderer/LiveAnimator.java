/*
 * Live-tracking variant of Animator. Each marker update from the shared pipeline is followed by a
 * status step that compares the point's own time with the time the server received it. That lag
 * then decides the marker's colour and whether the progress banner shows a last-seen message.
 */
package com.pelteria.mobility.cariqlib.renderer;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.RippleMarker;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.Date;

public class LiveAnimator extends Animator
{
    public LiveAnimator(Activity context, GoogleMap googleMap,
                        LiveProgressHandler progressBar,
                        SpeedViewer speedViewer,
                        RippleMarker rippleMarker,
                        int scale,
                        RelativeLayout relativeLayout)
    {
        super(context, googleMap, progressBar, speedViewer, rippleMarker, scale, relativeLayout);
    }

    /*
     * update marker on map to be moved
     * geobit : current geobit data for
     * statistical information
     */
    @Override
    public void updateMarker(GeoBit geoBit, Statistics statistics)
    {
        // Position and snippet are set first. The icon change needs the marker that Animator.init
        // creates, so this must not run before init.
        super.updateMarker(geoBit, statistics);
        setMarkerStatus(geoBit);
    }

    /*
     * method responsible for setting ui state
     * based on time of getting geopoint from server
     */
    private void setMarkerStatus(GeoBit geoBit)
    {
        Date serverTime = geoBit.getServerTime();

        // Lag in minutes between server receipt and the point's own time, as DateUtil computes it;
        // it picks the band below.
        long diffInMin = DateUtil.getDiffInMinutes(serverTime, geoBit.getTime());

        // Enabled here for both stale bands and disabled again in the fresh band.
        liveProgressBar.setEnabled(true);
        String displayDate = DateUtil.getDisplayDateFromDate(geoBit.getTime(), "yyyy-MM-dd HH:mm:ss");
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Turns the point's time into a local "dd MMM, hh:mm a" string for the banner.
        String geoBitDateLocal = DateUtil.getLocalDateTimeWithoutException(displayDate, pattern, "dd MMM, hh:mm a");
        BitmapDescriptor descriptor;
        // More than 10 and under 360 minutes (for example 45) gives the yellow dot. 360 or more
        // (for example 400) gives the plain dot. 10 or less, including negative values, hides the
        // banner and gives the green dot.
        if (diffInMin > 10 && diffInMin < 360)
        {
            liveProgressBar.setLoaderString("Last location received from vehicle at " + geoBitDateLocal);
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.marker_dot_yellow);
        }
        else if (diffInMin >= 360)
        {
            liveProgressBar.setLoaderString("Last location received from vehicle at " + geoBitDateLocal);
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.marker_dot);
        }
        else
        {
            liveProgressBar.setEnabled(false);
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.marker_dot_green);
        }

        setMarkerIcon(descriptor);
    }
}
