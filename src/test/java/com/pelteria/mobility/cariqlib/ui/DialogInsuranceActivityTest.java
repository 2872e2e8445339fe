package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The insurance renewal quote, sent as a mail to the insurer's renewal addresses. */
@RunWith(RobolectricTestRunner.class)
public class DialogInsuranceActivityTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        screen = MyCarsActivityTest.open(DialogInsuranceActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void requestsAQuoteByMailToTheRenewalAddresses() throws Exception {
        MyCarsActivityTest.tap(screen, "Select date");
        CarRegistrationActivityTest.pickDate(2027, 2, 31);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        MyCarsActivityTest.tap(screen, "Request quote");

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(screen.getResources().getStringArray(R.array.dialog_insurance_emails),
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("InsureMe.lk | Comparison request | Motor |Van | 9876543210", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Expires on: 2027-3-31\n"));
        assertTrue(body, body.contains("Cover type: Comprehensive\n"));
    }

    @Test
    public void claimsAnswerNoIsInTheMailBody() throws Exception {
        MyCarsActivityTest.tap(screen, "Select date");
        CarRegistrationActivityTest.pickDate(2027, 2, 31);
        ToggleButton claims = screen.findViewById(R.id.tbClaims);
        for (int i = 0; i < claims.getChildCount(); i++) {
            if ("No".contentEquals(((Button) claims.getChildAt(i)).getText())) {
                claims.getChildAt(i).performClick();
            }
        }
        MyCarsActivityTest.tap(screen, "Request quote");

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Claims: No\n"));
        assertTrue(body, body.contains("Registered: Yes\n"));
    }

    @Test
    public void withoutAnExpiryDateNoMailIsMade() throws Exception {
        MyCarsActivityTest.tap(screen, "Request quote");
        AppHost.settle(screen, 200);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains(screen.getString(R.string.expiry_date_warning)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
