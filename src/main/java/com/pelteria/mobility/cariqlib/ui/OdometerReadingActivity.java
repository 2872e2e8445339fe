/*
 * Collects an odometer reading and an odometer photo path before moving on to AddDeviceActivity.
 * initView binds the views and starts PolicyDetailsService when no policy id is stored. It also
 * sets up a two-page pager with camera and file-upload fragments, loads the car identity and shows
 * a notice. initListener then wires the Next button. The photo path arrives through onPicture, and
 * Next proceeds only once validate finds both a reading and a path.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.services.PolicyDetailsService;
import com.pelteria.mobility.cariqlib.ui.fragments.OdometerCameraFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OdometerFileUploadFragment;
import com.pelteria.mobility.cariqlib.uiinterface.OnPictureFoundInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OdometerReadingActivity extends PelteRiaBaseActivity implements OnPictureFoundInterface {
    Button btnNext;
    EditText edtOdometer;
    /**
     * Starts empty and is set only by onPicture; validate treats an empty value as no photo.
     */
    String filePath = "";
    TabLayout dots;

    private ViewPager viewPager;
    private CarIdentity carInfo = null;


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_odometer_read);

        new InsurancePolicyImpl();
        // initView must run first, because initListener attaches to btnNext, which initView looks
        // up.
        initView();
        initListener();
    }

    private void initListener(){
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both inputs present, the reading and the path are passed on, and NEW_TASK
                // with CLEAR_TASK clears the existing task, so back does not return here.
                if (validate()) {
                    Intent intent = new Intent(OdometerReadingActivity.this, AddDeviceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("odometerImage", filePath);
                    intent.putExtra("odometerReading", edtOdometer.getText().toString());
                    startActivity(intent);
                } else if (edtOdometer.getText().toString().isEmpty()) {
                    edtOdometer.setError("Please Enter Odometer reading");
                    edtOdometer.requestFocus();

                }
            }
        });

    }

    private boolean validate() {
        if (edtOdometer.getText().toString().isEmpty()) {
            edtOdometer.setError("Please Enter Odometer reading");
            return false;
        }
        // The reading is checked first, so when both inputs are missing only the reading error is
        // shown.
        if (filePath.isEmpty()) {
            showAlert("Please capture odometer image");
            return false;
        }
        return true;
    }

    private void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty stored policy id starts PolicyDetailsService.
        if (Preferences.getString(UserSessionEnum.POLICY_ID.name(), "").equalsIgnoreCase("")) {
            Intent policyServiceIntent = new Intent();
            policyServiceIntent.setClass(this, PolicyDetailsService.class);
            startService(policyServiceIntent);
        }
        viewPager = findViewById(R.id.viewpager);
        btnNext = (Button) findViewById(R.id.btnNext);
        edtOdometer = (EditText) findViewById(R.id.edtOdometer);
        dots = (TabLayout) findViewById(R.id.dots);


        // Runs after dots is bound, because setupViewPager links that tab indicator to the pager.
        setupViewPager(viewPager);
        // carInfo starts null, so the car id is always loaded on creation.
        if (carInfo == null) {
            carInfo = getCarInfo();
        }
        showAlert("Be Ready", getResources().getString(R.string.device_available_payg));
    }

    @Override
    protected void onBackPressedActivity() {

    }



    @Override
    protected void onResumeActivity() {

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OdometerCameraFragment(), "");
        adapter.addFragment(new OdometerFileUploadFragment(), "");
        viewPager.setAdapter(adapter);
        dots.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onPicture(String filepath) {
        this.filePath = filepath;
    }

    /**
     * Pages come from two parallel lists; addFragment appends to both so that one position indexes
     * the matching fragment and title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Reads the stored car id without a default and wraps it in a CarIdentity.
     */
    public CarIdentity getCarInfo() {
        final String carId = Preferences.getString(UserSessionEnum.CAR_ID.name());
        return new CarIdentity(carId);
    }

    @Override
    protected String getScreenName() {
        return null;
    }


}
