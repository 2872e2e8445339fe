package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import start.AppHost;

/** The terms and conditions page, agreed to by ticking the box. */
@RunWith(RobolectricTestRunner.class)
public class TermsNConditionsActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    /** The text of the asset a page's web view loaded. */
    static String loadedAsset(Activity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream in = screen.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void termsAreShownAndAgreeingGoesOnToShipment() throws Exception {
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TermsNConditionsActivity.class));

        assertTrue(loadedAsset(screen).contains("Terms and Conditions"));
        assertFalse(screen.findViewById(R.id.btnAgree).isEnabled());
        ((CheckBox) screen.findViewById(R.id.cbAgree)).setChecked(true);
        screen.findViewById(R.id.btnAgree).performClick();

        assertEquals(ConfirmShipmentActivity.class, AppHost.settle(screen, 500).getClass());
    }
}
