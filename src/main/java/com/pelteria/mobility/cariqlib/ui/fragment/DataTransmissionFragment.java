/*
 * Shows the data transmission undertaking page in a WebView and enables the agree button only
 * while the checkbox is ticked. On agree, the flavour decides the path. One flavour just finishes
 * the host activity. Another registers the acceptance through AsyncRegisterELUA and then starts
 * LoginAuthenticationService. All others open RegistrationActivity, or AccountActivity when the
 * account-page condition holds. When a successful ResponseEvent arrives, onEventMainThread maps
 * its registration step to the next screen and starts it in a cleared task.
 */
package com.pelteria.mobility.cariqlib.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.rest.impl.AccountServiceImpl;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.AccountActivity;
import com.pelteria.mobility.cariqlib.ui.ActivateAccountActivity;
import com.pelteria.mobility.cariqlib.ui.CarRegistrationActivity;
import com.pelteria.mobility.cariqlib.ui.ConfirmShipmentActivity;
import com.pelteria.mobility.cariqlib.ui.DashboardActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.RegistrationActivity;
import com.pelteria.mobility.cariqlib.ui.TermsNConditionsActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.AccountInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

public class DataTransmissionFragment extends BaseFragmentv4{

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Log tag used by processRedirection.
     */
    private final String TAG = DataTransmissionFragment.class.getSimpleName();

    /**
     * Assigned anew each time AsyncRegisterELUA runs.
     */
    private AccountInterface accountInterface;


    @Override
    protected int getContentView() {
        return R.layout.activity_termsnconditions;
    }

    @Override
    protected void onCreateView(View view) {
        initializeViews();
    }

    private void initializeViews() {

        // Starts disabled, so agree can fire only after the checkbox listener enables the button.
        btnAgree.setEnabled(false);

        String mTitle = getString(R.string.title_activity_data_transmission);

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnAgree.setEnabled(true);
                } else {
                    btnAgree.setEnabled(false);
                }
            }
        });

        // The undertaking URL comes from the configurator, so the page shown depends on
        // configuration.
        String dataTransmissionUndertaking = CQConfigurator.getInstance().getDataTransmissionUndertakingUrl();

        webView.loadUrl(dataTransmissionUndertaking);
    }

    @OnClick(R.id.btnAgree)
    public void agree() {

        // The flavour checks run in order and the first match wins, so the ELUA path is reached
        // only when the first check is false.
        if (FlavorHelper.isBikeIQ()) {
            getActivity().finish();
        } else {
            Intent intent = new Intent();

            if (FlavorHelper.isDriven()) {
                new AsyncRegisterELUA().execute();
            } else {
                intent.setClass(getActivity(), RegistrationActivity.class);
                // The sticky event stays posted for the next screen to read. It is posted before
                // the account-page check, so it also applies when AccountActivity opens instead.
                EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);                                    // Sending the Onboarding Event to Eventbus for Redirection.

                // For tagic need to redirect to account page until the password has been changed
                boolean isTagic = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC);
                // The preference key is the name of the enum constant.
                boolean isPasswordChanged = Preferences.getBoolean(UserSessionEnum.IS_PASSWORD_CHANGED.name());
                if (isTagic && !isPasswordChanged) {
                    intent.setClass(getActivity(), AccountActivity.class);
                }

                startActivity(intent);
                // Finishing the host activity keeps this screen off the back stack.
                getActivity().finish();
            }
        }
    }

    /**
     * To validate the registered user
     */
    private void callValidateService() {
        // Called only after registerELUA returns a non-null response.
        Intent intentService = new Intent();
        intentService.setClass(getActivity(), LoginAuthenticationService.class);
        getActivity().startService(intentService);
    }

    // EventBus hits the method with the result of the registration process
    public void onEventMainThread(ResponseEvent responseEvent) {
        // Events with a false status are ignored, leaving the user on this screen. The success
        // payload is cast to UserRegProcess, so a payload of any other type throws
        // ClassCastException.
        if (responseEvent.isStatus()) {
            UserRegProcess userRegProcess = (UserRegProcess) responseEvent.getSuccessResponse();       // Success Response contains the UserProcess Enum.
            String regProcess = userRegProcess.name();
            processRedirection(regProcess);
        }
    }

    /**
     * Opens the screen matching the given registration step.
     */
    private void processRedirection(final String regProcess) {
        // NEW_TASK together with CLEAR_TASK makes the started screen the root of a fresh task and
        // removes this screen and the rest of the stack. A step that matches no branch starts
        // nothing.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // REGISTERED and ACTIVATE_DEVICE both lead to the dashboard.
        if (regProcess.equals(UserRegProcess.REGISTERED.name()) || regProcess.equals(UserRegProcess.ACTIVATE_DEVICE.name()))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(getActivity(), DashboardActivityUpdated.class);
            startActivity(intent);
        } else if (regProcess.equals(UserRegProcess.ACTIVATE_USER.name()))
        {
            LogUtils.LOGD(TAG, "Starting activate user account activity");
            intent.setClass(getActivity(), ActivateAccountActivity.class);
            startActivity(intent);
        }
        else if (regProcess.equals(UserRegProcess.ADD_CAR.name()))
        {
            LogUtils.LOGD(TAG, "Starting add car activity");
            // As in agree, the sticky onboarding event is posted before the car registration
            // screen starts.
            intent.setClass(getActivity(), CarRegistrationActivity.class);
            // Sending the Onboarding Event to Eventbus for Redirection.
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
        }
        else if (regProcess.equals(UserRegProcess.IS_PASSWORD_CHANGED.name()))
        {
            LogUtils.LOGD(TAG, "Starting Terms and Conditions activity");
            intent.setClass(getActivity(), TermsNConditionsActivity.class);
            startActivity(intent);
        }
        // if device is requested
        else if (regProcess.equals(UserRegProcess.IS_DEVICE_REQUESTED.name()))
        {
            LogUtils.LOGD(TAG, "Starting ConfirmShipmentActivity activity");
            intent.setClass(getActivity(), ConfirmShipmentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Registers the ELUA acceptance and then validates the user.
     */
    private class AsyncRegisterELUA extends PelteRiaAsyncTask {

        /**
         * Nothing to prepare, so no progress dialog is shown during the request.
         */
        @Override
        protected void preExecuteBackgroundTask() {

        }

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {
            // Uses the no-argument auth header; a null result from registerELUA counts as failure.
            final String headers = Utils.getAuthHeader();
            accountInterface = new AccountServiceImpl();
            if (accountInterface.registerELUA(headers) != null)
                return true;
            else
                return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            // The terms flag is saved before the result is checked, so it is stored as true even
            // when the request fails.
            Preferences.saveBoolean(UserSessionEnum.IS_TERM_CONDITION.name(), true);

            if ((Boolean) result) {
                callValidateService();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncRegisterELUA.class.getName();
        }

    }
}
