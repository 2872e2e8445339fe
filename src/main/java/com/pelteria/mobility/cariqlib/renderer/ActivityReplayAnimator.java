/*
 * Replays a recorded activity on the map. The shared Animator pipeline moves the marker, polyline
 * and camera. On every twelfth point this class also maps the point's time onto a 0–100 seek bar
 * that spans the activity's start and end times, then pins a tooltip label with that time above
 * the thumb. Both times must be set through setActivityStartTime and setActivityEndTime before
 * points arrive. setShouldProgressAnimate can pause the seek bar while the map keeps moving, and
 * parked handling and the session-end alert are left empty for replay.
 */
package com.pelteria.mobility.cariqlib.renderer;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomSeekBar;
import com.pelteria.mobility.cariqlib.customviews.RippleMarker;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.google.android.gms.maps.GoogleMap;

import java.util.Date;

public class ActivityReplayAnimator extends Animator
{
    private CustomSeekBar seekBar;
    private Date activityStartTime;
    private Date activityEndTime;
    private TextView sbProgressLabel;
    /**
     * Starts true, so the seek bar follows points until a caller turns it off.
     */
    private boolean shouldProgressAnimate = true;
    /**
     * Recomputed from the current start and end times on every seek bar update and only kept
     * between calls.
     */
    private long diff, unit;

    public ActivityReplayAnimator(Activity context, GoogleMap googleMap,
                                  LiveProgressHandler liveProgressBar,
                                  SpeedViewer speedViewer,
                                  RippleMarker rippleMarker,
                                  CustomSeekBar seekBar,
                                  TextView sbProgressLabel,
                                  int scaledFactor, OnEventCallback onEventCallback)
    {
        // Passes no place layout, so a place view gets a null parent here. The scale and the
        // callback are not kept: the scale is set later through setScale.
        this(context, googleMap, liveProgressBar, speedViewer, rippleMarker,
                seekBar, sbProgressLabel, null);
    }

    public ActivityReplayAnimator(Activity context, GoogleMap googleMap,
                                  LiveProgressHandler liveProgressBar,
                                  SpeedViewer speedViewer,
                                  RippleMarker rippleMarker,
                                  CustomSeekBar seekBar,
                                  TextView sbProgressLabel,
                                  RelativeLayout relativeLayout)
    {
        // Animator does not store the 12: the scale stays 1 until setScale is called.
        super(context, googleMap, liveProgressBar, speedViewer, rippleMarker, 12, relativeLayout);
        this.seekBar = seekBar;
        this.sbProgressLabel = sbProgressLabel;
        // setting up seek bar text label
        this.sbProgressLabel.setBackgroundResource(R.drawable.tooltip);
        this.sbProgressLabel.setTextColor(Color.WHITE);
    }

    /**
     * Unlike the base version, this never parks the marker or stops the ripple; it only picks a
     * loader message by row count: 0 or 1 gives "Initializing...", 2 gives "Connecting...", and 3
     * or more gives the movement message.
     */
    @Override
    public void setupInitState(int rowsAffected, Statistics statistics)
    {
        liveProgressBar.setEnabled(true);
        speedViewer.setValue(0, false);
        clearPolyline();

        if (rowsAffected < 2)
        {
            liveProgressBar.setLoaderString("Initializing...");
        }
        else if (rowsAffected < 3)
        {
            liveProgressBar.setLoaderString("Connecting...");
        }
        else
        {
            liveProgressBar.setLoaderString("Detecting Vehicle Movement...");
        }
    }

    /**
     * Left empty so replay never moves the marker to a parked position.
     */
    @Override
    protected void setParked(GeoBit lastCachedGeoBit, Statistics statistics)
    {
        // do nothing
    }

    @Override
    public void setupDataState(int rowsAffected, GeoBit geoBit, Statistics statistics)
    {
        try
        {
            // The base call runs first on every point, so map updates continue even when the seek
            // bar steps below return early.
            super.setupDataState(rowsAffected, geoBit, statistics);
            // Uses the same twelve-row cadence as the base class's velocimeter update, so rows 12,
            // 24, 36 and so on move the seek bar.
            if (rowsAffected % 12 != 0)
                return;

            if (!shouldProgressAnimate) return;

            String time = DateUtil.getStringFromDate(geoBit.getTime(), "yyyy-MM-dd HH:mm:ss");

            {
                // The local date from here drives both the progress value and the label text.
                Date date = DateUtil.getLocalDateFromUTC(time, "yyyy-MM-dd HH:mm:ss");

                long timeLong = date.getTime();
                diff = activityEndTime.getTime() - activityStartTime.getTime();
                // Milliseconds per percent. For example, a 10:00:00–10:50:00 activity gives diff
                // 3,000,000 and unit 30,000, so a point at 10:25:00 yields value 1,500,000 and
                // progress 50. A span under 100 ms makes unit 0, and the division then throws into
                // the catch below; a start or end time that was never set also ends there.
                unit = diff / 100;

                long value = timeLong - activityStartTime.getTime();
                // Integer division truncates toward zero, so a point less than one unit before the
                // start still yields 0.
                Long progressValue = value / unit;
                int progress = progressValue.intValue();

                String msg = "setupDataState: " +
                        "diff : " + diff + ", " +
                        "unit : " + unit + ", " +
                        "value : " + value + ", " +
                        "progressValue : " + progressValue + ", " +
                        "progress : " + progress + ", " +
                        "geoBitTime : " + timeLong + ", " +
                        "startTime : " + activityStartTime.getTime() + ", " +
                        "endTime : " + activityEndTime.getTime();

                // Points outside the activity window leave the seek bar and label where they are.
                if (progress < 0 || progress > 100)
                    return;

                // The thumb moves first and then the label, so the label uses the thumb bounds
                // from the new progress.
                seekBar.setProgress(progress);

                setupSeekBarProgress(date);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void setupSeekBarProgress(Date date)
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is the thumb's centre x plus a quarter of the label's current width plus
        // 5 px; a centre of 200 and a width of 80 give 225. Before the label is first laid out its
        // width is 0, so the margin is the centre plus 5.
        layoutParams.setMargins(seekBar.getThumb().getBounds().centerX() +
                (sbProgressLabel.getWidth() / 2) / 2 + 5, 0, 0, 0);
        sbProgressLabel.setVisibility(View.VISIBLE);
        sbProgressLabel.setLayoutParams(layoutParams);
        // Shows 12-hour time with seconds and an AM/PM marker.
        sbProgressLabel.setText(String.valueOf(DateUtil.getStringFromDate(date, "hh:mm:ss a")));
    }

    /**
     * Empty, so setupEOFState still stops the ripple and clears the route but shows no alert.
     */
    @Override
    protected void showSessionEndWindow()
    {
        // do nothing
    }

    /**
     * Must be set, together with the end time, before the first progress update; both are read
     * again on every update.
     */
    public void setActivityStartTime(Date activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityEndTime(Date activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setShouldProgressAnimate(boolean shouldProgressAnimate)
    {
        this.shouldProgressAnimate = shouldProgressAnimate;
    }
}
