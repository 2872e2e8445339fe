/*
 * Base fragment that inflates the subclass layout, binds views with ButterKnife and hands the view
 * to the subclass hook. Over the fragment's life it registers with EventBus in onCreate and
 * unregisters in onDestroy, and it releases bindings in onDestroyView. Helpers show one alert
 * dialog at a time, a snackbar, and a hidden keyboard. It can run a batch of API calls and log the
 * first error. Permission requests through Dexter report back through the two onPermissionGranted
 * overloads.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbezo.let.Let;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Base Fragment Extend fragment class to be used across application
 * All the common methods should go in this base class.
 */
public abstract class BaseFragmentv4 extends Fragment {
    protected LayoutInflater inflater;
    protected PelteRiaDialogFragV4 mAlert;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the subclass's getContentView(). It is inflated without attaching,
        // because the fragment manager adds it to the container.
        View view = inflater.inflate(getContentView(), container, false);
        this.inflater = inflater;
        try {
            // An exception from binding or from the subclass hook is printed and logged, and the
            // view is still returned. If binding fails, unbinder stays null.
            unbinder = ButterKnife.bind(this, view);
            onCreateView(view);
            LogUtils.LOGD("BaseFragmentV4", "On onCreateView of fragment");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e.getMessage());
        }
        return view;
    }

    @LayoutRes
    protected abstract int getContentView();

    protected abstract void onCreateView(View view);

    @Override
    public void onDestroy() {
        LogUtils.LOGD("BaseFragmentV4", "On Destroy of fragment");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Gives each subclass a public onEvent method, which EventBus 2 must find on a subscriber for
     * register to succeed. Subclasses override or overload it to receive posted events.
     */
    public void onEvent(Object eObject) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so setStickyStatus(true) must be called
        // earlier, for example in the constructor, to take effect. A sticky registration also
        // delivers the last sticky event right away.
        if(isStickyAvailable()) {
            EventBus.getDefault().registerSticky(this);
        } else {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected boolean isStickyAvailable(){
        return isSticky;
    }

    protected void setStickyStatus(boolean status) {
        isSticky = status;
    }

    private boolean isSticky = false;

    @Override
    public void onDestroyView() {
        try {
            // If binding failed, unbinder is null here, and the catch absorbs the resulting
            // exception so super.onDestroyView still runs.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Method to hide the keyboard
     */
    protected void hideKeyboard() {
        // The fragment must be attached, or getActivity() is null. Nothing happens when no view
        // has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    protected void showAlert(String message) {
        // Only one alert is kept. While the previous one is still added or visible, the new
        // message is dropped and only logged.
        if (mAlert != null && (mAlert.isAdded() || mAlert.isVisible())) {
            LogUtils.LOGE("BaseFragmentV4", "Unable to show dialog fragment");
            return;
        }
        mAlert = PelteRiaDialogFragV4.newInstance("Alert", message, true);
        mAlert.setCancelable(false);
        // With no fragment manager the new dialog is created and stored in mAlert but never shown.
        if (getFragmentManager() != null)
            mAlert.show(getFragmentManager(), "BaseFragmentV4");
    }
    protected void showSnackBar(String message, String btnMessage, View.OnClickListener listener){
        // getView() is non-null only between onCreateView and onDestroyView, so call this only in
        // that window.
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(btnMessage, listener);
        snackbar.show();
    }

    public static void executeAPI(List<CarIQAPI> apiObjects){
        try {
            final CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
            // Every API is added to one group, so the callback fires once for the whole batch.
            for (CarIQAPI api : apiObjects) { carIQAPIGroup.add(api); }
            // Each non-null entry in the error list is cast to Exception. Its root cause's message
            // is preferred, and the entry's own message is used when there is no deeper cause.
            carIQAPIGroup.start(10000, new CarIQAPIErrorCallback() {
                @Override
                public void onFinish(List<Object> errorList) {
                    if(errorList != null) {
                        // Only the first reported error is logged
                        for (Object errorExcpetion : errorList) {
                            if (errorExcpetion != null) {
                                Throwable rootCause = ExceptionUtils.getRootCause((Exception) errorExcpetion);
                                LogUtils.LOGE("BaseFragmentV4", (rootCause != null ? rootCause : (Exception) errorExcpetion).getMessage());
                                break;
                            }
                        }
                    }
                    // The group is closed whether or not any errors arrived.
                    carIQAPIGroup.close();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    // All things permission

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework call, the result is also passed to the Let library.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    /**
     * The varargs become the list Dexter checks. The token passes through untouched to the
     * callbacks so the subclass can tell requests apart.
     */
    protected void askPermissions(String token, String... permissions){
        Dexter.withActivity(getActivity())
                .withPermissions(Arrays.asList(permissions))
                .withListener(new PermissionListener(token))
                .check();
    }

    private class PermissionListener implements MultiplePermissionsListener{
        private String token;
        public PermissionListener(String token) {
            this.token = token;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Both overloads run in turn on every check, whether or not anything was granted. The
            // second call carries only the names that were granted.
            onPermissionGranted("", token);
            onPermissionGranted(token, getGrantedPermissionsList(report));
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // The request continues without showing any rationale to the user.
            token.continuePermissionRequest();
        }
    }

    /**
     * Collects just the permission names from the granted responses. Denied ones are left out.
     */
    private List<String> getGrantedPermissionsList(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> grantedPermissionResponses = report.getGrantedPermissionResponses();
        List<String> list = new ArrayList<>();
        for(PermissionGrantedResponse response:grantedPermissionResponses){
            list.add(response.getPermissionName());
        }
        return list;
    }


    // Callback methods
    protected void onPermissionGranted(String token, String allToken){

    }

    protected void onPermissionGranted(String token, List<String> allToken){

    }

    /**
     * Meant for the granted list given to onPermissionGranted. For example, it returns true for a
     * name only if it appears in that list.
     */
    protected final boolean hasPermission(String permission, List<String> permissionsList){
        return  permissionsList.contains(permission);
    }

}
