/*
 * Fetches the car's economy figures for the four previous weeks, then draws a fuel spend chart, a
 * fuel efficiency chart and a two-page pager from them. onCreate sets the layout and the axis
 * labels, then calls startTask. startTask hides the graphs behind a progress holder and starts one
 * grouped request per week. Each response is appended to the shared driverEconomyBeans list, and
 * when it holds four entries initializeAllGraphs sorts it by week end date, fills both charts,
 * attaches the pager adapter and posts the list on the EventBus.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.VerticalTextView;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.fragments.EconomyScoreDrillDownFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.EconomyScoreGraphFragment;
import com.pelteria.mobility.cariqlib.ui.helper.OnGraphValueTouchListener;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrendsActivity extends BaseActivity implements OnGraphValueTouchListener {

    private static final String TAG = TrendsActivity.class.getSimpleName();
    @BindView(R2.id.pagerEconomyGraph)
    ViewPager viewPager;
    @BindView(R2.id.rlTrendsProgressBarHolder)
    RelativeLayout rlProgressBarHolder;
    @BindView(R2.id.rlGraphsHolder)
    RelativeLayout rlGraphsHolder;
    @BindView(R2.id.linChartFuleSpendYAxisLabel)
    VerticalTextView linChartFuleSpendYAxisLabel;
    @BindView(R2.id.lineChartFuelEfficiencyYAxisLabel)
    VerticalTextView lineChartFuelEfficiencyYAxisLabel;

    private DashBoardInterface mService;
    /**
     * Non-null while the weekly requests run; the finish callback closes it and sets it back to
     * null.
     */
    private CarIQAPIGroup apiGroup = null;

    /**
     * authHeader and carId are read by getOverallEconomyDetails, so startTask sets them before it
     * builds any week request.
     */
    private String authHeader="";
    private String carId="";
    /**
     * Filled by the response callbacks in arrival order and then sorted in place; the graphs are
     * drawn only when its size becomes exactly four.
     */
    ArrayList<DriverEconomyBean> driverEconomyBeans = new ArrayList<>();

    @Override
    protected void onCreate() {

        setContentView(R.layout.activity_trends);

        FirebaseEventManager.logFirebaseEvent(TrendsActivity.this, FirebaseEvents.TRENDS_PAGE_VIEWED.name(),new Bundle());


        // The currency symbol is passed as a format argument to both vertical y-axis label
        // strings.
        String currencySymbol=Utils.getCurrencySymbol();

        linChartFuleSpendYAxisLabel.setText(getResources().getString(R.string.trends_fuel_spend_vertical_text,currencySymbol));
        lineChartFuelEfficiencyYAxisLabel.setText(getResources().getString(R.string.trends_fuel_efficiency_vertical_text,currencySymbol));

        startTask();
    }

    private void startTask() {
        preExecute();
        mService = new DashBoardServiceImpl();
        // carId must hold a number, since each request passes it through Long.parseLong.
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        authHeader=Utils.getAuthHeader();

        apiGroup = new CarIQAPIGroup();
        // Weeks 1 to 4 back are requested, each keyed by the date string
        // DateUtil.getPreviousWeekSaturday returns for that offset.
        CarIQAPI week1Api = getOverallEconomyDetails(DateUtil.getPreviousWeekSaturday(1));
        CarIQAPI week2Api = getOverallEconomyDetails(DateUtil.getPreviousWeekSaturday(2));
        CarIQAPI week3Api = getOverallEconomyDetails(DateUtil.getPreviousWeekSaturday(3));
        CarIQAPI week4Api = getOverallEconomyDetails(DateUtil.getPreviousWeekSaturday(4));

        apiGroup.add(week1Api);
        apiGroup.add(week2Api);
        apiGroup.add(week3Api);
        apiGroup.add(week4Api);
        apiGroup.start( 10 * 1000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                if (errors != null) {
                    // only the first error is logged
                    for (Object exception : errors) {
                        // Each error is cast to Exception and its message is read three causes
                        // deep.
                        LogUtils.LOGE(TAG, ((Exception) exception).getCause().getCause().getCause().getMessage());
                        break;
                    }
                }
                // If the group was already cleared, the callback returns here, so close runs at
                // most once for each group.
                if (apiGroup == null) {
                    return;
                }
                apiGroup.close();
                apiGroup = null;
                LogUtils.LOGD(TAG, "No errors");
            }
        });
    }

    private void preExecute()
    {
        // initializeAllGraphs reverses both visibilities once the data is ready.
        rlGraphsHolder.setVisibility(View.INVISIBLE);
        rlProgressBarHolder.setVisibility(View.VISIBLE);

    }

    private CarIQAPI getOverallEconomyDetails(String datestr){

        // The request calls the service's getWeeklyEconomyDetails with the auth header, the parsed
        // car id and the week date; the false flag and the CacheStorage instance are handed to
        // CarIQAPI as they stand.
        APIDefinition api = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), datestr );
        CarIQAPI cariqapi = new CarIQAPI(api, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {

                // Responses may arrive in any order, because initializeAllGraphs sorts the list
                // afterwards.
                DriverEconomyBean ed = (DriverEconomyBean)response;
                driverEconomyBeans.add(ed);

                // graphs are built once all four weeks have arrived
                if(driverEconomyBeans.size() == 4) {

                    initializeAllGraphs();
                }
            }
        }, false, CacheStorage.getInstance());
        return cariqapi;
    }

    private void initializeAllGraphs()
    {
        // Sorting must come before setupChart and the sticky post, since chart x indexes and axis
        // labels follow list order.
        sortDriverEconomyBeans();

        rlProgressBarHolder.setVisibility(View.INVISIBLE);
        rlGraphsHolder.setVisibility(View.VISIBLE);

        setupChart();

        // The activity is passed as the OnGraphValueTouchListener that each page fragment
        // receives.
        viewPager.setAdapter(new TrendsActivity.MyAdapter(getSupportFragmentManager(),TrendsActivity.this));
        viewPager.setOffscreenPageLimit(1);

        // Posted as a sticky event, so subscribers that register later still receive the latest
        // sorted list.
        EventBus.getDefault().postSticky(driverEconomyBeans);
    }

    private void sortDriverEconomyBeans()
    {
        Collections.sort(driverEconomyBeans, new Comparator<DriverEconomyBean>()
        {
            public int compare(DriverEconomyBean obj1, DriverEconomyBean obj2) {
                // Orders by the parsed to-date ascending, so the oldest week comes first and
                // becomes x index 0.
                Date to_week_from_date_1= DateUtil.convertStringIntoDate("yyyy-MM-dd",obj1.getToDate());
                Date to_week_from_date_2=DateUtil.convertStringIntoDate("yyyy-MM-dd",obj2.getToDate());
                return to_week_from_date_1.compareTo(to_week_from_date_2);
            }
        });
    }

    private void setupChart() {
        //linechart
        LineChart lineChartFuelSpend = findViewById(R.id.lineChartFuelSpend);
        LineChart lineChartFuelEfficiency = findViewById(R.id.lineChartFuelEfficieny);
        initializeLineChart(lineChartFuelSpend, 100);
        initializeLineChart(lineChartFuelEfficiency, 100);
        List<String> labels = new ArrayList<>();
        List<Float> spent = new ArrayList<>();
        List<Float> efficiency = new ArrayList<>();
        //setting data from backend

        for(DriverEconomyBean d: driverEconomyBeans) {
            try {
                String converted_date = DateUtil.convertDateFormat(d.getToDate(), "yyyy-MM-dd", "MMM dd");
                labels.add(converted_date);
                spent.add(d.getSpentOnFuel().floatValue());

                // Efficiency is kilometres covered per unit spent, so 300 km on a spend of 60
                // gives 5.0. A spend of zero or less plots 0 instead of dividing.
                if(d.getSpentOnFuel() > 0) {
                    efficiency.add(d.getKmCovered().floatValue() / d.getSpentOnFuel().floatValue());
                }
                else {
                    efficiency.add(0f);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Both datasets share the same styling; getList gives them x positions 0 to n-1, which
        // line up with the label indexes below.
        LineDataSet spendDataSet = new LineDataSet(getList(spent), "FUEL SPENT");
        spendDataSet.setColor(Color.parseColor("#33ccff"));
        spendDataSet.setDrawValues(false);
        spendDataSet.setLineWidth(2);
        spendDataSet.setCircleRadius(8);

        LineDataSet efficiencyDataSet = new LineDataSet(getList(efficiency), "FUEL EFFICIENCY");
        efficiencyDataSet.setColor(Color.parseColor("#33ccff"));
        efficiencyDataSet.setDrawValues(false);
        efficiencyDataSet.setLineWidth(2);
        efficiencyDataSet.setCircleRadius(8);

        // IndexAxisValueFormatter shows labels.get(i) at x index i, so four weeks show four "MMM
        // dd" end dates, oldest first.
        lineChartFuelEfficiency.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        lineChartFuelSpend.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        LineData spendData = new LineData(spendDataSet);
        LineData efficiencyData = new LineData(efficiencyDataSet);
        lineChartFuelSpend.setData(spendData);
        lineChartFuelSpend.animateY(1000);

        lineChartFuelEfficiency.setData(efficiencyData);
        lineChartFuelEfficiency.animateY(1000);
    }


    /**
     * Turns values into chart entries whose x is the list position, so [12.5, 0, 30] becomes (0,
     * 12.5), (1, 0) and (2, 30).
     */
    public ArrayList<Entry> getList(List<Float> vals) {
        ArrayList<Entry> dataVals = new ArrayList<Entry>();
        for (int i = 0; i < vals.size(); i++) {
            dataVals.add(new Entry(i, vals.get(i)));
        }
        return dataVals;
    }

    private void initializeLineChart(LineChart chart, float limit) {

        try {
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
            {

                @Override
                public void onValueSelected(Entry e, Highlight h) {

                    // Formats the tapped y value to at most two decimals, so 4.567 shows as 4.57;
                    // the default locale's grouping separators may also appear.
                    DecimalFormat df = new DecimalFormat();
                    df.setMaximumFractionDigits(2);
                    String s = df.format(e.getY());

                    final Toast mToast = Toast.makeText(TrendsActivity.this, s, Toast.LENGTH_SHORT);

                    // A value that formats to "0", such as a zero-spend efficiency point, is not
                    // shown, but the cancel below is still scheduled.
                    if (!(s.equals(String.valueOf('0').toString()))) {
                        mToast.show();
                    }
                    // The Handler uses the calling thread's looper and cancels the toast after
                    // 1000 ms, which is shorter than Toast.LENGTH_SHORT.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mToast.cancel();
                        }
                    }, 1000);
                }

                @Override
                public void onNothingSelected()
                {
                }
            });


            // Zoom and scaling are turned off, so a touch only selects a value.
            chart.getDescription().setEnabled(false);
            chart.setPinchZoom(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.setScaleEnabled(false);
            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(2f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxis yAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
            yAxis.setDrawGridLines(false);
            yAxis.setAxisLineWidth(2f);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // The left axis starts at 0 with 20 percent headroom above the highest point; the
            // right axis and the legend are hidden.
            yAxis.setSpaceTop(20f);
            yAxis.setAxisMinValue(0f);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            Legend l = chart.getLegend();
            l.setEnabled(false);
        } catch (Exception e) {
            // If a setup step fails, the error is printed and the chart keeps the settings applied
            // before that step.
            e.printStackTrace();
        }

    }

    @Override
    public void next() {
        // Moves the pager to the drill-down page at index 1 with animation; previous goes back to
        // page 0.
        viewPager.setCurrentItem(1,true);

    }

    @Override
    public void previous() {

        viewPager.setCurrentItem(0,true);

    }


    /**
     * Builds a new fragment for each position it is asked for and gives each one the same touch
     * listener.
     */
    private class MyAdapter extends FragmentPagerAdapter
    {
        private OnGraphValueTouchListener touchListener;

        public MyAdapter(FragmentManager fm, OnGraphValueTouchListener touchListener) {
            super(fm);
            this.touchListener = touchListener;

        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            switch (position)
            {
                // Position 0 is the graph page and position 1 the drill-down page; the default
                // branch also returns a drill-down, though getCount allows only positions 0 and 1.
                case 0:
                    fragment = new EconomyScoreGraphFragment(touchListener);
                    break;
                case 1:
                    fragment = new EconomyScoreDrillDownFragment(touchListener);
                    break;
                default:
                    fragment = new EconomyScoreDrillDownFragment(touchListener);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return "Trends";
    }
}
