/*
 * Abstract base for the library's activities that wraps the Android lifecycle and adds shared
 * screen helpers. onCreate(Bundle) profiles startup and hands off to the subclass's no-arg
 * onCreate(); setContentView(int) binds ButterKnife views that onDestroy later releases. onStart
 * and onStop register and unregister the activity on EventBus according to the type set through
 * setEventType. Alerts go through PelteRiaDialogFrag, held in mAlert so that only one shows at a
 * time. Permission checks run through Dexter and end in the onPermissionGranted hooks, and static
 * executeAPI runs CarIQAPI calls as one CarIQAPIGroup.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibStaledException;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.profile.ProfilePoint;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.zendadex.chiplib.crc.Utils;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

public abstract class PelteRiaBaseActivity extends AppCompatActivity {
    /**
     * Named after the runtime subclass's simple name, so each concrete activity logs under its own
     * name.
     */
    protected PelteRiaLogger pelteRiaLogger = Utils.getLogger(this.getClass().getSimpleName());
    private Unbinder unbinder;
    /**
     * Defaults to NONE, so the activity never joins EventBus unless a subclass calls setEventType
     * before onStart; onStop reads the same field to decide whether to unregister.
     */
    private EventBusEventType eventBusEventType = EventBusEventType.NONE;
    protected Context mContext;
    /**
     * Holds the last alert shown; showAlert checks it to refuse a second alert while this one is
     * still added or visible.
     */
    protected PelteRiaDialogFrag mAlert;
    /**
     * Saved before onCreate() runs, so the subclass's no-arg onCreate can still read any restored
     * state.
     */
    protected Bundle savedInstanceState;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing SplitCompat after the base context is attached gives this activity access to
        // code and resources from on-demand split modules.
        SplitCompat.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The profile label is built from getScreenName before any subclass setup runs, and the
        // point is closed in finally so timing ends on success and on failure alike.
        ProfilePoint point = ProfilePoint.profileActivity(getScreenName() + " onCreate : ");
        try {
            getResources().getBoolean(R.bool.large_layout);
            onCreate();
        } catch (Exception e) {
            Log.e("PelteRiaBaseActivity", "onCreate: ", e);
            e.printStackTrace();
            // Every setup exception is swallowed except PelteRiaLibStaledException. That one is
            // thrown again as a new instance, so creating the activity fails.
            if (e instanceof PelteRiaLibStaledException) {
                throw new PelteRiaLibStaledException();
            }
        } finally {
            point.close();
        }
    }

    /**
     * Subclass setup, called from onCreate(Bundle) inside the profiled try block; any exception it
     * throws, other than PelteRiaLibStaledException, is logged and the activity stays open.
     */
    protected abstract void onCreate();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        try {
            // Binding has to follow the inflation above so ButterKnife can find the views;
            // mContext is assigned only if binding does not throw.
            unbinder = ButterKnife.bind(this);
            mContext = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect at the next onStart; changing it between onStart and onStop also changes
     * whether onStop unregisters.
     */
    protected void setEventType(EventBusEventType eventBusEventType) {
        this.eventBusEventType = eventBusEventType;
    }

    @Override
    public void onStart() {
        LogUtils.LOGD("PelteRiaBaseActivity", "Event type " + eventBusEventType);
        try {
            if (eventBusEventType == EventBusEventType.DEFAULT) {
                EventBus.getDefault().register(this);
            } else if (eventBusEventType == EventBusEventType.STICKY) {
                // With EventBus's sticky registration, the latest sticky event of each subscribed
                // type is delivered as soon as the activity registers.
                EventBus.getDefault().registerSticky(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration happens before super.onStart, so subscribers can receive events before the
        // rest of the start sequence runs.
        super.onStart();
    }

    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs after super.onResume; anything it throws is printed and the resume carries on.
            onResumeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract void onResumeActivity();

    protected void requestPermissions() {
        try {
            // Requests the whole fixed set in one system prompt; results come back through
            // onRequestPermissionsResult with request code 333, so a subclass that handles them
            // must match that code.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK},
                    333);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        LogUtils.LOGD("PelteRiaBaseActivity", "In onStop of " + getClass().getName());
        try {
            // DEFAULT and STICKY registrations are both removed this way, matching either branch
            // in onStart.
            if (EventBusEventType.NONE != eventBusEventType) {
                LogUtils.LOGD("PelteRiaBaseActivity", "Trying to unregister event bus");
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // If setContentView(int) was never called, unbinder is still null; the resulting
            // NullPointerException is caught so destruction continues.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Runs from onBackPressed after finish() has been requested, so the activity is already
     * finishing when the hook runs.
     */
    protected abstract void onBackPressedActivity();

    //region helper
    //region //hide keyboard
    protected void hideKeyboard() {
        // check if no view has focus:
        View view = getCurrentFocus();

        // getCurrentFocus returns null when no view has focus, and then no keyboard is hidden.
        if (view != null) {
            IBinder viewToken = view.getWindowToken();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(viewToken, 0);
        }
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Routing the Up arrow through onBackPressed means it also finishes the activity and
            // calls onBackPressedActivity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish() and the subclass hook; an exception
        // from the hook is printed, not thrown.
        super.onBackPressed();
        try {
            finish();
            onBackPressedActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region shake animation
    public void shakeAnimation(View v) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        v.startAnimation(shake);
        // Focus moves to the shaken view, so a field can be highlighted and focused in a single
        // call.
        v.requestFocus();
    }
    //endregion

    protected void showAlert(String message) {
        // Defaults the title to "Alert".
        showAlert("Alert", message);
    }

    //region Show PelteRiaAlert
    protected void showAlert(String title, String message) {
        // A request that arrives while an earlier alert is still added or visible is dropped and
        // only logged; it is not queued.
        if (mAlert != null && (mAlert.isAdded() || mAlert.isVisible())) {
            LogUtils.LOGE("PelteRiaBaseActivity", "Unable to show dialog fragment");
            return;
        }

        // single is true, so the dialog has only the positive "OK" button, and the factory leaves
        // isSubTitle false.
        mAlert = PelteRiaDialogFrag.newInstance(title, message, true);
        // A non-cancelable dialog is not dismissed by Back or by touching outside it, only by its
        // button.
        mAlert.setCancelable(false);
        // Uses the framework FragmentManager because PelteRiaDialogFrag extends
        // android.app.DialogFragment.
        mAlert.show(getFragmentManager(), "PelteRiaBaseActivity");
    }

    protected void showAlert(int imageResourceId, String title, String subTitle, String message, String positive, String negative) {
        if (mAlert != null && (mAlert.isAdded() || mAlert.isVisible())) {
            LogUtils.LOGE("PelteRiaBaseActivity", "Unable to show dialog fragment");
            return;
        }

        // This factory forces isSubTitle true and single is true here, so the subtitle is shown
        // and the negative button is hidden; the negative text is stored but never displayed.
        mAlert = PelteRiaDialogFrag.newInstance(imageResourceId, title, subTitle, message, positive, negative, true);
        mAlert.setCancelable(false);
        mAlert.show(getFragmentManager(), "PelteRiaBaseActivity");
    }
    //endregion

    //region start from another activity
    public void startActivity(Class Class) {
        Intent intent = new Intent();
        intent.setClass(this, Class);
        startActivity(intent);
        // Finishing after the launch takes this activity off the back stack, so Back from the new
        // screen does not return here.
        finish();
    }
    //endregion

    protected void addFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment);
        // commit() is asynchronous, so the fragment attaches later; committing after
        // onSaveInstanceState throws IllegalStateException.
        transaction.commit();
    }
    //endregion

    //region API Implementation
    public static void executeAPI(CarIQAPI carIQAPI) {
        List<CarIQAPI> carIQAPIList = new ArrayList<>();
        // Wraps a single call in a one-element list so both overloads share the group logic below.
        carIQAPIList.add(carIQAPI);
        executeAPI(carIQAPIList);
    }

    public static void executeAPI(final List<CarIQAPI> carIQAPIList) {
        try {
            final CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
            for (CarIQAPI carIQAPI : carIQAPIList) {
                carIQAPIGroup.add(carIQAPI);
            }

            // The callback closes the group when it finishes, whether or not errors were reported.
            carIQAPIGroup.start(10000, new CarIQAPIErrorCallback() {
                @Override
                public void onFinish(List<Object> exceptionCodes) {
                    if (exceptionCodes != null) {
                        // only the first reported exception is logged
                        for (Object object : exceptionCodes) {
                            Exception exception = (Exception) object;
                            if (exception != null) {
                                // getRootCause returns null when the exception has no cause, and
                                // then the exception's own message is logged.
                                Throwable rootCause = ExceptionUtils.getRootCause(exception);
                                LogUtils.LOGE("PelteRiaBaseActivity", (rootCause != null ? rootCause : exception).getMessage());
                                break;
                            }
                        }
                    }
                    carIQAPIGroup.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class rather than a static one, so it can call the enclosing activity's
     * runOnUiThread; each instance keeps a reference to that activity.
     */
    public abstract class BaseAPICallback implements APICallback {
        protected BaseAPICallback() {
        }

        @Override
        public void onCall(final Object argHolder) {
            // onCall may arrive on a background thread; hopping to the UI thread lets
            // processResponse touch views, and its exceptions are logged and noted, never
            // rethrown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        processResponse(argHolder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtility.NoteLog(e);
                    }
                }
            });
        }

        @Override
        public void onFailure(Exception e) {
        }

        /**
         * Always runs on the UI thread, through onCall.
         */
        protected abstract void processResponse(Object argHolder);
    }
    //endregion

    //region Snack Bar
    protected void showSnackBar(String msg, String action, View.OnClickListener positionClick) {
        // With no view in focus, the snackbar is shown on the screen's content view.
        View view = this.getCurrentFocus();
        // With no view in focus, the content root serves as the anchor; Snackbar finds a suitable
        // parent from whichever view it is given.
        Snackbar snackbar = Snackbar.make(view != null ? view : findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, positionClick);
        snackbar.show();
    }
    //endregion

    protected void askPermissions(String token, String... permissions) {
        String logMessage = "askPermissions: token: " + token;
        // When every permission is already held, Dexter is skipped and the list hook runs at once
        // with the full requested list.
        if (!com.pelteria.mobility.cariqlib.utils.Utils.hasPermissions(this, permissions)) {
            Dexter.withActivity(this)
                    .withPermissions(Arrays.asList(permissions))
                    .withListener(new PermissionListener(token))
                    .onSameThread()
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.e("PelteRiaBaseActivity", "onError: error: " + error.toString());
                            try {
                                showSnackBar("Permissions not granted! Go to settings and grant permissions.", null, null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .check();
        } else {
            onPermissionGranted(token, Arrays.asList(permissions));
        }

    }

    /**
     * Gets the granted subset of the requested permissions; test single entries with
     * hasPermission.
     */
    protected void onPermissionGranted(String token, List<String> permissions) {
    }

    // override this function
    protected void onPermissionGranted(String token, String permission) {
    }

    /**
     * Only granted responses are collected, so denied permissions are left out of the list.
     */
    private List<String> getGrantedPermissionsList(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> grantedPermissionResponses = report.getGrantedPermissionResponses();
        List<String> grantedPermissions = new ArrayList<>();
        for (PermissionGrantedResponse grantedPermissionResponse : grantedPermissionResponses) {
            grantedPermissions.add(grantedPermissionResponse.getPermissionName());
        }
        return grantedPermissions;
    }

    protected final boolean hasPermission(String permission, List<String> grantedPermissions) {
        return grantedPermissions.contains(permission);
    }

    private class PermissionListener implements MultiplePermissionsListener {
        private String token;

        public PermissionListener(String token) {
            this.token = token;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Both hooks run for every report, even when nothing was granted; the
            // single-permission hook receives an empty token and the token as its permission
            // argument, before the list hook.
            onPermissionGranted("", token);
            onPermissionGranted(token, getGrantedPermissionsList(report));
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // No rationale UI is shown; the request goes straight on to the system prompt.
            token.continuePermissionRequest();
        }
    }

    /**
     * Shows only an informational dialog built from the app name; no permission is requested here.
     */
    public void forceRequestPermissions() {
        String alertMessage = getResources().getString(R.string.app_name) + " needs a set of permissions for the app to function properly.";

        AlertDialog.Builder exitPromptBuilder = new AlertDialog.Builder(this);
        exitPromptBuilder.setTitle("Permission Required!");
        exitPromptBuilder.setMessage(alertMessage + "\n");
        exitPromptBuilder.setCancelable(true);

        // The empty listener means OK just closes the dialog, which AlertDialog buttons do by
        // default.
        exitPromptBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        exitPromptBuilder.show();

    }
}
