package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/**
 * The OTP login page (the Driven and TAGIC flavours' login page, opened here on the login
 * screen) and sign-up v2; both verify by OTP on EnterOTPActivity and then log in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterOTPActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    /** Puts the page where its flavour's screen has it and returns the page's view. */
    static View openPage(FragmentActivity screen, int container, Fragment page) throws Exception {
        screen.getSupportFragmentManager().beginTransaction().replace(container, page).commitNow();
        AppHost.settle(screen, 300);
        return page.getView();
    }

    /** The OTP the stand-in keeps for the user's newest request. */
    static String lastOtp() throws Exception {
        JsonArray requests = AppHost.backend().store().list("loginAccess");
        return requests.get(requests.size() - 1).getAsJsonObject().get("otp").getAsString();
    }

    static Activity enterOtp(Activity screen, String otp) throws Exception {
        ((EditText) screen.findViewById(R.id.etOtp)).setText(otp);
        screen.findViewById(R.id.btnVerifyOtp).performClick();
        return AppHost.settle(screen, 1000);
    }

    @Test
    public void otpLoginWithWrongThenResentCodeOpensTheDashboard() throws Exception {
        FragmentActivity login = (FragmentActivity) LoginActivity_newTest.openLogin();
        View page = openPage(login, android.R.id.content, OTPLoginFragment.newInstance(false, null));
        ((EditText) page.findViewById(R.id.edtMobMail)).setText(LoginActivity_newTest.USER);
        page.findViewById(R.id.btnSendOTP).performClick();
        Activity screen = AppHost.settle(login, 1000);
        assertEquals(AppHost.describe(screen), EnterOTPActivity.class, screen.getClass());
        String firstOtp = lastOtp();

        screen = enterOtp(screen, "000000x");
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Invalid OTP"));
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        screen = AppHost.settle(screen, 500);
        screen.findViewById(R.id.tvResendOtp).performClick();
        screen = AppHost.settle(screen, 1000);
        assertTrue(AppHost.describe(screen), !firstOtp.equals(lastOtp()));

        screen = LoginActivity_newTest.follow(enterOtp(screen, lastOtp()), 3000, LoginAuthenticationService.class);

        assertEquals(AppHost.describe(screen), DashboardActivityUpdated.class, screen.getClass());
    }

    @Test
    public void signUpV2VerifiesByOtpAndTheNewUserIsLoggedIn() throws Exception {
        String email = "ravi@pelteria.example";
        try {
            LoginActivity_newTest.appStarted();
            Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
            View page = openPage((FragmentActivity) screen, R.id.flContainer, new UserRegistrationFragmentV2());
            ((EditText) page.findViewById(R.id.edtFistName)).setText("Ravi");
            ((EditText) page.findViewById(R.id.edtLastName)).setText("Joshi");
            ((EditText) page.findViewById(R.id.edtEmail)).setText(email);
            ((EditText) page.findViewById(R.id.edtMobile)).setText("9822001122");
            page.findViewById(R.id.btnSignUp).performClick();
            screen = AppHost.settle(screen, 1500);
            assertEquals(AppHost.describe(screen), EnterOTPActivity.class, screen.getClass());
            JsonObject user = AppHost.backend().store().user(email);

            screen = LoginActivity_newTest.follow(enterOtp(screen, lastOtp()), 3000, LoginAuthenticationService.class);

            assertTrue(user.get("isActivated").getAsBoolean());
            assertTrue(user.has("lastLoginOn"));
            assertEquals(AppHost.describe(screen), TermsNConditionsActivity.class, screen.getClass());
        } finally {
            JsonObject user = AppHost.backend().store().user(email);
            if (user != null) {
                AppHost.backend().store().list("users").remove(user);
            }
        }
    }
}
