/*
 * Shows the last stored fuel reading as a rounded percentage, with a colour-coded level label and
 * the time of the update, and opens the fuel pump finder on a button tap. Both values come from
 * Preferences under UserSessionEnum keys. When no reading is stored, the value and timestamp views
 * are hidden.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.text.ParseException;

public class FuelActivity extends BaseActivity {
    @BindView(R.id.tvFuelValue)
    TextView tvFuelValue;
    @BindView(R.id.tvFuelStatus)
    TextView tvFuelStatus;
    @BindView(R.id.tvFuelUpdatedAt)
    TextView tvFuelUpdatedAt;

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fuel);

        String fuelValue = Preferences.getString(UserSessionEnum.CAR_FUEL.name());
        // An empty stored value hides the value and timestamp, but tvFuelStatus is left with
        // whatever text the layout gives it.
        if (fuelValue.isEmpty()) {
            tvFuelValue.setVisibility(View.GONE);
            tvFuelUpdatedAt.setVisibility(View.GONE);
        } else {
            tvFuelValue.setVisibility(View.VISIBLE);
            tvFuelUpdatedAt.setVisibility(View.VISIBLE);

            processFuel(fuelValue);
        }
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return this.getString(R.string.title_activity_fuel);
    }

    @OnClick(R.id.btnFindFuelPump)
    public void findPumps() {
        Intent navigate = new Intent();
        navigate.setClass(mContext, FuelPumpLocationActivity.class);
        startActivity(navigate);
    }

    private void processFuel(String fuelValue) {

        // The value is rounded before it is classified, so a stored "19.6" becomes 20 and is
        // labelled average, while "19.4" becomes 19 and is labelled low. A value that is not
        // numeric throws NumberFormatException, which this method does not catch.
        long value = Math.round(Double.parseDouble(fuelValue));
        processFuelStatus(value);
        String fuelValueTxt = value + " %";
        tvFuelValue.setText(fuelValueTxt);

        String updatedAt = Preferences.getString(UserSessionEnum.LAST_FUEL_UPDATE.name());
        try {
            // If parsing fails, updatedAt keeps the raw stored string, and that string is shown in
            // the label.
            updatedAt = DateUtil.convertDateFormat(updatedAt, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm:ss a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String text = String.format(getString(R.string.fuel_updated_at), updatedAt);
        tvFuelUpdatedAt.setText(text);
    }

    /**
     * Bands: below 20 is red and low, 20 to 50 inclusive is yellow and average, and above 50 is
     * green and good. For example, a stored 50.5 rounds to 51 and shows as good.
     */
    private void processFuelStatus(double value) {
        if (value < 20) {
            tvFuelStatus.setText("Low fuel level");
            tvFuelStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_red));
            tvFuelValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_red));
        } else if (value <= 50) {
            tvFuelStatus.setText("Fuel level : Average");
            tvFuelStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_yellow));
            tvFuelValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_yellow));
        } else {
            tvFuelStatus.setText("Fuel level : Good");
            tvFuelStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_green));
            tvFuelValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_green));
        }
    }
}
