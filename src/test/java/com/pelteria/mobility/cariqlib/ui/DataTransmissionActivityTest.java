package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The data-transmission consent, which leads on to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class DataTransmissionActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    @Test
    public void undertakingIsShownAndAgreeingOpensRegistration() throws Exception {
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DataTransmissionActivity.class));

        assertTrue(TermsNConditionsActivityTest.loadedAsset(screen).contains("Data Transmission Undertaking"));
        assertFalse(screen.findViewById(R.id.btnAgree).isEnabled());
        ((CheckBox) screen.findViewById(R.id.cbAgree)).setChecked(true);
        screen.findViewById(R.id.btnAgree).performClick();

        assertEquals(RegistrationActivity.class, AppHost.settle(screen, 500).getClass());
    }
}
