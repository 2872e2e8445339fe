package com.pelteria.mobility.cariqlib.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.ui.fragments.UserRegistrationFragment;

/**
 * Hosts the sign-up form. The OTP-login flavours (Driven, TAGIC) get UserRegistrationFragmentV2,
 * which registers and then verifies by OTP; the others get UserRegistrationFragment, which
 * registers with a user name and password and then goes to account activation.
 */
public class RegistrationActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate() {
        // The commit runs after BaseToolbarActivity has set the content view.
        if (savedInstanceState == null) {
            String fragmentName = (FlavorHelper.isDriven() || FlavorHelper.isTAGIC())
                    ? UserRegistrationFragmentV2.class.getName()
                    : UserRegistrationFragment.class.getName();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, fragmentName);
            ft.replace(R.id.flContainer, fragment, "frg");
            ft.commit();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_base_toolbar;
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_registration);
    }
}
