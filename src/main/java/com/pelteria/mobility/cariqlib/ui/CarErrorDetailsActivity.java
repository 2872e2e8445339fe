/*
 * Shows a table of error details for the stored car. onCreate reads the auth header and car id,
 * then getErrorDetails shows the spinner and runs one cached API call inside a CarIQAPIGroup. The
 * call's callback stores the returned list in errorDetails. When the group finishes, it either
 * shows the first reported error's message or, with no errors, queues success on the UI thread.
 * success puts a heading row in front of the list and hands it to an ErrorDetailsAdapter.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.listadapters.ErrorDetailsAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorDetailBean;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class CarErrorDetailsActivity extends BaseActivity {
    @BindView(R.id.rvErrorDetails)
    RecyclerView rvErrorDetails;

    @BindView(R.id.evError)
    ErrorView evError;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    private String authHeader;
    private String carId;
    /**
     * Stays null until the API callback delivers a response; success checks it before building the
     * table.
     */
    private List<ErrorDetailBean> errorDetails = null;
    private DashBoardInterface mService = new DashBoardServiceImpl();
    private boolean isLoaded = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_car_error_details);
        setEventType(EventBusEventType.STICKY);

        authHeader = Utils.getAuthHeader();
        // Falls back to an empty string when no car id is stored; getErrorDetail passes it to
        // Long.parseLong, which throws NumberFormatException on an empty string.
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        getErrorDetails();
    }

    private void getErrorDetails() {
        // preExecute changes views directly, so getErrorDetails has to start on the UI thread, as
        // it does when called from onCreate.
        preExecute();
        CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
        carIQAPIGroup.add(getErrorDetail());
        carIQAPIGroup.start(1000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                if (errors != null) {
                    // only the first error is reported
                    for (Object obj : errors) {
                        // The shown message is taken from the cause three levels below the
                        // reported exception, following getCause three times.
                        Exception error = (Exception) obj;
                        Throwable c = error.getCause();
                        Throwable cc = c.getCause();
                        Throwable ccc = cc.getCause();
                        String errorMessage = ccc.getMessage();
                        error(errorMessage);
                        LogUtils.LOGE("CarErrorDetailsActivity", errorMessage);
                        break;
                    }
                }
                // The group is closed in both outcomes, because closing comes before the early
                // return.
                carIQAPIGroup.close();

                // success() is queued only when no errors were reported.
                if (errors != null && !errors.isEmpty()) {
                    return;
                }
                // success is posted through runOnUiThread so that its view changes run on the UI
                // thread whatever thread calls onFinish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                    }
                });

            }
        });
    }

    /**
     * Describes the call by naming the service method getErrorDetail on mService, with the auth
     * header and the numeric car id as its arguments, and attaches the callback and the shared
     * CacheStorage.
     */
    private CarIQAPI getErrorDetail(){
        APIDefinition getErrorDetailAPIDefinition = new APIDefinition(
                mService,
                "getErrorDetail",
                authHeader,
                Long.parseLong(carId)
        );

        CarIQAPI getErrorDetailsAPI = new CarIQAPI(getErrorDetailAPIDefinition, new APICallback() {
            @Override
            public void onCall(Object response) {
                if (errorDetails == null) {
                    errorDetails = new ArrayList<>();
                }
                // The response, cast to a list of ErrorDetailBean, becomes the list that success
                // later displays.
                errorDetails = (List<ErrorDetailBean>) response;
            }

            @Override
            public void onFailure(Exception exception) {
                // A failure is only logged here; the error screen is driven by the group's
                // onFinish.
                LogUtils.LOGE("CarErrorDetailsActivity", exception.getMessage());
            }
        }, true, CacheStorage.getInstance());
        return getErrorDetailsAPI;
    }

    private void preExecute() {
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        rvErrorDetails.setVisibility(View.GONE);
    }

    private void success() {
        LogUtils.LOGD("CarErrorDetailsActivity", "Success");
        // Returns early when the bound views are gone; the binding's unbind sets pbLoading to
        // null.
        if (pbLoading == null) {
            return;
        }
        pbLoading.setVisibility(View.GONE);
        evError.setVisibility(View.GONE);
        rvErrorDetails.setVisibility(View.VISIBLE);

        // populate the table

        if (errorDetails != null && errorDetails.size() > 0) {
            // heading row
            ErrorDetailBean headingErrorDetail = new ErrorDetailBean();
            // View type 0 marks the heading row for the adapter. Inserting it at index 0 shifts
            // the fetched items, so 3 fetched errors become 4 rows.
            headingErrorDetail.setViewType(0);
            errorDetails.add(0, headingErrorDetail);
            LogUtils.LOGD("CarErrorDetailsActivity", "Recycler view " + rvErrorDetails);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(PelteRiaApp.getContext());
            rvErrorDetails.setLayoutManager(linearLayoutManager);
            LogUtils.LOGD("CarErrorDetailsActivity", "Set layout manager " + rvErrorDetails);
            ErrorDetailsAdapter errorDetailsAdapter = new ErrorDetailsAdapter(errorDetails);
            LogUtils.LOGD("CarErrorDetailsActivity", "Made adapter");
            rvErrorDetails.setAdapter(errorDetailsAdapter);
            LogUtils.LOGD("CarErrorDetailsActivity", "Set adapter " + rvErrorDetails);
        }
    }

    private void error(final String errorMessage) {
        // When isLoaded is true the error screen is skipped and the current views stay as they
        // are.
        if (isLoaded) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Hides the spinner and list and shows the error view with the message as its
                // subtitle.
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                rvErrorDetails.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected String getScreenName() {
        return "Error details";
    }
}
