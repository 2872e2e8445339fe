/*
 * Shows the final firmware-upgrade screen. On view creation it reveals the connection-status image
 * and sets a fixed success message, and its button closes the host activity. It also handles a
 * ResponseEvent: it dismisses any progress dialog first, then either moves the host
 * AddDeviceActivity to its next screen or shows a non-cancelable error dialog with the event's
 * message.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.ProgressDialog;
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
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;

public class FotaSuccessFragment extends BaseFragmentv4 {

    @BindView(R2.id.tvSuccessMsg)
    TextView tvSuccessMsg;

    @BindView(R2.id.ivConnectionStatus)
    ImageView ivConnectionStatus;

    private ProgressDialog mProgress;

    public FotaSuccessFragment() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_onboarding_success;
    }

    @Override
    protected void onCreateView(View view) {
        ivConnectionStatus.setVisibility(View.VISIBLE);
        tvSuccessMsg.setText("Firmware upgraded successfully.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The sticky flag is set before super.onCreate, so anything the base class's onCreate does
        // with it already sees true.
        this.setStickyStatus(true);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R2.id.btnSuccess)
    public void onSuccess(){
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    public void onEventMainThread(ResponseEvent responseEvent) {
        boolean ok = responseEvent.isStatus();
        // Progress dialog dismiss logic
        if (mProgress != null) {
            mProgress.dismiss();
        }
        // On success the host must be an AddDeviceActivity, or the cast throws ClassCastException.
        // On failure the user stays here with a dialog that back press or an outside touch cannot
        // dismiss.
        if (ok) {
            ((AddDeviceActivity) getActivity()).showNextScreen();
        } else {
            PelteRiaDialogFragV4 pelteRiaDialogFrag = PelteRiaDialogFragV4.newInstance(responseEvent.getErrorMessage(), true);
            pelteRiaDialogFrag.setCancelable(false);
            pelteRiaDialogFrag.show(getFragmentManager(), FotaSuccessFragment.class.getSimpleName());
        }
    }

}
