/*
 * Loads one trip's details from a remote service and shows the trip's addresses, times, stats, map
 * and description. The trip id comes from the "id" field of a JSON intent extra or from an
 * AvailableTripsResponseModel event, and startTask then runs GetTripDetailsTask. That task fetches
 * the trip off the main thread and switches between the progress, error and content views. On
 * success, setUpTripInfo fills the views and loads the map through Picasso. The map is saved as a
 * JPEG, which enables the share menu item. Sharing sends that file through a FileProvider URI,
 * along with the trip's share URL.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ScalableImageView;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel2;
import com.pelteria.mobility.cariqlib.rest.impl.TripDetailServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.TripDetailInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class DisplayTripDetailsActivity extends BaseActivity {

    private final String TAG = DisplayTripDetailsActivity.class.getSimpleName();

    @BindView(R.id.ivTripMap)
    ScalableImageView ivTripMap;

    @BindView(R.id.tvFromAddress)
    TextView tvFromAddress;

    @BindView(R.id.tvToAddress)
    TextView tvToAddress;

    @BindView(R.id.tvFromTime)
    TextView tvFromTime;

    @BindView(R.id.tvToTime)
    TextView tvToTime;

    @BindView(R.id.tvTripDesc)
    TextView tvTripDesc;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.errorView)
    ErrorView errorView;

    @BindView(R.id.svTripComponent)
    ScrollView svTripComponent;

    @BindView(R.id.tvStat1)
    TextView tvStat1;
    @BindView(R.id.tvStat2)
    TextView tvStat2;
    @BindView(R.id.tvStat3)
    TextView tvStat3;
    @BindView(R.id.tvStat4)
    TextView tvStat4;
    @BindView(R.id.tvStat5)
    TextView tvStat5;
    @BindView(R.id.tvStat6)
    TextView tvStat6;
    @BindView(R.id.tvStat7)
    TextView tvStat7;
    @BindView(R.id.tvStat8)
    TextView tvStat8;

    @BindView(R.id.tvTripTitle)
    TextView tvTripTitle;

    /**
     * Read once in onCreate and passed with every detail request.
     */
    private String authString;

    /**
     * Set by saveBitmapToSDCard and read by the share action to build the URI and MIME type.
     */
    private String mImagePath;

    /**
     * Set at the end of setUpTripInfo and appended to the share text.
     */
    private String mSocialURL;

    /**
     * This is the first menu item. It is disabled on creation and while a map loads, and enabled
     * only after a bitmap has been written.
     */
    private MenuItem mShareMenuItem;

    /**
     * Written on the task's background thread and read in onPostExecute on the main thread.
     */
    private TripsDetailResponseModel2 tripDetailsModel;

    private TripDetailInterface tripDetailService;
    String additionalInfo;
    /**
     * Trip id sent with each request. It is replaced either by the intent's JSON or by an incoming
     * event.
     */
    private String publicKey;

    /**
     * Holds the most recently started task so that back can cancel it.
     */
    private GetTripDetailsTask getTripDetailsTask;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_display_trip_details);
        setEventType(EventBusEventType.STICKY);

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.TRIP_DETAILS_PAGE_VIEWED.name(), new Bundle());
        authString = Utils.getAuthHeader();

        tripDetailService = new TripDetailServiceImpl();

        // Retry starts a new fetch using the current publicKey.
        errorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });

        // When the extra is missing, no fetch starts here. A JSON string without an "id" field, or
        // one that will not parse, throws JSONException, which is caught, so no task starts
        // either.
        additionalInfo = getIntent().getStringExtra("additionalInfo");
        if (additionalInfo != null) {
            try {
                publicKey = new JSONObject(additionalInfo).getString("id");
                startTask();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onBackPressedActivity() {
        // Back cancels any started task and finishes the activity.
        if (getTripDetailsTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so its result never reaches the
            // views.
            getTripDetailsTask.cancel(true);
        }
        finish();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_trip_details);
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_display_trip_details, menu);
        // Disabling share here means the share branch only runs after saveBitmapToSDCard has set
        // mImagePath.
        mShareMenuItem = menu.getItem(0);
        mShareMenuItem.setEnabled(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (R.id.action_share == id) {
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.TRIP_SHARE_BUTTON_CLICKED.name(), new Bundle());

            // The authority is the package name plus ".fileprovider", which must match a declared
            // FileProvider. The content URI lets the receiving app read the cached image.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(mImagePath));

            // The MIME type comes from the text after the last dot. For "temp_image.jpg" that is
            // "jpg", which maps to a JPEG type.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImagePath.substring(mImagePath.lastIndexOf(".") + 1));

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.trip_share_title_for_email));
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.trip_share_subject_for_email));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.trip_share_text_For_intent) + " " + mSocialURL);

            share.setType(mimeType);
            // Without this flag, the chosen app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.trip_share_intent_title)));
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayMap(String mapUrl) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // These null checks skip the update once the bound views or the menu item are no
                // longer available.
                if (ivTripMap == null) {
                    return;
                }

                ivTripMap.setImageBitmap(bitmap);

                // Each successful load overwrites the cached image and re-enables sharing.
                saveBitmapToSDCard(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (mShareMenuItem == null) {
                    return;
                }

                LogUtils.LOGI(TAG, "in onBitmapFailed");
                // With no image to attach, share stays disabled.
                mShareMenuItem.setEnabled(false);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                if (ivTripMap == null) {
                    return;
                }

                if (mShareMenuItem == null) {
                    return;
                }

                ivTripMap.setImageResource(R.drawable.ic_action_gallery);
                LogUtils.LOGI(TAG, "in onPrepareLoad");
                // A new load disables sharing until its bitmap has been saved.
                mShareMenuItem.setEnabled(false);
            }
        };
        Picasso.with(mContext).load(mapUrl).into(target);
        // Picasso holds a Target only weakly. Storing it as the view's tag keeps it alive until
        // the load completes.
        ivTripMap.setTag(target);
    }

    private void saveBitmapToSDCard(Bitmap bitmap) {
        // This is an app-specific directory on external storage. mkdirs simply returns false when
        // the directory already exists.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cached_images");
        dir.mkdirs();

        // The file name is fixed, so each trip's map replaces the previous one.
        File file = new File(dir, "temp_image.jpg");
        mImagePath = file.getAbsolutePath();

        if (file.exists()) file.delete();
        try {
            FileOutputStream fOut = new FileOutputStream(file);

            // The bitmap is compressed at JPEG quality 90. Share is enabled as soon as the bitmap
            // has been written to the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            mShareMenuItem.setEnabled(true);

            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the event-bus entry point: it replaces the trip id with the one from the event and
     * fetches again.
     */
    public void onEvent(AvailableTripsResponseModel responseModel) {
        publicKey = responseModel.getTripId();
        startTask();
    }

    private void setUpTripInfo(TripsDetailResponseModel2 response) {
        displayMap(response.getMapUrl());

        tvTripTitle.setText(response.getTripName());

        // If the address is not valid, it is treated as a lat/lng string and reverse-geocoded off
        // the main thread. The field is filled when the lookup ends, with the coordinates if it
        // finds no address.
        if (Utils.isValidAddress(response.getStartAddress())) {
            tvFromAddress.setText(response.getStartAddress());
        } else {
            Utils.showLocationDetails(this, Utils.getAddressLatLng(response.getStartAddress()), tvFromAddress);
        }

        if (Utils.isValidAddress(response.getEndAddress())) {
            tvToAddress.setText(response.getEndAddress());
        } else {
            Utils.showLocationDetails(this, Utils.getAddressLatLng(response.getEndAddress()), tvToAddress);
        }

        // The time spent and distance strings are parsed as doubles. The distance is rounded to a
        // whole number, for example "12.6" becomes 13.
        String timeString = Utils.getTimeDifference(Double.parseDouble(response.getTimeSpent()));
        long distance = Math.round(Double.parseDouble(response.getDistance()));
        // The stat strings are format templates. Their output goes through Html.fromHtml, so
        // markup in the resources is rendered as styled text.
        String msg1 = String.format(getString(R.string.stat_1), (Object) timeString, (Object) Long.toString(distance));
        tvStat1.setText(getFromattedString(msg1));

        String msg2 = String.format(getString(R.string.stat_2), (Object) Utils.getCurrencySymbol(),  Long.toString(Math.round(Double.parseDouble(response.getCostOfFuel()))));
        tvStat2.setText(getFromattedString(msg2));

        String msg3 = String.format(getString(R.string.stat_3), (Object) Long.toString(Math.round(Double.parseDouble(response.getMaxSpeed()))), Long.toString(Math.round(Double.parseDouble(response.getAvgSpeed()))));
        tvStat3.setText(getFromattedString(msg3));

        // Each alert row is shown only when its count string is not exactly "0". Otherwise the row
        // keeps the visibility set in the layout.
        if (!response.getGeoFenceAlertCount().equals("0")) {
            tvStat4.setVisibility(View.VISIBLE);
            tvStat4.setText(getFromattedString(String.format(getString(R.string.stat_4), response.getGeoFenceAlertCount())));
        }

        if (!response.getOverSpeedingAlertCount().equals("0")) {
            tvStat5.setVisibility(View.VISIBLE);
            tvStat5.setText(getFromattedString(String.format(getString(R.string.stat_5), response.getOverSpeedingAlertCount())));
        }

        if (!response.getRashAccelerationAlertCount().equals("0")) {
            tvStat6.setVisibility(View.VISIBLE);
            tvStat6.setText(getFromattedString(String.format(getString(R.string.stat_6), response.getRashAccelerationAlertCount())));
        }

        if (!response.getRashBrakingAlertCount().equals("0")) {
            tvStat7.setVisibility(View.VISIBLE);
            tvStat7.setText(getFromattedString(String.format(getString(R.string.stat_7), response.getRashBrakingAlertCount())));
        }

        if (!response.getIdlingAlertCount().equals("0")) {
            tvStat8.setVisibility(View.VISIBLE);
            tvStat8.setText(getFromattedString(String.format(getString(R.string.stat_8), response.getIdlingAlertCount())));
        }

        try {
            // Both times are converted from "yyyy-MM-dd HH:mm:ss" to a display pattern. If parsing
            // the start time fails, the end time is not set either.
            tvFromTime.setText(DateUtil.getLocalDateTime(response.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm:ss a"));
            tvToTime.setText(DateUtil.getLocalDateTime(response.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm:ss a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String description = (String) response.getDescription();
        // The description row is hidden when the text is null or empty.
        if (description != null && !description.isEmpty()) {
            tvTripDesc.setVisibility(View.VISIBLE);
            tvTripDesc.setText(description);
        } else {
            tvTripDesc.setVisibility(View.GONE);
        }

        mSocialURL = response.getShareUrl();
    }

    private void startTask() {
        // A new task instance is created on every call because an AsyncTask can execute only once.
        getTripDetailsTask = new GetTripDetailsTask();
        getTripDetailsTask.execute();
    }

    private CharSequence getFromattedString(String message) {
        return Html.fromHtml(message);
    }

    private class GetTripDetailsTask extends AsyncTask<Void, Void, ResponseStatus> {
        /**
         * Stays "" unless an exception is caught, so the EMPTY case shows an error view with a
         * blank subtitle.
         */
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This runs on the main thread before the fetch: it shows progress and hides both the
            // error and the content views.
            pbLoading.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            svTripComponent.setVisibility(View.GONE);
        }

        @Override
        protected ResponseStatus doInBackground(Void... params) {
            try {
                // This is a blocking call on the background thread. A null model maps to EMPTY.
                tripDetailsModel = tripDetailService.getTripDetails(authString, publicKey);
                if (tripDetailsModel != null) {
                    return ResponseStatus.SUCCESS;
                } else {
                    return ResponseStatus.EMPTY;
                }
            } catch (UnauthorizedException e) {
                // Unauthorized failures report the exception's own text as the message.
                errorMessage = e.getException();
            } catch (RetrofitError e) {
                e.printStackTrace();
                // Connection failures get a fixed user-facing message and are logged.
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }

            // Every catch path falls through to ERROR.
            return ResponseStatus.ERROR;
        }

        @Override
        protected void onPostExecute(ResponseStatus responseStatus) {
            super.onPostExecute(responseStatus);

            // EMPTY is shown the same way as ERROR.
            switch (responseStatus) {
                case SUCCESS:
                    pbLoading.setVisibility(View.GONE);
                    svTripComponent.setVisibility(View.VISIBLE);

                    // The content becomes visible before it is filled; the whole call runs on the
                    // main thread.
                    setUpTripInfo(tripDetailsModel);
                    break;

                case EMPTY:
                case ERROR:
                    pbLoading.setVisibility(View.GONE);
                    svTripComponent.setVisibility(View.GONE);

                    errorView.setVisibility(View.VISIBLE);
                    // The subtitle shows whatever errorMessage the background step recorded.
                    errorView.setSubtitle(errorMessage);
                    break;
            }
        }
    }
}
