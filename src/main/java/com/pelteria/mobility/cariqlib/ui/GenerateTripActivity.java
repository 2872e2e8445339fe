/*
 * Lets the user mark the start and end of a trip for the current car on a screen with a small map,
 * then sends the trip to the server. Each end is picked with a date dialog and then a time dialog.
 * The picked time is checked, turned into a UTC timestamp string and passed to a background
 * lookup, whose returned timestamp, address and coordinates then replace what the user picked and
 * place a map marker. The start lookup searches FORWARD and the end lookup BACKWARD, and both
 * write one shared response field. Pressing generate checks the name and car, then runs a third
 * task that creates the trip from the stored timestamp strings.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.Direction;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.CreateTripImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripLocationDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CreateTripServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.CreateTripInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.ToolbarBaseActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit.RetrofitError;

public class GenerateTripActivity extends ToolbarBaseActivity implements OnMapReadyCallback {

    private final String TAG = GenerateTripActivity.class.getSimpleName();
    @BindView(R.id.et_generate_trip_name)
    EditText etTripName;
    @BindView(R.id.et_generate_trip_desc)
    EditText etTripDesc;
    @BindView(R.id.tv_from_address)
    TextView tvFromAddress;
    @BindView(R.id.tv_to_address)
    TextView tvToAddress;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_to_trip_start_date)
    PelteRiaTextView tvStartDate;
    @BindView(R.id.tv_to_trip_start_time)
    PelteRiaTextView tvStartTime;
    @BindView(R.id.tv_generate_trip_end_date)
    PelteRiaTextView tvEndDate;
    @BindView(R.id.tv_generate_trip_end_time)
    PelteRiaTextView tvEndTime;
    @BindView(R.id.layout_generate_start)
    RelativeLayout layoutStartInfo;
    @BindView(R.id.layout_generate_end)
    RelativeLayout layoutEndInfo;
    @BindView(R.id.layout_generate_start_date)
    RelativeLayout layoutStartDate;
    @BindView(R.id.layout_generate_end_date)
    RelativeLayout layoutEndDate;


    @BindView(R.id.sw_public_access)
    Switch swPublicSharing;
    private Drawable mActionBarBackgroundDrawable;

    /**
     * Moment the screen was created; the start picker opens on its day, and it is the upper limit
     * for an end time.
     */
    private Date currDate = null;
    /**
     * Start of the trip; set by the start time dialog, replaced by the server's time after a
     * successful start lookup, and reset to null when that lookup fails, which blocks the end
     * picker again.
     */
    private Date fromDate = null;
    /**
     * End picked by the user, after clamping; the start time dialog rejects starts after it. A
     * successful end lookup changes only the labels and the timestamp string, not this field.
     */
    private Date toDate = null;
    /**
     * The temp fields carry the date chosen in a date dialog into the following time dialog, and
     * the hour and minute also preset that dialog; start and end pickers share them, so the end
     * time dialog opens at whatever time was picked last.
     */
    private int tempYear;
    private int tempMonth;
    private int tempDay;
    private int tempHour;
    private int tempMinute;
    /**
     * The three task references are kept so a back press can cancel a running task.
     */
    private GetFromTripLocationDetailsTask getFromTripLocationDetailsTask;
    private GetToTripLocationDetailsTask getToTripLocationDetailsTask;
    private CreateTripTask createTriptask;
    /**
     * Written by whichever location lookup ran last and read in that task's post step; the start
     * and end lookups share it.
     */
    private TripLocationDetailsResponseModel tripDetailsresponseModel;
    private CreateTripInterface createTripService;
    private String authHeader;
    /**
     * Each timestamp string first holds the picked time in UTC form, is then overwritten by the
     * timestamp the server returns, and is passed as it stands to the create request.
     */
    private String mStartTimeStampString;
    private String mEndTimeStampString;
    private CreateTripImpl createTripModel;
    /**
     * Read once from preferences; empty when no car is stored, which generateTrip reports instead
     * of creating the trip.
     */
    private String mCarId;
    private GoogleMap mGoogleMap;
    private Marker markerA;
    private Marker markerB;
    /**
     * Collects every point passed to placeMarkers since onCreate; the camera fits the bounds built
     * from it.
     */
    LatLngBounds.Builder builder = null;

    @Override
    protected void onCreate() {
        // The theme has to be set before setContentView inflates the layout, or it would not apply
        // to these views.
        if (FlavorHelper.isBikeIQ())
            setTheme(R.style.PelteRiaAppTheme);
        try {
            setContentView(R.layout.activity_generate_trip);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the BikeIQ flavour both date-picker rows are hidden from the start.
        if (!FlavorHelper.isBikeIQ()) {
            layoutEndDate.setVisibility(View.GONE);
            layoutStartDate.setVisibility(View.GONE);
        }


        currDate = new Date();

        createTripService = new CreateTripServiceImpl();

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.TRIP_GENERATE_PAGE_VIEWED.name(), new Bundle());

        // mutate() gives this screen its own drawable state, so the zero alpha makes this action
        // bar background transparent without changing other users of the same resource.
        mActionBarBackgroundDrawable = getResources().getDrawable(R.drawable.ab_background).mutate();
        if (mActionBarBackgroundDrawable != null) {
            mActionBarBackgroundDrawable.setAlpha(0);
        }
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setBackgroundDrawable(mActionBarBackgroundDrawable);
        }
        // The map arrives later through onMapReady; nothing in onCreate touches mGoogleMap.
        initializeMap();
        try {
            // The trip name is limited to 30 characters of letters, digits and spaces, the
            // description to 3000 characters.
            InputFilter filters[] = {ValidationUtility.getLengthFilter(30), ValidationUtility.getAlphaNumericWithSpaceAllowedFilter()};
            etTripName.setFilters(filters);
            etTripDesc.setFilters(new InputFilter[]{com.dormelor.pelteria.cariqutilities.ValidationUtility.getLengthFilter(3000)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The auth header and car id are read once here and reused by all three background tasks.
        authHeader = Utils.getAuthHeader();
        mCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        builder = new LatLngBounds.Builder();

    }

    /**
     * The else-if chain cancels the first non-null task reference among the start lookup, the end
     * lookup and the create task, checked in that order; then the trips home screen is opened and
     * this one finishes.
     */
    @Override
    protected void onBackPressedActivity() {
        if (getFromTripLocationDetailsTask != null)
            getFromTripLocationDetailsTask.cancel(true);
        else if (getToTripLocationDetailsTask != null)
            getToTripLocationDetailsTask.cancel(true);
        else if (createTriptask != null)
            createTriptask.cancel(true);
        Intent intent = new Intent();
        intent.setClass(mContext, TripsHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_create_trip);
    }

    /**
     * Nothing on this screen is refreshed on resume.
     */
    @Override
    protected void onResumeActivity() {

    }


    /**
     * Opens the start date picker on the day the screen was created. The month from
     * DateUtil.splitDate is lowered by one because DatePickerDialog takes zero-based months, and
     * onDateSet adds the one back.
     */
    @OnClick({R.id.tv_to_trip_start_date, R.id.tv_to_trip_start_time, R.id.layout_generate_start_date})
    public void fromDate() {

        List<Integer> dateList = DateUtil.splitDate(currDate);
        buildFromDateDialog(dateList.get(0), dateList.get(1) - 1, dateList.get(2));
    }

    @OnClick({R.id.tv_generate_trip_end_date, R.id.tv_generate_trip_end_time, R.id.layout_generate_end_date})
    public void todate() {
        // The end picker needs a start, both to open on the start's day and for the before-start
        // check in buildToTimeDialog.
        if (fromDate == null) {
            CustomMessage.showMessage(mContext, "Please select from date first");
            return;
        }
        List<Integer> dateList = DateUtil.splitDate(fromDate);
        buildToDateDialog(dateList.get(0), dateList.get(1) - 1, dateList.get(2));
    }


    private void buildFromDateDialog(int year, int month, int day) {

        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            // when dialog box is closed, below method will be called.
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                // Builds an unpadded year-month-day string; the yyyy-MM-dd parse still accepts
                // single-digit months and days.
                String date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                Calendar c = Calendar.getInstance();
                try {
                    java.util.Date chosen = sdf.parse(date);
                    // Today is parsed through the same format, so both values sit at midnight and
                    // only the day is compared: picking today passes, picking tomorrow is
                    // rejected.
                    java.util.Date currSystemDate = sdf.parse((c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)));
                    if (chosen.after(currSystemDate)) {
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    } else {
                        tempYear = selectedYear;
                        tempMonth = selectedMonth;
                        tempDay = selectedDay;
                        // The time dialog is preset to the current hour with minutes at zero, so
                        // at 14:35 it opens at 14:00.
                        tempHour = c.get(Calendar.HOUR_OF_DAY);
                        tempMinute = 00;

                        LogUtils.LOGD(TAG, "Date is set..");
                        buildFromTimeDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);

                }

            }

        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                datePickerListener, year, month, day);


        datePickerDialog.show();
    }

    private void buildFromTimeDialog() {
        LogUtils.LOGD(TAG, "build from time dialog called ...");
        TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int selectedHour,
                                  int selectedMinute) {
                Calendar c = Calendar.getInstance();
                tempHour = selectedHour;
                tempMinute = selectedMinute;
                // Calendar.getInstance starts at now and only year through minute are replaced, so
                // the seconds and milliseconds of the current moment stay on the combined date.
                c.set(tempYear, tempMonth, tempDay, tempHour, tempMinute);
                Date d = new Date(c.getTimeInMillis());
                Date currSystemDate = DateUtil.getCurrentDateinDateFormat();
                // A start may not fall after an already chosen end nor after the value
                // DateUtil.getCurrentDateinDateFormat returns; the end check runs first, so a
                // start past both shows the start-date message.
                if (toDate != null && d.after(toDate))
                    CustomMessage.showMessage(mContext, "Please enter a valid start date");
                else if (d.after(currSystemDate)) {
                    CustomMessage.showMessage(mContext, "Please enter a valid time");
                } else {
                    fromDate = d;
                    setDate(fromDate, tvStartDate, tvStartTime);
                    // The chosen start swaps the picker row for the info row.
                    layoutStartInfo.setVisibility(View.VISIBLE);
                    layoutStartDate.setVisibility(View.GONE);

                    // This UTC string is the start timestamp until the lookup returns the server's
                    // own one.
                    mStartTimeStampString = DateUtil.getUTCDateForPlatform(new DateTime(fromDate));

                    startFromTask(mStartTimeStampString);
                }
            }
        };

        TimePickerDialog timePicker = new TimePickerDialog(
                mContext, timePickerListener, tempHour, tempMinute, true);
        timePicker.show();
    }

    private void buildToDateDialog(int year, int month, int day) {
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            // when dialog box is closed, below method will be called.
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                String date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                try {
                    // The parse only checks the string and its result is unused. Unlike the start
                    // picker, a future day is accepted here and clamped later in
                    // buildToTimeDialog.
                    sdf.parse(date);

                    tempYear = selectedYear;
                    tempMonth = selectedMonth;
                    tempDay = selectedDay;

                    buildToTimeDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }


            }

        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                datePickerListener, year, month, day);


        datePickerDialog.show();
    }

    private void buildToTimeDialog() {
        TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int selectedHour,
                                  int selectedMinute) {
                Calendar c = Calendar.getInstance();
                tempHour = selectedHour;
                tempMinute = selectedMinute;
                c.set(tempYear, tempMonth, tempDay, tempHour, tempMinute);
                Date d = new Date(c.getTimeInMillis());
                // An end before the start is rejected; an end equal to the start passes.
                if (d.before(fromDate)) {
                    CustomMessage.showMessage(mContext, "Please enter a valid time");
                } else {

                    // An end time in the future is clamped to the time the screen was opened
                    if (d.getTime() > currDate.getTime())
                        d = currDate;
                    toDate = d;
                    setDate(toDate, tvEndDate, tvEndTime);
                    layoutEndInfo.setVisibility(View.VISIBLE);
                    layoutEndDate.setVisibility(View.GONE);

                    // Uses d, which after clamping may be currDate rather than the picked time.
                    mEndTimeStampString = DateUtil.getUTCDateForPlatform(new DateTime(d));

                    startToTask(mEndTimeStampString);

                }
            }
        };

        TimePickerDialog timePicker = new TimePickerDialog(
                mContext, timePickerListener, tempHour, tempMinute, true);
        timePicker.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_generate_trip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions fall through to the base class.
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.btn_generate_trip)
    public void generateTrip() {

        // Checks run in order: an empty name and a name of only spaces both show the name error,
        // the latter also clearing the field; then a missing car id; only then is the trip built.
        String tripTitle = etTripName.getText().toString();
        if (tripTitle.isEmpty()) {
            etTripName.requestFocus();
            etTripName.setError(getString(R.string.error_trip_name));
        } else if (tripTitle.trim().length() == 0) {
            etTripName.setText("");
            etTripName.setError(getString(R.string.error_trip_name));
        } else if (mCarId.isEmpty()) {
            CustomMessage.showMessage(mContext, "Please add a car first");
        } else {
            // Takes the timestamp strings as the pickers and lookups last stored them; the car id
            // from preferences is parsed to a long here.
            createTripModel = new CreateTripImpl(mStartTimeStampString, mEndTimeStampString,
                    tripTitle, Long.parseLong(mCarId), swPublicSharing.isChecked(), etTripDesc.getText().toString());

            createTriptask = new CreateTripTask();
            createTriptask.execute();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for placeMarkers and for the lookups' error paths, which call it directly.
        mGoogleMap = googleMap;

    }

    private void initializeMap() {
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on this activity once the map is available.
        supportMapFragment.getMapAsync(this);

    }

    private Marker placeMarkers(double latitude, double longitude, int markerResource) {
        LatLng latLongPoint = new LatLng(latitude, longitude);
        // Each point grows the shared bounds, so after both lookups the camera frames both the A
        // and B markers.
        builder.include(latLongPoint);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLongPoint);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(markerResource));
        Marker marker = mGoogleMap.addMarker(markerOptions);


        // Returning true consumes every marker tap, so the map neither centres on the marker nor
        // opens an info window.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker arg0) {
                return true;
            }
        });
        UiSettings mapUISettings = mGoogleMap.getUiSettings();
        // Scrolling and zooming are turned off; the view is set only by the bounds animation.
        mapUISettings.setScrollGesturesEnabled(false);
        mapUISettings.setZoomGesturesEnabled(false);
        final LatLngBounds bounds = builder.build();
        // Once the map has loaded, the camera fits the bounds with 50 pixels of padding in a
        // two-second animation; each call replaces the callback, so the latest bounds are the ones
        // used.
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LogUtils.LOGI(TAG, " Bound ------>" + bounds.toString());
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                mGoogleMap.animateCamera(cu, 2000, null);

            }
        });

        return marker;
    }

    /**
     * The task is stored before execute so onBackPressedActivity can cancel it; the same holds for
     * startToTask.
     */
    private void startFromTask(String mDateTime) {
        getFromTripLocationDetailsTask = new GetFromTripLocationDetailsTask();
        getFromTripLocationDetailsTask.execute(mDateTime);
    }

    private void startToTask(String mDateTime) {
        getToTripLocationDetailsTask = new GetToTripLocationDetailsTask();
        getToTripLocationDetailsTask.execute(mDateTime);
    }

    /**
     * Sends createTripModel behind a progress dialog the user cannot cancel, then reports the
     * outcome.
     */
    private class CreateTripTask extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;
        private String errorMessage = "";

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "",
                    getString(R.string.creating_trip), true, false);
        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                // A null reply counts as EMPTY with a connection message; every caught exception
                // falls through to ERROR with a message taken from the exception.
                if (createTripService.createTrip(authHeader, createTripModel) != null)
                    return ResponseStatus.SUCCESS;
                else {
                    errorMessage = "Unable to connect to server. Please try again later.";
                    return ResponseStatus.EMPTY;
                }
            } catch (UnauthorizedException unauthexc) {
                errorMessage = unauthexc.getException();
                unauthexc.printStackTrace();
            } catch (RetrofitError retroerror) {
                errorMessage = retroerror.getMessage();
                retroerror.printStackTrace();
                LogUtility.NoteLog(retroerror);
            } catch (Exception ex) {
                errorMessage = ex.getMessage();
                ex.printStackTrace();
                LogUtility.NoteLog(ex);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus status = (ResponseStatus) result;
            // The dialog opened in preExecuteBackgroundTask is dismissed before any outcome is
            // shown.
            mProgress.dismiss();
            switch (status) {
                case SUCCESS:
                    PelteRiaDialogFrag frag = PelteRiaDialogFrag.newInstance("Alert", "We are processing your request to generate the trip. You will be notified once it is ready to view.", true);
                    // Confirming the notice leaves the screen through onBackPressed.
                    frag.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                        @Override
                        public void onClick() {
                            onBackPressed();
                        }
                    });
                    frag.show(getFragmentManager(), "");


                    FirebaseEventManager.logFirebaseEvent(GenerateTripActivity.this, FirebaseEvents.TRIP_ADDED_SUCCESSFULLY.name(), new Bundle());

                    break;

                // ERROR and EMPTY both show errorMessage as the background step set it.
                case ERROR:
                    CustomMessage.showMessage(mContext, errorMessage);
                    break;
                case EMPTY:
                    CustomMessage.showMessage(mContext, errorMessage);
                    break;
            }
        }


        @Override
        protected String getTaskName() {
            return CreateTripTask.class.getName();
        }
    }

    /**
     * Looks up the end point for the picked end time with Direction.BACKWARD; the start lookup
     * further down makes the same call with FORWARD.
     */
    private class GetToTripLocationDetailsTask extends PelteRiaAsyncTask {
        private String errorMessage = "";

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);

        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                tripDetailsresponseModel = createTripService.getTripLocationDetails(authHeader, (String) params[0], Direction.BACKWARD
                        , Long.parseLong(mCarId));
                if (tripDetailsresponseModel != null) {
                    return ResponseStatus.SUCCESS;
                } else {
                    return ResponseStatus.EMPTY;
                }
            } catch (UnauthorizedException unauthexc) {
                unauthexc.printStackTrace();
                errorMessage = unauthexc.getException();
            } catch (RetrofitError retroerror) {
                retroerror.printStackTrace();
                // Network failures get a fixed message, while other exceptions keep the empty
                // default message.
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(retroerror);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtility.NoteLog(ex);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus status = (ResponseStatus) result;
            pbLoading.setVisibility(View.GONE);
            switch (status) {
                case SUCCESS:
                    FirebaseEventManager.logFirebaseEvent(GenerateTripActivity.this, FirebaseEvents.TRIP_END_DATE_SELECTED.name(), new Bundle());

                    // The requested end is read back from the UTC string before that string is
                    // replaced by the server's timestamp, so the two can be compared.
                    Date requestedEndDate = DateUtil.getDateFromFormattedDateString(mEndTimeStampString, "yyyy-MM-dd HH:mm:ss");
                    mEndTimeStampString = tripDetailsresponseModel.getTimeStamp();
                    Date d = DateUtil.getLocalizedDate(mEndTimeStampString).toDate();
                    setDate(d,  tvEndDate, tvEndTime);
                    // For example, a requested end of 18:00 and a returned end of 11:30 differ by
                    // 6.5 hours and raise the notice; a returned 13:00 differs by 5 hours and does
                    // not.
                    verifyTimeDiff(d, requestedEndDate);
                    tvToAddress.setVisibility(View.VISIBLE);
                    // When the text is not a usable address, it is treated as a coordinate string
                    // and looked up off the main thread. It shows the coordinates when no address is
                    // found, and stays empty when the text holds none.
                    if (Utils.isValidAddress(tripDetailsresponseModel.getAddress()))
                        tvToAddress.setText(tripDetailsresponseModel.getAddress());
                    else {
                        Utils.showLocationDetails(GenerateTripActivity.this, Utils.getAddressLatLng(tripDetailsresponseModel.getAddress()), tvToAddress);
                    }
                    // The old B marker is removed first so only one end marker shows.
                    if (markerB != null)
                        markerB.remove();
                    markerB = placeMarkers(Double.parseDouble(tripDetailsresponseModel.getLatitude()), Double.parseDouble(tripDetailsresponseModel.getLongitude()), R.mipmap.marker_b);
                    break;

                case ERROR:
                    tvToAddress.setText(R.string.dummy_address);
                    // clear() removes every marker on the map, the start marker included.
                    mGoogleMap.clear();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                case EMPTY:
                    tvToAddress.setText(R.string.dummy_address);
                    mGoogleMap.clear();
                    Toast.makeText(mContext, "No response from server ", Toast.LENGTH_SHORT).show();
                    break;
            }
        }


        @Override
        protected String getTaskName() {
            return GetToTripLocationDetailsTask.class.getName();
        }
    }

    /**
     * Start-point lookup; unlike the end lookup, a failure here also clears the start labels and
     * resets fromDate.
     */
    private class GetFromTripLocationDetailsTask extends PelteRiaAsyncTask {
        private String errorMessage = "";

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);

        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                tripDetailsresponseModel = createTripService.getTripLocationDetails(authHeader, (String) params[0], Direction.FORWARD
                        , Long.parseLong(mCarId));
                if (tripDetailsresponseModel != null) {
                    return ResponseStatus.SUCCESS;
                } else {
                    return ResponseStatus.EMPTY;
                }
            } catch (UnauthorizedException unauthexc) {
                unauthexc.printStackTrace();
                errorMessage = unauthexc.getException();
            } catch (RetrofitError retroerror) {
                retroerror.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(retroerror);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtility.NoteLog(ex);
            }
            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus status = (ResponseStatus) result;
            pbLoading.setVisibility(View.GONE);
            switch (status) {
                case SUCCESS:
                    mStartTimeStampString = tripDetailsresponseModel.getTimeStamp();
                    Date d = DateUtil.getLocalizedDate(mStartTimeStampString).toDate();
                    // Compared before fromDate is overwritten: a picked start of 08:00 and a
                    // returned start of 15:00 differ by 7 hours and raise the notice.
                    verifyTimeDiff(fromDate, d);
                    // From here on fromDate holds the server's time, which the end picker's
                    // opening day and before-start check then use.
                    fromDate = d;
                    FirebaseEventManager.logFirebaseEvent(GenerateTripActivity.this, FirebaseEvents.TRIP_START_DATE_SELECTED.name(), new Bundle());
                    setDate(fromDate, tvStartDate, tvStartTime);
                    if (Utils.isValidAddress(tripDetailsresponseModel.getAddress()))
                        tvFromAddress.setText(tripDetailsresponseModel.getAddress());
                    else {
                        Utils.showLocationDetails(GenerateTripActivity.this, Utils.getAddressLatLng(tripDetailsresponseModel.getAddress()), tvFromAddress);
                    }

                    if (markerA != null)
                        markerA.remove();
                    markerA = placeMarkers(Double.parseDouble(tripDetailsresponseModel.getLatitude()), Double.parseDouble(tripDetailsresponseModel.getLongitude()), R.mipmap.marker_a);
                    break;

                case ERROR:
                    tvFromAddress.setText(R.string.dummy_address);
                    mGoogleMap.clear();
                    tvStartDate.setText(getString(R.string.select));
                    tvStartTime.setText("");
                    // With fromDate null, the end picker refuses to open until a start is picked
                    // again.
                    fromDate = null;
                    CustomMessage.showMessage(mContext, errorMessage);
                    break;
                case EMPTY:
                    tvFromAddress.setText(R.string.dummy_address);
                    mGoogleMap.clear();
                    tvStartTime.setText("");
                    tvStartDate.setText(getString(R.string.select));
                    fromDate = null;
                    CustomMessage.showMessage(mContext, "No response from server ");
                    break;
            }
        }


        @Override
        protected String getTaskName() {
            return GetFromTripLocationDetailsTask.class.getName();
        }
    }


    /**
     * Writes the date as MMM dd, yyyy and the time in 12-hour form, so 14:05 shows as 02:05 PM.
     */
    private void setDate(Date date, TextView tvDate, TextView tvTime) {
        String strDate = DateUtil.getStringFromDate(date,
                "MMM dd, yyyy");
        String strTime = DateUtil.getStringFromDate(date,
                "hh:mm a");
        tvDate.setText(strDate);
        tvTime.setText(strTime);

    }

    // Alerts the user when subDate lies more than six hours after mainDate
    private void verifyTimeDiff(Date mainDate, Date subDate) {
        // Six hours is 21,600,000 ms; a negative or zero difference never alerts, and neither does
        // exactly six hours.
        long diff = subDate.getTime() - mainDate.getTime();
        long sixHoursInMillis = 6L * 60 * 60 * 1000;
        if (diff > (sixHoursInMillis))
            showAlert(getString(R.string.auto_update_time_notification_message));
    }
}
