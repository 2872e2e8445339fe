/*
 * Shows the onboarding success layout with a sync-specific message. The button press finishes the
 * host activity and opens DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP. It also handles
 * ResponseEvent on the main thread. It dismisses any progress dialog, then either advances
 * AddDeviceActivity or shows an error dialog that cannot be cancelled. It sets sticky status to
 * false, and any successful event advances the flow without a button press.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.ui.DashboardActivity;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;

public class SyncSuccessFragment extends BaseFragmentv4 {

    @BindView(R2.id.ivConnectionStatus)
    ImageView ivConnectionStatus;
    @BindView(R2.id.tvSuccessMsg)
    TextView tvSuccessMsg;
    private ProgressDialog mProgress;

    @Override
    protected int getContentView() {
        // Shares the onboarding success layout; the message text is replaced in onCreateView.
        return R.layout.fragment_onboarding_success;
    }

    @Override
    protected void onCreateView(View view) {
        ivConnectionStatus.setVisibility(View.VISIBLE);
        tvSuccessMsg.setText("Data synced with the cloud");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // False here, where the other onboarding fragments shown pass true.
        setStickyStatus(false);
        super.onCreate(savedInstanceState);

    }

    @OnClick(R2.id.btnSuccess)
    public void onSuccess() {
        Intent dashboardIntent = new Intent();
        dashboardIntent.setClass(getActivity(), DashboardActivity.class);
        dashboardIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish only schedules the activity's teardown, so the fragment's context is still usable
        // for startActivity on the next line.
        getActivity().finish();
        startActivity(dashboardIntent);

    }

    public void onEventMainThread(ResponseEvent event)
    {
        boolean response = event.isStatus();
        // Guarded because mProgress is null unless a dialog was assigned.
        if (mProgress != null) {
            mProgress.dismiss();
        }
        // Any successful response advances; unlike the onboarding screen, no button press is
        // required.
        if (response) {
            ((AddDeviceActivity) getActivity()).showNextScreen();
        } else if (!response) {
            // Uses the two-argument newInstance with the event's error message.
            PelteRiaDialogFragV4 dialog = PelteRiaDialogFragV4.newInstance(event.getErrorMessage(), true);
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), SyncSuccessFragment.class.getSimpleName());
        }
    }
}
