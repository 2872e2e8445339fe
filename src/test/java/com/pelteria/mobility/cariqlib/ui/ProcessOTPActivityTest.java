package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.ui.fragments.LoginWithMobileFragment;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The mobile-number login page (the BikeIQ flavour's login page, opened here on the login screen). */
@RunWith(RobolectricTestRunner.class)
public class ProcessOTPActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    /**
     * The page on the login screen. The splash screen's ping has made the app's REST adapter for
     * the configured server by then; the page's OTP calls use that adapter (the page itself stores
     * another server, which only a new adapter would read).
     */
    private static View mobileLoginPage() throws Exception {
        LoginActivity_newTest.appStarted();
        RestConnection.getRestAdapter(true);
        Activity login = LoginActivity_newTest.openLogin();
        return EnterOTPActivityTest.openPage((FragmentActivity) login, android.R.id.content, new LoginWithMobileFragment());
    }

    @Test
    public void mobileNumberAndItsOtpOpenTheDashboard() throws Exception {
        View page = mobileLoginPage();
        ((EditText) page.findViewById(R.id.etUserName)).setText("9876543210");
        ((CheckBox) page.findViewById(R.id.chkTermsCondition)).setChecked(true);
        page.findViewById(R.id.btLogin).performClick();
        Activity screen = AppHost.settle((Activity) page.getContext(), 1500);
        assertEquals(AppHost.describe(screen), ProcessOTPActivity.class, screen.getClass());

        screen = EnterOTPActivityTest.enterOtp(screen, EnterOTPActivityTest.lastOtp());
        screen = LoginActivity_newTest.follow(screen, 3000, LoginAuthenticationService.class);

        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
    }

    @Test
    public void termsMustBeAcceptedFirst() throws Exception {
        View page = mobileLoginPage();
        ((EditText) page.findViewById(R.id.etUserName)).setText("9876543210");
        page.findViewById(R.id.btLogin).performClick();
        Activity screen = AppHost.settle((Activity) page.getContext(), 500);

        assertEquals(LoginActivity_new.class, screen.getClass());
        assertTrue(AppHost.describe(screen).contains("Please accept Terms & Conditions"));
    }
}
