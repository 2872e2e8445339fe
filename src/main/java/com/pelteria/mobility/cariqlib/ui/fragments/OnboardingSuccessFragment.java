/*
 * Shows the final onboarding success screen and logs a success event to Firebase Analytics when
 * its view is built. Pressing the button shows a progress dialog that cannot be cancelled and
 * starts LoginAuthenticationService with a forced refresh. The outcome arrives later as a
 * ResponseEvent in onEventMainThread, which dismisses the dialog. It then either moves
 * AddDeviceActivity to its next screen or shows an error dialog. isButtonPressed and mProgress
 * carry state from the click to the event handler.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import static com.pelteria.mobility.cariqlib.enums.AppConstants.FORCE_REFRESH;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.firebase.analytics.FirebaseAnalytics;

public class OnboardingSuccessFragment extends BaseFragmentv4 {

    @BindView(R2.id.ivConnectionStatus)
    ImageView ivConnectionStatus;
    /**
     * Set by the button press; a successful ResponseEvent advances the flow only once this is
     * true.
     */
    private boolean isButtonPressed = false;
    private ProgressDialog mProgress;

    @Override
    protected int getContentView() {
        return R.layout.fragment_onboarding_success;
    }

    @Override
    protected void onCreateView(View view) {
        ivConnectionStatus.setVisibility(View.VISIBLE);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle b = new Bundle();
        // The bundle is empty, so only the event name is recorded.
        mFirebaseAnalytics.logEvent(FirebaseEvents.ONBOARDING_SUCCESSFUL.name(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStickyStatus(true);
        super.onCreate(savedInstanceState);

    }

    @OnClick(R2.id.btnSuccess)
    public void onSuccess() {
        isButtonPressed = true;
        // The last two arguments make the dialog indeterminate and not cancelable, so the user
        // cannot dismiss it; only onEventMainThread does.
        mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.pd_authenticating), true, false);
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginAuthenticationService.class);
        // The extra's key is the enum constant's name and its value is true.
        intent.putExtra(FORCE_REFRESH.name(), true);
        getActivity().startService(intent);


    }

    public void onEventMainThread(ResponseEvent event)
    {
        LOGD(OnboardingSuccessFragment.class.getSimpleName(), "Event received " + event.toString());
        boolean response = event.isStatus();
        // mProgress is still null if an event arrives before the button was pressed.
        if (mProgress != null) {
            mProgress.dismiss();
        }
        // Success after a press advances, failure shows the dialog whether or not the button was
        // pressed, and success before any press does nothing.
        if (response && isButtonPressed) {
            ((AddDeviceActivity) getActivity()).showNextScreen();
        } else if (!response) {
            PelteRiaDialogFragV4 dialog = PelteRiaDialogFragV4.newInstance("Authentication", event.getErrorMessage(), true);
            // Not cancelable, so it cannot be dismissed by tapping outside it or pressing back.
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), OnboardingSuccessFragment.class.getSimpleName());
        }
    }
}
