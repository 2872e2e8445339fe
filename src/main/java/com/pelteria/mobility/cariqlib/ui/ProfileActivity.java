/*
 * Shows the signed-in user's profile, lets the user edit it and change the profile photo, and
 * hands the save off to background services. onCreate sets per-flavour input filters and
 * visibility, then starts AsyncProfile. When that task completes it fills the text fields and
 * installs either the time-zone spinner or the country spinner, depending on shouldDisplayPinCode.
 * Picking a country starts AsyncState, whose completion installs the state spinner, and picking a
 * state starts AsyncCity in the same way. The spinner listeners write the shared id fields, and
 * updateProfile reads them to build a ProfileRequestImpl. updateProfile posts that request as a
 * sticky EventBus event before it starts UpdateProfileService, then leaves the screen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.camerautility.CameraIntentHelperActivity;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.floatinglabels.FloatingLabelLayout;
import com.pelteria.mobility.cariqlib.customviews.floatinglabels.FloatingLabelSpinner;
import com.pelteria.mobility.cariqlib.enums.ImageConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionApplication;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionSubject;
import com.pelteria.mobility.cariqlib.listadapters.CityAdapter;
import com.pelteria.mobility.cariqlib.listadapters.CountryAdapter;
import com.pelteria.mobility.cariqlib.listadapters.StateAdapter;
import com.pelteria.mobility.cariqlib.listadapters.TimeZoneAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.ProfileRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CountryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.ProfileServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.RegisterUserServiceImpl;
import com.pelteria.mobility.cariqlib.services.ProfilePhotoUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateProfileService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.ProfileInterface;
import com.pelteria.mobility.cariqlib.uiinterface.RegisterUserInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extends the camera helper activity, which supplies mContext, photoPath, showAlert, hideKeyboard
 * and the image-path callbacks overridden below.
 */
public class ProfileActivity extends CameraIntentHelperActivity {

    @BindView(R2.id.et_first_name)
    protected EditText etFirstName;

    @BindView(R2.id.et_last_name)
    protected EditText etLastName;

    @BindView(R2.id.et_email_id)
    protected EditText etEmailId;

    @BindView(R2.id.et_mobile_nmber)
    protected EditText etMobileNo;

    @BindView(R2.id.et_address1)
    protected EditText etAddress1;

    @BindView(R2.id.et_address2)
    protected EditText etAddress2;

    @BindView(R2.id.et_pincode)
    protected EditText etPincode;

    @BindView(R2.id.iv_user_profile)
    protected CircleImageView ivUserProfile;

    @BindView(R2.id.bottomsheet)
    protected BottomSheetLayout bottomSheetLayout;

    @BindView(R2.id.sp_timezone)
    protected Spinner mTimeZone;

    @BindView(R2.id.sp_country)
    protected Spinner mCountry;

    @BindView(R2.id.sp_state)
    protected Spinner mStates;

    @BindView(R2.id.sp_city)
    protected Spinner mCity;

    @BindView(R2.id.floating_label_city)
    protected FloatingLabelSpinner spFloatLabelCity;

    @BindView(R2.id.floating_label_state)
    protected FloatingLabelSpinner spFloatLabelState;

    @BindView(R2.id.floating_label_country)
    protected FloatingLabelSpinner spFloatLabelCountry;

    @BindView(R2.id.floating_label_timezone)
    protected FloatingLabelSpinner spFloatLabelTimezone;
    /**
     * Wraps the pin code field and is hidden together with the two address wrappers whenever pin
     * code display is off.
     */
    @BindView(R2.id.floating_label_pincode)
    FloatingLabelLayout floatingLabelLayout;
    /**
     * Shows selectedCountryCode with its leading '+'. updateProfile reads the field value, not
     * this view's text.
     */
    @BindView(R2.id.et_country_code)
    EditText etCountryCode;

    @BindView(R2.id.fl_address_1)
    FloatingLabelLayout fllAddress1;
    @BindView(R2.id.fl_address_2)
    FloatingLabelLayout fllAddress2;

    /**
     * Filled by the async tasks on each fetch and searched by the get*Position helpers to find the
     * initial spinner index.
     */
    private ArrayList<CountryResponseModel> countryResponseModels;
    private ArrayList<StateResponseModel> stateResponseModels;
    private ArrayList<TimeZoneResponseModel> timeZoneResponseModels;
    private ArrayList<CityResponseModel> cityResponseModels;

    /**
     * Current selections that updateProfile sends. They are seeded from preferences or the loaded
     * profile and overwritten by the spinner listeners; in time-zone mode, countryId is set by the
     * chosen zone.
     */
    private long countryId;
    private long stateId;
    private long cityId;
    private int timeZoneId;
    private String timeZoneName;
    private String currency;

    /**
     * Null until AsyncProfile's fetch assigns it. setCountryAdapter, setStateAdapter and
     * setCityAdapter read their starting ids from it, so they may only run after the profile has
     * loaded.
     */
    private UserDetailsResponseModel userDetailsResponseModel;
    /**
     * Task handles are kept so back navigation can cancel them. AsyncState and AsyncCity are
     * replaced with a new instance on every selection, so only the latest one is referenced.
     */
    private AsyncProfile asyncProfile;
    private AsyncState asyncState;
    private AsyncCity asyncCity;
    private ProfileInterface profileService;
    private RegisterUserInterface timezoneService;

    private String authHeader;
    private CQConfiguratorIf.FLAVOUR flavour;
    /**
     * Read once in onCreate. False means time-zone mode; true means the country/state/city chain
     * plus the pin code and address fields.
     */
    private Boolean shouldDisplayPinCode;
    /**
     * Always starts with '+' once set, because updateProfile drops the first character to get the
     * bare code.
     */
    private String selectedCountryCode;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_profile);
        // Captured once and reused by every service call made by the three tasks.
        authHeader = Utils.getAuthHeader();
        flavour = CQConfigurator.getInstance().getFlavour();
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.PFOFILE_PAGE_VIEWED.name(), new Bundle());
        // The same decision key is applied to both name fields through separate DecisionSubject
        // wrappers.
        DecisionApplication.getApplication().applyDecision(new DecisionSubject(etFirstName), "DisableFirstLastNameDecision");
        DecisionApplication.getApplication().applyDecision(new DecisionSubject(etLastName), "DisableFirstLastNameDecision");
        shouldDisplayPinCode = CQConfigurator.getInstance().shouldDisplayPinCode();
        // In time-zone mode the pin code and address wrappers are hidden and the time-zone spinner
        // is shown, which matches AsyncProfile loading time zones instead of countries.
        if (!shouldDisplayPinCode) {
            floatingLabelLayout.setVisibility(View.GONE);
            fllAddress1.setVisibility(View.GONE);
            fllAddress2.setVisibility(View.GONE);
            mTimeZone.setVisibility(View.VISIBLE);
            spFloatLabelTimezone.setVisibility(View.VISIBLE);
        }
        // Integer.parseInt throws NumberFormatException if the stored TIMEZONE_ID is not a decimal
        // integer, so this preference must hold one before the screen opens.
        timeZoneId = Integer.parseInt(Preferences.getString(UserSessionEnum.TIMEZONE_ID.name()));
        timeZoneName = Preferences.getString(UserSessionEnum.TIMEZONE_NAME.name());
        etFirstName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25), ValidationUtility.getNameFilter()});
        etLastName.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(25), ValidationUtility.getNameFilter()});
        etEmailId.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30)});
        // Email starts disabled except for the bike flavour; later flavour branches in this method
        // may enable it again.
        if (!FlavorHelper.isBikeIQ()) {
            disableView(etEmailId);
        }
        // The else-if tests the opposite condition, so exactly one branch runs: a 10-character
        // limit in general, or 9 characters for the one flavour singled out here. Both use the
        // digits-only phone filter.
        if (!flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)) {
            etMobileNo.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(10),
                    ValidationUtility.getPhoneNoAllowedFilter()});
        } else if (flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)) {
            etMobileNo.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(9),
                    ValidationUtility.getPhoneNoAllowedFilter()});
        }

        // Mobile starts disabled for every flavour. It is re-enabled by the flavour branches here,
        // by the one at the end of onCreate, and by AsyncProfile when the profile has no cell
        // number.
        disableView(etMobileNo);
        // One flavour locks both name fields, while the two checked next unlock name, mobile and
        // email together.
        if (FlavorHelper.isBhartiAxa()) {
            disableView(etFirstName);
            disableView(etLastName);
        } else if (FlavorHelper.isTAGIC() || FlavorHelper.isLOGIC()) {
            enableView(etFirstName);
            enableView(etLastName);
            enableView(etMobileNo);
            enableView(etEmailId);
        }
        etAddress1.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(100), ValidationUtility.getAddressFilter()});
        etAddress2.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(100), ValidationUtility.getAddressFilter()});
        if (shouldDisplayPinCode) {
            // The pin code is capped at 6 characters and reuses the phone filter for allowed
            // characters.
            etPincode.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(6), ValidationUtility.getPhoneNoAllowedFilter()});
            // Done closes the keyboard. Returning true consumes every editor action, not only
            // Done.
            etPincode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                    }
                    return true;
                }
            });
        }
        // Tapping the avatar opens the bottom sheet with camera and gallery choices.
        ivUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        profileService = new ProfileServiceImpl();
        timezoneService = new RegisterUserServiceImpl();
        // The single profile load for this screen. Its completion installs the first spinner,
        // which then drives the state and city loads.
        asyncProfile = new AsyncProfile();
        asyncProfile.execute();

        // The bike flavour hides pin code, addresses and time zone; the isDriven branch re-enables
        // email and mobile and hides the time-zone spinner.
        if (FlavorHelper.isBikeIQ()) {
            floatingLabelLayout.setVisibility(View.GONE);
            fllAddress1.setVisibility(View.GONE);
            fllAddress2.setVisibility(View.GONE);
            etAddress1.setVisibility(View.GONE);
            etAddress2.setVisibility(View.GONE);
            spFloatLabelTimezone.setVisibility(View.GONE);
            mTimeZone.setVisibility(View.GONE);
        } else if (FlavorHelper.isDriven()) {
            enableView(etEmailId);
            enableView(etMobileNo);
            spFloatLabelTimezone.setVisibility(View.GONE);
            mTimeZone.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels every task that was ever created; the null checks skip tasks never started. It then
     * opens SettingActivity explicitly and finishes, so back always lands on settings.
     */
    @Override
    protected void onBackPressedActivity() {
        hideKeyboard();
        if (null != asyncProfile) {
            asyncProfile.cancel(true);
        }
        if (null != asyncState) {
            asyncState.cancel(true);
        }
        if (null != asyncCity) {
            asyncCity.cancel(true);
        }
        Intent intent = new Intent();
        intent.setClass(mContext, SettingActivity.class);
        startActivity(intent);
        finish();
    }

    public void disableView(View view) {
        view.setEnabled(false);
    }

    public void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * Returning false for the bike flavour means the Android menu is not shown there, so the save
     * action is unavailable in that flavour.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return !FlavorHelper.isBikeIQ();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the save action is handled here; every other item goes to the superclass.
        if (id == R.id.action_save) {
            updateProfile();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Compresses the chosen image with Compressor and falls back to the original file if
     * compression throws IOException. photoPath ends up holding whichever file was kept, and
     * updateProfile later stores it and starts the upload. Picasso caching is disabled so a new
     * image at a reused path still shows.
     */
    @Override
    public void onImagePathObtained(String uri) {
        photoPath = uri;
        File imageFile = new File(photoPath);
        File outputFile;
        try {
            outputFile = new Compressor(mContext).compressToFile(imageFile);
        } catch (IOException e) {
            outputFile = imageFile;
        }
        photoPath = outputFile.getAbsolutePath();

        Picasso picasso = Picasso.with(mContext);
        picasso.setLoggingEnabled(true);
        RequestCreator requestCreator = picasso.load(outputFile);
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
        requestCreator.placeholder(ContextCompat.getDrawable(mContext, R.drawable.ph_car));
        requestCreator.into(ivUserProfile);
    }

    @Override
    public void onImagePathError(String message) {
        // Relays the error text to the user through CustomMessage.
        CustomMessage.showMessage(mContext, message);
    }

    @Override
    protected void onResumeActivity() {

    }

    /**
     * Overload with the public void method(View) signature that XML onClick attributes require. It
     * delegates to the private save routine.
     */
    public void updateProfile(View view) {
        updateProfile();
    }

    /**
     * Finds the index of the stored timeZoneId before installing the adapter, selects it, and then
     * attaches the listener.
     */
    public void setTimeZoneAapter(ArrayAdapter<TimeZoneResponseModel> timeZoneAdapter) {
        timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final int pos;
        pos = getTimeZonePosition(timeZoneResponseModels, timeZoneId);
        mTimeZone.setAdapter(timeZoneAdapter);
        mTimeZone.setSelection(pos);
        // A zone selection also overwrites the country code, countryId and currency. For example,
        // a zone whose country code is 44 shows "+44", and its country id becomes the countryId
        // that gets saved.
        mTimeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {

                TimeZoneResponseModel timeZoneResponseModel = (TimeZoneResponseModel) parent.getItemAtPosition(position);
                timeZoneId = timeZoneResponseModel.getId();
                timeZoneName = timeZoneResponseModel.getTimezoneName();
                selectedCountryCode = "+" + timeZoneResponseModel.getCountryCode();
                etCountryCode.setText(selectedCountryCode);
                // intValue() narrows the returned number to int before it is widened back into the
                // long field.
                countryId = timeZoneResponseModel.getCountryId().intValue();
                currency = timeZoneResponseModel.getCurrencyName();

            }

            // With no selection, the time zone reverts to the stored preferences and the country
            // fields stay as they are.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                timeZoneId = Integer.parseInt(Preferences.getString(UserSessionEnum.TIMEZONE_ID.name()));
                timeZoneName = Preferences.getString(UserSessionEnum.TIMEZONE_NAME.name());
            }
        });

    }

    /**
     * Starts from the profile's countryId. getCountryPosition returns 0 when that id is not in the
     * list, so the first country is preselected.
     */
    public void setCountryAdapter(ArrayAdapter<CountryResponseModel> countryAdapter) {
        countryId = userDetailsResponseModel.getCountryId();
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final int pos;
        pos = getCountryPosition(countryResponseModels, countryId);

        mCountry.setAdapter(countryAdapter);
        spFloatLabelCountry.setVisibility(View.VISIBLE);
        mCountry.setSelection(pos);
        mCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {

                CountryResponseModel countryResponseModel = (CountryResponseModel) parent.getItemAtPosition(position);
                // A country id of 0 is stored as 1, so an entry with id 0 sends countryId 1, while
                // an entry with id 5 sends 5.
                countryId = countryResponseModel.getId() == 0
                        ? 1
                        : countryResponseModel.getId();
                String countryCode = "";
                // A null or empty code falls back to "91", so selectedCountryCode is never just
                // "+".
                if (countryResponseModel.getCountryCode() != null && !countryResponseModel.getCountryCode().isEmpty()) {
                    countryCode = countryResponseModel.getCountryCode();
                } else {
                    countryCode = "91";
                }
                selectedCountryCode = "+" + countryCode;
                etCountryCode.setText(selectedCountryCode);
                // countryId is assigned above before this task starts, because the state fetch
                // reads that field.
                asyncState = new AsyncState();
                asyncState.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                countryId = userDetailsResponseModel.getCountryId();
            }
        });

    }

    /**
     * Resets stateId to the profile's value each time a country's states arrive. If the new list
     * lacks that id, position 0 is selected.
     */
    public void setStateAdapter(ArrayAdapter<StateResponseModel> stateAdapter) {
        stateId = userDetailsResponseModel.getStateId();
        final int pos;
        pos = getStatePosition(stateResponseModels, stateId);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStates.setAdapter(stateAdapter);
        spFloatLabelState.setVisibility(View.VISIBLE);
        mStates.setSelection(pos);
        mStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                StateResponseModel stateResponseModel = (StateResponseModel) parent.getItemAtPosition(position);
                stateId = stateResponseModel.getId();
                // Each state selection starts a fresh city fetch that reads the stateId just set.
                asyncCity = new AsyncCity();
                asyncCity.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                stateId = userDetailsResponseModel.getStateId();
            }
        });
    }

    /**
     * Same pattern as the state spinner: starts from the profile's cityId, falls back to index 0,
     * and triggers no further fetch.
     */
    public void setCityAdapter(ArrayAdapter<CityResponseModel> cityAdapter) {
        cityId = userDetailsResponseModel.getCityId();
        final int pos;
        pos = getCityPosition(cityResponseModels, cityId);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCity.setAdapter(cityAdapter);
        spFloatLabelCity.setVisibility(View.VISIBLE);
        mCity.setSelection(pos);
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                CityResponseModel cityResponseModel = (CityResponseModel) parent.getItemAtPosition(position);
                cityId = cityResponseModel.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                cityId = userDetailsResponseModel.getCityId();
            }
        });
    }

    /**
     * Counts non-matching entries until the first match, so duplicates resolve to the earliest
     * entry. With ids [3,7,9], target 7 returns 1. Target 4 walks the whole list, so i equals size
     * 3 and 0 is returned; an empty list also returns 0.
     */
    public int getTimeZonePosition(ArrayList<TimeZoneResponseModel> timeZoneResponseModels, long timeZoneId) {
        int i = 0;
        for (TimeZoneResponseModel timeZoneResponseModel : timeZoneResponseModels) {
            if (timeZoneResponseModel.getId() != timeZoneId)
                i++;
            else
                break;
        }
        if (timeZoneResponseModels.size() == i)
            return 0;
        else
            return i;
    }

    /**
     * Same scan as getTimeZonePosition, keyed on country id, with 0 as the fallback when the id is
     * absent.
     */
    public int getCountryPosition(ArrayList<CountryResponseModel> countryResponseModels, long countryId) {
        int i = 0;
        for (CountryResponseModel countryResponseModel : countryResponseModels) {
            if (countryResponseModel.getId() != countryId)
                i++;
            else
                break;
        }
        if (countryResponseModels.size() == i)
            return 0;
        else
            return i;
    }

    /**
     * Same scan keyed on state id. Both the missing-id case and the first entry return 0, so the
     * two cannot be told apart.
     */
    public int getStatePosition(ArrayList<StateResponseModel> stateResponseModels, long stateId) {
        int i = 0;
        for (StateResponseModel stateResponseModel : stateResponseModels) {
            if (stateResponseModel.getId() != stateId)
                i++;
            else
                break;
        }
        if (stateResponseModels.size() == i)
            return 0;
        else
            return i;
    }

    /**
     * Same scan keyed on city id, with 0 returned when the id is absent or the list is empty.
     */
    public int getCityPosition(ArrayList<CityResponseModel> cityResponseModels, long cityId) {
        int i = 0;
        for (CityResponseModel cityResponseModel : cityResponseModels) {
            if (cityResponseModel.getId() != cityId)
                i++;
            else
                break;
        }
        if (cityResponseModels.size() == i)
            return 0;
        else
            return i;
    }

    /**
     * Fetches the cities for the current stateId and keeps the adapter in a field so the
     * completion step can pass it to setCityAdapter.
     */
    private class AsyncCity extends PelteRiaAsyncTask {

        ArrayAdapter<CityResponseModel> cityAdapter;

        @Override
        protected void preExecuteBackgroundTask() {


        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            // Assigns the shared list before building the adapter, because setCityAdapter later
            // searches this same list for the initial position.
            cityResponseModels = (ArrayList<CityResponseModel>) profileService.getCityList(authHeader, stateId);
            cityAdapter = new CityAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, cityResponseModels);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object status) {

            // On a true status the city spinner is replaced; otherwise the task's errorMessage is
            // shown.
            if ((boolean) status) {
                setCityAdapter(cityAdapter);
            } else {
                showAlert(this.errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            // Identifies the task by its class name.
            return AsyncCity.class.getName();
        }
    }

    /**
     * Fetches the states for the current countryId and installs them through setStateAdapter when
     * done.
     */
    private class AsyncState extends PelteRiaAsyncTask {

        ArrayAdapter<StateResponseModel> stateAdapter;

        @Override
        protected void preExecuteBackgroundTask() {


        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            stateResponseModels = (ArrayList<StateResponseModel>) profileService.getStateList(authHeader, countryId);
            stateAdapter = new StateAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, stateResponseModels);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object status) {

            if ((boolean) status) {

                setStateAdapter(stateAdapter);

            } else {
                showAlert(this.errorMessage);
            }

            // Starts a new city load only if some AsyncCity was already created on this screen. On
            // the first state load asyncCity is still null, so the cities come only from the state
            // spinner's listener.
            if (null != asyncCity) {
                asyncCity = new AsyncCity();
                asyncCity.execute();
            }
        }

        @Override
        protected String getTaskName() {
            // Identifies the task by its class name.
            return AsyncState.class.getName();
        }
    }

    /**
     * Loads the profile together with either the time-zone list or the country list, behind a
     * blocking progress dialog.
     */
    private class AsyncProfile extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;
        ArrayAdapter<CountryResponseModel> countryAdapter;
        ArrayAdapter<TimeZoneResponseModel> timeZoneAdapter;

        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate and not cancelable, so the dialog stays up until the completion step
            // dismisses it.
            mProgress = ProgressDialog.show(mContext, "",
                    getString(R.string.pd_profile), true, false);

        }

        @Override
        protected Object executeBackgroundTask(Object... params) {
            // The profile and the mode's list come from one run, so both are ready together when
            // the completion step fills the screen.
            userDetailsResponseModel = profileService.getProfileDetail(authHeader);
            if (!shouldDisplayPinCode) {
                timeZoneResponseModels = (ArrayList<TimeZoneResponseModel>) timezoneService.getTimezoneList(authHeader);
                timeZoneAdapter = new TimeZoneAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, timeZoneResponseModels);
            } else {
                countryResponseModels = (ArrayList<CountryResponseModel>) profileService.getCountryList(authHeader);
                countryAdapter = new CountryAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, countryResponseModels);
            }
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object status) {
            mProgress.dismiss();
            if ((boolean) status) {
                // The photo is loaded only for a non-empty URL, with ph_user as the placeholder
                // and caching disabled so an updated photo is fetched again.
                String url = userDetailsResponseModel.getImageUrl();
                if (url != null && !url.isEmpty()) {
                    Picasso picasso = Picasso.with(mContext);
                    RequestCreator requestCreator = picasso.load(url);
                    requestCreator.placeholder(R.drawable.ph_user);
                    requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
                    requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
                    requestCreator.into(ivUserProfile);
                }
                // Null profile values leave the field's current text untouched.
                if (userDetailsResponseModel.getFirstName() != null)
                    etFirstName.setText(userDetailsResponseModel.getFirstName());
                if (userDetailsResponseModel.getLastName() != null)
                    etLastName.setText(userDetailsResponseModel.getLastName());
                if (userDetailsResponseModel.getEmail() != null)
                    etEmailId.setText(userDetailsResponseModel.getEmail());

                String countryCOde = "";
                // Resolves the displayed country code. With a cell number, the profile's code is
                // used; without one, the mobile field is enabled and "91" is used. A null or empty
                // code also becomes "91", so a cell number with a null code shows "+91".
                if (userDetailsResponseModel.getCellNumber() != null) {
                    etMobileNo.setText(userDetailsResponseModel.getCellNumber());
                    countryCOde = userDetailsResponseModel.getCountryCode();
                } else {
                    etMobileNo.setEnabled(true);
                    countryCOde = "91";
                }
                if (countryCOde == null || countryCOde.isEmpty()) {
                    countryCOde = "91";
                }
                selectedCountryCode = "+" + countryCOde;
                etCountryCode.setText(selectedCountryCode);
                // Seeds countryId from the profile. In time-zone mode the zone listener overwrites
                // it once a zone is selected.
                countryId = userDetailsResponseModel.getCountryId();
                if (userDetailsResponseModel.getAddress1() != null)
                    etAddress1.setText(userDetailsResponseModel.getAddress1());
                if (userDetailsResponseModel.getAddress2() != null)
                    etAddress2.setText(userDetailsResponseModel.getAddress2());
                // The pin code is filled even in time-zone mode, where its wrapper is hidden.
                if (userDetailsResponseModel.getPinCode() != null)
                    etPincode.setText(userDetailsResponseModel.getPinCode());


                // Installs only the spinner that matches the list fetched above; the other adapter
                // field stays null.
                if (!shouldDisplayPinCode) {
                    setTimeZoneAapter(timeZoneAdapter);
                } else {
                    setCountryAdapter(countryAdapter);
                }

            } else {
                showAlert(this.errorMessage);
            }

            // asyncState is null on the first load, so no state fetch starts here. The state list
            // comes from the country spinner's listener instead.
            if (null != asyncState) {
                asyncState = new AsyncState();
                asyncState.execute();
            }

        }

        @Override
        protected String getTaskName() {
            // Identifies the task by its class name.
            return AsyncProfile.class.getName();

        }
    }

    /**
     * Does nothing unless isValid passes. The country code drops the leading '+', so "+44" becomes
     * "44", and "91" is used when nothing has been selected. An empty phone number and a blank
     * trimmed pin code are both sent as null.
     */
    private void updateProfile() {
        if (isValid()) {
            String phoneNo = etMobileNo.getText().toString();
            String cc = selectedCountryCode != null ? selectedCountryCode.substring(1) : "91";
            if (phoneNo.isEmpty()) {
                phoneNo = null;
            }
            String pinCode = etPincode.getText().toString().trim();
            if (pinCode.equalsIgnoreCase("")) {
                pinCode = null;
            }
            ProfileRequestImpl profileRequest = new ProfileRequestImpl(etEmailId.getText().toString(),
                    etFirstName.getText().toString(), etLastName.getText().toString(), cc,
                    phoneNo, etAddress1.getText().toString(), etAddress2.getText().toString(), timeZoneId, countryId, stateId, cityId, pinCode);
            // Persists the first name and time zone so later screens and the next visit's onCreate
            // see the new values. Currency is written only when a zone selection has set it.
            if (null != etFirstName) {
                Preferences.saveString(UserSessionEnum.FIRST_NAME.name(), etFirstName.getText().toString());
                Preferences.saveString(UserSessionEnum.TIMEZONE_ID.name(), String.valueOf(timeZoneId));
                Preferences.saveString(UserSessionEnum.TIMEZONE_NAME.name(), timeZoneName);
                if (currency != null) {
                    Preferences.saveString(UserSessionEnum.CURRENCY.name(), currency);
                }
            }

            // Posted sticky before the service starts, since EventBus keeps sticky events for
            // subscribers that register later.
            EventBus.getDefault().postSticky(profileRequest);

            Intent intent = new Intent();
            intent.setClass(mContext, UpdateProfileService.class);
            startService(intent);

            // The upload intent carries no extras, so saving LOCAL_PROFILE_PIC here is how this
            // code passes the photo path along. The upload runs only when a photo path was
            // obtained.
            if (!photoPath.isEmpty()) {
                Preferences.saveString(ImageConstants.LOCAL_PROFILE_PIC.name(), photoPath);
                Intent photoUploadIntent = new Intent();
                photoUploadIntent.setClass(mContext, ProfilePhotoUploadService.class);
                startService(photoUploadIntent);
            }
            // Leaves right after starting the services without waiting for their outcome.
            onBackPressed();
        }
    }

    /**
     * Checks run in order, and the first failure marks its field and stops. Name, email and mobile
     * are required, and the names may not contain spaces. Mobile validity uses isPhoneValid except
     * in the one flavour, which only needs at least 9 characters. When pin code display is on, the
     * pin code must be 6 to 10 characters, so "12345" fails on length.
     */
    private boolean isValid() {
        String email = etEmailId.getText().toString();
        String Mobile_no = etMobileNo.getText().toString();
        String pinCode = etPincode.getText().toString();

        if (etFirstName.getText().toString().isEmpty()) {
            return setError("Please enter first name", etFirstName);
        } else if (StringUtils.containsSpace(etFirstName.getText().toString())) {
            return setError("Space is not allowed", etFirstName);
        } else if (etEmailId.getText().toString().isEmpty()) {
            return setError("Please enter email", etEmailId);
        } else if (etMobileNo.getText().toString().isEmpty()) {
            return setError("Please enter mobile number", etMobileNo);
        } else if (etLastName.getText().toString().isEmpty()) {
            return setError("Please enter last name", etLastName);
        } else if (StringUtils.containsSpace(etLastName.getText().toString())) {
            return setError("Space is not allowed", etLastName);
        } else if (email.isEmpty() && Mobile_no.isEmpty()) {
            showAlert("Email and Phone number cannot be empty");
            return false;
        } else if (!email.isEmpty() && !ValidationUtility.isEmailIdValid(email)) {
            return setError("Please enter a valid email", etEmailId);
        } else if (!Mobile_no.isEmpty() && !ValidationUtility.isPhoneValid(Mobile_no)
                && !flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)) {
            return setError("Please enter a valid mobile number", etMobileNo);
        } else if (!Mobile_no.isEmpty() && Mobile_no.length() < 9 && flavour.equals(CQConfiguratorIf.FLAVOUR.DIALOG)) {
            return setError("Please enter a valid Mobile number", etMobileNo);
        } else if (CQConfigurator.getInstance().shouldDisplayPinCode()) {
            if (pinCode.equalsIgnoreCase("")) {
                return setError("Please enter pin code.", etPincode);
            } else if (pinCode.length() < 6 || pinCode.length() > 10) {
                return setError("Pin code length should be between 6 to 10", etPincode);
            }
        }
        return true;
    }

    /**
     * Returns false so validation branches can return its result directly after marking and
     * focusing the field.
     */
    private boolean setError(String message, EditText editText) {
        editText.setError(message);
        editText.requestFocus();
        return false;
    }

    @Override
    protected String getScreenName() {
        // The screen name comes from the activity title string resource.
        return getString(R.string.title_activity_profile);
    }


    private void showMenu() {
        // Always uses the list layout of the menu sheet.
        showMenuSheet(MenuSheetView.MenuType.LIST);
    }

    /**
     * The sheet is set to peek when dismissed. A tap first closes a showing sheet, then starts
     * camera capture with the "PelteRia" argument or opens the gallery; any other item is ignored
     * but still reported as handled.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType) {
        bottomSheetLayout.setPeekOnDismiss(true);


        MenuSheetView menuSheetView = new MenuSheetView(mContext, menuType, getString(R.string.complete_action), new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
                int itemId = item.getItemId();
                if (itemId == R.id.camera) {
                    captureImageFromCamera("PelteRia");
                } else if (itemId == R.id.gallery) {
                    pickImageFromGallery();
                }
                return true;
            }
        });
        menuSheetView.inflateMenu(R.menu.menu_profile_pic);
        bottomSheetLayout.showWithSheetView(menuSheetView);
    }


}
