/*
 * Shows a weekly driving-economy summary for the user's car: a score, the covered date range, four
 * percentage bars and two fuel-cost lines. onCreate reads the car id, auth header, registration
 * date and device flag from Preferences, then startTask runs a single request through a
 * CarIQAPIGroup. The response callback fills the views, or shows an error that names a date eight
 * days after registration when the response has no date range. Loading, content and error states
 * are switched through setUpViewsVisibility. Info rows open explanatory alerts when clicked.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomProgressBar;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import tr.xip.errorview.ErrorView;

public class DriverSummaryActivity extends BaseActivity {

    private static final String TAG = "DriverSummaryActivity";

    private LayoutInflater mLayoutInflater;
    private DashBoardInterface mService;
    private CarIQAPIGroup apiGroup = null;
    /**
     * Computed once when the activity is created and sent as the date argument of the weekly
     * request, so the week shown stays fixed for the activity's lifetime.
     */
    private String currDate = DateUtil.getPreviousWeekSaturday(1);
    private String authHeader = "";
    /**
     * Replaced in onCreate; it must hold a numeric id by the time the request is built, because
     * getOverallEconomyDetails parses it with Long.parseLong.
     */
    private String carId = "";

    /**
     * Used both as the earliest start the displayed range may show and as the base for the date
     * quoted when no summary exists.
     */
    private Date registrationDate = null;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_driver_summary);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DRIVING_SUMMARY.name(), new Bundle());

        collapsingToolbarLayout.setTitle(getString(R.string.title_activity_driving_summary));
        // The toolbar has to be installed as the support action bar before the getSupportActionBar
        // calls below, which use the bar it creates.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_driving_summary);
        // The title text is hidden on the action bar and is shown through the collapsing toolbar
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mService = new DashBoardServiceImpl();

        /* Get the car id of the user */
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        authHeader = Utils.getAuthHeader();

        String regDate = Preferences.getString(UserSessionEnum.REG_ON.name());
        LogUtils.LOGI(TAG, "User registered on "+regDate);
        // The stored value is parsed with a pattern that includes a one-digit fraction of a
        // second.
        registrationDate = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss.S", regDate);


        // Without a device the idling and wrong-gear rows are hidden, although setGridValue still
        // fills their views later.
        if (!Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name())) {
            rlIdling.setVisibility(View.GONE);
            rlWrongGear.setVisibility(View.GONE);
        }

        // Runs last, because the request reads carId, authHeader and currDate, and the callback
        // reads registrationDate.
        startTask();

    }

    /**
     * Collapses the app bar and shows the spinner, then starts a group that holds only the economy
     * request; the group reports failures through the callback.
     */
    private void startTask() {
         preExecute();

        apiGroup = new CarIQAPIGroup();
        apiGroup.add(getOverallEconomyDetails());
        apiGroup.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> result) {
                // Only the first reported error is shown
                if(result != null) {
                    for(Object o : result) {
                        Exception e = (Exception) o;
                        // The message is read from the third nested cause of each reported
                        // exception.
                        String error = e.getCause().getCause().getCause().getMessage();
                        error(error);
                        LogUtils.LOGE(TAG, error);
                        break;
                    }
                }
                // Closes the group and clears the field, so a later onFinish call on a cleared
                // group returns early.
                if(apiGroup == null) return;
                apiGroup.close();
                apiGroup = null;
                LogUtils.LOGD(TAG, "No errors");
            }
        });
    }

    private CarIQAPI getOverallEconomyDetails() {
        // The service method is named by string, with its arguments in order: auth header, car id
        // as a long, and the week date.
        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), currDate);
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {

            @Override
            protected void processResponse(Object data) {
                DriverEconomyBean result = (DriverEconomyBean) data;
                // A response counts as data only when both range dates are present; otherwise the
                // else branch shows the no-summary message.
                if (result.getToDate() != null && result.getFromDate() != null) {
                    success();
                    setDriverScore(result.getEconomyScore());
                    try {
                        String dateRange = "";
                        Date fromDate = DateUtil.getDateFromFormattedDateString(result.getFromDate(), "yyyy-MM-dd");
                        // The range never starts before registration: if the week began before the
                        // user registered, the registration date is shown as the start instead of
                        // the week's start.
                        if(fromDate.before(registrationDate)) {
                            dateRange = DateUtil.getDisplayDatefromDate(registrationDate);
                        } else {
                            dateRange = DateUtil.convertDateFormat(result.getFromDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                        }
                        dateRange += " - " + DateUtil.convertDateFormat(result.getToDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                        tvDriverScoreDuration.setText("[" + dateRange + "]");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Each metric row receives its percentage and an indicator code, and
                    // setGridValue turns that code into a bar color.
                    setGridValue(tvIdlingPercent, pbIdlingStatus, result.getIdlingPercentage(), result.getIdlingPercentageIndicator());
                    setGridValue(tvWrongGearPercent, pbWrongGearStatus, result.getWrongGearPercentage(), result.getWrongGearPercentageIndicator());
                    setGridValue(tvSpeedVariancePercent, pbSpeedVarianceStatus, result.getSpeedVariance(), result.getSpeedVarianceIndicator());
                    setGridValue(tvNonEconomySpeedPercent, pbNonEconomySpeedStatus, result.getNonEconomySpeedPercentage(), result.getNonEconomySpeedPercentageIndicator());
                    String fuelString = Utils.getCurrencySymbol()+" " + Utils.doubleToStringWithComma(result.getSpentOnFuel().doubleValue())
                            + " spent on fuel (approx)";
                    double saving = result.getSaving();
                    String savingString = Utils.getCurrencySymbol()+" " + Utils.doubleToStringWithComma(saving);
                    // Only a strictly positive saving reads as saved; a saving of 0 gets the
                    // "overshot" wording.
                    if (saving > 0) {
                        // User has saved some money because of good driving
                        savingString = savingString + " saved on fuel (approx)";
                    } else {
                        // User overshot fuel usage because of bad driving
                        savingString = savingString + " overshot on fuel (approx)";
                    }

                    // The inflater is fetched here, before addStats, which depends on it to
                    // inflate each row.
                    mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The rows are appended in call order, so the fuel-spent line always appears
                    // above the saving line.
                    addStats(fuelString);
                    addStats(savingString);
                } else {
                    // With no data, the user is told to come back eight days after registration;
                    // that date is formatted to the display pattern.
                    AbstractInstant lastDayDate = new DateTime(registrationDate).plusDays(8);
                    String date = "";
                    try {
                        date = DateUtil.convertDateFormat(DateUtil.getStringFromDate(lastDayDate.toDate(), "yyyy-MM-dd HH:mm:ss"),
                                "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");

                    } catch (ParseException e) {
                        e.printStackTrace();
                        LogUtility.NoteLog(e);
                    }
                    error(String.format(getString(R.string.no_driver_summary_message), date));
                }
            }
        }, false, CacheStorage.getInstance());
    }

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.llHeader)
    RelativeLayout llHeader;

    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;

    @BindView(R.id.tvDriverScore)
    PelteRiaTextView tvDriverScore;

    @BindView(R.id.tvDriverScoreDuration)
    PelteRiaTextView tvDriverScoreDuration;

    @BindView(R.id.ivBackdrop)
    ImageView ivBackdrop;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @BindView(R.id.tvIdlingPercent)
    TextView tvIdlingPercent;

    @BindView(R.id.tvWrongGearPercent)
    TextView tvWrongGearPercent;

    @BindView(R.id.tvSpeedVariancePercent)
    TextView tvSpeedVariancePercent;

    @BindView(R.id.tvNonEconomySpeedPercent)
    TextView tvNonEconomySpeedPercent;

    @BindView(R.id.pbIdlingStatus)
    CustomProgressBar pbIdlingStatus;

    @BindView(R.id.pbWrongGearStatus)
    CustomProgressBar pbWrongGearStatus;

    @BindView(R.id.pbSpeedVarianceStatus)
    CustomProgressBar pbSpeedVarianceStatus;

    @BindView(R.id.pbNonEconomySpeedStatus)
    CustomProgressBar pbNonEconomySpeedStatus;

    @BindView(R.id.llStatsContainer)
    LinearLayout llStatsContainer;

    @BindView(R.id.rlIdling)
    RelativeLayout rlIdling;

    @BindView(R.id.rlWrongGear)
    RelativeLayout rlWrongGear;

    @BindView(R.id.evError)
    ErrorView evError;

    private void preExecute() {
        appBarLayout.setExpanded(false);
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void success() {
        // Shows the header and bars, hides the error and spinner, and expands the app bar.
        setUpViewsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, true);
    }

    /**
     * Posts to the UI thread so it can be called from the request callbacks; it shows the error
     * view with the given subtitle and collapses the bar.
     */
    private void error(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUpViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, false);
                evError.setSubtitle(error);
            }
        });
    }

    private void setDriverScore(double driverScore) {
        String driverScoreString = String.valueOf(driverScore);
        // The score is formatted to one decimal place with grouping, for example 7.25 becomes
        // "7.2" or "7.3" depending on the formatter's rounding mode.
        driverScoreString = Utils.doubleToStringWithCommaAndDecimal(driverScoreString, "##,##,##0.0");
        tvDriverScore.setText(Utils.getHtmlStyledString(getString(R.string.carscore_val_single, driverScoreString)));

        // The backdrop is only used outside the LOGIC flavour; a score above 4 picks the green
        // drawable, and a score of exactly 4.0 gets the red one.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)) {
            ivBackdrop.setVisibility(View.VISIBLE);
            if (driverScore > 4) {
                ivBackdrop.setImageResource(R.drawable.bg_green);
            } else {
                ivBackdrop.setImageResource(R.drawable.bg_red);
            }
        }

        // A zero score overrides the success() call made just before and shows the error view,
        // whose subtitle is left unchanged here.
        if(driverScore == 0) {
            setUpViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, false);
        } else {
            setUpViewsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, true);
        }
    }

    private void addStats(String value) {
        // Inflated with no parent and then added to the stats container, with 16dp of bottom
        // padding between rows.
        LinearLayout llListItem = (LinearLayout) mLayoutInflater.inflate(R.layout.listitem_driving_summary, null);
        llListItem.setPadding(0, 0, 0, dipsToPix(16));
        TextView tvSummaryText = (TextView) llListItem.findViewById(R.id.tvSummaryText);
        tvSummaryText.setText(value);
        llStatsContainer.addView(llListItem);
    }

    /**
     * The bar gets the value truncated to an int, for example 12.7 becomes 12, while the label
     * shows the full value followed by " %". Indicator 0, 1 and any other value each select a
     * different fixed color.
     */
    private void setGridValue(TextView textView, CustomProgressBar pbProgressBar, double value, int indicator) {
        pbProgressBar.setValue((int) value);
        if (indicator == 0) {
            pbProgressBar.setColor(Color.parseColor("#288557"));
        } else if (indicator == 1) {
            pbProgressBar.setColor(Color.parseColor("#e5b751"));
        } else {
            pbProgressBar.setColor(Color.parseColor("#d23032"));
        }
        textView.setText(Utils.doubleToStringWithComma(value) + " %");
    }

    /**
     * Converts density-independent units to pixels using the display metrics, truncating the
     * result; 16dp at a density of 2.0 gives 32px.
     */
    private int dipsToPix(float dips) {
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics()));
        return px;
    }

    /**
     * Left empty; nothing is refreshed on resume, so the data loaded in onCreate stays on screen.
     */
    @Override
    protected void onResumeActivity() {

    }

    /**
     * Each of the four info rows opens the same style of alert, with that metric's title and an
     * explanation of how it lowers the score.
     */
    @OnClick(R.id.rlIdling)
    public void onClickIdling() {
        showAlert(R.drawable.ic_notif_hand, getString(R.string.info_on_parameter),
                "Idling", "Percentage of time spent idling. The higher the idling percentage, the lower your driving score.", getString(R.string.got_it), "");
    }

    @OnClick(R.id.rlWrongGear)
    public void onClickWrongGear() {
        showAlert(R.drawable.ic_notif_hand, getString(R.string.info_on_parameter),
                "Wrong Gear", "Percentage of time spent in the wrong gear. The higher the wrong-gear percentage, the lower your driving score.", getString(R.string.got_it), "");
    }

    @OnClick(R.id.rlSpeedVariance)
    public void onClickSpeedVariance() {
        showAlert(R.drawable.ic_notif_hand, getString(R.string.info_on_parameter),
                "Speed Variance", "Speed deviation from a mean constant speed. The higher the variance, the lower your driving score.", getString(R.string.got_it), "");
    }

    @OnClick(R.id.rlNonEconomySpeed)
    public void onClickNonEconomySpeed() {
        showAlert(R.drawable.ic_notif_hand, getString(R.string.info_on_parameter),
                "Non-Eco Speed", "Percentage of time spent driving in the non-economy speed ranged. The higher the non-eco speed percentage, the lower your driving score.", getString(R.string.got_it), "");
    }

    /**
     * Left empty; back handling is whatever the base class does around this hook.
     */
    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return "Driving Summary";
    }

    /**
     * Arguments are, in order, header, bar container, error view, spinner and app-bar expansion;
     * the spinner is hidden in every state the callers pass.
     */
    private void setUpViewsVisibility(int headerVisible, int containerVisible, int errorVisible, int progressVisible, boolean expanded) {
        pbLoading.setVisibility(progressVisible);
        evError.setVisibility(errorVisible);
        llHeader.setVisibility(headerVisible);
        llProgressBarContainer.setVisibility(containerVisible);
        appBarLayout.setExpanded(expanded);
    }
}
