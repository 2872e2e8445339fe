/*
 * Shows where the OBD port sits for the car make saved in preferences, as part of the add-device
 * flow. It loads a per-make image with Picasso while a modal progress dialog blocks the screen,
 * and uses a default drawable if the load fails. OK moves the host AddDeviceActivity to its next
 * screen. Back marks the setup as skippable and jumps to the configured launching activity.
 * onDestroyView cancels any pending load and dismisses the dialog.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class OBDLocationImageFragment extends BaseFragmentv4 implements  OnBackPressedListener {
    @BindView(R.id.ivObdLocation)
    ImageView ivObdLocation;

    private ProgressDialog mProgress;

    @Override
    public void backPressed() {
        LogUtils.LOGD("OBDLocationImageFragmen","back pressed @ enter fragment");

        // Saves CAN_SKIP before leaving, so the later screens can tell that the user skipped this
        // step.
        Preferences.saveBoolean(UserSessionEnum.CAN_SKIP.name(), true);

        Class classAfterCarRegistration = CQConfigurator.getInstance().getLaunchingActivityClass();
        Intent nextIntent = new Intent(getContext(), classAfterCarRegistration);
        getActivity().finish();
        startActivity(nextIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_obd_location_image;
    }

    @Override
    protected void onCreateView(View view) {
        // The image name is the stored car make plus ".jpg". The URL is passed through encodeUrl
        // before it is loaded.
        String imgUrl = "http://images.vendor.example/get_started/carlist/" + Preferences.getString(UserSessionEnum.CAR_MAKE.name()) + ".jpg";
        String enodeUrl = Utils.encodeUrl(imgUrl);

        // The dialog is indeterminate and cannot be cancelled. Only the Picasso callbacks or
        // onDestroyView remove it.
        mProgress = ProgressDialog.show(getActivity(), "",
                "Loading obd location information from server...", true, false);

        String msg = "onCreateView: loading image from url: " + enodeUrl;

        Picasso.with(getActivity()).load(enodeUrl).into(ivObdLocation, new Callback() {
            @Override
            public void onSuccess() {
                mProgress.dismiss();
            }

            @Override
            public void onError() {
                Log.e("OBDLocationImageFragmen","onError: ");
                // On failure, the default picture is set as the view's background, not as its
                // image.
                ivObdLocation.setBackgroundResource(R.drawable.ic_obd_location_default);
                mProgress.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late callback from touching the view or dialog after destruction.
        // mProgress is nulled once it has been dismissed.
        Picasso.with(getActivity()).cancelRequest(ivObdLocation);
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        mProgress = null;
        super.onDestroyView();
    }

    @OnClick(R.id.ivOk)
    public void onClickNext() {
        ((AddDeviceActivity) getActivity()).showNextScreen();
    }
}
