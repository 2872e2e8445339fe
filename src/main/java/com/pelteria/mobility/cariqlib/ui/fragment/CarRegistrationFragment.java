/*
 * A car registration screen that fetches car makes from the server, then the models of the chosen
 * make, and lets the user pick a model name and then a variant from cascading spinners, with
 * free-text fields for "Other" entries. Each make selection starts a background model fetch. Each
 * model selection filters the fetched rows into the variant spinner, and the chosen variant's id
 * becomes the registered model id. Registering validates the form, builds a request, sends it off
 * the main thread, and then starts an authentication service. Its ResponseEvent, received through
 * EventBus, decides whether the flow continues to adding a device or shows an error.
 */
package com.pelteria.mobility.cariqlib.ui.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.ImageConstants;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.CarMakeAdapter;
import com.pelteria.mobility.cariqlib.listadapters.CarModelAdapter;
import com.pelteria.mobility.cariqlib.listadapters.ModelVariantAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterCarRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.ui.BaseToolbarActivity;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

/**
 * Selection state lives in instance fields that the spinner listeners, the validation and the
 * background tasks all read and write, so the make, model and variant choices must be made in that
 * order.
 */
public class CarRegistrationFragment extends BaseFragmentv4 {

    /**
     * Id of the chosen make, passed to the model fetch; it is set to -1 while the make spinner is
     * first populated.
     */
    private long makeId = 0;
    /**
     * Id of the chosen variant row, which is sent as the model id; 0 means no variant has been
     * chosen yet, and isValid rejects that.
     */
    private long modelId = 0;

    /**
     * Full sorted list of makes, filled on the make task's background thread.
     */
    private ArrayList<CarMakeResponseModel> carMakeResponseModels;
    /**
     * Every model row returned for the current make; a model name can appear once per variant.
     */
    private ArrayList<CarModelResponseModel> carModelResponseModels;
    /**
     * Rows of carModelResponseModels whose model name equals modelName, sorted, which back the
     * variant spinner.
     */
    private ArrayList<CarModelResponseModel> listOfModelVariant;
    /**
     * Distinct model names, sorted, which back the model spinner.
     */
    private ArrayList<String> listOfUniqueModel;

    /**
     * selectedDate stays null until a purchase date is accepted, and carId is filled from the
     * registration response.
     */
    private String modelName, nickName, selectedDate, carId;
    private AsyncModelTask asyncModelTask;
    /**
     * Fetched once when the views are set up and reused by every request in this fragment.
     */
    private String authHeader;
    private CarInterface carService;
    /**
     * Built as a side effect of a successful isValid and read by AsyncRegisterCar, so validation
     * must run just before each registration.
     */
    private RegisterCarRequestImpl carDetailsBean;

    @BindView(R.id.et_activity_car_registration_nickname)
    protected EditText mEtNickname;

    @BindView(R.id.et_activity_car_registration_reg_number)
    protected EditText mEtRegNumber;

    @BindView(R.id.sp_car_registration_make)
    protected Spinner mSpMake;

    @BindView(R.id.sp_car_registration_model)
    protected Spinner mSpModel;

    @BindView(R.id.sp_car_registration_variant)
    protected Spinner mSpVariant;

    @BindView((R.id.et_manual_car_registration_vin))
    protected EditText mEtVin;

    @BindView((R.id.et_manual_car_registration_km_covered))
    protected EditText mEtKmCovered;

    @BindView(R.id.bt_activity_car_purchase_date)
    protected PelteRiaTextView mBtPurchaseDate;

    @BindView(R.id.et_car_registration_make)
    protected EditText etMake;

    @BindView(R.id.et_model)
    protected EditText etModel;

    @BindView(R.id.et_variant)
    protected EditText etVariant;

    private Date selDate;
    /**
     * Shared by all three tasks: at any moment it holds the make-loading, registering or
     * authenticating dialog.
     */
    private ProgressDialog mProgress;
    /**
     * Set only from a ScreenNavigationEvent and forwarded to the next screen when registration
     * completes.
     */
    private boolean isOnBoarding = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_car_registration;
    }

    @Override
    protected void onCreateView(View view) {
        // Logs the page-view analytics event each time the view is created.
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.CAR_REGISTRATION_PAGE_VIEWED.name(), new Bundle());
        initializeViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate so that the flag is already set while the base class's
        // onCreate runs.
        setStickyStatus(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the input filters and the date picker, hides the free-text fields, and starts loading
     * makes.
     */
    private void initializeViews() {
        String title = getString(R.string.title_activity_car_registration);

        carService = new CarServiceImpl();
        authHeader = Utils.getAuthHeader();

        // Starts at the current moment, so the first time the picker opens it shows today.
        selDate = new Date();

        mBtPurchaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second element is lowered by one because DatePickerDialog takes a zero-based
                // month.
                List<Integer> lstDate = DateUtil.splitDate(selDate);
                setPurchaseDate(lstDate.get(0), lstDate.get(1) - 1, lstDate.get(2));
            }
        });


        // Set Car VIN filters
        mEtVin.setFilters(new InputFilter[]{
                ValidationUtility.getLengthFilter(30),
                ValidationUtility.getAlphaNumericAllowedFilter()
        });

        //Set Kms covered
        mEtKmCovered.setFilters(new InputFilter[]{
                ValidationUtility.getNumericAllowedFilter(),
                ValidationUtility.getLengthFilter(6)
        });

        // Free-text make and model accept letters only, up to 16 characters; the variant uses its
        // own filter and allows up to 10.
        etMake.setFilters(new InputFilter[]{
                ValidationUtility.getAlphabetsAllowedFilter(),
                ValidationUtility.getLengthFilter(16)
        });

        etModel.setFilters(new InputFilter[]{
                ValidationUtility.getAlphabetsAllowedFilter(),
                ValidationUtility.getLengthFilter(16)
        });

        etVariant.setFilters(new InputFilter[]{
                ValidationUtility.getVariantFilter(),
                ValidationUtility.getLengthFilter(10)
        });


        // Each free-text field is shown only when "Other" is picked in its spinner, and isValid
        // checks it only while it is shown.
        etMake.setVisibility(View.GONE);
        etModel.setVisibility(View.GONE);
        etVariant.setVisibility(View.GONE);

        getMake();

        getActivity().setTitle(title);
        ((BaseToolbarActivity) getActivity()).setHeaderIcon(R.drawable.ic_car);
    }

    /**
     * Cancels a make fetch that is still running before starting a new one, so a retry does not
     * leave two fetches running.
     */
    private void getMake() {

        if (mMakeTask != null && mMakeTask.getStatus() == AsyncTask.Status.RUNNING) {
            mMakeTask.cancel(true);
        }

        mMakeTask = new AsyncGetMake();
        mMakeTask.execute();
    }

    private void setPurchaseDate(int year, int month, int day) {

        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
                // The dialog's month is zero-based, so January (0) is written as "1"; the date
                // text is not zero-padded.
                String pickedDateStr = selectedYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                // Dates after today are rejected
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The picked date and today are both parsed with the same pattern, so the time of
                // day is dropped and only whole days are compared.
                Calendar c = Calendar.getInstance();
                try {
                    // A later day is rejected and selDate keeps its old value; today itself is
                    // accepted.
                    if (sdf.parse(pickedDateStr).after(sdf.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE)))) {
                        CustomMessage.showMessage(getActivity(), "Please enter a valid date");
                    } else {
                        // The accepted date is kept in three forms: as a Date that reopens the
                        // picker, as "dd MMM yyyy" text for display, and as "yyyy-MM-dd" for the
                        // request.
                        selDate = DateUtil.getDateFromFormattedDateString((selectedYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth), "yyyy-MM-dd");
                        mBtPurchaseDate.setText(DateUtil.getStringFromDate(selDate, "dd MMM yyyy"));
                        selectedDate = DateUtil.getStringFromDate(selDate, "yyyy-MM-dd");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, year, month, day).show();
    }

    /**
     * Checks run in a fixed order and the first failure stops validation, so only one message is
     * shown at a time.
     */
    private boolean isValid() {
        nickName = mEtNickname.getText().toString().trim();
        String regNum = mEtRegNumber.getText().toString();
        String vin = mEtVin.getText().toString();
        // An empty field becomes 0 because Integer.parseInt would throw on empty text. The
        // digits-only, six-character filter keeps the value within int range, up to 999999.
        Integer kmsCovered = mEtKmCovered.getText().toString().isEmpty() ? 0 : Integer.parseInt(mEtKmCovered.getText().toString());

        // The length is taken after trimming, so "  A " counts as 1 character and fails.
        if (nickName.length() < 2 || nickName.length() > 20)
            return setError("Nick name has to be between 2 to 20 character", mEtNickname);

        if (mEtRegNumber.getText().toString().trim().isEmpty())
            return setError("Please enter registration number.", mEtRegNumber);

        // Free-text entries are required only when "Other" has made the field visible.
        if (etMake.isShown() && etMake.getText().toString().isEmpty())
            return setError("Please enter make", etMake);

        if (etModel.isShown() && etModel.getText().toString().isEmpty())
            return setError("Please enter model", etModel);

        if (etVariant.isShown() && etVariant.getText().toString().isEmpty())
            return setError("Please enter variant", etVariant);

        if (vin.length() < 10 || vin.length() > 100)
            return setError("VIN has to be between 10 to 100 character", mEtVin);

        if (selectedDate == null || selectedDate.isEmpty()) {
            showAlert("Please enter a valid Purchase Date");
            return false;
        }

        // modelId comes from the variant spinner and is reset to 0 on every make change, so this
        // fails until a variant of the current make has been selected.
        if (modelId == 0) {
            showAlert("Please enter a valid Model");
            return false;
        }

        // Kilometres are required: both an empty field and "0" end up here.
        if (kmsCovered == 0)
            return setError("Please enter kms covered by the car", mEtKmCovered);

        // The description string carries any free-text make, model or variant alongside the chosen
        // modelId.
        carDetailsBean = new RegisterCarRequestImpl(regNum, nickName, kmsCovered, modelId, selectedDate, generateDescString());
        return true;
    }

    /**
     * Returns false so that callers can report and exit in one statement; focus moves to the field
     * at fault.
     */
    private boolean setError(String message, EditText target) {
        CustomMessage.showSnackBar(target, message);

        target.requestFocus();
        return false;
    }

    /**
     * Runs on the main thread after the makes arrive; the listener then drives the whole
     * make-to-model chain.
     */
    public void setCarMakeAdapter(ArrayAdapter<CarMakeResponseModel> carMakeAdapter) {
        // Because -1 matches no make id, the position lookup below falls back to the first make,
        // unless the server returns a make whose id is -1.
        makeId = -1;
        carMakeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpMake.setAdapter(carMakeAdapter);

        int makePosition = getCarMakePosition(carMakeResponseModels, makeId);

        mSpMake.setSelection(makePosition);
        mSpMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                CarMakeResponseModel carMakeResponseModel = (CarMakeResponseModel) adapterView.getItemAtPosition(i);

                if (carMakeResponseModel.getCarMake().equalsIgnoreCase("Other"))
                    etMake.setVisibility(View.VISIBLE);
                else {
                    etMake.setVisibility(View.GONE);
                    etMake.setText("");
                }

                // Changing the make clears the variant choice and starts a fresh model fetch for
                // the new make id.
                makeId = carMakeResponseModel.getMakeId();
                modelId = 0;
                asyncModelTask = new AsyncModelTask();
                asyncModelTask.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Linear search that returns the index of the first make with the given id, or 0 when no make
     * matches. For example, with ids [4,7,9], 7 gives 1, while 5 runs position up to 3, which
     * equals the size, so the result is 0.
     */
    public int getCarMakePosition(ArrayList<CarMakeResponseModel> arrcarMakeResponseModels, long selectedCarMakeId) {
        int position = 0;
        for (CarMakeResponseModel carMakeResponseModel : arrcarMakeResponseModels) {
            if (carMakeResponseModel.getMakeId() != selectedCarMakeId)
                ++position;
            else
                break;
        }
        if (arrcarMakeResponseModels.size() == position)
            return 0;
        else
            return position;
    }

    /**
     * Always preselects the first model name; an empty list makes get(0) throw, and the exception
     * is logged and the spinner is left unchanged.
     */
    public void setCarModelAdapter(final ArrayAdapter<String> carModelAdapter) {
        try {

            modelName = listOfUniqueModel.get(0);

            carModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpModel.setAdapter(carModelAdapter);

            // modelName is the first element, so the lookup returns 0.
            int modelPosition = getCarModelPosition(listOfUniqueModel, modelName);
            mSpModel.setSelection(modelPosition);

            mSpModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Each model selection rebuilds the variant spinner from rows that are already
                    // loaded, with no new request.
                    modelName = (String) adapterView.getItemAtPosition(i);

                    if (modelName.equalsIgnoreCase("Other"))
                        etModel.setVisibility(View.VISIBLE);
                    else {
                        etModel.setVisibility(View.GONE);
                        etModel.setText("");
                    }

                    onChangeVariantData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    /**
     * Same search as getCarMakePosition, by exact name: ["A","B"] with "B" gives 1, and with "C"
     * gives 0.
     */
    public int getCarModelPosition(ArrayList<String> listOfUniqueModel, String selectedModelName) {
        int position = 0;
        for (String uniqueModel : listOfUniqueModel) {
            if (!uniqueModel.equals(selectedModelName))
                ++position;
            else
                break;
        }
        if (listOfUniqueModel.size() == position)
            return 0;
        else
            return position;

    }

    /**
     * Keeps the first occurrence of each model name in server order; for example, rows named A, B,
     * A give [A, B]. Sorting happens in the caller.
     */
    public ArrayList<String> getUniqueModelName(ArrayList<CarModelResponseModel> listOfModels) {
        ArrayList<String> uniqueModelName = new ArrayList<>();
        for (CarModelResponseModel carModelResponseModel : listOfModels) {
            if (!uniqueModelName.contains(carModelResponseModel.getCarModel()))
                uniqueModelName.add(carModelResponseModel.getCarModel());
        }
        return uniqueModelName;
    }

    /**
     * Matching is exact and case-sensitive, so "ModelX" and "modelx" are kept apart.
     */
    public ArrayList<CarModelResponseModel> getVariantOfModel(ArrayList<CarModelResponseModel> listOfModels, String modelName) {
        ArrayList<CarModelResponseModel> listOfModelVariant = new ArrayList<>();

        for (CarModelResponseModel carModelResponseModel : listOfModels) {
            if (carModelResponseModel.getCarModel().equals(modelName))
                listOfModelVariant.add(carModelResponseModel);
        }

        return listOfModelVariant;
    }


    /**
     * Called from onChangeVariantData each time the model changes.
     */
    public void setVariantAdapter(final ArrayAdapter<CarModelResponseModel> carModelAdapter) {
        try {
            // modelId is usually 0 here after a make change, so the lookup falls back to the first
            // variant.
            int variantPosition = getVariantPosition(listOfModelVariant, modelId);

            carModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpVariant.setAdapter(carModelAdapter);
            mSpVariant.setSelection(variantPosition);
            mSpVariant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    CarModelResponseModel selectedVariant = (CarModelResponseModel) adapterView.getItemAtPosition(i);
                    // The chosen variant's row id is the model id that registration sends.
                    modelId = selectedVariant.getId();

                    // A row may have no variant text, so the null check comes before the "Other"
                    // comparison.
                    if (selectedVariant.getVariant() != null && selectedVariant.getVariant().equalsIgnoreCase("Other"))
                        etVariant.setVisibility(View.VISIBLE);
                    else {
                        etVariant.setVisibility(View.GONE);
                        etVariant.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    /**
     * Same index-or-0 search as the other position helpers, keyed by row id.
     */
    public int getVariantPosition(ArrayList<CarModelResponseModel> arrModelVariants, long selectedVariantId) {
        int position = 0;
        for (CarModelResponseModel carModelResponseModel : arrModelVariants) {
            if (carModelResponseModel.getId() != selectedVariantId)
                ++position;
            else
                break;
        }
        if (arrModelVariants.size() == position)
            return 0;
        else
            return position;
    }

    /**
     * Rebuilds the variant spinner for the current modelName from the model rows already fetched.
     */
    public void onChangeVariantData() {
        listOfModelVariant = getVariantOfModel(carModelResponseModels, modelName);
        // Order comes from the rows' own natural ordering.
        Collections.sort(listOfModelVariant);

        setVariantAdapter(new ModelVariantAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, listOfModelVariant));
    }

    /**
     * Filled when a free-text make, model or variant was entered, for example "MakeA,ModelB,V1",
     * or ",ModelB,V1" for a listed make. Without any free text it is an empty string.
     */
    private String generateDescString() {
        if (!etMake.getText().toString().isEmpty() || !etModel.getText().toString().isEmpty()
                || !etVariant.getText().toString().isEmpty())
            return etMake.getText().toString() + "," + etModel.getText().toString() + "," + etVariant.getText().toString();
        else
            return "";
    }

    private AsyncGetMake mMakeTask;

    /**
     * Loads and sorts the makes off the main thread and builds the spinner adapter there as well;
     * on failure it offers a retry.
     */
    private class AsyncGetMake extends AsyncTask<Void, Void, Boolean> {
        ArrayAdapter<CarMakeResponseModel> arrayAdapter;
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancelable, which blocks input until onPostExecute dismisses it.
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.pd_profile), true, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The cast assumes the service returns an ArrayList; any other list type lands in
                // the generic catch below.
                carMakeResponseModels = (ArrayList<CarMakeResponseModel>) carService.getListCarMake(authHeader);
                Collections.sort(carMakeResponseModels);
                arrayAdapter = (new CarMakeAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, carMakeResponseModels));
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
            // Reached only after one of the catch blocks has set errorMessage.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);

            mProgress.dismiss();
            if (status)
                setCarMakeAdapter(arrayAdapter);
            else {
                // Retry runs getMake again, and Cancel finishes the hosting activity because the
                // form cannot be used without makes.
                mAlert = PelteRiaDialogFragV4.newInstance("Registration", errorMessage, "Retry?", "Cancel");
                mAlert.setCancelable(false);
                mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                    @Override
                    public void onClick() {
                        getMake();
                    }
                });
                mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                    @Override
                    public void onClick() {
                        getActivity().finish();
                    }
                });
                mAlert.show(getFragmentManager(), "");
            }

            // Once a model fetch has ever been created, every make fetch, whether it succeeds or
            // fails, also starts another model fetch for the current makeId.
            if (asyncModelTask != null) {
                asyncModelTask = new AsyncModelTask();
                asyncModelTask.execute();
            }
        }
    }

    /**
     * Fetches every model row for makeId and derives the sorted distinct names that fill the model
     * spinner.
     */
    private class AsyncModelTask extends AsyncTask<Void, Void, Boolean> {
        ArrayAdapter<String> modelArrayAdapter;
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // makeId is read at run time, so the fetch uses whatever make is selected when the
                // task starts.
                carModelResponseModels = (ArrayList<CarModelResponseModel>) carService.getCarModel(authHeader, makeId);
                listOfUniqueModel = getUniqueModelName(carModelResponseModels);
                Collections.sort(listOfUniqueModel);
                modelArrayAdapter = (new CarModelAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, listOfUniqueModel));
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
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // The model spinner is filled first so that modelName is set before the variants are
            // filtered by it.
            if (status) {
                setCarModelAdapter(modelArrayAdapter);
                onChangeVariantData();
            } else {
                // Unlike the make load, a failure here only shows a message and offers no retry.
                showAlert(errorMessage);
            }
        }
    }

    // Car registration

    @OnClick(R.id.bt_activity_car_registration_register)
    public void onClickRegister() {
        // isValid also builds carDetailsBean, so it has to run before the task that sends it.
        if (!isValid())
            return;

        new AsyncRegisterCar().execute();
    }

    /**
     * Any value other than FROM_ONBOARDING sets the flag back to false.
     */
    public void onEvent(ScreenNavigationEvent eventSelection) {
        this.isOnBoarding = eventSelection == ScreenNavigationEvent.FROM_ONBOARDING;
        String message = " Is from On boarding? " + isOnBoarding;
    }

    /**
     * Sends the registration request and then hands off to the authentication service, whose
     * result comes back as a ResponseEvent.
     */
    private class AsyncRegisterCar extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = ProgressDialog.show(getActivity(), "", getString(R.string.registering_car_user), true, false);
            // Hides the keyboard so it does not cover the progress dialog.
            hideKeyboard();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {
                ResponseWithIdModel response = carService.registerCar(authHeader, carDetailsBean);
                if (response != null) {
                    // The new car id is stored both in preferences and in carId, which later goes
                    // into the CarIdentity event.
                    Preferences.saveString(ImageConstants.LOCAL_CAR_ID.name(), response.getId());
                    carId = response.getId();
                }
                // A null response still counts as success; carId then keeps its previous value.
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

        /**
         * On success the registration dialog is replaced by an "Authenticating…" dialog that stays
         * up until onEventMainThread dismisses it.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mProgress.dismiss();

            if (success) {
                mProgress = ProgressDialog.show(getActivity(), "", "Authenticating…", true, false);
                Intent proxyIntent = new Intent();
                proxyIntent.setClass(getActivity(), LoginAuthenticationService.class);
                // Asks the service for a forced refresh after the new car is added.
                proxyIntent.putExtra(AppConstants.FORCE_REFRESH.name(), true);
                getActivity().startService(proxyIntent);
            } else {
                showAlert(errorMessage);
            }
        }

    }

    /**
     * Completes the flow that AsyncRegisterCar started; by EventBus naming, this handler runs on
     * the main thread.
     */
    public void onEventMainThread(ResponseEvent response) {

        LogUtils.LOGD("CarRegistrationFragment", "Event received " + response.toString());
        boolean status = response.isStatus();
        // Returns without acting if this fragment has never shown a progress dialog.
        if (mProgress == null)
            return;

        mProgress.dismiss();

        if (status) {
            //Register event
            FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.CAR_REGISTRATION_COMPLETED.name(), new Bundle());

            Intent mainIntent = new Intent();

            LogUtils.LOGD("CarRegistrationFragment", "Called ADDDEVICE from CarRegistrationFragment");
            mainIntent.setClass(getActivity(), AddDeviceActivity.class);
            // Posted sticky so that AddDeviceActivity can still receive the car's nickname and id
            // after it starts.
            EventBus.getDefault().postSticky(new CarIdentity(false, nickName, carId));

            // Passes the onboarding origin on to the next screen, so that the next screen can also
            // tell it was reached during onboarding.
            if (isOnBoarding) {
                EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            }

            startActivity(mainIntent);
            // Finishing the host activity takes this form off the back stack once the car is
            // registered.
            getActivity().finish();
        } else {
            // On failure the dialog cannot be dismissed by tapping outside it, and the user stays
            // on this form.
            PelteRiaDialogFragV4 errorDialog = PelteRiaDialogFragV4.newInstance("Authentication", response.getErrorMessage(), true);
            errorDialog.setCancelable(false);
            errorDialog.show(getFragmentManager(), "CarRegistrationFragment");
        }
    }
}
