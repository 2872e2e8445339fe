/*
 * Collects and submits the user's shipping details. On creation it loads any saved details on a
 * background task and fills the fields, while the confirm button stays disabled until the checkbox
 * is ticked. A tap on confirm checks the fields in order, posts the trimmed values on a second
 * background task and, on success, shows a dialog that cannot be cancelled; its OK button moves on
 * to odometer logging or device setup, depending on the build flavor. Both tasks share the
 * progressDialog, mService and authHeader fields set up in onCreate. Event-bus handlers and a
 * write-storage permission check can also open other screens or show dialogs.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.let.DeniedPermission;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.Permissions;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ConfirmShipmentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.ConfirmShipmentImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ConfirmShipmentInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also a RuntimePermissionListener; onShowPermissionRationale, forceRequestPermissions and
 * onPermissionDenied are its callbacks.
 */
public class ConfirmShipmentActivity extends PelteRiaBaseActivity implements RuntimePermissionListener {

    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etPinCode)
    EditText etPincode;
    @BindView(R.id.cbConfirm)
    CheckBox cbConfirm;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Trimmed copies of the fields, written by isValid and read by AsyncPostShipmentDetails, so
     * they hold the last input that passed the checks, not the live text.
     */
    private String address;
    private String phoneNo;
    private String city;
    private String state;
    private String pincode;
    /**
     * Result of the POST; for flavors other than TAGIC and BhartiAxa, its first message becomes
     * the text of the success dialog.
     */
    private ResponseJsonModel responseJsonModel;
    /**
     * Details loaded by AsyncGetShipmentDetails and copied into the fields.
     */
    private ConfirmShipmentResponseModel responseModel;
    private ConfirmShipmentInterface mService;
    /**
     * Shared by both tasks: each one replaces it before its background work and dismisses it
     * afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Read once here and sent with both the GET and the POST.
     */
    private String authHeader;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_confirm_shipment);

        setEventType(EventBusEventType.DEFAULT);

        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseEvents.CONFIRM_SHIPMENT_VIEWED.name(), new Bundle());

        mService = new ConfirmShipmentImpl();

        authHeader = Utils.getAuthHeader();

        // Starts disabled; the checkbox listener below is the only code here that enables it.
        btnConfirm.setEnabled(false);

        // Phone input takes at most 10 characters, limited to the characters the phone-number
        // filter allows.
        etPhoneNum.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(10),
                ValidationUtility.getPhoneNoAllowedFilter()
        });

        // Pin code reuses the phone-number character filter with a 6-character cap, so input can
        // never be longer than 6.
        etPincode.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(6),
                ValidationUtility.getPhoneNoAllowedFilter()
        });


        cbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The button's enabled state follows the checkbox, so unticking it disables
                // confirm again.
                if (isChecked) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });


        // The fields are filled only when the response arrives, so any text typed before then is
        // overwritten.
        new AsyncGetShipmentDetails().execute();

        // Requests write-storage access with the tag "file1"; onPermissionGranted opens the next
        // screen only for the tag "file", so this check does not navigate when access is granted.
        askPermissions("file1", "android.permission.WRITE_EXTERNAL_STORAGE");

    }

    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.confirm_your_details);
    }


    @OnClick(R.id.btnConfirm)
    public void confirmShipment() {
        // Logged on every tap before the checks, so taps that fail isValid are counted too.
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseEvents.CONFIRM_SHIPMENT_ACCEPTED.name(), new Bundle());
        // The POST starts only when every check passes; on failure isValid has already shown the
        // message and focused the field.
        if (isValid()) {
            new AsyncPostShipmentDetails().execute();
        }
    }


    /**
     * Checks run in order and stop at the first failure, which shows a snackbar and focuses that
     * field. Address, phone, city and state are tested for emptiness after trimming; pin code on
     * the raw text. The stored values are trimmed.
     */
    private boolean isValid() {

        address = etAddress.getText().toString().trim();
        phoneNo = etPhoneNum.getText().toString().trim();
        city = etCity.getText().toString().trim();
        state = etState.getText().toString().trim();
        pincode = etPincode.getText().toString().trim();

        // Example: an address of "   " trims to empty and stops here, so errors in later fields
        // are not reported yet.
        if (address.isEmpty()) {
            return setError("Address cannot be empty!", etAddress);
        } else if (phoneNo.isEmpty()) {
            return setError("Phone number cannot be empty!", etPhoneNum);
        } else if (!(phoneNo.equals("")) && !ValidationUtility.isPhoneValid(phoneNo)) {
            return setError("Please enter a valid phone number!", etPhoneNum);
        } else if (city.isEmpty()) {
            return setError("City cannot be empty!", etCity);
        } else if (state.isEmpty()) {
            return setError("State cannot be empty!", etState);
        } else if (etPincode.getText().toString().isEmpty()) {
            return setError("Pin code cannot be empty!", etPincode);
        } else if (etPincode.getText().toString().length() != 6) {
            return setError("Please enter valid pin code!", etPincode);
        }

        return true;
    }

    /**
     * Always returns false so that isValid can return the result directly.
     */
    private boolean setError(String message, EditText editText) {
        CustomMessage.showSnackBar(editText,message);
        editText.requestFocus();
        return false;
    }


    private void showAlert() {
        // Builds a new dialog only when none exists or the old one is neither added nor visible,
        // so a repeated success does not stack two dialogs.
        if (this.mAlert == null || (!this.mAlert.isAdded() && !this.mAlert.isVisible())) {
            // TAGIC and BhartiAxa show a fixed string; every other flavor shows the first server
            // message, which needs responseJsonModel to hold at least one message.
            this.mAlert = PelteRiaDialogFrag.newInstance("Shipment Confirmed",
                    (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa())
                            ? getString(R.string.shipment_text)
                            : responseJsonModel.getMessages().get(0), true);
            // Cannot be cancelled, so leaving this dialog means pressing its positive button,
            // which opens the next screen.
            this.mAlert.setCancelable(false);
            this.mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    redirectionToNextPage();
                }
            });
            this.mAlert.show(getFragmentManager(), "");
        }
    }

    private void redirectionToNextPage() {
        // TAGIC, BhartiAxa and LOGIC go to odometer logging and every other flavor goes to device
        // setup. Both branches post FROM_ONBOARDING as a sticky event, so it stays available to
        // subscribers that register later. Both then finish this screen, so back does not return
        // here.
        if (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC()) {
            Intent intent = new Intent(mContext, AddOdometerLogActivity.class);
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, AddDeviceActivity.class);
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Always opens odometer logging; the skip flag is true only when the first policy has a
     * program-out value. get(0) throws on an empty list.
     */
    public void onEventMainThread(List<InsurancePolicyResponseModel> insurancePolicyResponseModelList) {
        Intent intent = new Intent(mContext, AddOdometerLogActivity.class);
        if (insurancePolicyResponseModelList.get(0).getProgram_Out() != null)
            intent.putExtra("btnSkipFlag", true);
        else
            intent.putExtra("btnSkipFlag", false);
        EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
        startActivity(intent);
        finish();
    }

    /**
     * On success the payload is cast to UserRegProcess and its name picks the next screen; on
     * failure an "Authentication" dialog shows the error message.
     */
    public void onEventMainThread(ResponseEvent responseEvent) {
        if (responseEvent.isStatus()) {
            processRedirection(((UserRegProcess) responseEvent.getSuccessResponse()).name());
        } else {
            PelteRiaDialogFragV4 newInstance = PelteRiaDialogFragV4.newInstance("Authentication", responseEvent.getErrorMessage(), true);
            newInstance.setCancelable(false);
            newInstance.show(getSupportFragmentManager(), "ConfirmShipmentActivity");
        }
    }

    /**
     * Each screen started here replaces the whole task, because of NEW_TASK | CLEAR_TASK.
     * REGISTERED, ACTIVATE_DEVICE and any other unmatched state start nothing. IS_DEVICE_REQUESTED
     * opens this same screen again in a fresh task.
     */
    private void processRedirection(String userRegProcess) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!userRegProcess.equals(UserRegProcess.REGISTERED.name()) && !userRegProcess.equals(UserRegProcess.ACTIVATE_DEVICE.name())) {
            if (userRegProcess.equals(UserRegProcess.ACTIVATE_USER.name())) {
                LogUtils.LOGD("ConfirmShipmentActivity", "Starting activate user account activity");
                intent.setClass(this.mContext, ActivateAccountActivity.class);
                startActivity(intent);
            } else if (userRegProcess.equals(UserRegProcess.ADD_CAR.name())) {
                LogUtils.LOGD("ConfirmShipmentActivity", "Starting add car activity");
                intent.setClass(this.mContext, CarRegistrationActivity.class);
                // Of these routes, only the add-car route posts the onboarding event.
                EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
                startActivity(intent);
            } else if (userRegProcess.equals(UserRegProcess.IS_PASSWORD_CHANGED.name())) {
                LogUtils.LOGD("ConfirmShipmentActivity", "Starting Terms and Conditions activity");
                intent.setClass(this, TermsNConditionsActivity.class);
                startActivity(intent);
            } else if (userRegProcess.equals(UserRegProcess.IS_DEVICE_REQUESTED.name())) {
                LogUtils.LOGD("ConfirmShipmentActivity", "Starting ConfirmShipmentActivity activity");
                intent.setClass(this, ConfirmShipmentActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }


    private class AsyncGetShipmentDetails extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Indeterminate spinner that cannot be cancelled; it is dismissed after the fetch
            // whether or not it succeeded.
            progressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading_ui), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            // Success means only that a non-null model came back; its fields are not checked.
            responseModel = mService.getShipmentDetails(authHeader);

            if (responseModel != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {

            // Unboxes the Boolean returned by executeBackgroundTask.
            boolean success = (boolean) result;

            progressDialog.dismiss();

            if (success) {
                // Replaces anything the user typed with the server values.
                etPhoneNum.setText(responseModel.getPhoneNo());
                etAddress.setText(responseModel.getAddress());
                etCity.setText(responseModel.getCity());
                etState.setText(responseModel.getState());
                etPincode.setText(responseModel.getPinCode());

            } else {
                // Failure uses the one-argument showAlert with errorMessage, not the success
                // dialog defined above.
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "AsyncGetShipmentDetails";
        }
    }

    private class AsyncPostShipmentDetails extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            progressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading_ui), true, false);
        }


        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            // Replaces the shared mService with a new client before posting.
            mService = new ConfirmShipmentImpl();

            // Request body built from the values isValid captured. This local name shadows the
            // responseModel field, so the loaded details are left untouched.
            ConfirmShipmentResponseModel responseModel = new ConfirmShipmentResponseModel(address, phoneNo, city, state, pincode);

            responseJsonModel = mService.postShipmentDetails(authHeader, responseModel);

            // Success means only a non-null response; showAlert later reads its first message for
            // most flavors.
            if (responseJsonModel != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {

            boolean success = (boolean) result;

            progressDialog.dismiss();

            if (success) {
                // Opens the confirmation dialog, whose OK button leads to the next screen.
                showAlert();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "AsyncPostShipmentDetails";
        }
    }

    @Override
    protected void askPermissions(String tapped, String... permissions) {
        // Tests only WRITE_EXTERNAL_STORAGE, whatever permissions are passed. If it is missing,
        // Dexter requests every passed permission and reports the result to PermissionListener,
        // carrying the caller's tag.
        if (!Utils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Dexter.withActivity(this)
                    .withPermissions(Arrays.asList(permissions))
                    .withListener(new PermissionListener(tapped))
                    .check();
            return;
        }
        // Already granted: the result is reported at once, with that single permission as the
        // granted list.
        onPermissionGranted(tapped, Arrays.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
    }



    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest runtimePermissionRequest) {
        // The rationale shows the same dialog used when the required permission is missing.
        forceRequestPermissions();
    }

    @Override
    public void forceRequestPermissions() {
        String permissionString = getResources().getString(R.string.app_name) + " needs a set of permissions for the app to function properly.";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Permission Required!");
        alertDialogBuilder.setMessage(permissionString + "\n");
        alertDialogBuilder.setCancelable(true);
        // OK only closes the dialog; nothing is requested again from here.
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alertDialogBuilder.show();

    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        // Only permissions marked never-ask-again are collected. If there are none, no dialog is
        // shown.
        StringBuilder permissionString = new StringBuilder();
        ArrayList<String> permanentlyDeniedPermissionList = new ArrayList();
        for (DeniedPermission permission : deniedPermissions) {
            if (permission.isNeverAskAgainChecked()) {
                permanentlyDeniedPermissionList.add(permission.getPermission());
            }
        }
        if (permanentlyDeniedPermissionList.size() != 0) {
            permissionString.append(Permissions.getPermissionMessage(permanentlyDeniedPermissionList));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Go to Settings and Grant Permission");
            alertDialogBuilder.setMessage(permissionString.toString());
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens this app's system settings page, using request code 1.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1);
                    dialogInterface.dismiss();
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Passes Dexter's result to onPermissionGranted, along with the tag given when the request was
     * made.
     */
    private class PermissionListener implements MultiplePermissionsListener {
        private String token;

        public PermissionListener(String isTappedToken) {
            this.token = isTappedToken;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // First passes the tag through the String overload, which is empty here, then passes
            // the list of granted permission names.
            ConfirmShipmentActivity.this.onPermissionGranted("", token);
            ConfirmShipmentActivity.this.onPermissionGranted(token, ConfirmShipmentActivity.this.getGrantedPermissionsList(report));
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken permissionToken) {
            // Continues the request without showing a rationale of its own.
            permissionToken.continuePermissionRequest();
        }
    }

    /**
     * Collects names from the granted responses only; denied permissions are left out.
     */
    private List<String> getGrantedPermissionsList(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permissionGrantedResponses = report.getGrantedPermissionResponses();
        List<String> grantedPermissionList = new ArrayList<>();
        for (PermissionGrantedResponse permissionGranted : permissionGrantedResponses) {
            grantedPermissionList.add(permissionGranted.getPermissionName());
        }
        return grantedPermissionList;
    }

    @Override
    protected void onPermissionGranted(String from, List<String> grantedPermissions) {
        // If write-storage is not among the granted names, the permission dialog is shown. If it
        // is there, only the tag "file" moves on to the next screen; any other tag does nothing.
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", grantedPermissions)) {
            forceRequestPermissions();
        } else if ("file".equals(from))
            redirectionToNextPage();
    }

    @Override
    protected void onPermissionGranted(String from, String permissions) {

    }

    @Override
    protected void onResumeActivity() {

    }
}
