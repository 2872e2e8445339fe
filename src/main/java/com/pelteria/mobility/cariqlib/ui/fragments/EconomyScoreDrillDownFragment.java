/*
 * Shows a bar chart that breaks one selected economy score into its parts, and lets the user step
 * back to the previous graph. Bar data arrives as an ArrayList<IBarDataSet> on the legacy
 * greenrobot EventBus. The fragment registers with that bus in onCreate and unregisters in
 * onDestroy. onEvent styles the axes, labels the bars and draws the data. The back button reports
 * to an OnGraphValueTouchListener: the one given to the constructor, or else the parent fragment
 * or the activity.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.ui.helper.OnGraphValueTouchListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EconomyScoreDrillDownFragment extends Fragment{

    private BarChart barChart;
    private Button button;
    private OnGraphValueTouchListener touchListener;

    public EconomyScoreDrillDownFragment() {

    }

    /**
     * Gives the back button its listener directly; with the no-argument constructor the click
     * handler falls back to the parent fragment or the activity instead.
     */
    @SuppressLint("ValidFragment")
    public EconomyScoreDrillDownFragment(OnGraphValueTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        FlavorHelper.isDeviceless();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_economy_score_drill_down, container, false);
        button = (Button)rootView.findViewById(R.id.prevGraph);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's listener wins; only when it is null is the parent fragment
                // tried, then the activity, and if none of them implements the interface the click
                // does nothing.
                OnGraphValueTouchListener listener = touchListener;
                if (listener == null && getParentFragment() instanceof OnGraphValueTouchListener)
                    listener = (OnGraphValueTouchListener) getParentFragment();
                else if (listener == null && getActivity() instanceof OnGraphValueTouchListener)
                    listener = (OnGraphValueTouchListener) getActivity();
                if (listener != null)
                    listener.previous();
            }
        });

        barChart = (BarChart)rootView.findViewById(R.id.barChart);
        return rootView;
    }

    /**
     * Labels in x order. The four-label case matches the four values the graph fragment posts for
     * devices (idling, speed variance, wrong gear, non-eco speed), and the two-label case matches
     * the two it posts when deviceless.
     */
    private ArrayList<String> getXAxisValues(){
        ArrayList<String> xAxis = new ArrayList<>();
        if ((!FlavorHelper.isDeviceless())) {
            xAxis.add("IDLING");
            xAxis.add("SPEED VARIANCE");
            xAxis.add("WRONG GEAR");
            xAxis.add("NON-ECO SPEED");
        }else {
            xAxis.add("SPEED VARIANCE");
            xAxis.add("NON-ECO SPEED");

        }
        return xAxis;
    }

    /**
     * The legacy EventBus calls this through its onEvent naming convention for each posted
     * ArrayList<IBarDataSet>. The axes are styled every time, but data is set only for a non-null
     * list; otherwise a toast says no data is available.
     */
    public void onEvent(ArrayList<IBarDataSet> dataSet) {
        barChart.getLegend().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        // X axis value label rotation
        xAxis.setLabelRotationAngle(-40f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // one label per bar

        xAxis.setDrawGridLines(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = barChart.getAxisLeft();

        // Fixed at 0 to 100, so bar heights can be compared across events instead of being
        // rescaled to each data set.
        leftAxis.setAxisMaxValue(100);
        leftAxis.setAxisMinValue(0);
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawGridLines(false);

        if (dataSet != null) {
            BarData data = new BarData(dataSet);
            // IndexAxisValueFormatter shows label i under the bar at x=i. For example, x=0 reads
            // IDLING with a device and SPEED VARIANCE when deviceless.
            barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(getXAxisValues()));
            barChart.setData(data);
            barChart.getDescription().setEnabled(false);
            barChart.setPinchZoom(false);
            barChart.setDoubleTapToZoomEnabled(false);
            barChart.setScaleEnabled(false);
            barChart.animateXY(2000, 2000);
            barChart.invalidate();
        } else Toast.makeText(getActivity(), "Data not available", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The isRegistered check keeps unregister from running for an instance that is not
        // registered. Clearing touchListener drops the reference to the listener that was passed
        // in.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        touchListener = null;
    }
}
