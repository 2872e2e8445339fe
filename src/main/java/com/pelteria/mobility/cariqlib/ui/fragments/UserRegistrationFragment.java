/*
 * Shows a sign-up form, limits what each field accepts, loads a time-zone list from the server
 * into a spinner, and on submit validates the input and registers the account in the background.
 * The spinner's selection listener supplies the zone id and country code that validation and both
 * request builders read. Standard accounts pass isValid, then AsyncRegisterUser, then move on to
 * account activation. In the FLEETIQ flavour isValidFleet must also pass; it builds the fleet
 * request and captures the password that AsyncRegisterFleetUser and saveUserDetails use, and
 * success leads to the login screen. On success saveUserDetails stores the username and an MD5 of
 * the password in preferences.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.FullTimezoneAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterFleetRequestModel;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterUserRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.FleetCommonServicesImpl;
import com.pelteria.mobility.cariqlib.rest.impl.RegisterUserServiceImpl;
import com.pelteria.mobility.cariqlib.ui.ActivateAccountActivity;
import com.pelteria.mobility.cariqlib.ui.BaseToolbarActivity;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.uiinterface.RegisterUserInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class UserRegistrationFragment extends BaseFragmentv4 {

    /**
     * Set only by the time-zone spinner listener, always with a leading "+": a country code of 91
     * becomes "+91". Readers strip the "+" with substring(1). The field stays null until a zone is
     * picked.
     */
    private String selectedCountryCode;
    /**
     * Zero means no zone has been chosen yet, and isValid rejects the form while it is zero.
     */
    private long selectedTimeZoneId = 0;
    private CQConfiguratorIf.FLAVOUR flavour;
    private RegisterUserInterface mRegUserInf;
    private FleetCommonServiceInterface fleetService;
    /**
     * Built by isValidFleet only after its checks pass and read by AsyncRegisterFleetUser, so that
     * task must not start without that call first.
     */
    private RegisterFleetRequestModel mRegFleetUser;

    /**
     * Decided once in onCreateView from the configured flavour. It selects the fleet validation,
     * the fleet request and the screen shown after success.
     */
    private Boolean isFleetIQ = false;
    /**
     * Filled by isValidFleet with the trimmed password. The fleet task hashes it and
     * saveUserDetails stores it for fleet accounts, so it stays empty on the standard path.
     */
    private String password = "";

    @BindView(R2.id.etUserName)
    EditText etUserName;
    @BindView(R2.id.etFirstName)
    EditText etFirstName;
    @BindView(R2.id.etLastName)
    EditText etLastName;
    @BindView(R2.id.etEmailId)
    EditText etEmailId;
    @BindView(R2.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R2.id.etPassword)
    EditText etPassword;
    @BindView(R2.id.etRePass)
    EditText etRePass;
    @BindView(R2.id.etCode)
    EditText etCode;
    @BindView(R2.id.spTimeZone)
    Spinner spTimeZone;
    @BindView(R2.id.llFleetContainer)
    LinearLayout llFleetContainer;
    @BindView(R2.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R2.id.etGSTNumber)
    EditText etGSTNumber;
    @BindView(R2.id.etPanNumber)
    EditText etPanNumber;
    @BindView(R2.id.etCity)
    EditText etCity;
    @BindView(R2.id.etState)
    EditText etState;
    @BindView(R2.id.etCountry)
    EditText etCountry;
    @BindView(R2.id.etDescription)
    EditText etDescription;

    @Override protected int getContentView() {
        return R.layout.activity_registration;
    }

    /**
     * Reads the flavour before initializeViews because the filters and the fleet section depend on
     * isFleetIQ, and logs a page-view analytics event.
     */
    @Override protected void onCreateView(View vg) {
        flavour = CQConfigurator.getInstance().getFlavour();
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.USER_REGISTRATION_PAGE_VIEWED.name(),new Bundle());
        isFleetIQ = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ);
        initializeViews();
    }

    /**
     * Creates both service clients used by the background tasks. Caps each field's length and
     * allowed characters (15 for usernames, 25 for names, 50 for email, 30 for passwords), then
     * starts loading time zones.
     */
    private void initializeViews() {
        String title = getString(R.string.title_activity_registration);
        mRegUserInf = new RegisterUserServiceImpl();
        fleetService = new FleetCommonServicesImpl();

        etUserName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(15), ValidationUtility.getUsernameFilter()});
        etFirstName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25), ValidationUtility.getNameFilter()});
        etLastName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25), ValidationUtility.getNameFilter()});
        etEmailId.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(50)});
        etMobileNo.setFilters(CQConfigurator.getInstance().getMobileLengthFilter());
        etPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        etRePass.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        if(isFleetIQ) {
            initializeFleetIQView();
        }

        // The keyboard's done action on the confirm-password field submits just like the button.
        // The listener returns true for every action, so the editor's default handling never runs.
        etRePass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    register();
                }
                return true;
            }
        });
        // Until this load succeeds and a zone is selected, registration cannot pass isValid.
        new AsyncGetTimeZones().execute();

        getActivity().setTitle(title);
        (( BaseToolbarActivity) getActivity()).setHeaderIcon(R.drawable.ic_person);
    }

    /**
     * Shows the extra company fields and gives them their own limits, for example 15 alphanumeric
     * characters for GST and 10 for PAN. The password filters are set again with the same values
     * as in initializeViews.
     */
    private void initializeFleetIQView() {
        llFleetContainer.setVisibility(View.VISIBLE);

        etPassword.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});
        etRePass.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getPasswordAllowed()});

        etCompanyName.setFilters(new InputFilter[]{ValidationUtility.getCompanyNameFilter(), ValidationUtility.getLengthFilter(30)});
        etGSTNumber.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(15), ValidationUtility.getAlphaNumericAllowedFilter()});
        etPanNumber.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(10), ValidationUtility.getAlphaNumericAllowedFilter()});
        etCity.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(20), ValidationUtility.getNameFilter()});
        etState.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(20), ValidationUtility.getNameFilter()});
        etCountry.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(20), ValidationUtility.getNameFilter()});
    }

    @OnClick(R2.id.btnRegister)
    public void onRegisterClick(){
        register();
    }

    /**
     * The common checks run first, then the keyboard is hidden and connectivity tested. Only in
     * the fleet flavour does isValidFleet run, because it both validates and builds the request
     * the fleet task sends. A failed isValidFleet shows its own snackbar and starts no task.
     */
    private void register() {
        if (isValid()) {
            hideKeyboard();
            if (ConnectivityUtil.isOnline(getActivity())) {
                if(isFleetIQ) {
                    if (isValidFleet())
                        new AsyncRegisterFleetUser().execute();
                }
                else
                    new AsyncRegisterUser().execute();
            } else
                showAlert(getString(R.string.no_internet));
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, whose snackbar and focus come
     * from setError. The time zone is the only failure shown as an alert, since it has no text
     * field.
     */
    private boolean isValid() {
        String strEmailId = etEmailId.getText().toString();
        String strMobileNo = etMobileNo.getText().toString();
        String strPassword = etPassword.getText().toString();
        String strRePass = etRePass.getText().toString();

        //Check UserName empty
        if (etUserName.getText().toString().isEmpty())
            return setError("Please enter username", etUserName);

        // Fleet users skip this minimum here because isValidFleet later requires at least 6
        // characters after trimming.
        if (isFleetIQ == false && etUserName.getText().toString().length() < 3)
            return setError("Username must be between 3 and 15 characters long.", etUserName);

        //Check First Name empty
        if (etFirstName.getText().toString().isEmpty())
            return setError("Please enter first name", etFirstName);

        //Check Last Name empty
        if (etLastName.getText().toString().isEmpty())
            return setError("Please enter last name", etLastName);

        //Check selectedTimeZone
        if (selectedTimeZoneId==0) {
            showAlert("Please select your timezone");
            return false;
        }

        //Check validity of entered email
        if (!strEmailId.isEmpty()) {
            if (!ValidationUtility.isEmailIdValid(strEmailId))
                return setError("Please enter a valid email", etEmailId);
        } else
            return setError("Please enter a valid email", etEmailId);

        //Check validity of entered mobile no
        if (!strMobileNo.equals("")) {
            // The DIALOG flavour skips the general phone check and instead needs exactly 9
            // characters, so "12345678" fails there. An empty mobile number passes in every
            // flavour.
            if (!ValidationUtility.isPhoneValid(strMobileNo) && !flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG))
                return setError("Please enter a valid mobile number", etMobileNo);
        }

        if(flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)){
            if(!strMobileNo.isEmpty() && strMobileNo.length()!=9)
                return setError("Please enter a valid mobile number", etMobileNo);
        }

        //Check Password Empty
        if (strPassword.isEmpty())
            return setError("Please enter a password", etPassword);

        // Together with the 30-character input filter, accepted passwords run from 6 to 30
        // characters.
        if (strPassword.length() < 6)
            return setError("Password should be between 6 to 15 characters long.", etPassword);

        //Check RePassword Empty
        if (strRePass.isEmpty())
            return setError("Please enter password", etRePass);

        //Check match Password
        if (!strPassword.equals(strRePass))
            return setError("Passwords don't match!", etRePass);

        return true;
    }

    /**
     * Runs after isValid, trims every field and applies the stricter fleet rules; for example,
     * "Ali" as a username is rejected at 3 characters. On success it stores the trimmed password
     * in the password field and builds mRegFleetUser.
     */
    private boolean isValidFleet() {

        String strMobileNo = etMobileNo.getText().toString();
        String strUserName = etUserName.getText().toString().trim();
        String strFirstName = etFirstName.getText().toString().trim();
        String strLastName = etLastName.getText().toString().trim();
        String mobileNumber = etMobileNo.getText().toString().trim();
        // Not null here, because isValid requires a nonzero zone id and the same listener sets
        // both values. substring(1) drops the "+", so "+91" is sent as "91".
        String countryCode = selectedCountryCode.substring(1);
        String companyName = etCompanyName.getText().toString().trim();
        String emailId = etEmailId.getText().toString().trim();
        String gstNumber = etGSTNumber.getText().toString().trim();
        String pan = etPanNumber.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String state = etState.getText().toString().trim();
        String country = etCountry.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if(strFirstName.length()<2)
            return setError("First name should have more than 2 characters.", etFirstName);
        if(strLastName.length()<2)
            return setError("Last name should have more than 2 characters.", etLastName);
        if(strUserName.length()<6)
            return setError("User name should have more than 6 characters.", etUserName);

        if (strMobileNo.isEmpty()) {
            if (!ValidationUtility.isPhoneValid(strMobileNo))
                return setError("Please enter a valid mobile number", etMobileNo);
        }

        if(etCompanyName.getText().toString().trim().isEmpty() || etCompanyName.getText().toString().trim()==null){
            return setError("Please enter Company name", etCompanyName);
        }

        // Optional fields left blank are sent as null rather than empty strings; an empty GST box
        // yields a null gstNumber.
        gstNumber  = (gstNumber.equalsIgnoreCase("")) ? null : gstNumber;
        pan = (!pan.equalsIgnoreCase("")) ? pan : null;
        city = (!city.equalsIgnoreCase("")) ? city : null;
        state = (!state.equalsIgnoreCase("")) ? state : null;
        country = (!country.equalsIgnoreCase("")) ? country : null;

        mRegFleetUser = new RegisterFleetRequestModel(strUserName, password, emailId, strFirstName, strLastName, countryCode,
                mobileNumber, selectedTimeZoneId, companyName, gstNumber, pan, city, state, country);
        return true;
    }

    /**
     * Always returns false, so validators can report, focus and stop in one step with return
     * setError(...).
     */
    private boolean setError(String message, EditText etView) {
        CustomMessage.showSnackBar(etView, message);
        etView.requestFocus();
        return false;
    }

    /**
     * Loads the zone list off the main thread and fills the spinner on completion. The progress
     * dialog is shown as not cancelable, so the form stays blocked until the request ends.
     */
    private class AsyncGetTimeZones extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog mProgress;
        private ArrayAdapter<TimeZoneResponseModel> arrayAdapter;
        private String errorMessage = "";

        @Override protected void onPreExecute() {
            super.onPreExecute();
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.pd_setting), true, false);
        }

        /**
         * Builds the adapter here as well as fetching the list. Any exception leaves arrayAdapter
         * null and returns false with an error text: the exception's own text for unauthorized
         * responses, a fixed message for network errors, or the message of any other exception.
         */
        @Override protected Boolean doInBackground(Void... args) {
            try {
                String auth = getString(R.string.generic_auth_header);
                ArrayList<TimeZoneResponseModel> list = (ArrayList<TimeZoneResponseModel>) mRegUserInf.getTimezoneList(auth);
                String logMessage = "doInBackground: "+new Gson().toJson(list);
                arrayAdapter = new FullTimezoneAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, list);
                return true;
            } catch (UnauthorizedException exception) {
                errorMessage = exception.getException();
                LogUtility.NoteLog(exception);
            } catch (RetrofitError error) {
                error.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(error);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        /**
         * Runs on the main thread, which is why the spinner and the selected-zone fields are
         * touched here.
         */
        @Override protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mProgress.dismiss();
            if (success) {
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spTimeZone.setAdapter(arrayAdapter);
                spTimeZone.setSelection(0);
                spTimeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Each selection overwrites the zone id and country code and shows the
                        // code in etCode. The id is narrowed through intValue before being stored
                        // in the long field.
                        TimeZoneResponseModel timezone = (TimeZoneResponseModel) parent.getItemAtPosition(position);
                        selectedTimeZoneId = timezone.getId().intValue();
                        selectedCountryCode = "+"+timezone.getCountryCode();
                        etCode.setText(selectedCountryCode);

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                showAlert(errorMessage);
            }
        }
    }

    /**
     * Standard registration reads form values on the main thread in preExecuteBackgroundTask and
     * sends them in executeBackgroundTask. postExecuteBackgroundTask then moves to activation.
     */
    private class AsyncRegisterUser extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;
        private String userName = "";
        private String encryptedPassword = "";
        private RegisterUserRequestImpl mRegUser;

        @Override protected String getTaskName() {
            return "AsyncRegisterUser ";
        }

        /**
         * The request carries the trimmed plain password, while its MD5 is kept locally for
         * saveUserDetails. An empty mobile number is sent as null.
         */
        @Override protected void preExecuteBackgroundTask() throws Exception {
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_user), true, false);
            hideKeyboard();
            String strPassword = etPassword.getText().toString().trim();
            String countryCode = selectedCountryCode.substring(1);

            String mobile = etMobileNo.getText().toString();
            userName = etUserName.getText().toString().trim();
            encryptedPassword = Utils.getMd5String(strPassword);
            mobile = mobile.isEmpty() ? null : mobile;
            mRegUser = new RegisterUserRequestImpl(userName, strPassword, etEmailId.getText().toString(),
                    etFirstName.getText().toString(), etLastName.getText().toString(), countryCode, mobile, selectedTimeZoneId);
        }

        @Override protected Object executeBackgroundTask(Object... args) throws Exception {
            String auth = getString(R.string.generic_auth_header);
            ResponseJsonModel response = mRegUserInf.registerUser(auth,mRegUser);
            String logMessage = "doInBackground: "+response;
            // Any non-null response counts as success. Only then are credentials saved, with a
            // null fleet id so the fleet keys are left unchanged.
            if (response != null) {
                saveUserDetails(userName, encryptedPassword,null);
                return true;
            } else
                return false;
        }

        @Override protected void postExecuteBackgroundTask(Object obj)  throws Exception {
            Boolean result = (Boolean) obj;
            mProgress.dismiss();
            if (result) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.USER_REGISTRATION_COMPLETED.name(),new Bundle());

                Intent activateAccountIntent = new Intent();
                activateAccountIntent.setClass(getActivity(), ActivateAccountActivity.class);
                // Sticky posting keeps the username on the EventBus, so a subscriber that
                // registers after ActivateAccountActivity starts still receives it.
                EventBus.getDefault().postSticky(etUserName.getText().toString());
                startActivity(activateAccountIntent);
                // Finishing the host activity removes the form from the back stack.
                getActivity().finish();
            } else
                showAlert(errorMessage);
        }
    }

    /**
     * Fleet registration relies on password and mRegFleetUser prepared by isValidFleet and uses
     * the fleet auth header. On success it goes to the login screen instead of activation.
     */
    private class AsyncRegisterFleetUser extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;
        private String userName = "";
        private String encryptedPassword = "";

        @Override protected String getTaskName() {
            return "AsyncRegisterFleetUser";
        }

        @Override protected void preExecuteBackgroundTask() throws Exception {
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_user), true, false);
            hideKeyboard();
            userName = etUserName.getText().toString().trim();
            encryptedPassword = Utils.getMd5String(password);
        }

        @Override
        protected Object executeBackgroundTask(Object... args) throws Exception {
            String auth = getString(R.string.fleet_auth_header);
            ResponseWithIdModel response = fleetService.registerFleetUser(auth,mRegFleetUser);
            String logMessage = "doInBackground: "+response;
            if (response != null) {
                // The returned id is saved as the fleet id. Integer.valueOf throws
                // NumberFormatException if it is not a decimal integer.
                saveUserDetails(userName, encryptedPassword,response.getId());
                return true;
            } else
                return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object details) throws Exception {
            Boolean result = (Boolean) details;
            mProgress.dismiss();
            if (result) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.USER_REGISTRATION_COMPLETED.name(),new Bundle());
                Intent loginActivityIntent = new Intent(getActivity(), LoginActivity_new.class);
                startActivity(loginActivityIntent);
                getActivity().finish();
            }
            else {
                showAlert(errorMessage);
            }
        }

    }

    /**
     * Writes the same username under two keys and the MD5 hash under PASSWORD. For fleet accounts
     * it also stores the password field and the numeric fleet id; a null fleetId, as on the
     * standard path, skips those two writes.
     */
    private void saveUserDetails(String userName, String encryptedPassword, String fleetId) {
        //save username & password for future auto-login
        String key = UserSessionEnum.ENTERED_USER_ID.name();
        Utils.getUsername(userName);
        Preferences.saveString(key, userName);
        Preferences.saveString(UserSessionEnum.USER_NAME.name(), userName);
        Preferences.saveString(UserSessionEnum.PASSWORD.name(), encryptedPassword);
        if(fleetId !=null) {
            Preferences.saveString(UserSessionEnum.AUTO_LOGIN_PASSWORD.name(), password);
            Preferences.saveInteger(UserSessionEnum.FLEET_ID.name(), Integer.valueOf(fleetId));
        }
    }
}
