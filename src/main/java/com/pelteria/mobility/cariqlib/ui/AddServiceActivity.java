/*
 * Lets the user record a vehicle service (date, odometer reading, service type and notes) and post
 * it, or shows an existing record read-only. onCreate sets the date to today. When the launching
 * extras contain "isAddService", it also fetches the current odometer reading in the background.
 * If a ServiceHistoryResponseModel event arrives, the form is filled from it and locked, and
 * serviceResponseBean hides the save action. Saving checks the odometer field, builds the request
 * from the views in AsyncAddService, posts it, and on a non-null response returns to
 * ServicingHistoryActivity.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.ServiceHistoryRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ServiceHistoryRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.ServiceHistoryImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ServiceHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddServiceActivity extends BaseActivity {

    @BindView(R.id.tvServicedOn)
    Button tvServicedOn;
    @BindView(R.id.etOdometerReading)
    EditText etOdometerReading;
    @BindView(R.id.spServiceType)
    Spinner spServiceType;
    @BindView(R.id.etDescription)
    EditText etDescription;
    /**
     * The service date sent on save; it starts as the current moment and is replaced only by a
     * picker choice that is not after today.
     */
    private Date selDate = null;
    private ServiceHistoryInterface mService = null;
    /**
     * Label of the chosen spinner entry; its first four characters become the service type in the
     * request.
     */
    private String selService = null;
    boolean isHistory = false;
    /**
     * Set only by the event handler; when non-null the screen is in view mode, which hides save
     * and changes the title.
     */
    private ServiceHistoryResponseModel serviceResponseBean = null;

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_add_service);
        selDate = new Date();
        setDate(selDate);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.SERVICE_ADD_PAGE_VIEWED.name(), new Bundle());
        mService = new ServiceHistoryImpl();
        // The launching intent must carry extras; the odometer is prefilled only when they include
        // the "isAddService" key.
        if (getIntent().getExtras().containsKey("isAddService"))
            new AsyncGetOdometerReadings().execute();
        setSpinnerAdapter();
        spServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selService = (String) spServiceType.getItemAtPosition(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Seeds selService from the first entry, so a save made without touching the spinner still
        // has a type.
        selService = (String) spServiceType.getItemAtPosition(0);
    }

    private void setSpinnerAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listitem_spinner,
                getResources().getStringArray(R.array.arr_service_type));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spServiceType.setAdapter(adapter);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // Back opens the history list and finishes this screen, rather than relying on the back
        // stack.
        Intent intent = new Intent();
        intent.setClass(mContext, ServicingHistoryActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_service, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == R.id.action_save)) {
            if (validate())
                new AsyncAddService().execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In view mode the save item is hidden, so a record that is only being displayed cannot be
        // submitted again.
        if (serviceResponseBean != null)
            menu.findItem(R.id.action_save).setVisible(false);
        return true;
    }

    /**
     * Only the odometer field is required; an empty or whitespace-only entry shows an inline error
     * and the save task is not started.
     */
    private boolean validate() {
        if (etOdometerReading.getText().toString().trim().isEmpty()) {
            etOdometerReading.setError(getString(R.string.enter_odo_reading));
            return false;
        }
        return true;
    }

    @OnClick(R.id.tvServicedOn)
    public void selectServiceDate() {
        // splitDate yields year, 1-based month and day; the month is lowered because
        // DatePickerDialog counts months from 0, so month 3 opens the picker on index 2.
        List<Integer> dateParts = DateUtil.splitDate(selDate);
        setServicedOn(dateParts.get(0), dateParts.get(1) - 1, dateParts.get(2));
    }

    private void setServicedOn(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Converts back to a 1-based month; without zero padding, picker month 2 and day 5
                // give a string ending in -3-5, which the numeric yyyy-MM-dd parse still accepts.
                month++;
                String dateStr = year + "-" + month + "-" + day;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar c = Calendar.getInstance();
                try {
                    Date selectedDate = sdf.parse(dateStr);
                    // Today is rebuilt through the same format, so both values sit at midnight;
                    // picking today passes and only later days are rejected.
                    Date currentDate = sdf.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
                            + "-" + (c.get(Calendar.DAY_OF_MONTH)));
                    // Dates in the future are rejected
                    if (selectedDate.after(currentDate)) {
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    } else {
                        selDate = DateUtil.getDateFromFormattedDateString(year + "-" + month + "-" + day,
                                "yyyy-MM-dd");
                        setDate(selDate);
                    }
                } catch (ParseException e) {
                    // On a parse failure the error is only logged and selDate keeps its previous
                    // value.
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void setDate(Date date) {
        tvServicedOn.setText(DateUtil.getStringFromDate(date, "MMM dd, yyyy"));
    }

    @Override
    protected String getScreenName() {
        // isHistory is re-read from the intent each time a title is requested; either a loaded
        // record or this flag gives the details title.
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        if(serviceResponseBean != null) {
            return "Service Details";
        } if(isHistory) {
            return "Service Details";
        } else
            return getString(R.string.add_service);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ServiceHistoryResponseModel bean) {
        this.serviceResponseBean = bean;
        if (serviceResponseBean == null) {
            return;
        }
        setSpinnerAdapter();
        setData();
        disableView();
        // Clearing every sticky event stops a later opening of this screen from replaying the same
        // record into view mode.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void setData() {
        setDate(DateUtil.getDateFromFormattedDateString(serviceResponseBean.getServiceOnDate(), "yyyy-MM-dd HH:mm:ss"));
        etOdometerReading.setText(String.valueOf(serviceResponseBean.getDistanceInKm()));
        // Depends on the order of arr_service_type: a "Paid" type, in any letter case, selects
        // index 1 and every other type selects index 0.
        if(serviceResponseBean.getServiceType().equalsIgnoreCase("Paid"))
            spServiceType.setSelection(1);
        else
            spServiceType.setSelection(0);
        if(serviceResponseBean.getAdditionalInfo() != null)
            etDescription.setText(serviceResponseBean.getAdditionalInfo());
    }

    private void disableView() {
        tvServicedOn.setEnabled(false);
        etOdometerReading.setEnabled(false);
        spServiceType.setEnabled(false);
        etDescription.setEnabled(false);
    }

    /**
     * Posts the new service record behind a non-cancelable progress dialog and returns to the
     * history list on success.
     */
    private class AsyncAddService extends PelteRiaAsyncTask {

        private ServiceHistoryRequestIf mReq;
        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_adding_service), true, false);
            hideKeyboard();
            // Field values are copied into mReq before executeBackgroundTask runs, so that step
            // works from the prepared request and not from the views.
            String reading = etOdometerReading.getText().toString().trim();
            String description = etDescription.getText().toString().trim();
            String date = DateUtil.getStringFromDate(selDate, "yyyy-MM-dd");
            // Every label in arr_service_type needs at least four characters, or substring throws
            // here.
            mReq = new ServiceHistoryRequestImpl(selService.substring(0, 4), reading, date, description);

        }

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {
            String x_auth_header = Utils.getAuthHeader();
            // The car id is stored as a string; the empty default makes Long.parseLong throw
            // NumberFormatException.
            String carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
            ResponseJsonModel resp = mService.addServiceHistory(x_auth_header,
                    Long.parseLong(carId), mReq);
            // Any non-null response counts as success; its contents are not examined.
            if (resp != null)
                return true;
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            boolean success = (Boolean) result;
            // The dialog is dismissed on both outcomes; on failure the inherited errorMessage is
            // shown in an alert.
            mProgress.dismiss();
            if (success) {
                Intent intent = new Intent();
                intent.setClass(mContext, ServicingHistoryActivity.class);
                startActivity(intent);
                finish();
                FirebaseEventManager.logFirebaseEvent(AddServiceActivity.this, FirebaseEvents.SERVICE_ADDED.name(), new Bundle());
            } else
                showAlert(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return AsyncAddService.class.getName();
        }
    }

    /**
     * Fetches the car's current odometer value as an int and writes it into the reading field,
     * where the user can still edit it.
     */
    private class AsyncGetOdometerReadings extends PelteRiaAsyncTask {

        private String odoReading;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {
            String x_auth_header = Utils.getAuthHeader();
            String carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
            odoReading = Integer.toString(mService.getOdometerReading(x_auth_header,
                    Long.parseLong(carId)));
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            boolean success = (Boolean) result;
            if(success)
                etOdometerReading.setText(odoReading);
            else
                etOdometerReading.setError(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return AsyncGetOdometerReadings.class.getName();
        }
    }
}
