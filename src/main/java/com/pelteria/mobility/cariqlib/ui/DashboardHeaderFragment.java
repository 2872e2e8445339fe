/*
 * Shows the dashboard header for the selected car: a car picker with its photo, today's distance
 * and driving time, today's fuel spend, last week's fuel saving, and a dialog when a registered
 * device has no sync. When the view is created, startTask runs one API group of five calls, built
 * from the auth header and car id read in onCreate. Each success callback updates its views on the
 * UI thread, and the first one swaps the progress bar for the content. Picking another car stores
 * its details in preferences, announces it on the event bus and runs startTask again for the new
 * id.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.deviceless.ActiveRecording;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.SwitchCarEvent;
import com.pelteria.mobility.cariqlib.listadapters.CarDropDownAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastSyncResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.services.LastSyncService;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

public class DashboardHeaderFragment extends BaseFragmentv4 {


    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;


    @BindView(R2.id.rlContainer)
    RelativeLayout rlContainer;


    @BindView(R2.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;


    @BindView(R2.id.spCarSelection)
    Spinner spCarSelection;


    @BindView(R2.id.tvSpentDriving)
    TextView tvSpentDriving;


    @BindView(R2.id.tvDistanceTravelled)
    TextView tvDistanceTravelled;


    @BindView(R2.id.tvSpentOnFuel)
    TextView tvSpentOnFuel;


    @BindView(R2.id.tvEconomyStatus)
    TextView tvEconomyStatus;


    @BindView(R2.id.tvEconomyValue)
    TextView tvEconomyValue;


    @BindView(R2.id.llContainer)
    LinearLayout llContainer;
    /**
     * Dashboard service passed to the travel-time and economy API definitions; it is created in
     * onCreate, before any API is built.
     */
    private DashBoardInterface mService;

    /**
     * Group currently loading the header. startTask closes and replaces it, and the group's own
     * finish callback clears it.
     */
    private CarIQAPIGroup apiGroup = null;
    /**
     * Cars from the last getCars response, in the same order as the spinner adapter, so a spinner
     * position indexes straight into this list.
     */
    private List<CarDetailsResponseModel> mCarDetailsList;
    private CarDropDownAdapter mAdapter;
    /**
     * Set by the first success of a load and reset by preExecute; while it is true, error() shows
     * nothing.
     */
    private boolean isDashboardLoaded = false;
    /**
     * carId is the selected car as text. It is read from preferences in onCreate and replaced by
     * changeCar. The API builders parse it with Long.parseLong, so it must hold a numeric id
     * whenever startTask runs.
     */
    private String authHeader = "",
            carId = "";
    private String lastTimeStamp = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");

    @BindView(R2.id.tvDashHeader)
    TextView tvDashHeader;


    @BindView(R2.id.tvEconomyHeader)
    TextView tvEconomyHeader;
    @BindView(R2.id.btnOnboard)
    Button btnOnboard;
    /**
     * Whether the selected car has a device serial, read from preferences at the end of
     * loadCarInfo.
     */
    private boolean hasDevice = false;

    /**
     * Last position the spinner listener accepted, starting at 0; during a recording the spinner
     * is set back to it.
     */
    private int spinnerSelectedItemPosition;
    /**
     * False until one selection has been accepted, so the first accepted selection posts no
     * SwitchCarEvent and every later one does.
     */
    private boolean firstTimeSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the auth header, car id and service are ready when
        // startTask builds its API definitions.
        super.onCreate(savedInstanceState);
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        mService = new DashBoardServiceImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_dashboard_header;
    }


    @Override
    protected void onCreateView(View view) {
        // The onboarding button opens AddDeviceActivity and finishes the host activity, so going
        // back does not return to this dashboard.
        btnOnboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        LogUtils.LOGD("DashboardHeaderFragment", "Starting task from onCreateView");
        startTask();
    }

    /**
     * Reveals the header rows and hides the onboarding button. loadCarInfo calls it only when the
     * car list is not empty, so with no cars these views keep their layout state.
     */
    private void initHeader() {
        llContainer.setVisibility(View.VISIBLE);
        tvEconomyHeader.setVisibility(View.VISIBLE);
        tvDashHeader.setVisibility(View.VISIBLE);
        btnOnboard.setVisibility(View.GONE);
    }

    /**
     * Runs all dashboard header API calls as one group; only the first reported error is shown.
     */
    private void startTask() {

        LogUtils.LOGD("DashboardHeaderFragment", "Dashboard header task started!!");
        // Shows the progress bar and clears isDashboardLoaded before any callback can run, so the
        // first success of this load reveals the content again.
        preExecute();
        // A group from an earlier call, for example one started before a car change, is closed
        // before it is replaced.
        if (apiGroup != null) {
            apiGroup.close();
        }
        apiGroup = new CarIQAPIGroup();
        apiGroup.add(getTravelTimeAndDistanceForToday());
        apiGroup.add(getCars());
        apiGroup.add(getDailyEconomyDetails());
        apiGroup.add(getWeeklyEconomyDetails());
        apiGroup.add(getLastSync());
        // Captured so the finish callback can tell whether it still belongs to the current group.
        final CarIQAPIGroup group = apiGroup;
        apiGroup.start(10000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> exceptions) {
                if (exceptions != null)
                    for (Object e : exceptions) {
                        // ExceptionUtils.getMessage gives the short class name and the message;
                        // error() shows it only if nothing in this load has succeeded yet.
                        String message = ExceptionUtils.getMessage((Exception) e);
                        if (message != null) {
                            LogUtils.LOGD("DashboardHeaderFragment", "Error called from api group for dashboard header fragment");
                            error(message);
                            LogUtils.LOGE("DashboardHeaderFragment", message);
                        } else {
                            LogUtils.LOGW("DashboardHeaderFragment", "exception is null! " + e);
                        }
                        break;
                    }
                // The current group is closed after every run, with or without errors. It is then
                // cleared so the next startTask builds a new one. A replaced group was already
                // closed by startTask.
                if ((apiGroup == group)) {
                    group.close();
                    apiGroup = null;
                    LogUtils.LOGD("DashboardHeaderFragment", "No errors");
                }
            }
        });
    }

    /**
     * Takes effect only when the chosen id differs from carId, so selecting the current car again
     * does nothing. This also stops a loop: after the reload, loadCarInfo selects the same car
     * again, and if the listener fires, the equal id makes this call a no-op.
     */
    private void changeCar(CarDetailsResponseModel carDetailsResponseModel) {
        String carId = carDetailsResponseModel.getId().toString();
        LogUtils.LOGD("DashboardHeaderFragment", "Trying to change car to " + carId);

        if (!this.carId.equals(carId)) {
            this.carId = carId;

            Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), carDetailsResponseModel.getDeviceNumber());
            Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), carDetailsResponseModel.getImageUrl());
            Preferences.saveString(UserSessionEnum.CAR_NAME.name(), carDetailsResponseModel.getNickName());
            // Make and model are joined with one space: make A and model B are stored as "A B".
            Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), carDetailsResponseModel.getMake() + " " + carDetailsResponseModel.getModel());
            Preferences.saveString(UserSessionEnum.CAR_REG.name(), carDetailsResponseModel.getRegistrationNumber());

            Preferences.saveString(UserSessionEnum.CAR_ID.name(), carId);
            Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), carDetailsResponseModel.getWorkshopId() + "");

            String deviceSerial = carDetailsResponseModel.getDeviceSerial();
            LogUtils.LOGI("DashboardHeaderFragment", "Device Serial " + deviceSerial);
            // CAR_HAS_DEVICE is true only for a non-null, non-empty serial, while HAS_DEVICE is
            // copied from the model as it is, so the two flags can differ.
            Preferences.saveBoolean(UserSessionEnum.CAR_HAS_DEVICE.name(), deviceSerial != null && !deviceSerial.isEmpty());
            Preferences.saveBoolean(UserSessionEnum.HAS_DEVICE.name(), carDetailsResponseModel.getHasDevice());

            Intent updateLastLoginCar = new Intent();
            updateLastLoginCar.setClass(getContext(), UpdateLastLoginCarService.class);
            getContext().startService(updateLastLoginCar);

            // Car is changed here
            EventBus.getDefault().postSticky(new SingleValueRequestImpl(carId));
            LogUtils.LOGD("DashboardHeaderFragment", "Starting task from change car");
            startTask();//reload the header for the newly selected car
        }
    }

    /**
     * Starts LastSyncService for the device status; preExecute calls this at the start of every
     * load.
     */
    private void getDeviceStatus() {

        Intent lastSync = new Intent();
        lastSync.setClass(getContext(), LastSyncService.class);
        getContext().startService(lastSync);
    }

    /**
     * Shows today's distance travelled and time spent driving.
     */
    private CarIQAPI getTravelTimeAndDistanceForToday() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", authHeader, Long.parseLong(carId));

        return new CarIQAPI(apiDefinition, new APICallback() {

            @Override
            public void onCall(final Object stats) {

                // A detached fragment has no activity; the result is then dropped instead of
                // touching views.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                        TravelTimeResponseModel timeAndDistance = (TravelTimeResponseModel) stats;
                        // Distance is rounded to whole km and pluralised only above 1: 0.4 gives
                        // "0 km travelled", 1.4 gives "1 km travelled" and 2.6 gives "3 kms
                        // travelled".
                        long distance = Math.round(timeAndDistance.getDistance());
                        String distanceUnit = distance > 1 ? " kms travelled" : " km travelled";
                        tvDistanceTravelled.setText(distance + distanceUnit);

                        double travelledTime = timeAndDistance.getHours();
                        long time;
                        String timeUnit;
                        // Under one hour the time is shown in minutes: 0.75 h gives 45, and 0.999
                        // h rounds to 60. From one hour on it is rounded to whole hours, so 2.4 h
                        // gives 2.
                        if (travelledTime < 1) {
                            time = Math.round(travelledTime * 60);
                            timeUnit = getString(R.string.minutes);
                        } else {
                            time = Math.round(travelledTime);
                            timeUnit = getString(R.string.hours);
                        }
                        tvSpentDriving.setText(time + " " + timeUnit + " spent driving");
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE("DashboardHeaderFragment", e.getMessage());
            }
        }, true,CacheStorage.getInstance());
    }

    /**
     * Shows today's money spent on fuel.
     */
    private CarIQAPI getDailyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getDailyEconomyDetails", authHeader, Long.parseLong(carId), "NOW");

        return new CarIQAPI(apiDefinition, new APICallback() {

            @Override
            public void onCall(final Object stats) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                        DriverEconomyBean driverEconomyBean = (DriverEconomyBean) stats;
                        // The fuel amount passes through String.valueOf and then
                        // Utils.doubleToStringWithComma. It is then placed into the fuel_stat
                        // format and styled as HTML.
                        String spentOnFuel = Utils.doubleToStringWithComma(String.valueOf(driverEconomyBean.getSpentOnFuel()));
                        CharSequence statistics = Utils.getHtmlStyledString(String.format(getString(R.string.fuel_stat), spentOnFuel));
                        tvSpentOnFuel.setText(statistics);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE("DashboardHeaderFragment", e.getMessage() + "from getDailyEconomyDetails");
            }
        }, true,CacheStorage.getInstance());

    }

    /**
     * populates all the cars, default selection of the car from the values we have in shared pref
     */
    private CarIQAPI getCars() {
        CommonServiceImpl service = new CommonServiceImpl();
        APIDefinition apiDefinition = new APIDefinition(service, "getCarList", authHeader);

        return new CarIQAPI(apiDefinition, new APICallback() {//this service call returns list of car models
            @Override
            public void onCall(final Object carList) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        success();
                        // The response is cast unchecked to a car list. The adapter is rebuilt on
                        // every load so spinner positions keep matching mCarDetailsList.
                        mCarDetailsList = (List<CarDetailsResponseModel>) carList;
                        mAdapter = new CarDropDownAdapter(getActivity(), R.layout.listitem_spinner, android.R.layout.simple_spinner_item, mCarDetailsList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spCarSelection.setAdapter(mAdapter);

                        // Needs the adapter set first, because it selects the stored car by its
                        // position in this list.
                        loadCarInfo();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE("DashboardHeaderFragment", e.getMessage() + "from getDailyEconomyDetails");
            }
        }, true,CacheStorage.getInstance());
    }

    /**
     * Loads car information.
     */
    private void loadCarInfo() {
        // Index of the stored carId in the new list, or 0 when that id is absent.
        int carPosition = getCarPosition();

        // The selection is made before the listener below is attached.
        spCarSelection.setSelection(carPosition);

        // With no cars only a message appears: no image, no listener and no initHeader.
        if (mCarDetailsList.isEmpty()) {
            showSnackBar("Car not found!", "Ok", null);
            return;
        } else {
            CarDetailsResponseModel carDetails = mCarDetailsList.get(carPosition);
            loadCarImage(carDetails.getImageUrl());
            spCarSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //Car cannot be changed during a device-less recording
                    if (!ActiveRecording.isRecording()) {
                        spinnerSelectedItemPosition = position;

                        // The accepted car's image is shown, and changeCar stores the car and
                        // reloads when its id differs.
                        CarDetailsResponseModel carDetails = mCarDetailsList.get(position);
                        loadCarImage(carDetails.getImageUrl());
                        changeCar(carDetails);
                        if (firstTimeSelected) {
                            EventBus.getDefault().postSticky(new SwitchCarEvent(carDetails));
                        }
                        firstTimeSelected = true;
                    } else {
                        PelteRiaDialogFrag pelteRiaDialogFrag = PelteRiaDialogFrag.newInstance("Cannot change car", "Due to device-less active recording, you cannot change car. Stop recording and change car.", true);
                        // The spinner goes back to the last accepted position. The dialog appears
                        // only when a different car was picked, so a callback for the restored
                        // position shows nothing.
                        spCarSelection.setSelection(spinnerSelectedItemPosition);
                        if (position != spinnerSelectedItemPosition) {
                            pelteRiaDialogFrag.show(getActivity().getFragmentManager(), "DashboardHeaderFragment");
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Reads the flag that changeCar stores for the selected car.
            hasDevice = Preferences.getBoolean(UserSessionEnum.CAR_HAS_DEVICE.name());
            LogUtils.LOGD("DashboardHeaderFragment", "Has device ?"+hasDevice);
        }
        initHeader();
    }

    private void loadCarImage(String imageUrl) {
        // A null or empty URL leaves the current image as it is. Otherwise Picasso shows the
        // ph_car placeholder while loading and skips the fade-in.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            RequestCreator requestCreator = Picasso.with(getActivity())
                    .load(imageUrl);

            requestCreator.noFade();
            requestCreator.placeholder(R.drawable.ph_car);
            requestCreator.into(ivCarProfilePic);
        }
    }

    /**
     * Shows the money saved or overshot on fuel last week.
     */
    private CarIQAPI getWeeklyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), "NOW");
        return new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(final Object stats) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                        DriverEconomyBean economyBean = (DriverEconomyBean) stats;
                        // Zero counts as saved: a saving of 0 or more turns green with the saved
                        // text, and a negative one turns red with the overshot text. The shown
                        // value is the currency symbol followed by the doubleToStringWithComma
                        // result.
                        double saving = economyBean.getSaving();
                        String savingString = Utils.doubleToStringWithComma(String.valueOf(saving));
                        if (saving >= 0) {
                            int color = ContextCompat.getColor(getActivity(), R.color.green_clicked);
                            tvEconomyValue.setTextColor(color);
                            tvEconomyStatus.setText(" approx saved on fuel last week");
                        } else {
                            int color = ContextCompat.getColor(getActivity(),R.color.red_normal);
                            tvEconomyValue.setTextColor(color);
                            tvEconomyStatus.setText("overshot on fuel last week");
                        }
                        savingString = Utils.getCurrencySymbol() + savingString;
                        tvEconomyValue.setText(savingString);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        }, true,CacheStorage.getInstance());
    }


    /**
     * Runs on the UI thread from each success callback. Only the first call per load hides the
     * progress bar and shows the content; later calls return at once.
     */
    private void success() {
        if (isDashboardLoaded) {
            return;
        }
        isDashboardLoaded = true;
        pbLoading.setVisibility(View.GONE);
        rlContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing once any call of the current load has succeeded, or when the fragment has no
     * activity; otherwise the message is shown on the UI thread.
     */
    private void error(final String errorMessage) {
        LogUtils.LOGW("DashboardHeaderFragment", "Error is called..");
        if (isDashboardLoaded) {
            return;
        }
        if (getActivity() == null) {
            LogUtils.LOGD("DashboardHeaderFragment", "Activity is null");
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomMessage.showMessage(getContext(), errorMessage);
            }
        });
    }

    /**
     * Called at the start of every startTask: it starts the device status service and puts the
     * header back into its loading state.
     */
    private void preExecute() {
        getDeviceStatus();
        isDashboardLoaded = false;
        pbLoading.setVisibility(View.VISIBLE);
        rlContainer.setVisibility(View.GONE);
    }

    /**
     * Finds the car and returns the position of the car by carId, if found
     *
     * @return 0, if car id doesn't exists
     */
    private int getCarPosition() {

        // Linear search by id: with ids 7, 12 and 30, carId "12" gives 1 and carId "99" gives 0.
        // carId must be numeric, or parseLong throws NumberFormatException.
        Long carIdL = Long.parseLong(carId);
        int i = 0;
        for (CarDetailsResponseModel carDetails : mCarDetailsList) {
            if (carDetails.getId().equals(carIdL)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Checks the car's last sync. Unlike the other calls it never calls success, so its result
     * alone cannot reveal the header.
     */
    private CarIQAPI getLastSync() {
        CommonServiceImpl service = new CommonServiceImpl();
        APIDefinition apiDefinition = new APIDefinition(service, "getLastSync", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object stats) {
                //Last sync check is skipped if the device is not registered
                if (!Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name())) {
                    LogUtils.LOGD("DashboardHeaderFragment", "Device is not registered. Ignoring this message ");
                    return;
                }
                LastSyncResponseModel lastSyncTime = (LastSyncResponseModel) stats;
                final Activity activity = getActivity();
                // A null timestamp shows a non-cancellable dialog with the no_data_synched text,
                // and only while the fragment has an activity.
                if (lastSyncTime.getItsTimeStamp() == null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            PelteRiaDialogFragV4 frag = PelteRiaDialogFragV4.newInstance(getString(R.string.ola), getString(R.string.no_data_synched), true);
                            frag.setCancelable(false);
                            frag.show(getFragmentManager(), "DashboardHeaderFragment");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE("DashboardHeaderFragment", e.getMessage() + "from getDailyEconomyDetails");
            }
        }, true,CacheStorage.getInstance());
    }
}
