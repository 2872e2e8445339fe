/*
 * Shows a place's photo, name, rating and address in an existing view tree and dismisses itself.
 * The constructor binds the child views, starts a seven-second timer, makes the root visible and
 * runs a reveal animation; setInformation then fills the views. When the timer fires,
 * ClosePlaceInfoTask calls close, which cancels the timer and plays the reverse animation. Callers
 * may also call close earlier.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Place;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Closeable;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PlaceInfoView implements Closeable {
    private Context context;
    /**
     * Root of the shown layout; its visibility and both animations act on this view.
     */
    private View rootOfThis;
    /**
     * One-shot auto-close timer, cancelled in close so that a manual close also stops the pending
     * task.
     */
    private Timer timer;
    @BindView(R2.id.ivPlaceImage)
    CircleImageView ivPlaceImage;
    @BindView(R2.id.tvPlaceName)
    TextView tvPlaceName;
    @BindView(R2.id.rbPlaceRating)
    RatingBar rbPlaceRating;
    @BindView(R2.id.tvPlaceAddress)
    TextView tvPlaceAddress;

    public PlaceInfoView(Context context, View rootOfThis) {
        this.context = context;
        this.rootOfThis = rootOfThis;
        ButterKnife.bind(this, rootOfThis);
        timer = new Timer("ClockToClosePlaceInforView");
        // 7 * 1000l is 7000 milliseconds. The task holds this object only as a Closeable.
        timer.schedule(new ClosePlaceInfoTask(this), 7 * 1000l);
        rootOfThis.setVisibility(View.VISIBLE);

        revealAnimation();
        // The border color is set after binding, because ivPlaceImage is null until
        // ButterKnife.bind has run.
        ivPlaceImage.setBorderColor(Color.parseColor("#e20000"));
    }

    private void revealAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The width and height give the view's diagonal. For a 300 by 400 view, hypot yields
            // 500, which is passed with 0 and the width to Utils.revealAnimation.
            int cx = rootOfThis.getWidth();
            int cy = rootOfThis.getHeight();

            int finalRadius = (int) Math.hypot(cx, cy);
            Utils.revealAnimation(rootOfThis, cx, 0, 0, finalRadius, false);
        } else {
            Utils.animateScale(rootOfThis, 0, 1);
        }
    }

    public void setInformation(Place place) {
        // Each field is null-checked on its own, so a missing value leaves whatever the view
        // already shows. Only the image falls back, to the location_red drawable.
        if (place.getPhotoLink() != null) {
            RequestCreator rc = Picasso.with(context).load(place.getPhotoLink());
            rc.placeholder(R.drawable.location_red);
            // NO_CACHE and NO_STORE make Picasso neither read nor write its memory cache for this
            // photo, so each call loads it again.
            rc.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            rc.into(ivPlaceImage);
        } else {
            ivPlaceImage.setImageResource(R.drawable.location_red);
        }

        if (place.getName() != null) {
            tvPlaceName.setText(place.getName());
        }

        if (place.getRating() != null) {
            // getRating returns a boxed number; floatValue converts it for the RatingBar.
            float rating = place.getRating().floatValue();
            rbPlaceRating.setRating(rating);
        }

        if (place.getFormattedAddress() != null) {
            tvPlaceAddress.setText(place.getFormattedAddress());
        }
    }

    @Override
    public void close() throws IOException {
        // Cancelling first stops a pending auto-close. Calling close twice plays the closing
        // animation again.
        timer.cancel();
        unrevealAnimation();
    }

    /**
     * Static nested task that reaches the view only through the Closeable passed in.
     */
    static class ClosePlaceInfoTask extends TimerTask {
        private Closeable closeable;

        public ClosePlaceInfoTask(Closeable closeable) {
            this.closeable = closeable;
        }

        @Override
        public void run() {
            // Any exception from close, IOException included, is logged rather than thrown, so it
            // does not escape the timer thread.
            try {
                closeable.close();
            } catch (Exception e) {
                Log.e("PlaceInfoView", "run: " + e.getMessage(), e);
            }
        }
    }

    private void unrevealAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = rootOfThis.getWidth();
            int cy = rootOfThis.getHeight();
            int finalRadius = (int) Math.hypot(cx, cy);
            // Mirrors revealAnimation with the two radius values swapped and true as the last
            // argument; the scale fallback goes from 1 to 0.
            Utils.revealAnimation(rootOfThis, cx, 0, finalRadius, 0, true);
        } else {
            Utils.animateScale(rootOfThis, 1, 0);
        }
    }
}
