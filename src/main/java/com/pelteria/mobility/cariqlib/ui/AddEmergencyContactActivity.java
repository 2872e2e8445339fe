/*
 * A screen for creating or editing an emergency contact. If the intent carries an
 * EmergencyContactRespPojo under "emergencyContactRespPojo", the form is prefilled and saving
 * updates that contact by its id; otherwise saving adds a new one. Tapping save runs isValid,
 * which checks the inputs and builds sosMobile. Only if that passes does the async task build the
 * request, call SOSServiceImpl in the background, and then return to the list screen with the
 * server's message or show an alert.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.eventbus.model.CarUpdatedEvent;
import com.pelteria.mobility.cariqlib.reponsemodelif.ResponseJsonIf;
import com.pelteria.mobility.cariqlib.requestmodel.AddEmergencyContactReqPojo;
import com.pelteria.mobility.cariqlib.requestmodel.EmergencyContactRespPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.SOSServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

public class AddEmergencyContactActivity extends BaseActivity {
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtPrimaryMobile)
    EditText edtPrimaryMobile;
    @BindView(R.id.edtSecondaryMobile)
    EditText edtSecondaryMobile;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Null in add mode; its presence switches both the prefill and the service call to edit mode.
     */
    EmergencyContactRespPojo emergencyContactRespPojo;
    /**
     * The phone numbers sent to the server, rebuilt by each isValid call.
     */
    String sosMobile;

    @Override
    protected void onCreate() {
        setContentView(R.layout.add_emergency_contact_activity);
        // The extra is absent when adding a contact, so the cast yields null and the form stays
        // empty.
        emergencyContactRespPojo = (EmergencyContactRespPojo) getIntent().getSerializableExtra("emergencyContactRespPojo");
        setListeners();
        if (emergencyContactRespPojo != null)
            setView();
    }

    private void setView() {
        edtFirstName.setText(emergencyContactRespPojo.getFirstName());
        edtLastName.setText(emergencyContactRespPojo.getLastName());
        // Phone numbers are stored comma-joined; "111,222" splits into primary "111" and secondary
        // "222", while "111" alone leaves the secondary field empty.
        String numbers[] = emergencyContactRespPojo.getPhoneNumbers().split(",");
        edtEmail.setText(emergencyContactRespPojo.getEmail());
        edtPrimaryMobile.setText(numbers[0]);
        // The secondary number is optional and may be absent
        if (numbers.length > 1)
            edtSecondaryMobile.setText(numbers[1]);
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
        // Back always goes explicitly to the contact list and finishes this screen; a successful
        // save reuses this to leave the form.
        Intent i = new Intent();
        i.setClass(mContext, EmergencyContactListActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected String getScreenName() {
        return "Emergency Contact";
    }

    private void setListeners() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid())
                    new AsyncAddUpdateEmergencyContact().execute();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its message, focuses that field and returns
     * false. First name and primary mobile are required, while the secondary mobile and email are
     * checked only when filled in; last name is never checked.
     */
    private boolean isValid() {
        // Reset from the primary field on every call so that repeated save taps do not keep
        // appending the secondary number.
        sosMobile = edtPrimaryMobile.getText().toString();
        if (edtFirstName.getText().toString().isEmpty()) {
            return setError("Please enter First Name", edtFirstName);
        } else if (edtPrimaryMobile.getText().toString().isEmpty()) {
            return setError("Please enter Mobile number", edtPrimaryMobile);
        } else if (!ValidationUtility.isPhoneValid(edtPrimaryMobile.getText().toString())) {
            return setError("Please enter valid Mobile number", edtPrimaryMobile);
        } else if (!edtSecondaryMobile.getText().toString().isEmpty()) {
            if (!ValidationUtility.isPhoneValid(edtSecondaryMobile.getText().toString())) {
                return setError("Please enter valid Mobile number", edtSecondaryMobile);
            } else {
                // Primary "111" and secondary "222" give sosMobile "111,222"; with an empty
                // secondary it stays "111".
                sosMobile = sosMobile.concat("," + edtSecondaryMobile.getText().toString());
            }
        }
        if (!edtEmail.getText().toString().isEmpty()) {
            if (!ValidationUtility.isEmailIdValid(edtEmail.getText().toString())) {
                return setError("Please enter valid Email ID", edtEmail);
            }
        }
        return true;
    }

    /**
     * Always returns false so validation branches can return its result directly.
     */
    private boolean setError(String errorMessage, EditText editText) {
        CustomMessage.showMessage(this, errorMessage);
        editText.requestFocus();
        return false;
    }


    private class AsyncAddUpdateEmergencyContact extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;
        SOSServiceImpl sosService;
        AddEmergencyContactReqPojo addEmergencyContactReqPojo;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // The dialog is indeterminate and cannot be cancelled, so the user cannot leave while
            // the request is running.
            mProgress = ProgressDialog.show(AddEmergencyContactActivity.this, "",
                    "Please wait...", true, false);
            sosService = new SOSServiceImpl();
            // The request is built from the current field values, contact type "SOS", and the
            // sosMobile that isValid produced just before this task started.
            addEmergencyContactReqPojo = new AddEmergencyContactReqPojo(edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    "SOS", edtEmail.getText().toString(), sosMobile);
        }

        @Override
        protected Object executeBackgroundTask(Object... args) throws Exception {
            ResponseJsonModel respObj;
            // Add versus update is decided by whether the screen was opened with an existing
            // contact; the update passes that contact's id as a string.
            if (emergencyContactRespPojo == null) {
                respObj = sosService.addEmergencyContact(Utils.getAuthHeader(), addEmergencyContactReqPojo);
            } else {
                respObj = sosService.updatesSOSEvent(Utils.getAuthHeader(), emergencyContactRespPojo.getId() + "", addEmergencyContactReqPojo);
            }
            return respObj;
        }

        @Override
        protected String getTaskName() {
            return "AsyncAddEmergencyContact ";
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            hideKeyboard();
            mProgress.dismiss();
            // A null result means the call failed. Otherwise the screen leaves and the first
            // server message is shown as a toast.
            if (result != null) {
                ResponseJsonIf resp = (ResponseJsonIf) result;
                onBackPressedActivity();
                Toast.makeText(AddEmergencyContactActivity.this, resp.getMessages().get(0), Toast.LENGTH_SHORT).show();
            } else {
                showAlert(errorMessage);
            }
            // Posted sticky after both success and failure, so a subscriber that registers later
            // still receives it.
            EventBus.getDefault().postSticky(new CarUpdatedEvent());
        }
    }

}
