/*
 * Lets the user set the minimum fuel percentage kept under MIN_FUEL_LEVEL in Preferences. onCreate
 * shows the stored value and limits input with a numeric filter and a three-character filter. The
 * set button checks the number against 5 to 50 inclusive and, when it is valid, saves it and opens
 * SettingActivity, which the back action also opens.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

public class MinFuelLevelActivity extends BaseActivity {

    @BindView(R.id.etFuelLevel)
    EditText etFuelLevel;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_min_fuel_level);

        String minFuelLevel = Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name());
        etFuelLevel.setText(minFuelLevel);
        // Three characters cap entry at 999, so out-of-range values are caught by isValidInput
        // rather than by the filters.
        etFuelLevel.setFilters(new InputFilter[]{
                ValidationUtility.getNumericAllowedFilter(), ValidationUtility.getLengthFilter(3)
        });
    }

    @Override
    protected void onBackPressedActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, SettingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.min_fuel_level);
    }

    @OnClick(R.id.btnSetFuel)
    public void saveMinFuel() {
        if (isValidInput()) {
            // The raw text is saved, so an entry of "05" passes as 5 and is stored as "05".
            Preferences.saveString(UserSessionEnum.MIN_FUEL_LEVEL.name(), etFuelLevel.getText().toString());
            Intent intent = new Intent();
            intent.setClass(mContext, SettingActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private boolean isValidInput() {
        String mFuelLevel = etFuelLevel.getText().toString();
        if (mFuelLevel.isEmpty()) {
            showAlert("Please enter a fuel level");
            return false;
        }
        int minFuel = Integer.parseInt(mFuelLevel);
        // Both bounds are inclusive: 5 and 50 pass, while 4 or 51 fail. On failure the field is
        // reset to 15 before the alert is shown.
        if (minFuel <= 50 && minFuel >= 5) {
            return true;
        } else {
            etFuelLevel.setText("15");
            showAlert("Please enter a fuel % between 5 and 50");
            return false;
        }
    }
}
