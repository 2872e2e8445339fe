/*
 * Lets a user enter an odometer reading, attach a photo, and submit both to the server as a new
 * odometer log. onCreate reads whether the screen came from the odometer list and which car to
 * use. It builds a pager of camera and, outside list mode, file-upload fragments, and starts a
 * location fetch that later becomes an address. Pressing Next validates the input, then runs
 * AsyncUpdateOdoReading to create the reading, which chains into AsyncUpdateOdoLogImage to upload
 * the compressed photo against the returned id. The fields filePath, currentLocation and
 * odoReadingResponse carry state between these callbacks and the two tasks.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.obbezo.let.AskPermission;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateOdoLogs;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveServiceFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OdometerCameraFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OdometerFileUploadFragment;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.ui.helper.ViewPagerAdapter;
import com.pelteria.mobility.cariqlib.uiinterface.OnPictureFoundInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaPermissionsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.Date;

import retrofit.mime.TypedFile;

/**
 * Implements OnPictureFoundInterface so onPicture can receive an image path, and
 * LocationListenerIf so onLocationFetched can receive the location used for the reading's address.
 */
public class AddOdometerLogActivity extends PelteRiaPermissionsActivity implements OnPictureFoundInterface, LocationListenerIf, LiveServiceFragment.OnFragmentInteractionListener {

    Button btnNext;
    EditText edtOdometer;
    private Location currentLocation;
    TabLayout dotsAddOdo;
    ProgressBar pbLoading;
    ImageDocumentResponseModel mImgResponse;
    /**
     * Set once the reading exists on the server; while it is non-null, Next skips creating another
     * reading and only retries the image upload.
     */
    ResponseWithIdModel odoReadingResponse;
    String reading;
    private ViewPager viewpagerAddOdo;
    private String currentAddress;
    /**
     * Path of the captured or selected image. It starts empty so validate blocks submission until
     * onPicture sets it, and during upload it is replaced by the compressed file's path.
     */
    String filePath = "";
    Button btnSkip;
    /**
     * True when opened with the "formOdoList" extra. It hides the Skip button and the upload page,
     * and sends a successful save to OdoLogsDetailsActivity instead of AddDeviceActivity.
     */
    Boolean fromOdoList = false;
    private LocationMgr locationMgr;
    /**
     * Car id as text, later parsed with Integer.parseInt, so the empty default from the preference
     * fallback makes that parse throw.
     */
    String carId = "";

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_add_odomter_log);
        // Must be read before initView, because setupViewPager inside it uses this flag to decide
        // whether to add the upload page.
        fromOdoList = getIntent().getBooleanExtra("formOdoList", false);

        carId = getIntent().getStringExtra("carId");
        // Falls back to the car id stored in preferences when the intent carries none.
        if (carId == null)
            carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        initView();
        initListener();
        setTitle("Add Odometer Reading");
        reading = Preferences.getString(UserSessionEnum.KM_COVERED.name());
        locationMgr = new LocationMgr(getApplicationContext());
        // Location is requested only when GPS is on; otherwise currentLocation stays null and the
        // reading is sent without an address.
        if (ConnectivityUtil.isGPSOn(mContext)) {
            locationMgr.getLocation(this);
        }
        // Skip goes straight to AddDeviceActivity without saving a reading, so it is hidden for
        // list entries and for the UBI flavour.
        if (fromOdoList || FlavorHelper.isUBI()) {
            btnSkip.setVisibility(View.GONE);
        }
        if (!fromOdoList)
            showAlert("Be Ready", getResources().getString(R.string.device_available_payg));
        initPermissions();
    }

    private void initView() {
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        viewpagerAddOdo = findViewById(R.id.viewpagerAddOdo);
        btnNext = findViewById(R.id.btnNextAddOdo);
        edtOdometer = findViewById(R.id.edtOdometerAddOdo);
        dotsAddOdo = findViewById(R.id.dotsAddOdo);
        btnSkip = findViewById(R.id.btnSkip);
        setupViewPager(viewpagerAddOdo);
    }

    private void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A previous attempt may have created the reading and then failed on the
                    // image, leaving odoReadingResponse set. In that case only the upload is
                    // retried, so no second reading is created.
                    if (validate()){
                        if (odoReadingResponse != null)
                            new AsyncUpdateOdoLogImage().execute();
                        else
                            new AsyncUpdateOdoReading().execute();
                    }
                } catch (Exception e) {
                    Log.e("OdometerReadingActivity", "onClick: ", e);
                    e.printStackTrace();
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(AddOdometerLogActivity.this, AddDeviceActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @AskPermission({android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE})
    private void initPermissions() {
        // The TAGIC flavour requests the same permissions as the other flavours, minus
        // WRITE_EXTERNAL_STORAGE.
        if (FlavorHelper.isTAGIC()) {
            askPermissions("initPermissions", android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_SMS,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.PROCESS_OUTGOING_CALLS,
                    android.Manifest.permission.SEND_SMS,
                    android.Manifest.permission.READ_CALL_LOG

            );
        } else {
            askPermissions("initPermissions", android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.READ_SMS,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.PROCESS_OUTGOING_CALLS,
                    android.Manifest.permission.SEND_SMS,
                    android.Manifest.permission.READ_CALL_LOG

            );
        }
    }

    /**
     * Checks only that the reading text is non-empty and that an image path exists. It does not
     * check that the text is numeric, so a non-numeric value first fails in the background task.
     */
    private boolean validate() {
        //not empty
        if (edtOdometer.getText().toString().isEmpty()) {
            edtOdometer.getText().toString();
            showAlert("Please Enter Odometer reading");
            return false;
        }

        if (filePath.isEmpty()) {
            Log.e("OdometerReadingActivity", "validate: File path is empty");
            showAlert((fromOdoList) ? "Please select/capture image, If problem still persist, then try toggling storage permission in Android application settings!" : "Please capture image");
            return false;
        }
        return true;
    }

    //add fragment in tabs
    private void setupViewPager(ViewPager viewpager) {
        // The camera page is always the first page. The upload page is added only outside list
        // mode, and in list mode the page dots are hidden because there is a single page.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OdometerCameraFragment(), "");
        if (!fromOdoList) {
            adapter.addFragment(new OdometerFileUploadFragment(), "");
        } else
            dotsAddOdo.setVisibility(View.INVISIBLE);
        viewpager.setAdapter(adapter);
        // Passing true lets the tab dots refresh when the adapter's page set changes.
        dotsAddOdo.setupWithViewPager(viewpager, true);
    }

    @Override
    public void onPicture(String path) {
        // Overwrites any earlier path, so the most recently reported picture is the one uploaded.
        filePath = path;
    }

    @Override
    public void onLocationFetched(Location location) {

        currentLocation = location;
    }

    @Override
    protected String getScreenName() {
        return "Add Odometer Reading";
    }

    private class AsyncUpdateOdoReading extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Without a location, currentAddress keeps its previous value, which is null on first
            // use, so no address is sent.
            if (currentLocation != null) {
                LatLng mLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                currentAddress = Utils.getCityLocationDetails(mContext, mLocation);
            }

            // Next is disabled while the request runs so a second tap cannot start a parallel
            // submission; postExecute enables it again.
            pbLoading.setVisibility(View.VISIBLE);
            btnNext.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... voids) throws Exception {

            CarServiceImpl mCarServiceImpl = new CarServiceImpl();
            Date date = new Date();
            // The log time is the device clock when the request is sent, not when the photo was
            // taken.
            String odoLogCreatedDate = DateUtil.getStringFromDate(date, "yyyy-MM-dd HH:mm:ss");

            // Both the typed reading and carId go through Integer.parseInt. Text such as "12,500"
            // or an empty carId throws NumberFormatException here.
            UpdateOdoLogs updateOdoLogs = new UpdateOdoLogs(Integer.parseInt(edtOdometer.getText().toString()), currentAddress, Integer.parseInt(carId), odoLogCreatedDate);
            odoReadingResponse = mCarServiceImpl.updateOdometerReadingNew(Utils.getAuthHeader(), updateOdoLogs);
            // A null response from the service counts as failure.
            return (odoReadingResponse != null) ? true : false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            btnNext.setEnabled(true);
            pbLoading.setVisibility(View.GONE);
            // On success the image upload starts at once, using the id just stored in
            // odoReadingResponse. On a null response odoReadingResponse stays null, so the next
            // tap creates the reading again.
            if ((Boolean) result)
                new AsyncUpdateOdoLogImage().execute();
            else {
                btnNext.setEnabled(true);
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return null;
        }
    }

    private class AsyncUpdateOdoLogImage extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            btnNext.setEnabled(false);
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... voids) throws Exception {

            TypedFile mFile = null;
            // validate requires a non-empty path before either task starts, so this branch
            // normally runs.
            if (!filePath.isEmpty()) {
                File actualImage = new File(filePath);
                File compressedImage = new Compressor(mContext).compressToFile(actualImage);
                // filePath now points at the compressed copy, so a retry compresses that copy
                // again rather than the original image.
                filePath = compressedImage.getAbsolutePath();
                Log.e("OdometerReadingActivity", "onImagePathObtained: FILE SIZE ORIGINAL:  " + actualImage.length() / 1024);
                Log.e("OdometerReadingActivity", "onImagePathObtained: FILE SIZE COMPRESSED:  " + compressedImage.length() / 1024);
                File uploadFile = new File(filePath);
                // Fails the task without calling the server if the compressed file is not on disk.
                if (!uploadFile.exists())
                    return false;
                mFile = new TypedFile("image/jpeg", uploadFile);
            }
            CarServiceImpl mCarServiceImpl = new CarServiceImpl();
            String odoReadingId = String.valueOf(odoReadingResponse.getId());
            // The upload is tied to the reading through the id returned by AsyncUpdateOdoReading,
            // parsed as a long.
            mImgResponse = mCarServiceImpl.uploadOdometerImageOloLog(Utils.getAuthHeader(), mFile, Long.parseLong(odoReadingResponse.getId()));
            return (mImgResponse != null) ? true : false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            btnNext.setEnabled(true);
            pbLoading.setVisibility(View.GONE);
            if ((Boolean) result) {
                // Outside list mode, the new-task and clear-task flags empty the back stack, so
                // Back from AddDeviceActivity cannot return to this flow. The uploaded image URL
                // and the typed reading are passed along.
                if (fromOdoList) {
                    startActivity(new Intent(AddOdometerLogActivity.this, OdoLogsDetailsActivity.class));
                } else {
                    Intent intent = new Intent(AddOdometerLogActivity.this, AddDeviceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("odometerImage", mImgResponse.getImageUrl());
                    intent.putExtra("odometerReading", edtOdometer.getText().toString());
                    startActivity(intent);

                }
                // The activity finishes after either destination is opened, so a saved reading
                // cannot be submitted again from this screen.
                finish();
                Toast.makeText(AddOdometerLogActivity.this, "Odometer added successfully", Toast.LENGTH_LONG).show();

            } else {
                // After a failed upload odoReadingResponse is still set, so the next Next tap
                // retries only the upload.
                btnNext.setEnabled(true);
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return null;
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }


}
