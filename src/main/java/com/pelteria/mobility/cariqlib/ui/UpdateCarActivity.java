/*
 * Shows a form for editing one car's profile: registration number, nickname, VIN, odometer,
 * purchase, insurance and PUC dates, make, model, variant and a picture. Car data arrives through
 * the two onEvent handlers, which set carId and start AsyncCarTask. That task fills the form and
 * starts a chain of loads: the make list selects makeId, the make spinner loads models for that
 * make, the model spinner filters variants, and the variant spinner sets modelId. The save action
 * validates the form, posts the update request as a sticky EventBus event, starts UpdateCarService
 * and, when a photo was picked, CarProfilePicUploadService, then leaves the screen. Shared fields
 * such as makeId, modelId, modelName, odoReading and the selected dates carry state between the
 * async tasks, spinner listeners and the save path.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.camerautility.CameraIntentHelperActivity;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.CarConnectionStatus;
import com.pelteria.mobility.cariqlib.enums.ImageConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.CarDetails;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.CarUpdatedEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.CarMakeAdapter;
import com.pelteria.mobility.cariqlib.listadapters.CarModelAdapter;
import com.pelteria.mobility.cariqlib.listadapters.ModelVariantAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateCarRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.services.CarProfilePicUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateCarService;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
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
 * The photoPath field, captureImageFromCamera and pickImageFromGallery used here come from
 * CameraIntentHelperActivity, which reports results back through onImagePathObtained and
 * onImagePathError.
 */
public class UpdateCarActivity extends CameraIntentHelperActivity {

    /**
     * Stays null until an AboutCarResponseModel event supplies it or AsyncCarTask fetches it. When
     * it is already set, AsyncCarTask skips the network call and only fills the form.
     */
    private AboutCarResponseModel carDetailsResponseModel = null;
    @BindView(R2.id.et_nickname)
    protected EditText mEtNickname;
    @BindView(R2.id.et_reg_number)
    protected EditText mEtRegNumber;
    @BindView(R2.id.et_vin)
    protected EditText mEtVin;
    @BindView(R2.id.et_kmCovered)
    protected EditText mEtKmCovered;
    @BindView(R2.id.bt_purchase_date)
    protected Button mBtPurchaseDate;

    @BindView(R2.id.bt_insurance_date)
    protected Button btnInsuranceDate;

    @BindView(R2.id.bt_puc_date)
    protected Button btnPucDate;

    @BindView(R2.id.cir_iv_car_image)
    protected CircleImageView mIvCarImage;
    @BindView(R2.id.fab)
    FloatingActionButton btnFab;

    @BindView(R2.id.spinnerMake)
    protected Spinner spMake;

    @BindView(R2.id.spinnerModel)
    protected Spinner spModel;

    @BindView(R2.id.spinnerVariant)
    protected Spinner spVariant;

    @BindView(R2.id.bottomsheet)
    protected BottomSheetLayout bottomSheetLayout;
    /**
     * Progress dialog used by AsyncGetMake; AsyncCarTask shows its own dialog through a field of
     * the same name inside the task.
     */
    private ProgressDialog mProgress;
    private AsyncCarTask asyncCarTask;
    private String authHeader;
    private Long carId;
    /**
     * Selected purchase, insurance and PUC dates. selDate stays null until loaded or picked, which
     * keeps the purchase date picker from opening. The two expiry dates start at the current time
     * so their pickers open on today.
     */
    private Date selDate, selInsDate, selPucDate;
    /**
     * Purchase date as a "yyyy-MM-dd" string, written by updateCarProfile just before isValid
     * reads it.
     */
    private String selectedDate;

    private CarInterface carService;
    /**
     * Full make list from the server, sorted; getCarMakePosition searches it to preselect the
     * car's make.
     */
    private ArrayList<CarMakeResponseModel> carMakeResponseModels;

    /**
     * Every model row for the current make. Several rows can share one model name and differ only
     * by variant.
     */
    private ArrayList<CarModelResponseModel> carModelResponseModels;
    /**
     * Distinct model names from carModelResponseModels, sorted; these back the model spinner.
     */
    private ArrayList<String> listOfUniqueModel;
    /**
     * Model currently chosen. It starts as the car's own model and is replaced whenever the model
     * spinner reports a selection.
     */
    private String modelName;
    /**
     * Rows of carModelResponseModels whose model name equals modelName; these back the variant
     * spinner.
     */
    private ArrayList<CarModelResponseModel> listOfModelVariant;

    @BindView(R2.id.edit_make)
    protected EditText etMake;

    @BindView(R2.id.edit_model)
    protected EditText etModel;

    @BindView(R2.id.edit_variant)
    protected EditText etVariant;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_update_car);
    }

    private AsyncGetMake mMakeTask;

    private AsyncModelTask asyncModelTask;

    /**
     * Zero means nothing is chosen. modelId is the value sent on save, and isValid rejects 0.
     */
    private long makeId = 0, modelId = 0;
    
    /**
     * Set only when a CarDetails event reports a status other than DISCONNECTED. onLink passes it
     * on in CarIdentity.
     */
    private boolean isCarOnboarded = false;
    /**
     * Chooses where back navigation goes. It is true when the screen was opened from a CarDetails
     * event and false for an AboutCarResponseModel event.
     */
    private boolean isFromCarList = false;
    /**
     * Filled from the car details. onLink opens the smart plug screen whenever this is non-null.
     */
    private String deviceId = "";
    /**
     * Odometer text. It is loaded from the car, refreshed from the field by isValid, and parsed
     * into the request by updateCarProfile.
     */
    private String odoReading = "";

    /**
     * Only wires up views here; no car data is loaded until one of the onEvent handlers runs.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_update_car);
        setEventType(EventBusEventType.STICKY);
        authHeader = Utils.getAuthHeader();

        // Defaults so the insurance and PUC pickers can open even when the car has no stored
        // expiry dates.
        selInsDate = new Date();
        selPucDate = new Date();
        FirebaseEventManager.logFirebaseEvent(
                this,
                FirebaseEvents.CAR_UPDATE_PAGE_VIEWED.name(),
                new Bundle());

        // These fields are read-only on this screen. Make, model and variant are chosen through
        // the spinners, and the purchase date and odometer are only shown.
        etMake.setEnabled(false);
        etModel.setEnabled(false);
        etVariant.setEnabled(false);
        mEtKmCovered.setEnabled(false);
        mBtPurchaseDate.setEnabled(false);

        spMake.setEnabled(false);
        spModel.setEnabled(false);
        spVariant.setEnabled(false);

        // Users without a device get no link button; onEvent(CarDetails) makes it visible again.
        if (!Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name())) {
            btnFab.setVisibility(View.INVISIBLE);
        }

        carService = new CarServiceImpl();

        // Each date button opens a picker seeded with the currently selected date.
        mBtPurchaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a loaded purchase date there is nothing to seed the picker with, so the
                // click does nothing.
                if (selDate == null) return;

                List<Integer> dateSplit = DateUtil.splitDate(selDate);
                // DatePickerDialog takes a zero-based month, so the second element is lowered by
                // one; the listener adds it back.
                setPurchaseDate(dateSplit.get(0), dateSplit.get(1) - 1, dateSplit.get(2));
            }
        });

        btnInsuranceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Integer> dateSplit = DateUtil.splitDate(selInsDate);
                setInsuranceExpiryDate(dateSplit.get(0), dateSplit.get(1) - 1, dateSplit.get(2));
            }
        });

        btnPucDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Integer> dateSplit = DateUtil.splitDate(selPucDate);
                setPucExpiryDate(dateSplit.get(0), dateSplit.get(1) - 1, dateSplit.get(2));
            }
        });

        mIvCarImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showMenu();
            }
        });

        // Custom make and model text allows letters only, up to 16 characters.
        etMake.setFilters(new InputFilter[]{ValidationUtility.getAlphabetsAllowedFilter(), ValidationUtility.getLengthFilter(16)});

        etModel.setFilters(new InputFilter[]{ValidationUtility.getAlphabetsAllowedFilter(), ValidationUtility.getLengthFilter(16)});

        // VIN allows letters and digits, up to 30 characters.
        mEtVin.setFilters(new InputFilter[]{ValidationUtility.getLengthFilter(30), ValidationUtility.getAlphaNumericAllowedFilter()});
        // Digits only, at most 6, so the largest value, 999999, always fits in the int that
        // Integer.parseInt produces on save.
        mEtKmCovered.setFilters(new InputFilter[]{ValidationUtility.getNumericAllowedFilter(), ValidationUtility.getLengthFilter(6)});

        // Hidden until the make or model spinner selects the "Other" entry.
        etMake.setVisibility(View.GONE);
        etModel.setVisibility(View.GONE);
    }

    @Override
    protected void onResumeActivity() {
        // Deviceless flavors never show the link button. This check runs on every resume and hides
        // the button even after an event made it visible.
        if(FlavorHelper.isDeviceless()) {
            btnFab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackPressedActivity() {
        hideKeyboard();

        // Stops a car details load that is still running, so its onPostExecute does not touch this
        // finishing screen.
        if (asyncCarTask != null) {
            asyncCarTask.cancel(true);
        }
        Intent intentAbtCar = new Intent();
        // Returns to the screen that opened this one, based on which event arrived.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that activity and clears the
        // activities above it.
        if (isFromCarList) {
            intentAbtCar.setClass(mContext, MyCarsActivity.class);
        } else {
            intentAbtCar.setClass(mContext, AboutCarActivity.class);
        }
        intentAbtCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentAbtCar);
        UpdateCarActivity.this.finish();
    }

    /**
     * Starts the make list load. It runs after the car details are filled in and again from the
     * retry dialog.
     */
    private void getMake() {

        // Cancels a load still in progress. AsyncTask does not call onPostExecute for a cancelled
        // task, so only the newest load fills the make spinner.
        if (mMakeTask != null && mMakeTask.getStatus() == AsyncTask.Status.RUNNING) {
            mMakeTask.cancel(true);
        }
        mMakeTask = new AsyncGetMake();
        mMakeTask.execute();
    }

    /**
     * Loads the car details and copies them into the form. Its success is what starts the make,
     * model and variant chain.
     */
    private class AsyncCarTask extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog mProgress;
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_profile), true, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Only a carId is known after a CarDetails event, so the details are fetched here.
                // After an AboutCarResponseModel event the model is already set and reused.
                if (carDetailsResponseModel == null) {
                    carDetailsResponseModel = carService.getCarDetails(authHeader, carId);
                }
                // Kept for onLink, which chooses its next screen by whether this is null.
                deviceId = carDetailsResponseModel.getDeviceNumber();
                return true;

            } catch (UnauthorizedException e) {
                errorMessage = ExceptionUtil.getException(e);
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                LogUtility.NoteLog(e);
                errorMessage = "Unable to connect to server. Please try again later.";
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // Dismissed before branching so the dialog closes on both success and failure.
            mProgress.dismiss();
            if (isSuccess) {
                String url = carDetailsResponseModel.getImageUrl();
                // With no image URL the view keeps what it already shows.
                if (url != null && !url.isEmpty()) {
                    RequestCreator creator = Picasso.with(mContext).load(url);
                    creator.noFade();
                    // Skips Picasso's memory cache so a picture uploaded again at the same URL is
                    // fetched fresh.
                    creator.memoryPolicy(MemoryPolicy.NO_CACHE);
                    creator.placeholder(R.drawable.ph_car);
                    creator.into(mIvCarImage);
                }
                if (carDetailsResponseModel.getNickName() != null) {
                    LogUtils.LOGI("UpdateCarActivity", "Setting Nick");
                    mEtNickname.setText(carDetailsResponseModel.getNickName());
                }
                if (carDetailsResponseModel.getRegistrationNumber() != null) {
                    mEtRegNumber.setText(carDetailsResponseModel.getRegistrationNumber());
                }
                // The odometer value is also stored in odoReading so it is available for the save
                // request.
                if (carDetailsResponseModel.getKmCovered() != null) {
                    odoReading = carDetailsResponseModel.getKmCovered().toString();
                    mEtKmCovered.setText(odoReading);
                }

                if (carDetailsResponseModel.getPurchaseDate() != null) {
                    // The server sends the purchase date as "yyyy-MM-dd" but the expiry dates as
                    // "yyyy-MM-dd HH:mm:ss". updateCarProfile converts back to the same formats
                    // before sending.
                    selDate = DateUtil.getDateFromFormattedDateString(carDetailsResponseModel.getPurchaseDate(), "yyyy-MM-dd");
                    mBtPurchaseDate.setText(DateUtil.getStringFromDate(selDate, "dd MMM yyyy"));
                }

                if (carDetailsResponseModel.getInsuranceExpireDate() != null) {
                    selInsDate = DateUtil.getDateFromFormattedDateString(carDetailsResponseModel.getInsuranceExpireDate(), "yyyy-MM-dd HH:mm:ss");
                    btnInsuranceDate.setText(DateUtil.getStringFromDate(selInsDate, "dd MMM yyyy"));
                }

                if (carDetailsResponseModel.getPucExpireDate() != null) {
                    selPucDate = DateUtil.getDateFromFormattedDateString(carDetailsResponseModel.getPucExpireDate(), "yyyy-MM-dd HH:mm:ss");
                    btnPucDate.setText(DateUtil.getStringFromDate(selPucDate, "dd MMM yyyy"));
                }

                // These ids and the model name are what the make, model and variant spinners later
                // search for to preselect the car's current choices.
                makeId = carDetailsResponseModel.getMakeId().intValue();
                modelId = carDetailsResponseModel.getModelId().intValue();
                modelName = carDetailsResponseModel.getModel();

                // Shows the stored names in the custom text fields. Each spinner listener clears
                // its field again unless "Other" is selected.
                etMake.setText(carDetailsResponseModel.getMake());
                etModel.setText(carDetailsResponseModel.getModel());
                etVariant.setText(carDetailsResponseModel.getFuelType());

                // Starts the spinner chain only after makeId and modelName are set, because the
                // preselection depends on them.
                getMake();
            } else {
                showAlert(errorMessage);
            }
        }
    }

    /**
     * Fetches the make list off the main thread, then binds it to the make spinner. A failure
     * shows a retry dialog.
     */
    private class AsyncGetMake extends AsyncTask<Void, Void, Boolean> {

        ArrayAdapter<CarMakeResponseModel> arrayAdapter;
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the activity's mProgress field, unlike AsyncCarTask, which keeps its own
            // dialog.
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_profile), true, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // The adapter is also built in the background, so onPostExecute only has to attach
                // it.
                carMakeResponseModels = (ArrayList<CarMakeResponseModel>) carService.getListCarMake(authHeader);
                // Sorted with the models' natural ordering, so the position found by
                // getCarMakePosition matches the order the spinner shows.
                Collections.sort(carMakeResponseModels);
                arrayAdapter = new CarMakeAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, carMakeResponseModels);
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
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mProgress.dismiss();
            if (aBoolean) {
                setCarMakeAdapter(arrayAdapter);
            } else {
                // Retry runs getMake again; Cancel closes the screen. The dialog cannot be
                // dismissed any other way, so the user must pick one.
                mAlert = PelteRiaDialogFrag.newInstance("Update Model", errorMessage, "Retry?", "Cancel");
                mAlert.setCancelable(false);
                mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                    @Override
                    public void onClick() {
                        getMake();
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
            // A fresh model load runs only if a model task was created earlier. Otherwise the
            // model list comes from the make spinner's selection callback.
            if (asyncModelTask != null) {
                asyncModelTask = new AsyncModelTask();
                asyncModelTask.execute();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_update_car, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The save item validates and submits the form; other items go to the superclass.
        if (id == R.id.action_save) {
            updateCarProfile();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Compresses the picked image, shows it in the car image view, and keeps its path for the
     * upload started on save.
     */
    @Override
    public void onImagePathObtained(String photoPath) {
        this.photoPath = photoPath;

        // Compress image
        File sourceFile = new File(this.photoPath);
        File compressedImage;
        try {
            // If compression fails with an IOException, the original file is used unchanged, so a
            // photo is still available to upload.
            compressedImage = new Compressor(mContext).compressToFile(sourceFile);
        } catch (IOException e) {
            compressedImage = sourceFile;
        }
         // From here on photoPath points to the compressed copy, and that is the path saved for
         // the upload service.
         this.photoPath = compressedImage.getAbsolutePath();

        Picasso picasso = Picasso.with(mContext);
        picasso.setLoggingEnabled(true);
        RequestCreator requestCreator = picasso.load(compressedImage);
        // Both caches are bypassed so a new image at a reused path is not replaced by a cached
        // one.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
        requestCreator.placeholder(ContextCompat.getDrawable(mContext, R.drawable.ph_car));
        requestCreator.into(mIvCarImage);
    }

    @Override
    public void onImagePathError(String errorMessage) {
        CustomMessage.showMessage(mContext, errorMessage);
    }

    /**
     * Opens a picker at the given date. The chosen date is accepted only if it is not later than
     * today.
     */
    private void setPurchaseDate(int year, int month, int day) {

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so one is added; for example, monthOfYear 0
                // becomes "1". SimpleDateFormat still parses single-digit months and days under
                // "yyyy-MM-dd".
                String purchaseDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH);
                int currentDay = cal.get(Calendar.DAY_OF_MONTH);

                // Today is rebuilt from year, month and day only, so both sides compare at
                // midnight and picking today itself is accepted.
                String currentDateString = currentYear + "-" + (currentMonth + 1) + "-" + currentDay;
                try {

                    Date d1 = simpleDateFormat.parse(purchaseDate);
                    Date d2 = simpleDateFormat.parse(currentDateString);

                    // A purchase date after today is rejected with a message, and the previous
                    // selection stays in place.
                    if (d1.after(d2)) {
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    } else {
                        String dateInString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        selDate = DateUtil.getDateFromFormattedDateString(dateInString, "yyyy-MM-dd");
                        mBtPurchaseDate.setText(DateUtil.getStringFromDate(selDate, "dd MMM yyyy"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * Works like setPurchaseDate but with the opposite rule: the chosen expiry date must be today
     * or later.
     */
    private void setInsuranceExpiryDate(int year, int month, int day) {

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String insuranceDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH);
                int currentDay = cal.get(Calendar.DAY_OF_MONTH);

                String currentDateString = currentYear + "-" + (currentMonth + 1) + "-" + currentDay;
                try {

                    Date d1 = simpleDateFormat.parse(insuranceDate);
                    Date d2 = simpleDateFormat.parse(currentDateString);

                    // Dates before today are rejected. Today compares equal and is accepted,
                    // because both sides carry no time of day.
                    if (d1.before(d2)) {
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    } else {
                        String dateInString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        selInsDate = DateUtil.getDateFromFormattedDateString(dateInString, "yyyy-MM-dd");
                        btnInsuranceDate.setText(DateUtil.getStringFromDate(selInsDate, "dd MMM yyyy"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * Works like setInsuranceExpiryDate for the PUC expiry date; dates before today are rejected.
     */
    private void setPucExpiryDate(int year, int month, int day) {

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String pucDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH);
                int currentDay = cal.get(Calendar.DAY_OF_MONTH);

                String currentDateString = currentYear + "-" + (currentMonth + 1) + "-" + currentDay;
                try {

                    Date d1 = simpleDateFormat.parse(pucDate);
                    Date d2 = simpleDateFormat.parse(currentDateString);

                    if (d1.before(d2)) {
                        CustomMessage.showMessage(mContext, "Please enter a valid date");
                    } else {
                        String dateInString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        selPucDate = DateUtil.getDateFromFormattedDateString(dateInString, "yyyy-MM-dd");
                        btnPucDate.setText(DateUtil.getStringFromDate(selPucDate, "dd MMM yyyy"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * Collects the form into an UpdateCarRequestImpl and hands it to background services. It then
     * leaves the screen, but only when isValid passes.
     */
    public void updateCarProfile() {

        String nickname = null;
        String pucDateStr = null;
        String insDateStr = null;

        try {
            // Formatting happens before isValid because isValid reads selectedDate. Any exception
            // here is only printed, and the date strings not yet built stay null.
            selectedDate = DateUtil.getStringFromDate(selDate, "yyyy-MM-dd");
            // An expiry date is sent only when its button shows text, meaning one was loaded or
            // picked. Otherwise it stays null even though the field holds a default value.
            if (!btnPucDate.getText().toString().isEmpty()) {
                pucDateStr = DateUtil.getStringFromDate(selPucDate, "yyyy-MM-dd");
                // Converted to the same "yyyy-MM-dd HH:mm:ss" form the details load reads it in.
                pucDateStr = DateUtil.convertDateFormat(pucDateStr, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }
            if (!btnInsuranceDate.getText().toString().isEmpty()) {
                insDateStr = DateUtil.getStringFromDate(selInsDate, "yyyy-MM-dd");
                insDateStr = DateUtil.convertDateFormat(insDateStr, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty VIN or nickname is sent as null rather than as an empty string.
        String vin = null;
        if (!mEtVin.getText().toString().isEmpty())
            vin = mEtVin.getText().toString();

        if (!mEtNickname.getText().toString().isEmpty())
            nickname = mEtNickname.getText().toString();

        String regNumber = mEtRegNumber.getText().toString();
        // isValid also refreshes odoReading from the odometer field, which the request below
        // parses.
        if (isValid()) {
            // Integer.parseInt cannot fail here: isValid only returns true after parsing
            // odoReading to a non-zero number.
            UpdateCarRequestImpl requestImpl = new UpdateCarRequestImpl(regNumber, nickname, modelId, vin, selectedDate,
                    this.generateDescString(), null, insDateStr, pucDateStr, Integer.parseInt(odoReading));
            // Posted as a sticky event, so it stays on the EventBus for subscribers that register
            // later. Only carId travels in the service intent.
            EventBus.getDefault().postSticky(requestImpl);
            Intent updateCarIntent = new Intent();
            updateCarIntent.putExtra("carId", carId);
            updateCarIntent.setClass(mContext, UpdateCarService.class);
            startService(updateCarIntent);

            EventBus.getDefault().postSticky(new CarUpdatedEvent());

            // photoPath is only non-empty after a picture was picked. Its path and carId go into
            // Preferences because the upload intent carries no extras.
            if (!photoPath.isEmpty()) {
                Preferences.saveString(ImageConstants.LOCAL_CAR_PROFILE_PIC.name(), photoPath);
                Preferences.saveString(ImageConstants.LOCAL_CAR_ID.name(), carId + "");

                Intent profilePicIntent = new Intent();
                profilePicIntent.setClass(mContext, CarProfilePicUploadService.class);
                startService(profilePicIntent);
            }
            // Leaves through the same navigation as the back key, which also cancels any running
            // car details load.
            onBackPressed();
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem, as a field error or
     * an alert.
     */
    private boolean isValid() {
        String nickname = mEtNickname.getText().toString();
        String regNumber = mEtRegNumber.getText().toString();
        // Updates the shared odoReading as a side effect, so the save request uses the text that
        // was just checked.
        odoReading = mEtKmCovered.getText().toString();
        // Empty text counts as 0 and is rejected by the last check; for example, "" gives 0 and an
        // error, while "12000" passes.
        Integer kmCovered = odoReading.isEmpty() ? 0 : Integer.parseInt(odoReading);

        if (regNumber.isEmpty()) {
            return setError("Please enter registration number", mEtRegNumber);
        } else if (regNumber.length() < 6 || regNumber.length() > 15) {
            // The length must be between 6 and 15 inclusive: 5 characters fail and 6 pass.
            return setError("Registration number has to be between 6 to 15 character", mEtRegNumber);
        } else if (etMake.isShown() && etMake.getText().toString().isEmpty()) {
            return setError("Please enter make", etMake);
        } else if (etModel.isShown() && etModel.getText().toString().isEmpty()) {
            return setError("Please enter model", etModel);
        } else if (etVariant.isShown() && etVariant.getText().toString().isEmpty()) {
            return setError("Please enter model", etVariant);
        } else if(selectedDate != null && selectedDate.isEmpty()) {
            showAlert("Please select a valid Purchase Date");
            return false;

        } else if (modelId == 0) {
            showAlert("Please select a valid Model");
            return false;
        } else if (kmCovered == 0) {
            return setError("Please enter kms covered by the car", mEtKmCovered);
        }

        return true;
    }

    /**
     * Shows the message on the field and focuses it. It always returns false so isValid can return
     * its result directly.
     */
    private boolean setError(String errMessage, EditText editView) {
        editView.setError(errMessage);
        editView.requestFocus();
        return false;
    }

    /**
     * Shows a bottom sheet with the camera and gallery choices for the car picture.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType) {

        // The fab is hidden while the sheet is open and restored to its earlier visibility with a
        // fade when the sheet is dismissed.
        final int fabVisibility = btnFab.getVisibility();
        bottomSheetLayout.setPeekOnDismiss(true);
        MenuSheetView menuSheetView = new MenuSheetView(mContext, menuType, getString(R.string.complete_action), new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The sheet is closed before the camera or gallery is launched, and that also runs
                // the dismiss listener below.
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
        bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
            @Override
            public void onDismissed(BottomSheetLayout bottomSheetLayout) {

                LogUtils.LOGD("UpdateCarActivity", "onDismissed: Dismissed layout");
                // The listener removes itself, so listeners do not pile up across openings and the
                // button is restored only once.
                bottomSheetLayout.removeOnSheetDismissedListener(this);
                btnFab.setVisibility(fabVisibility);
                btnFab.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.side_navigation_fade_in));

            }
        });
    }

    /**
     * The sheet is shown first so it records the button's visibility before that visibility is set
     * to GONE here.
     */
    private void showMenu() {
        showMenuSheet(MenuSheetView.MenuType.LIST);
        btnFab.setVisibility(View.GONE);
        btnFab.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.side_navigation_fade_out));
    }

    /**
     * Handles a car chosen from the car list. Only a carId comes with it, so AsyncCarTask fetches
     * the details.
     */
    public void onEvent(CarDetails carDetails) {
        LogUtils.LOGD("UpdateCarActivity", "Event Received. Car id = " + carId);
        // The event can be delivered more than once while it stays sticky. The consumed flag makes
        // only the first delivery load the car.
        if (carDetails.isEventConsumed()) {
            LogUtils.LOGD("UpdateCarActivity", "Event was consumed earlier ");
            return;
        }
        carDetails.setEventConsumed(true);
        LogUtils.LOGD("UpdateCarActivity", "Event received for the first time");
        // Marks the car list as the place to return to on back navigation.
        isFromCarList = true;
        carId = Long.parseLong(carDetails.getCarId());
        // Both branches show the link button; only a status other than DISCONNECTED marks the car
        // as onboarded.
        if (carDetails.getmStatus().equalsIgnoreCase(CarConnectionStatus.DISCONNECTED.name())) {
            btnFab.setVisibility(View.VISIBLE);
        } else {
            isCarOnboarded = true;
            btnFab.setVisibility(View.VISIBLE);
        }
        startTask();
    }

    /**
     * Replaces the reference so onBackPressedActivity cancels the most recent load.
     */
    private void startTask() {
        asyncCarTask = new AsyncCarTask();
        asyncCarTask.execute();
    }

    /**
     * Handles full car details from the About Car screen. They are reused directly, and back
     * navigation returns there.
     */
    public void onEvent(AboutCarResponseModel carDetailsModel) {
        // A model already consumed by an earlier delivery is ignored, so the form is not loaded
        // twice.
        if (carDetailsModel.isConsumed()) return;
        carId = carDetailsModel.getId();
        isFromCarList = false;
        this.carDetailsResponseModel = carDetailsModel;
        carDetailsModel.setIsConsumed(true);
        startTask();
    }

    /**
     * Opens the next step in linking a device. CarIdentity is posted sticky first so that screen
     * can read the car's details.
     */
    @OnClick(R2.id.fab)
    public void onLink() {

        String nick_nam = mEtNickname.getText().toString();

        EventBus.getDefault().postSticky(new CarIdentity(isCarOnboarded, nick_nam, carId + "", deviceId));
        Intent intent = new Intent();
        // deviceId is "" before the details load, which still counts as non-null.
        // AddOdometerLogActivity opens only when the details reported no device number.
        if (deviceId != null) {
            intent.setClass(mContext, SmartPlugInfoActivity.class);
        } else {
            LogUtils.LOGD("UpdateCarActivity", "Called from UpdateCar");
            intent.setClass(mContext, AddOdometerLogActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Binds the make list, preselects the car's make, then listens for changes that reload the
     * models.
     */
    public void setCarMakeAdapter(ArrayAdapter<CarMakeResponseModel> carMakeArrayAdapter) {

        carMakeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spMake.setAdapter(carMakeArrayAdapter);
        // If makeId is not in the list, position 0 is used, so the first make is selected.
        int position = getCarMakePosition(carMakeResponseModels, makeId);

        spMake.setSelection(position);

        // The spinner reports the preselection as a selection too, and that is how models are
        // first loaded for the car's make.
        spMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CarMakeResponseModel spinnerModel = (CarMakeResponseModel) parent.getItemAtPosition(position);
                // Choosing "Other", in any letter case, shows the custom make field; any other
                // make hides it and clears its text.
                if (spinnerModel.getCarMake().equalsIgnoreCase("Other")) {
                    etMake.setVisibility(View.VISIBLE);
                } else {
                    etMake.setVisibility(View.GONE);
                    etMake.setText("");
                }
                // Updates the shared makeId before AsyncModelTask reads it in the background.
                makeId = spinnerModel.getMakeId();
                asyncModelTask = new AsyncModelTask();
                asyncModelTask.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Linear search by id. It returns the index of the first match, or 0 when nothing matches or
     * the list is empty; for example, 3 makes with no match end with position 3, which equals the
     * size, so 0 is returned.
     */
    public int getCarMakePosition(ArrayList<CarMakeResponseModel> carMakeResponseModels, long carMakeId) {

        int position = 0;
        for (CarMakeResponseModel carMake : carMakeResponseModels) {
            if (carMake.getMakeId() == carMakeId) {
                break;
            }
            position++;
        }

        return carMakeResponseModels.size() == position ? 0 : position;
    }

    /**
     * Binds the distinct model names, preselects modelName, and rebuilds the variants whenever the
     * selection changes.
     */
    public void setCarModelAdapter(ArrayAdapter<String> carModelArrayAdapter) {

        try {
            carModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spModel.setAdapter(carModelArrayAdapter);
            // Searches listOfUniqueModel, which AsyncModelTask set together with this adapter, so
            // the positions match.
            int position = getCarModelPosition(this.listOfUniqueModel, modelName);

            spModel.setSelection(position);

            spModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Overwrites the shared modelName that onChangeVariantData filters by. "Other"
                    // shows the custom model field; any other model hides and clears it.
                    modelName = (String) parent.getItemAtPosition(position);
                    if (modelName.equalsIgnoreCase("Other")) {
                        etModel.setVisibility(View.VISIBLE);
                    } else {
                        etModel.setVisibility(View.GONE);
                        etModel.setText("");
                    }
                    onChangeVariantData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    /**
     * Case-sensitive match by equals. It returns 0 when the name is absent or null.
     */
    public int getCarModelPosition(ArrayList<String> models, String modelName) {

        int position = 0;
        for (String model : models) {
            if (model.equals(modelName)) {
                break;
            }
            position++;
        }

        return models.size() == position ? 0 : position;
    }

    /**
     * Keeps the first occurrence of each name in its original order; for example, A, B, A becomes
     * A, B. The contains check makes this quadratic in the number of rows.
     */
    public ArrayList<String> getUniqueModelName(ArrayList<CarModelResponseModel> carModelResponseModels) {

        ArrayList<String> uniqueModel = new ArrayList<>();
        for (CarModelResponseModel carModel : carModelResponseModels) {
            if (!uniqueModel.contains(carModel.getCarModel()))
                uniqueModel.add(carModel.getCarModel());
        }

        return uniqueModel;
    }

    /**
     * Collects every row whose model name equals the given one exactly; a null name matches
     * nothing and gives an empty list.
     */
    public ArrayList<CarModelResponseModel> getVariantOfModel(ArrayList<CarModelResponseModel> listOfCarModels, String spinnerModelName) {

        ArrayList<CarModelResponseModel> listOfModelVariant = new ArrayList<>();
        for (CarModelResponseModel carModel : listOfCarModels) {
            if (carModel.getCarModel().equals(spinnerModelName)) {
                listOfModelVariant.add(carModel);
            }
        }
        return listOfModelVariant;
    }

    /**
     * Binds the variants of the chosen model and preselects the row whose id equals modelId, or
     * the first row if none does.
     */
    public void setVariantAdapter(ArrayAdapter<CarModelResponseModel> modelVariantAdapter) {

        try {

            // Searches the field listOfModelVariant, which onChangeVariantData set just before
            // building this adapter.
            int position = getVariantPosition(this.listOfModelVariant, modelId);
            modelVariantAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spVariant.setAdapter(modelVariantAdapter);
            spVariant.setSelection(position);

            spVariant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CarModelResponseModel spinnerModel = (CarModelResponseModel) parent.getItemAtPosition(position);
                    // This is where modelId, the value sent on save, gets its final value. When
                    // the user changes model, the first variant's id replaces the old one through
                    // this callback.
                    modelId = spinnerModel.getId();

                    // A null variant counts as not "Other", so the custom variant field is hidden
                    // and cleared.
                    if (spinnerModel.getVariant() != null && spinnerModel.getVariant().equalsIgnoreCase("Other")) {
                        etVariant.setVisibility(View.VISIBLE);
                    } else {
                        etVariant.setVisibility(View.GONE);
                        etVariant.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }


    public int getVariantPosition(ArrayList<CarModelResponseModel> spinnerModels, long modelId) {

        int position = 0;
        for (CarModelResponseModel spinnerModel : spinnerModels) {
            if (spinnerModel.getId() == modelId) {
                break;
            }
            position++;
        }
        return spinnerModels.size() == position ? 0 : position;
    }

    /**
     * Loads the models for the current makeId and reduces them to sorted distinct names for the
     * model spinner. Unlike the make load, it shows no progress dialog and no retry.
     */
    private class AsyncModelTask extends AsyncTask<Void, Void, Boolean> {

        ArrayAdapter<String> carModelArrayAdapter;
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Reads the shared makeId at run time, so it uses whatever make was selected last.
                carModelResponseModels = (ArrayList<CarModelResponseModel>) carService.getCarModel(authHeader, makeId);
                // The full rows stay in carModelResponseModels so the variant spinner can filter
                // them later.
                listOfUniqueModel = getUniqueModelName(carModelResponseModels);
                Collections.sort(listOfUniqueModel);
                carModelArrayAdapter = new CarModelAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, listOfUniqueModel);
                return true;
            } catch (UnauthorizedException e) {
                errorMessage = e.getException();
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                LogUtility.NoteLog(e);
                errorMessage = "Unable to connect to server. Please try again later.";
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // setCarModelAdapter reads listOfUniqueModel, which was assigned in doInBackground
                // just above.
                setCarModelAdapter(carModelArrayAdapter);
            } else {
                showAlert(errorMessage);
            }
        }
    }

    /**
     * Builds the "make,model,variant" text from the custom fields; for example, "Foo", "Bar" and
     * "" give "Foo,Bar,".
     */
    private String generateDescString() {
        String desc = "";
        // The description is filled only when custom make text exists, which requires the make
        // spinner to be on "Other"; otherwise it stays an empty string.
        if (!etMake.getText().toString().isEmpty()) {
            desc = etMake.getText().toString() + "," + etModel.getText().toString() + "," + etVariant.getText().toString();
        }
        return desc;
    }

    /**
     * Runs on every model selection and rebuilds the variant spinner from rows already loaded,
     * with no network call.
     */
    public void onChangeVariantData() {
        // Filters by the shared modelName and sorts in place, so the sorted list is both the
        // adapter data and what getVariantPosition searches.
        listOfModelVariant = getVariantOfModel(carModelResponseModels, modelName);
        Collections.sort(listOfModelVariant);
        setVariantAdapter(new ModelVariantAdapter(mContext, R.layout.listitem_spinner, android.R.layout.simple_spinner_item, listOfModelVariant));
    }
}
