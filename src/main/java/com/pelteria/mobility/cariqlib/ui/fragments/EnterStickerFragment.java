/*
 * Lets the user type or scan a device sticker ID and registers it with the server, either against
 * the current car or, in one configuration, against an insurance policy together with an odometer
 * reading and image. The camera permission is requested when the view is built. While it is
 * granted, each resume wires the decode callback and starts the scanner preview after a one-second
 * delay, and each pause cancels that delay and releases the camera. Decoded text, barcode events
 * and typed input all land in one text field, which the OK button checks before a background task
 * calls the server. The close button and back press mark the session skippable and relaunch the
 * configured launching activity.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.obbezo.let.AskPermission;
import com.obbezo.let.DeniedPermission;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.Permissions;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.BarcodeEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.ConnectCarToChinaDeviceRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarToChinaDeviceRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.ui.ScanBarCodeActivity;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Serves as its own back-press handler and as the listener for camera permission results.
 */
public class EnterStickerFragment extends BaseFragmentv4 implements OnBackPressedListener, RuntimePermissionListener {
    @BindView(R.id.etStickerNo)
    EditText etStickerNumber;
    @BindView(R.id.tvSubtitle)
    TextView tvSubTitle;

    /**
     * Stays null until a CarIdentity event arrives or validate or the task builds one from the
     * stored car ID. A later event overwrites it.
     */
    private CarIdentity carInfo = null;
    /**
     * Captured by validate just before the task starts. The background task reads this field, not
     * the text box.
     */
    private String stickerNumber;

    // Overall Scanner screen
    CodeScannerView scannerView;
    // Code scanner
    private CodeScanner mCodeScanner;
    /**
     * Written by the background task on each run, one request and one of the two responses
     * depending on the chosen route.
     */
    ConnectCarToChinaDeviceRequestIf mReq;
    ResponseJsonModel mResp;
    ResponseWithIdModel mIdResp;
    /**
     * Created in onCreateView and used only on the odometer route.
     */
    InsurancePolicyImpl policyService;

    /**
     * Read from the fragment arguments. A non-empty image is one of the conditions that selects
     * the policy route.
     */
    String odometerImage = "";
    String odometerReading = "";
    // Holds the delayed preview start, so that a pause before it runs can drop it.
    private final Handler previewHandler = new Handler();

    public EnterStickerFragment() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_enter_sticker;
    }

    @Override
    protected void onCreateView(View view) {

        // Caps input at 30 characters and lets only alphanumeric characters through.
        etStickerNumber.setFilters(new InputFilter[]{
                ValidationUtility.getLengthFilter(30),
                ValidationUtility.getAlphaNumericAllowedFilter()});

        // Makes links in the subtitle clickable, but only when the configurator allows the help
        // link.
        if (CQConfigurator.getInstance().canShowNeedHelpLink())
            tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());

        policyService = new InsurancePolicyImpl();

        scannerView = (CodeScannerView)view.findViewById(R.id.scanner_view);
        // Created here, before the permission request, so that the resume and pause handlers
        // always find a scanner.
        mCodeScanner = new CodeScanner(getActivity(), scannerView);

        Bundle bundle = getArguments();
        // The fragment must be created with arguments, otherwise getArguments returns null and
        // this line throws. A missing key yields an empty string.
        odometerImage = bundle.getString("odometerImage", "");
        odometerReading = bundle.getString("odometerReading", "");


        // The preview itself starts in onResume, which returns early while the camera permission
        // is missing.
        checkPermission();
    }

    @AskPermission(Manifest.permission.CAMERA)
    private void checkPermission() {
        askPermissions(EnterStickerFragment.class.getName(), Manifest.permission.CAMERA);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initListener() {
        // Hands the view update to the UI thread through runOnUiThread. Each decode replaces the
        // field text and logs a SCAN_BARCODE event with an empty bundle.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final com.google.zxing.Result result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etStickerNumber.setText("" + result.getText());
                        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.SCAN_BARCODE.name(),
                                new Bundle());
                    }
                });
            }
        });
        // Tapping the scanner view starts the preview again.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Without the camera permission, no listener is set and no preview starts. Any
            // exception here is printed and swallowed, so resume never fails.
            if (!Utils.checkPermission(Manifest.permission.CAMERA, getActivity()))
                return;
            // Runs on every resume and sets the same two listeners again.
            initListener();
            startScannerPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScannerPreview() {
        if (mCodeScanner != null) {
            // Starts the preview one second later. onPause removes the runnable if it has not run
            // yet.
            previewHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCodeScanner.startPreview();
                }
            }, 1000);
        }
    }

    @Override
    public void onPause() {
        try {
            // Drops a preview start still pending, so the camera is not reopened while paused.
            previewHandler.removeCallbacksAndMessages(null);
            if (mCodeScanner != null) {
                // Frees the camera. The next resume starts the preview again.
                mCodeScanner.releaseResources();
            }
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backPressed() {
        LogUtils.LOGD("EnterStrikerFragment", "back pressed @ enter fragment");
        // Marks the session as skippable before leaving this screen.
        Preferences.saveBoolean(UserSessionEnum.CAN_SKIP.name(), true);
        Class launchingActivityClass = CQConfigurator.getInstance().getLaunchingActivityClass();
        Intent intent = new Intent(getContext(), launchingActivityClass);
        // Finishes the host activity and starts the launching activity, so this screen is not left
        // on the back stack.
        getActivity().finish();
        startActivity(intent);
    }

    @OnClick(R.id.ivOk)
    public void onOkClick() {
        validate();
    }

    @OnClick(R.id.ivClose)
    public void onCancelClick() {
        backPressed();
    }

    private void validate() {
        // Trims surrounding spaces, so "  AB12 " is sent as "AB12".
        stickerNumber = etStickerNumber.getText().toString().trim();

        if (carInfo == null)
            carInfo = getCarInfo();

        // Checks three cases in order. An empty ID shows an alert, an ID equal to the car's known
        // device ID shows an alert, and any other ID starts the registration task.
        if (stickerNumber.isEmpty()) {
            mAlert = PelteRiaDialogFragV4.newInstance("Link SmartPlug",
                    "Please enter or scan your SmartPlug ID",
                    true);

            mAlert.show(getFragmentManager(), "EnterStrikerFragment");
        } else if (carInfo.deviceId != null && carInfo.deviceId.equals(stickerNumber)) {
            mAlert = PelteRiaDialogFragV4.newInstance("Link SmartPlug",
                    "SmartPlug ID already registered",
                    true);

            mAlert.show(getFragmentManager(), "EnterStrikerFragment");
        }
        else {
            // Starts a new task on each click. The task's progress dialog cannot be cancelled,
            // which blocks the screen until it finishes.
            new AsyncRegisterDevice().execute();
        }
    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, final RuntimePermissionRequest permissionRequest) {
        // Pressing OK retries the permission request. Dismissing the dialog in any other way does
        // nothing more.
        String message = getResources().getString(R.string.app_name) + " needs a set of permissions for the app to function properly.";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Permission Required!");
        builder.setMessage(message + "\n");
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionRequest.retry();
            }
        });
        builder.show();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {

        // Collects only the permissions denied with "never ask again". If there are none, no
        // dialog is shown.
        String message = null;
        ArrayList<String> permissions = new ArrayList<>();
        for (DeniedPermission deniedPermission : deniedPermissions) {

            if (deniedPermission.isNeverAskAgainChecked()) {
                permissions.add(deniedPermission.getPermission());
                message = "onPermissionDenied: " + permissions;
            }
        }
        if (permissions.size() != 0) {
            StringBuilder builder = new StringBuilder();
            builder = builder.append(Permissions.getPermissionMessage(permissions));

            message = "onPermissionDenied: " + Permissions.getPermissionMessage(permissions);
            AlertDialog.Builder builderRepeat = new AlertDialog.Builder(getActivity());
            builderRepeat.setTitle("Go to Settings and Grant Permission");
            builderRepeat.setMessage(builder.toString());
            builderRepeat.setCancelable(true);
            builderRepeat.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in system settings, with request code
                            // 1, so the user can grant the permission there.
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        }
                    });
            builderRepeat.show();
        }
    }

    /**
     * Stores the identity received from an event. From then on, validate and the task use it
     * instead of building one from preferences.
     */
    public void onEventMainThread(CarIdentity info) {
        LogUtils.LOGD("EnterStrikerFragment", "Car identity received " + info.carId);
        carInfo = info;
    }

    @OnClick(R.id.btnScanSticker)
    public void scanBarCode() {
        // Opens the separate scan screen. Its result comes back as a BarcodeEvent below.
        startActivity(new Intent(getActivity(), ScanBarCodeActivity.class));
    }

    public void onEventMainThread(BarcodeEvent event) {
        LogUtils.LOGD("EnterStrikerFragment", "Barcode event obtained " + event.toString());
        // Replaces whatever is in the field with the received barcode.
        etStickerNumber.setText(event.getBarCode());
    }

    /**
     * Builds an identity from the stored CAR_ID preference alone.
     */
    public CarIdentity getCarInfo() {
        CarIdentity info = new CarIdentity(
                Preferences.getString(UserSessionEnum.CAR_ID.name()));
        return info;
    }

    /**
     * Runs the server call off the main thread. It reads the fields captured by validate and shows
     * either the next screen or an error alert.
     */
    private class AsyncRegisterDevice extends AsyncTask<Object, Void, Boolean> {

        private ProgressDialog mProgress;
        private String errorMessage = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogUtils.LOGD("EnterStrikerFragment", "On preexecute of register device task");
            // Shows an indeterminate progress dialog that cannot be cancelled, dismissed again in
            // onPostExecute.
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_to_pf), true, false);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                String authString = Utils.getAuthHeader();

                if (carInfo == null)
                    carInfo = getCarInfo();

                CarServiceImpl service = new CarServiceImpl();
                // For UBI, we do connect user-id & device id in a different way.
                if (!odometerImage.isEmpty() && !FlavorHelper.isDriven() && FlavorHelper.isUBI()) {
                    // Policy route: sends the sticker ID, the reading and the image to the policy
                    // service under the stored policy ID, which is empty if none was saved.
                    mReq = new ConnectCarToChinaDeviceRequestImpl(stickerNumber, odometerReading, odometerImage);
                    String policyId = Preferences.getString(UserSessionEnum.POLICY_ID.name(), "");
                    mIdResp = policyService.connectOdometerDevice(authString, policyId, mReq);
                } else {
                    // Car route: parses the car ID with Long.valueOf. A non-numeric or missing ID
                    // throws, and the generic catch turns that into the error message.
                    mReq = new ConnectCarToChinaDeviceRequestImpl(Long.valueOf(carInfo.carId), stickerNumber);
                    mResp = service.connectCarToChinaDevice(authString, mReq);
                }
                // Any call that returns without throwing counts as success. The response contents
                // are not checked.
                return true;
            } catch (UnauthorizedException e) {
                // The error text depends on the failure: the unauthorized exception's own text, a
                // fixed message for network failures, or the exception message, which may be null.
                errorMessage = e.getException();
            } catch (RetrofitError rerror) {
                rerror.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mProgress != null)
                mProgress.dismiss();
            // Success sets both registration flags, then advances the flow. The host activity must
            // be an AddDeviceActivity. A fragment detached meanwhile (rotated or closed screen)
            // keeps the flags but shows nothing.
            if (result) {
                Preferences.saveBoolean(UserSessionEnum.CAR_REGISTERED.name(), true);
                Preferences.saveBoolean(UserSessionEnum.DEVICE_REGISTRATION.name(), true);
                if (isAdded())
                    ((AddDeviceActivity) getActivity()).showNextScreen();
            } else if (isAdded()) {
                // Shows the error text captured in doInBackground.
                mAlert = PelteRiaDialogFragV4.newInstance(
                        "Link SmartPlug",
                        errorMessage, true);

                mAlert.show(getFragmentManager(), "EnterStrikerFragment");
            }
        }
    }

}
