/*
 * Collects a driver's name, mobile number, licence number, address and four dates, then either
 * registers a new driver for the fleet or updates an existing one. When the intent extra
 * DRIVER_DETAILS is true, the add button is hidden and a save menu action takes its place. The
 * driver to edit arrives as a DriverResponseModel on EventBus, and its handler fills the inputs
 * and the date fields. Each date button opens one shared picker that rejects past or future dates.
 * It stores a yyyy-MM-dd value for the request and shows a dd MMM yyyy label. Submitting runs
 * isValid, then getData, then an async task that builds the request body in its pre-execute step
 * and returns to the driver list on success.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.DriverInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AddDriverActivity extends BaseActivity {

    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.etLicenceNo)
    EditText etLicenceNo;
    @BindView(R.id.tvDateOfBirth)
    Button tvDateOfBirth;
    @BindView(R.id.tvLicenseIssueDate)
    Button tvLicenseIssueDate;
    @BindView(R.id.tvLicenseExpiryDate)
    Button tvLicenseExpiryDate;
    @BindView(R.id.tvDateOfJoining)
    Button tvDateOfJoining;
    @BindView(R.id.etAddress)
    EditText etAddress;

    /**
     * Both are read once in onCreate. fleetId must hold a numeric string, because AsyncAddDriver
     * parses it with Long.parseLong.
     */
    private String authHeader, fleetId;

    /**
     * getData sets these from the trimmed text just before a task starts, and the tasks read them
     * in preExecuteBackgroundTask.
     */
    private String firstName;
    private String lastName;
    private String address;
    private String mobileNo;
    private String licenseNo;
    private DriverInterface mDriverService;
    private AsyncAddDriver asyncAddDriverTask;

    /**
     * The picker callbacks set these as yyyy-MM-dd. setData copies them straight from the loaded
     * driver, where they are parsed as yyyy-MM-dd HH:mm:ss. An update that does not re-pick a date
     * sends that raw value. isValid only checks that each one is non-null and non-empty.
     */
    private String dateOfBirth;
    private String dateOfJoining;
    private String licenseIssueDate;
    private String licenseExpiryDate;

    /**
     * Set only by onEventMainThread. AsyncUpdateDriver takes the driver id from this field, so in
     * details mode it must be filled before save is pressed.
     */
    private DriverResponseModel driverInfo = null;
    private Boolean isDriverDetails = false;

    @BindView(R.id.btnAddDriver)
    Button btnAddDriver;

    /**
     * Each date handler resets this to now so the dialog opens on today. The check methods then
     * overwrite it with the accepted date.
     */
    private Date selDate;
    /**
     * getDateOfBirth sets this so the shared before-check also runs the 18-year warning.
     * checkBeforeAndCallbackWithDate clears it once it has been read.
     */
    private boolean isDateOfBirth;

    /**
     * Whole years, worked out from yyyyMMdd integers. It stays 0 until a birth date is picked or
     * loaded, so isValid's final age check fails without one.
     */
    private int age = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_add_driver);
        setEventType(EventBusEventType.STICKY);

        Bundle bundle = getIntent().getExtras();

        // check whether existing driver details are being shown
        if (bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, so a bundle without this
            // extra opens in add mode.
            isDriverDetails = bundle.getBoolean("DRIVER_DETAILS");
        }
        // Details mode shows the Up arrow and the update title, and turns on all nine inputs
        // through setEditViews.
        if (isDriverDetails) {
            // hide add driver button and enable the edit views
            btnAddDriver.setVisibility(View.GONE);
            // enable action bar
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getString(R.string.update_driver));
            setEditViews(true);
        }

        // get authorization header
        authHeader = Utils.getAuthHeader();
        // The fleet id stored in preferences under the FLEET_ID enum name. Only the add request
        // uses it.
        fleetId = Preferences.getString(UserSessionEnum.FLEET_ID.name());
        // initialize driver service object
        mDriverService = new DriverServiceImpl();

        // The filters cap the length of each field: 30 for each name, 12 for the mobile number, 20
        // for the licence. isValid adds the lower bounds of 2, 2, 7 and 2.
        etFirstName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30),
                ValidationUtility.getNameFilter()});
        etLastName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30),
                ValidationUtility.getNameFilter()});
        etMobileNo.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(12),
                ValidationUtility.getPhoneNoAllowedFilter()});
        etLicenceNo.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(20), ValidationUtility.getLengthFilter(20)});


        selDate = new Date();

        Bundle firebaseBundle = new Bundle();
        // Logs a page-view analytics event with an empty bundle each time the screen is created.
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.ADD_DRIVERS_PAGE_VIEWED.name(), firebaseBundle);
    }

    /**
     * Turns all nine inputs on or off together. This class only calls it with true.
     */
    private void setEditViews(boolean enable) {
        etFirstName.setEnabled(enable);
        etLastName.setEnabled(enable);
        etMobileNo.setEnabled(enable);
        etAddress.setEnabled(enable);
        etLicenceNo.setEnabled(enable);
        tvDateOfBirth.setEnabled(enable);
        tvLicenseExpiryDate.setEnabled(enable);
        tvLicenseIssueDate.setEnabled(enable);
        tvDateOfJoining.setEnabled(enable);
    }

    @Override
    protected void onBackPressedActivity() {
        // Back does not simply pop this screen. It starts the driver list explicitly and then
        // finishes this activity.
        Intent intent = new Intent(mContext, MyDriversActivity.class);
        startActivity(intent);
        AddDriverActivity.this.finish();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.title_add_driver);
    }

    /**
     * The save menu exists only in details mode. Returning false means no menu is shown when
     * adding.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        if (isDriverDetails) {
            getMenuInflater().inflate(R.menu.menu_add_driver, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs the same steps as addDriver but sends an update. If the device is offline, no
        // task starts here.
        if (item.getItemId() == R.id.action_save) {
            if (isValid()) {
                getData();
                if (ConnectivityUtil.isOnline(mContext)) {
                    updateDriver();
                }
            }
        }
        // The base class is still called, so other items such as Up reach it.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnAddDriver)
    public void addDriver() {
        if (isValid()) {
            getData();
            if (ConnectivityUtil.isOnline(mContext)) {
                registerDriver();
            }
        }
    }

    /**
     * Only the text fields are read here. The date strings are already held in fields by the
     * picker callbacks or by setData.
     */
    private void getData() {
        firstName = etFirstName.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        mobileNo = etMobileNo.getText().toString().trim();
        licenseNo = etLicenceNo.getText().toString().trim();
        address = etAddress.getText().toString().trim();
    }

    private void updateDriver() {
        new AsyncUpdateDriver().execute();
    }

    /**
     * The add task is kept in a field. The update task in updateDriver is not.
     */
    private void registerDriver() {
        asyncAddDriverTask = new AsyncAddDriver();
        asyncAddDriverTask.execute();
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Text-field failures show a
     * snackbar and move focus to that field, while date and age failures use an alert. For
     * example, a first name of "A" passes the empty check and fails the length check. A mobile
     * number of 5 digits fails the minimum of 7. An age of exactly 18 passes the final check.
     */
    private boolean isValid() {
        String licenceNo = etLicenceNo.getText().toString().trim();

        if (etFirstName.getText().toString().trim().isEmpty()) {
            return setError("Please enter first name", etFirstName);
        } else if (etFirstName.getText().toString().trim().length() < 2) {
            return setError("First name has to be between 2 to 30 characters.", etFirstName);
        } else if (etLastName.getText().toString().trim().isEmpty()) {
            return setError("Please enter last name", etLastName);
        } else if (etLastName.getText().toString().trim().length() < 2) {
            return setError("Last name has to be between 2 to 30 characters.", etLastName);
        } else if (etMobileNo.getText().toString().trim().isEmpty()) {
            return setError("Please enter Mobile number", etMobileNo);
        } else if (etMobileNo.getText().toString().trim().length() < 7) {
            return setError("Please enter valid Mobile number", etMobileNo);
        } else if (licenceNo.isEmpty()) {
            return setError("Please enter Licence number", etLicenceNo);
        } else if (licenceNo.length() < 2 || licenceNo.length() > 20) {
            return setError("License number should be 2 to 20 characters long", etLicenceNo);
        } else if (dateOfBirth == null || dateOfBirth.isEmpty()) {
            showAlert("Please enter valid date of birth");
            return false;
        } else if (dateOfJoining == null || dateOfJoining.isEmpty()) {
            showAlert("Joining date should not be empty");
            return false;
        } else if (licenseIssueDate == null || licenseIssueDate.isEmpty()) {
            showAlert("License issue date should not be empty");
            return false;
        } else if (licenseExpiryDate == null || licenseExpiryDate.isEmpty()) {
            showAlert("License expiry date should not be empty");
            return false;
        } else if (age < 18) {
            showAlert("Age should be more than 18");
            return false;
        }
        return true;
    }

    /**
     * This always returns false, so a validation branch can return its result directly.
     */
    private boolean setError(String message, EditText etView) {
        CustomMessage.showSnackBar(etView, message);
        etView.requestFocus();
        return false;
    }

    @OnClick(R.id.tvDateOfJoining)
    public void getDateOfJoining() {
        selDate = new Date();

        // DateUtil.splitDate is read as year, month and day. The month is reduced by one because
        // DatePickerDialog takes a zero-based month.
        List<Integer> dateIntList = DateUtil.splitDate(selDate);

        // isBefore is true, so a joining date after today is refused and today itself is accepted.
        setDate(dateIntList.get(0), dateIntList.get(1) - 1, dateIntList.get(2), true, new DateCallback() {
            @Override
            public void callback(Date date) {

                // The yyyy-MM-dd string goes into the request, and the dd MMM yyyy form is only
                // the button label.
                dateOfJoining = DateUtil.getStringFromDate(date, "yyyy-MM-dd");

                tvDateOfJoining.setText(DateUtil.getStringFromDate(date, "dd MMM yyyy"));
            }
        });
    }

    @OnClick(R.id.tvDateOfBirth)
    public void getDateOfBirth() {
        selDate = new Date();

        // This must be set before the dialog opens. The shared check reads it to decide whether to
        // run the 18-year warning.
        isDateOfBirth = true;

        List<Integer> dateIntList = DateUtil.splitDate(selDate);

        setDate(dateIntList.get(0), dateIntList.get(1) - 1, dateIntList.get(2), true, new DateCallback() {
            @Override
            public void callback(Date date) {
                Date today = new Date();  // Today's date

                // Both dates become yyyyMMdd integers, so integer division of their difference by
                // 10000 gives completed years. One day before an 18th birthday the difference is
                // 179999, which gives 17. On the birthday it is 180000, which gives 18.
                DateFormat format = new SimpleDateFormat("yyyyMMdd");

                // Convert the formatted date into integer
                int intDOB = Integer.parseInt(format.format(date));
                int intToday = Integer.parseInt(format.format(today));

                // Minusing them will give you age in years
                age = (intToday - intDOB) / 10000;

                dateOfBirth = DateUtil.getStringFromDate(date, "yyyy-MM-dd");

                tvDateOfBirth.setText(DateUtil.getStringFromDate(date, "dd MMM yyyy"));
            }
        });
    }

    @OnClick(R.id.tvLicenseIssueDate)
    public void getLicenseIssueDate() {
        selDate = new Date();

        List<Integer> dateIntList = DateUtil.splitDate(selDate);

        setDate(dateIntList.get(0), dateIntList.get(1) - 1, dateIntList.get(2), true, new DateCallback() {
            @Override
            public void callback(Date date) {
                licenseIssueDate = DateUtil.getStringFromDate(date, "yyyy-MM-dd");
                tvLicenseIssueDate.setText(DateUtil.getStringFromDate(date, "dd MMM yyyy"));
            }
        });
    }

    @OnClick(R.id.tvLicenseExpiryDate)
    public void getLicenseExpiryDate() {
        selDate = new Date();

        List<Integer> dateIntList = DateUtil.splitDate(selDate);

        // isBefore is false here, so an expiry date before today is refused and today is accepted.
        setDate(dateIntList.get(0), dateIntList.get(1) - 1, dateIntList.get(2), false, new DateCallback() {
            @Override
            public void callback(Date date) {
                licenseExpiryDate = DateUtil.getStringFromDate(date, "yyyy-MM-dd");
                tvLicenseExpiryDate.setText(DateUtil.getStringFromDate(date, "dd MMM yyyy"));
            }
        });
    }

    /**
     * The given year, month and day only seed the dialog. isBefore chooses which check runs, and
     * dateCallback receives the date only when that check passes.
     */
    private void setDate(int year, int monthOfYear, int dayOfMonth, final boolean isBefore, final DateCallback dateCallback) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Both the chosen day and today are rebuilt as date-only strings, so the
                        // comparison ignores the time of day. The month and day are not
                        // zero-padded, and SimpleDateFormat still parses them with this pattern.
                        String userDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        Calendar calendar = Calendar.getInstance();

                        try {
                            Date selectedDate = dateFormat.parse(userDate);
                            String todayDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                            Date todaysDate = dateFormat.parse(todayDate);

                            // The two conditions are opposites, so exactly one check runs for each
                            // pick.
                            if (isBefore) {
                                checkBeforeAndCallbackWithDate(selectedDate, todaysDate, dateCallback, year, monthOfYear, dayOfMonth);
                            }
                            if (!isBefore) {
                                checkAfterAndCallbackWithDate(selectedDate, todaysDate, dateCallback, year, monthOfYear, dayOfMonth);
                            }
                        } catch (ParseException e) {
                            // On a parse failure no callback runs, and the field and label keep
                            // their previous values.
                            e.printStackTrace();
                            LogUtility.NoteLog(e);
                        }
                    }

                    // The age warning does not block the pick. If the date is not in the future,
                    // the callback still runs and records an age under 18, which isValid then
                    // rejects. minCalendar carries the current time while selectedCalendar is
                    // midnight, so a date exactly 18 years back raises no warning.
                    private void checkBeforeAndCallbackWithDate(Date selectedDate, Date todaysDate, DateCallback dateCallback, int year, int monthOfYear, int dayOfMonth) {
                        boolean isFuture = selectedDate.after(todaysDate);

                        if (isDateOfBirth) {
                            isDateOfBirth = false;
                            GregorianCalendar selectedCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                            GregorianCalendar minCalendar = new GregorianCalendar();
                            minCalendar.add(Calendar.YEAR, -18);
                            if (minCalendar.before(selectedCalendar)) {
                                CustomMessage.showSnackBar(btnAddDriver, "Please enter a valid date. Minimum age limit is 18 Years.");
                            }
                        }
                        if (isFuture) {
                            CustomMessage.showSnackBar(btnAddDriver, "Please enter a valid date");
                        } else {
                            // The accepted date is parsed again from its parts, which drops the
                            // time. It becomes both selDate and the callback argument.
                            selDate = DateUtil.getDateFromFormattedDateString(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                            dateCallback.callback(selDate);
                        }
                    }

                    private void checkAfterAndCallbackWithDate(Date selectedDate, Date todaysDate, DateCallback dateCallback, int year, int monthOfYear, int dayOfMonth) {
                        // before() is strict, so today counts as valid here.
                        boolean isPast = selectedDate.before(todaysDate);
                        if (isPast) {
                            CustomMessage.showSnackBar(btnAddDriver, "Please enter a valid date");
                        } else {
                            selDate = DateUtil.getDateFromFormattedDateString(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                            dateCallback.callback(selDate);
                        }
                    }
                }, year, monthOfYear, dayOfMonth);

        datePickerDialog.show();
    }

    /**
     * Receives the chosen date only after the past or future check passes.
     */
    public interface DateCallback {
        public void callback(Date date);
    }

    /**
     * Updates the details of an existing driver.
     */
    private class AsyncUpdateDriver extends PelteRiaAsyncTask {

        /**
         * This shadows the activity's driverInfo. The body is built from the form fields, while
         * the driver id still comes from the outer field through AddDriverActivity.this.
         */
        DriverResponseModel driverInfo = null;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Built before the background step, from the fields that getData and the date
            // callbacks set.
            driverInfo = new DriverResponseModel(firstName, lastName, address, mobileNo, dateOfBirth, licenseNo,
                    licenseIssueDate, licenseExpiryDate, dateOfJoining);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ResponseWithIdModel response = mDriverService.updateDriver(authHeader,
                    AddDriverActivity.this.driverInfo.getId(),
                    driverInfo);
            // Any non-null response counts as success; null shows errorMessage from
            // PelteRiaAsyncTask.
            if (response != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            // executeBackgroundTask returns a Boolean, so this cast matches it. On success the
            // screen shows a message, opens the driver list and finishes.
            if (((Boolean) result)) {
                CustomMessage.showMessage(mContext, "Driver updated successfully!");

                Intent intent = new Intent(mContext, MyDriversActivity.class);
                startActivity(intent);
                AddDriverActivity.this.finish();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            // This task reports a null name, while AsyncAddDriver returns its class name.
            return null;
        }
    }

    /**
     * Registers a new driver for the fleet.
     */
    private class AsyncAddDriver extends PelteRiaAsyncTask {

        DriverResponseModel driverInfo = null;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            driverInfo = new DriverResponseModel(firstName, lastName, address, mobileNo, dateOfBirth, licenseNo,
                    licenseIssueDate, licenseExpiryDate, dateOfJoining);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // The fleet id is parsed inside the background step. A null or non-numeric value
            // throws NumberFormatException there.
            ResponseWithIdModel response = mDriverService.addDriver(authHeader, Long.parseLong(AddDriverActivity.this.fleetId),
                    driverInfo);
            if (response != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            // This mirrors the update task: a message, then the driver list, then finishing this
            // screen.
            if (((Boolean) result)) {
                CustomMessage.showMessage(mContext, "Driver registered successfully!");

                Intent intent = new Intent(mContext, MyDriversActivity.class);
                startActivity(intent);
                AddDriverActivity.this.finish();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncAddDriver.class.getName();
        }
    }

    /**
     * EventBus calls this on the main thread for each DriverResponseModel it delivers. A null
     * event is ignored. Afterwards every sticky event on the default bus is removed, not only this
     * type.
     */
    public void onEventMainThread(DriverResponseModel driverInfo) {
        if (driverInfo != null) {
            this.driverInfo = driverInfo;
            setData();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The address is set only when present. The four date fields take the model's raw strings,
     * which the update request reuses.
     */
    private void setData() {
        etFirstName.setText(driverInfo.getFirstName());
        etLastName.setText(driverInfo.getLastName());
        etMobileNo.setText(driverInfo.getContactNumber());
        if (driverInfo.getAddress() != null) {
            etAddress.setText(driverInfo.getAddress());
        }
        etLicenceNo.setText(driverInfo.getLicenseNumber());

        dateOfJoining = driverInfo.getJoiningDate();
        dateOfBirth = driverInfo.getDateOfBirth();
        licenseIssueDate = driverInfo.getLicenseIssueDate();
        licenseExpiryDate = driverInfo.getLicenseExpiryDate();

        try {
            // If any conversion throws, the remaining labels and the age are skipped, and age
            // stays at its previous value.
            tvDateOfJoining.setText(DateUtil.convertDateFormat(dateOfJoining, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            tvDateOfBirth.setText(DateUtil.convertDateFormat(dateOfBirth, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            // The age from the stored birth date, worked out as the picker's callback does.
            age = (Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()))
                    - Integer.parseInt(DateUtil.convertDateFormat(dateOfBirth, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"))) / 10000;
            tvLicenseIssueDate.setText(DateUtil.convertDateFormat(licenseIssueDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            tvLicenseExpiryDate.setText(DateUtil.convertDateFormat(licenseExpiryDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
