/*
 * Android screen that registers a vehicle under the current fleet by walking the user through a
 * chain of dependent server lookups. Startup loads the asset types; picking a type loads its
 * makes, picking a make loads its models, and picking a model and variant sets modelId. Each step
 * writes the activity fields that the next background call reads, so assetType must be set before
 * makes load, and makeName before models load. The add button validates the form, builds the
 * request and posts it to the fleet id stored in preferences. On success it opens the vehicle list
 * and finishes this screen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.CarMakeAdapter;
import com.pelteria.mobility.cariqlib.listadapters.CarModelAdapter;
import com.pelteria.mobility.cariqlib.listadapters.ModelVariantAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RegisterFleetCarRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.VehicleAssetDefModel;
import com.pelteria.mobility.cariqlib.rest.impl.VehicleServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.VehicleInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

public class FleetCarRegistrationActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    protected EditText mEtNickname;
    @BindView(R.id.et_regNumber)
    protected EditText mEtRegNumber;
    @BindView(R.id.et_VIN)
    protected EditText mEtVin;
    @BindView(R.id.bt_purchaseDate)
    protected PelteRiaTextView mBtPurchaseDate;
    @BindView(R.id.sp_make)
    protected Spinner mSpMake;
    @BindView(R.id.sp_model)
    protected Spinner mSpModel;
    @BindView(R.id.sp_model_variant)
    protected Spinner mSpVariant;
    @BindView(R.id.sp_manufacture_year)
    protected Spinner mSpManufactureYear;
    @BindView(R.id.iv_car_image)
    protected CircleImageView mIvCarImage;
    @BindView(R.id.et_dev_id)
    protected EditText mEtDeviceId;
    @BindView(R.id.vehicleType)
    protected Spinner spVehicleType;

    @BindView(R.id.et_km_covered)
    protected EditText mEtKmCovered;
    /**
     * Each asyncGet* field holds the most recently started task of its kind; a new selection
     * replaces it with a fresh task rather than reusing the old one.
     */
    private AsyncGetMake asyncGetMake;
    /**
     * assetType and makeName are set by the type and make spinner listeners and read by the make
     * and model background calls; modelName picks which variants the variant spinner shows.
     */
    private String nickName, makeName, modelName, deviceId, assetType;
    private String authHeader;
    private Integer manufactureYear;
    /**
     * Shared by the asset-type task and the register task; each assigns its own dialog here and
     * dismisses it in its post-execute step.
     */
    private ProgressDialog mProgress;

    private AsyncModelTask asyncGetModel;
    private AsyncGetAssetType asyncGetAssetType;
    private VehicleInterface vehicleService;
    private List<VehicleAssetDefModel> vehicleAssetDefModels = new ArrayList<>();
    private Date selDate;
    private String selectedDate;

    private String vin;

    /**
     * Zero means no variant has been chosen yet; isValid rejects the form while it stays zero, and
     * the variant spinner listener overwrites it with the chosen variant's id.
     */
    private int modelId = 0;

    private ArrayList<CarMakeResponseModel> carMakeResponseModels;
    /**
     * Built only by a successful isValid call and read by AsyncRegisterCar, so validation must run
     * before the register task starts.
     */
    private RegisterFleetCarRequestModel carDetailsReq;
    private ArrayList<String> listOfUniqueModel;
    private ArrayList<CarModelResponseModel> listOfModelVariant;
    private ArrayList<CarModelResponseModel> carModelResponseModels;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fleet_car_registration);

        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseEvents.ADD_VEHICLES_PAGE_VIEWED.name(), new Bundle());

        initializeViews();
    }

    /**
     * Sets up defaults, input filters and pickers, then starts the first server call; every later
     * lookup is triggered from spinner listeners, so the asset-type call here is what starts the
     * whole chain.
     */
    private void initializeViews() {
        authHeader = Utils.getAuthHeader();
        vehicleService = new VehicleServiceImpl();

        // The purchase date defaults to the current day, so a user who never opens the picker
        // still passes the date check in isValid.
        selDate = new Date();

        selectedDate = DateUtil.getStringFromDate(selDate, "yyyy-MM-dd");
        mBtPurchaseDate.setText(DateUtil.getStringFromDate(selDate, "dd MMM yyyy"));

        mBtPurchaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Integer> date = DateUtil.splitDate(selDate);
                // The month from splitDate is reduced by one because DatePickerDialog takes a
                // zero-based month.
                setPurchaseDate(date.get(0), date.get(1) - 1, date.get(2));

            }
        });

        setManufactureYearAdapter();

        // Filters cap what can be typed: device id is alphanumeric up to 20 chars, registration
        // number alphanumeric with spaces up to 15, VIN alphanumeric up to 30, and km covered
        // digits only up to 6.
        mEtDeviceId.setFilters(new InputFilter[]{ValidationUtility.getAlphaNumericAllowedFilter(), ValidationUtility.getLengthFilter(20)});
        mEtRegNumber.setFilters(new InputFilter[]{ValidationUtility.getAlphaNumericWithSpaceAllowedFilter(), ValidationUtility.getLengthFilter(15)});
        mEtVin.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getAlphaNumericAllowedFilter()});
        mEtKmCovered.setFilters(new InputFilter[]{ValidationUtility.getNumericAllowedFilter(), ValidationUtility.getLengthFilter(6)});


        getAssetType();
    }


    /**
     * Fills the year spinner with every year from 1970 through the current year, newest first, and
     * keeps manufactureYear in step with the selection.
     */
    private void setManufactureYearAdapter() {
        final List<Integer> year = new ArrayList<Integer>();

        Calendar calendar = Calendar.getInstance();
        Integer currentYear = calendar.get(Calendar.YEAR);

        for (int yr = 1970; yr <= currentYear; yr++) {
            year.add(yr);
        }
        // After reversing, index 0 is the current year and the last index is 1970, so the
        // listener's position maps straight into this same list.
        Collections.reverse(year);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, year);
        mSpManufactureYear.setAdapter(adapter);
        mSpManufactureYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                manufactureYear = year.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getAssetType() {
        asyncGetAssetType = new AsyncGetAssetType();
        asyncGetAssetType.execute();
    }

    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.title_activity_car_registration);
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    /**
     * Opens a date picker seeded with the given year, zero-based month and day, and only commits a
     * choice that is not after today.
     */
    private void setPurchaseDate(int year, int month, int day) {
        DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePickerDialog reports a zero-based month, so one is added before building the
                // yyyy-MM-dd string.
                String purchaseselDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar c = Calendar.getInstance();

                // Both sides are parsed from day-only strings, so the time of day is dropped;
                // picking today compares equal and is accepted, while tomorrow is after and is
                // rejected.
                try {
                    // Purchase dates in the future are rejected
                    if (simpleDateFormat.parse(purchaseselDate).after(simpleDateFormat.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH))))
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    else {
                        // All three outputs (selDate, the shown label and selectedDate) are
                        // updated together so the picker, the label and the request stay in step.
                        selDate = DateUtil.getDateFromFormattedDateString(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        mBtPurchaseDate.setText(DateUtil.getStringFromDate(selDate, "dd MMM yyyy"));
                        selectedDate = DateUtil.getStringFromDate(selDate, "yyyy-MM-dd");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }


            }
        }, year, month, day);

        dateDialog.show();
    }

    /**
     * Registers only when validation passes and the device is online; when offline nothing is
     * started and no message is shown here.
     */
    @OnClick(R.id.bt_addCar)
    public void addCar() {
        if (isValid()) {
            if (ConnectivityUtil.isOnline(mContext)) {
                new AsyncRegisterCar().execute();
            }

        }
    }

    /**
     * Reads the form into fields, checks it in a fixed order and stops at the first failure with a
     * snackbar or alert. Only when every check passes does it build carDetailsReq.
     */
    private boolean isValid() {
        deviceId = mEtDeviceId.getText().toString().trim();
        nickName = mEtNickname.getText().toString().trim();
        String regNumber = mEtRegNumber.getText().toString().trim();

        vin = mEtVin.getText().toString().trim();

        // An empty box becomes 0, which the kmCovered check below then rejects, so both a blank
        // entry and a typed 0 fail.
        Integer kmCovered = mEtKmCovered.getText().toString().isEmpty() ? 0 : Integer.parseInt(mEtKmCovered.getText().toString());

        if (deviceId == null || deviceId.isEmpty())
            return setError("Please enter your Device ID", mEtDeviceId);

        // Registration number rules are delegated to CQConfigurator, so the accepted format is
        // whatever that configurator defines.
        if (!CQConfigurator.getInstance().isValidRegistrationNumber(regNumber))
            return setError("Please enter valid registration number.", mEtRegNumber);

        if (vin.length() < 10 && vin.length() > 100)
            return setError("VIN has to be between 10 to 100 character", mEtVin);

        if (selectedDate == null || selectedDate.isEmpty()) {
            showAlert("Please enter a valid Purchase Date");
            return false;
        }

        // modelId is set only by the variant spinner listener, so this check fails until a variant
        // has actually been selected.
        if (modelId == 0) {
            showAlert("Please enter a valid Model");
            return false;

        }
        if (kmCovered == 0) {
            return setError("Please enter kms covered by the car", mEtKmCovered);

        }

        // A blank nickname falls back to the registration number, e.g. reg "KA01 AB 1234" with no
        // nickname sends "KA01 AB 1234" as both.
        if (nickName.equalsIgnoreCase(""))
            nickName = regNumber;

        carDetailsReq = new RegisterFleetCarRequestModel(manufactureYear, selectedDate, kmCovered, nickName, regNumber, vin, deviceId, assetType, modelId);

        return true;
    }

    /**
     * Always returns false so validation checks can write `return setError(...)` to report and
     * fail in one step; it also moves focus to the offending field.
     */
    private boolean setError(String message, EditText editText) {
        CustomMessage.showSnackBar(editText, message);
        editText.requestFocus();
        return false;
    }

    /**
     * Expects listOfUniqueModel to hold at least one name. modelName is preset to the first entry
     * so the immediate onChangeVariantData call after this has a model to filter on before any
     * selection event arrives.
     */
    private void setCarModelAdapter(final ArrayAdapter<String> modelArrayAdapter) {
        modelName = listOfUniqueModel.get(0);
        modelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpModel.setAdapter(modelArrayAdapter);
        mSpModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the model rebuilds the variant spinner for that model name.
                modelName = listOfUniqueModel.get(position);
                onChangeVariantData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Collapses the model list to distinct model names in first-seen order, e.g. models named A,
     * B, A yield [A, B]; the contains check is a linear scan per item.
     */
    public ArrayList<String> getUniqueModelName(ArrayList<CarModelResponseModel> listOfModels) {
        ArrayList<String> listOfUniqueModelss = new ArrayList<>();
        for (CarModelResponseModel models : listOfModels) {
            if (!listOfUniqueModelss.contains(models.getCarModel())) {
                listOfUniqueModelss.add(models.getCarModel());
            }
        }
        return listOfUniqueModelss;
    }

    /**
     * Returns every entry whose model name matches exactly (case-sensitive equals), in the input
     * order.
     */
    public ArrayList<CarModelResponseModel> getVariantOfModel(ArrayList<CarModelResponseModel> listOfModels, String modelName) {
        ArrayList<CarModelResponseModel> variants = new ArrayList<>();
        for (CarModelResponseModel models : listOfModels) {
            if (models.getCarModel().equals(modelName))
                variants.add(models);
        }
        return variants;
    }

    /**
     * Rebuilds the variant spinner from the full model list filtered by the current modelName,
     * sorted by CarModelResponseModel's own ordering.
     */
    public void onChangeVariantData() {
        listOfModelVariant = getVariantOfModel(carModelResponseModels, modelName);
        Collections.sort(listOfModelVariant);
        ModelVariantAdapter modelArrayAdapter = new ModelVariantAdapter(
                mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, listOfModelVariant);
        setVariantAdapter(modelArrayAdapter);

    }

    /**
     * Installs the variant adapter and reselects the variant matching the current modelId when it
     * is still in the list, so a previous choice survives a refresh of the same model; otherwise
     * the first variant is shown.
     */
    public void setVariantAdapter(ArrayAdapter<CarModelResponseModel> modelArrayAdapter) {
        try {
            int position = getVariantPosition(listOfModelVariant, modelId);
            modelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpVariant.setAdapter(modelArrayAdapter);
            mSpVariant.setSelection(position);
            mSpVariant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                    CarModelResponseModel carModelResponseModel = (CarModelResponseModel) arg0.getItemAtPosition(pos);
                    // This is the only place modelId gets a nonzero value; the request sent at
                    // registration uses it directly.
                    modelId = carModelResponseModel.getId().intValue();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }


    // Falls back to the first entry when no variant has the given id
    public int getVariantPosition(ArrayList<CarModelResponseModel> variants, long id) {
        // Counts entries until one matches. Example: ids [5, 8, 9] with id 8 stops at position 1;
        // id 0 never matches, so position reaches 3, equals the size, and 0 is returned. An empty
        // list also returns 0.
        int position = 0;
        for (CarModelResponseModel models : variants) {
            if (models.getId().longValue() == id) {
                break;
            }
            position++;
        }
        if (variants.size() == position)
            return 0;
        else
            return position;

    }

    /**
     * Loads the models for the current assetType and makeName off the UI thread. Results are kept
     * in task fields and only copied into the activity fields in postExecuteBackgroundTask.
     */
    private class AsyncModelTask extends PelteRiaAsyncTask {
        /**
         * Set by whichever catch runs: the exception's own text for unauthorized and generic
         * errors, or a fixed connectivity message for Retrofit errors.
         */
        private String errorMessage = "";
        ArrayAdapter<String> modelArrayAdapter;
        private ArrayList<CarModelResponseModel> loadedModels;
        private ArrayList<String> loadedUniqueModel;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            try {
                loadedModels = (ArrayList<CarModelResponseModel>) vehicleService.getListVehicleModel(authHeader, assetType, makeName);
                loadedUniqueModel = getUniqueModelName(loadedModels);
                // Unique names are sorted before the adapter is built, so spinner positions index
                // this sorted list, matching listOfUniqueModel.get(position) in the model
                // listener.
                Collections.sort(loadedUniqueModel);

                modelArrayAdapter = new CarModelAdapter(mContext, R.layout.listitem_spinner,
                        android.R.layout.simple_spinner_item, loadedUniqueModel);
                return true;
            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected String getTaskName() {
            return AsyncModelTask.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object outcome) throws Exception {
            // The background step returns only true or false, so the cast to Boolean holds for
            // every path.
            boolean status = (Boolean) outcome;
            if (status) {

                // Publishing both lists before setting the adapter matters because the model
                // listener and onChangeVariantData read these activity fields.
                carModelResponseModels = loadedModels;
                listOfUniqueModel = loadedUniqueModel;
                setCarModelAdapter(modelArrayAdapter);
                onChangeVariantData();

            } else {
                showAlert(errorMessage);
            }
        }
    }

    /**
     * Posts carDetailsReq to the server under the fleet id saved in preferences, behind a progress
     * dialog that the user cannot cancel.
     */
    private class AsyncRegisterCar extends PelteRiaAsyncTask {

        String errorMessage;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            String title = "";
            String message = getString(R.string.pd_profile);
            // The trailing true, false arguments make the dialog indeterminate and not cancelable,
            // so the form stays blocked until the post-execute step dismisses it.
            mProgress = ProgressDialog.show(mContext, title, message, true,
                    false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            try {

                // The fleet id is stored as a string and parsed to long; a value that fails to
                // parse lands in the generic catch, and its message becomes the alert text.
                String fleetId = Preferences
                        .getString(UserSessionEnum.FLEET_ID.name());

                vehicleService.addCarDevice(
                        authHeader,
                        Long.parseLong(fleetId), carDetailsReq);

                return true;
            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }

            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object outcome) throws Exception {
            mProgress.dismiss();
            boolean status = (Boolean) outcome;

            if (status) {
                CustomMessage.showMessage(mContext,
                        "Car registered successfully!");
                // On success the vehicle list is opened and this screen is finished, so back
                // navigation does not return to the filled form.
                Intent mainActIntent = new Intent(FleetCarRegistrationActivity.this.mContext, AllVehiclesActivity.class);
                startActivity(mainActIntent);
                finish();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncRegisterCar.class.getName();
        }

    }

    /**
     * Loads the makes for the current assetType and wires the make spinner so each selection
     * starts a new model load.
     */
    private class AsyncGetMake extends PelteRiaAsyncTask {
        String errorMessage;
        ArrayAdapter<CarMakeResponseModel> arrayAdapter;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            try {
                // The activity field is replaced from the background thread, and the list is
                // sorted before the adapter wraps it, so spinner positions line up with
                // carMakeResponseModels.get(position) in the listener.
                carMakeResponseModels = (ArrayList<CarMakeResponseModel>) vehicleService.getListVehicleMake(authHeader, assetType);
                Collections.sort(carMakeResponseModels);
                arrayAdapter = new CarMakeAdapter(mContext, R.layout.listitem_spinner,
                        android.R.layout.simple_spinner_item, carMakeResponseModels);
                return true;

            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected String getTaskName() {
            return AsyncGetMake.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object outcome) throws Exception {
            boolean status = (Boolean) outcome;

            if (status) {
                mSpMake.setAdapter(arrayAdapter);
                mSpMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        makeName = carMakeResponseModels.get(position).getCarMake();
                        asyncGetModel = new AsyncModelTask();
                        asyncGetModel.execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // A failed make load offers a non-cancelable choice: retry restarts from the
                // asset-type lookup rather than refetching only the makes, and cancel closes the
                // screen.
                mAlert = PelteRiaDialogFrag.newInstance("Registration", errorMessage, "Retry?", "Cancel");

                mAlert.setCancelable(false);
                mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                    @Override
                    public void onClick() {
                        getAssetType();
                    }
                });

                mAlert.setNegativeClickListener(new PelteRiaDialogFrag.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

                mAlert.show(getFragmentManager(), "");
            }
        }
    }

    /**
     * First call in the chain: fetches the asset type definitions, shows their names in the
     * vehicle-type spinner, and starts a make load on each selection.
     */
    private class AsyncGetAssetType extends PelteRiaAsyncTask {
        String errorMessage;
        ArrayAdapter<String> arrayAdapter;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            String title = "";
            String message = getString(R.string.pd_profile);
            mProgress = ProgressDialog.show(mContext, title, message, true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            try {
                vehicleAssetDefModels = vehicleService.getAssetDefList(authHeader, 1, 999);
                String assetTypeDump = "executeBackgroundTask: ASSET TYPE : =======>>>>>>>>>>> " + new Gson().toJson(vehicleAssetDefModels);
                return true;

            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected String getTaskName() {
            return AsyncGetAssetType.class.getName();
        }

        @Override
        protected void postExecuteBackgroundTask(Object outcome) throws Exception {

            mProgress.dismiss();
            boolean status = (Boolean) outcome;


            if (status) {
                final List<String> mVehicleList = new ArrayList<>();

                // Only the names are kept; they are sorted, and the listener uses the selected
                // name itself as assetType for the later make and model calls.
                for (VehicleAssetDefModel vehicleAssetDefModel : vehicleAssetDefModels) {
                    mVehicleList.add(vehicleAssetDefModel.getName());
                }
                Collections.sort(mVehicleList);

                arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mVehicleList);
                spVehicleType.setAdapter(arrayAdapter);
                spVehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        assetType = mVehicleList.get(position);
                        asyncGetMake = new AsyncGetMake();
                        asyncGetMake.execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Unlike a failed make load, a failed asset-type load only shows an alert with no
                // retry, leaving the type spinner empty.
                showAlert(errorMessage);
            }

        }
    }
}
