/*
 * Plots economy scores over time as a line and turns a tap on a point into a drill-down. A sticky
 * subscription on the org.greenrobot EventBus delivers the list of DriverEconomyBean records on
 * the main thread. setupChart turns each record into a date label and a score, keeping the plotted
 * records in plottedBeans so chart indices map back to them. A tap posts that record's breakdown
 * as sticky bar data on the legacy greenrobot EventBus, where the drill-down fragment listens, and
 * then asks the OnGraphValueTouchListener to move to the next graph.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.ui.helper.OnGraphValueTouchListener;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EconomyScoreGraphFragment extends Fragment {
    /**
     * setupChart looks up the chart in this view; registration happens only after it is set in
     * onCreateView.
     */
    View view = null;
    ArrayList<DriverEconomyBean> driverEconomyBeans;
    /**
     * Beans in the order they appear on the chart, so a point's x value is its index here. This
     * can differ from driverEconomyBeans when a date fails to parse.
     */
    private ArrayList<DriverEconomyBean> plottedBeans = new ArrayList<>();
    private OnGraphValueTouchListener touchListener;

    public EconomyScoreGraphFragment() {
    }

    @SuppressLint("ValidFragment")
    public EconomyScoreGraphFragment(OnGraphValueTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_economy_score_trend, container, false);
        // Falls back to the activity only when no listener came through the constructor.
        if (touchListener == null && getActivity() instanceof OnGraphValueTouchListener)
            touchListener = (OnGraphValueTouchListener) getActivity();
        // Unregister first because onCreateView can run again for the same instance, and EventBus
        // 3 rejects registering a subscriber twice.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());
        return view;
    }

    /**
     * Being sticky, this also receives the latest list posted before registration, delivered as
     * soon as register is called. MAIN puts it on the UI thread, so the chart can be changed
     * safely from here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<DriverEconomyBean> driverEconomyBeans) {
        this.driverEconomyBeans = driverEconomyBeans;
        setupChart();
    }

    private void setupChart() {
        LineChart chart = (LineChart) view.findViewById(R.id.chart);
        List<String> xAxisValues = new ArrayList<>();
        List<Float> yAxisValues = new ArrayList<>();
        plottedBeans = new ArrayList<>();
        // A bean whose toDate fails to parse is skipped whole, so the labels, values and
        // plottedBeans stay the same length. With three beans where the second one's date fails,
        // x=0 is the first bean and x=1 is the third.
        for (DriverEconomyBean economyBean : driverEconomyBeans) {
            try {
                // The label is added first; if the parse throws, nothing for this bean has been
                // added yet.
                xAxisValues.add(DateUtil.convertDateFormat(economyBean.getToDate(), "yyyy-MM-dd", "MMM dd"));
                yAxisValues.add(Float.valueOf(economyBean.getEconomyScore().floatValue()));
                plottedBeans.add(economyBean);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Caps the y axis at 10 with a floor of 0.
        initializeLineChart(chart, 10);
        // The legend is disabled in initializeLineChart, so the IDLING label is never shown.
        // getList gives x values 0, 1, 2, ..., matching the indices of xAxisValues.
        LineDataSet idlingDataSet = new LineDataSet(getList(yAxisValues), "IDLING");
        idlingDataSet.setColor(Color.parseColor("#33ccff"));
        idlingDataSet.setDrawValues(false);
        idlingDataSet.setLineWidth(2f);
        idlingDataSet.setCircleRadius(8f);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        chart.setData(new LineData(idlingDataSet));
        chart.animateY(1000);
    }

    private void initializeLineChart(LineChart chart, float yAxisMaxValue) {
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // Shows h.getY() with at most two decimals, e.g. 7.456 becomes "7.46". A value
                // that formats to exactly "0" (zero, or under 0.005) shows no toast.
                DecimalFormat format = new DecimalFormat();
                format.setMaximumFractionDigits(2);
                String string = format.format(h.getY());
                if (!string.equals("0")) {
                    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                }
                // Entries sit at whole-number x, so rounding recovers the index into plottedBeans.
                int xIndex = Math.round(entry.getX());
                // Positions refer to the beans that were actually plotted.
                // The drill-down fragment listens on the legacy EventBus
                if (!FlavorHelper.isDeviceless()) {
                    // Values are sent in the same order as the drill-down's four labels. The move
                    // to the next graph happens only when the score does not format to "0".
                    de.greenrobot.event.EventBus.getDefault().postSticky(getDataSet(plottedBeans.get(xIndex).getIdlingPercentage().floatValue(),plottedBeans.get(xIndex).getSpeedVariance().floatValue(),plottedBeans.get(xIndex).getWrongGearPercentage().floatValue(),plottedBeans.get(xIndex).getNonEconomySpeedPercentage().floatValue()));
                    if (!string.equals("0") && touchListener != null)
                    touchListener.next();

                } else {
                    // Only speed variance and non-eco speed are sent, matching the drill-down's
                    // two deviceless labels. Here the next graph is shown even for a zero score.
                    de.greenrobot.event.EventBus.getDefault().postSticky(getDataSet(plottedBeans.get(xIndex).getSpeedVariance().floatValue(),plottedBeans.get(xIndex).getNonEconomySpeedPercentage().floatValue()));
                    if (touchListener != null)
                      touchListener.next();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(2f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        yAxis.setAxisMaxValue(yAxisMaxValue);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisLineWidth(2f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(20);
        yAxis.setAxisMinValue(0f);

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Builds one bar data set whose bar i holds the i-th argument, so the argument order decides
     * which drill-down label each bar gets. The "Brand 1" label is hidden because the drill-down
     * disables its legend.
     */
    private ArrayList<IBarDataSet> getDataSet( float... yValues) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        for(int i=0 ; i<yValues.length ; i++){
            BarEntry value = new BarEntry(i, yValues[i]);
            entries.add(value);
        }

        BarDataSet dataSet = new BarDataSet(entries, "Brand 1");
        dataSet.setColor(Color.parseColor("#33ccff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return dataSets;
    }

    /**
     * Pairs each value with its index as x, e.g. [6.5, 8.0] gives the points (0, 6.5) and (1,
     * 8.0).
     */
    public ArrayList<Entry> getList(List<Float> yAxisValues) {
        ArrayList<Entry> arrayList = new ArrayList<Entry>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            Entry entry = new Entry(i, yAxisValues.get(i));
            arrayList.add(entry);
        }
        return arrayList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the newer bus joined in onCreateView. The check skips a fragment whose
        // view was never created and so never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        touchListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.getItem(0);
    }
}
