/*
 * Shows the onboarding-success screen and logs an analytics event once its view is created.
 * Tapping the begin button shows a blocking progress dialog and starts LoginAuthenticationService
 * with a force-refresh extra. The outcome comes back as a ResponseEvent handled in
 * onEventMainThread. That handler dismisses the dialog and then either moves the host
 * AddDeviceActivity to its next screen or shows a non-cancelable error dialog. The isButtonPressed
 * flag links the two steps, so a success only advances the flow after a tap on this screen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class FragmentOnboardSuccessNew extends BaseFragmentv4 {

    private ProgressDialog mProgress;
    private boolean isButtonPressed = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_onboard_sucess_new;
    }

    @Override
    protected void onCreateView(View rootView) {

        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.ONBOARDING_SUCCESSFUL.name(), new Bundle());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.txtLetsBegin)
    public void onSuccess() {

        isButtonPressed = true;
        // The arguments make the dialog indeterminate and non-cancelable, so the user cannot close
        // it; only the event handler dismisses it.
        mProgress = ProgressDialog.show(getActivity(), "",
                getString(R.string.pd_authenticating), true, false);
        Intent authIntent = new Intent();
        authIntent.setClass(getActivity(), LoginAuthenticationService.class);
        // The force-refresh flag is passed under the enum constant's name, so the service must
        // read it with the same key.
        authIntent.putExtra(AppConstants.FORCE_REFRESH.name(), true);
        getActivity().startService(authIntent);
    }

    public void onEventMainThread(ResponseEvent responseEvent) {
        LogUtils.LOGD("FragmentOnboardSuccessNew", "Event received " + responseEvent.toString());
        boolean status = responseEvent.isStatus();
        if(mProgress != null) mProgress.dismiss();
        // A successful event with no prior tap only dismisses the dialog, but a failure shows the
        // error dialog whether or not the button was pressed. The cast requires the host activity
        // to be an AddDeviceActivity, or it throws ClassCastException.
        if(status && isButtonPressed)
            ((AddDeviceActivity)getActivity()).showNextScreen();
        else if(!status) {
            PelteRiaDialogFragV4 dialogFrag = PelteRiaDialogFragV4.newInstance("Authentication", responseEvent.getErrorMessage(), true);
            // Non-cancelable, so the user must close the error with its own button.
            dialogFrag.setCancelable(false);
            dialogFrag.show(getFragmentManager(), "FragmentOnboardSuccessNew");
        }

    }


}
