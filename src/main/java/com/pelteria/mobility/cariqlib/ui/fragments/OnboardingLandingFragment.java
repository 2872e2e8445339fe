package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.ui.helper.OnboardingScreenHandler;
import com.pelteria.mobility.cariqlib.utils.OnBackPressedListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;

/**
 * First onboarding screen: the user links the SmartPlug over Bluetooth, enters the sticker ID, or
 * skips to the dashboard. The choice loads the matching screen list into
 * {@link OnboardingScreenHandler}; the host must be an AddDeviceActivity.
 */
public class OnboardingLandingFragment extends BaseFragmentv4 implements OnBackPressedListener {

    @BindView(R.id.tvSubtext)
    PelteRiaTextView tvSubtext;

    @Override
    protected int getContentView() {
        return R.layout.fragment_onboarding_landing;
    }

    @Override
    protected void onCreateView(View view) {
        tvSubtext.setText(R.string.onboarding_landing_subtext);
    }

    @OnClick(R.id.btnBtLink)
    public void btnLinkBt() {
        OnboardingScreenHandler.getInstance().loadBluetoothScreen();
        AddDeviceActivity activity = (AddDeviceActivity) getActivity();
        // The Bluetooth screens need the adapter on; ConnectFragment restarts once it is.
        activity.enableBluetooth();
        activity.showNextScreen();
    }

    @OnClick(R.id.btnEnterSticker)
    public void btnEnterSticker() {
        OnboardingScreenHandler.getInstance().loadLinkScreen();
        ((AddDeviceActivity) getActivity()).showNextScreen();
    }

    /**
     * Same as leaving the sticker screen: the step is marked skippable and the launching activity
     * opens.
     */
    @OnClick(R.id.btnSkip)
    public void btnSkip() {
        Preferences.saveBoolean(UserSessionEnum.CAN_SKIP.name(), true);
        Intent intent = new Intent(getActivity(), CQConfigurator.getInstance().getLaunchingActivityClass());
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void backPressed() {
        btnSkip();
    }
}
