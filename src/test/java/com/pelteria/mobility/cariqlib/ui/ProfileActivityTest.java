package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CityResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.StateResponseModel;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import start.AppHost;

/** The profile form, saved through UpdateProfileService, and its photo through ProfilePhotoUploadService. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @After
    public void configuredFlavour() throws Exception {
        configurator(null);
    }

    private static void configurator(CQConfiguratorIf configurator) throws Exception {
        Field instance = CQConfigurator.class.getDeclaredField("_configurator");
        instance.setAccessible(true);
        instance.set(null, configurator);
    }

    private static JsonObject user() throws Exception {
        return AppHost.backend().store().find("users", 1);
    }

    private static void save(Activity screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        NotificationsActivityTest.runStartedServices();
    }

    /** Picks the picture from the gallery through the photo's menu sheet. */
    private static void pickPhoto(Activity screen) throws Exception {
        File picture = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.iv_user_profile).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.bottomsheet))
                .getChildAt(((ViewGroup) screen.findViewById(R.id.bottomsheet)).getChildCount() - 1);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View row = sheet.getChildAt(i);
            if ("Gallery".equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void detailsAreShownAndChangesSavedWithANewPhoto() throws Exception {
        Activity screen = NotificationsActivityTest.open(ProfileActivity.class, 1500);
        EditText lastName = screen.findViewById(R.id.et_last_name);
        assertEquals("Demo", ((EditText) screen.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals("Driver", lastName.getText().toString());
        assertEquals("+91", ((EditText) screen.findViewById(R.id.et_country_code)).getText().toString());

        lastName.setText("Rider");
        ((Spinner) screen.findViewById(R.id.sp_timezone)).setSelection(2);
        AppHost.settle(screen, 200);
        assertEquals("+44", ((EditText) screen.findViewById(R.id.et_country_code)).getText().toString());
        pickPhoto(screen);
        save(screen);

        assertEquals("Rider", user().get("lastName").getAsString());
        assertEquals(3, user().get("timezoneId").getAsInt());
        assertEquals("United Kingdom", user().get("country").getAsString());
        assertNotNull(AppHost.backend().store().blob("user/1"));
        assertTrue(user().get("imageUrl").getAsString().contains("/images/user/1"));
        assertTrue(AppHost.settle(screen, 300) instanceof SettingActivity);
        Activity again = NotificationsActivityTest.quiet(AppHost.start(new Intent(screen, ProfileActivity.class)), 1500);
        assertEquals("Rider", ((EditText) again.findViewById(R.id.et_last_name)).getText().toString());
    }

    @Test
    public void formChecksStopASaveAndNameFilterDropsDigits() throws Exception {
        Activity screen = NotificationsActivityTest.open(ProfileActivity.class, 1500);
        EditText firstName = screen.findViewById(R.id.et_first_name);
        EditText email = screen.findViewById(R.id.et_email_id);
        firstName.setText("De3mo");
        assertEquals("Demo", firstName.getText().toString());

        firstName.setText("");
        save(screen);
        assertEquals("Please enter first name", firstName.getError().toString());
        firstName.setText("Demo");
        email.setText("demo@");
        save(screen);
        assertEquals("Please enter a valid email", email.getError().toString());
        assertEquals("demo@pelteria.example", user().get("email").getAsString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void withPinCodeTheStateListFollowsTheCountryAndTheCityListTheState() throws Exception {
        CQConfiguratorIf configured = CQConfigurator.getInstance();
        configurator((CQConfiguratorIf) Proxy.newProxyInstance(CQConfiguratorIf.class.getClassLoader(),
                new Class<?>[]{CQConfiguratorIf.class}, (proxy, method, args) ->
                        method.getName().equals("shouldDisplayPinCode") ? Boolean.TRUE : method.invoke(configured, args)));
        Activity screen = NotificationsActivityTest.open(ProfileActivity.class, 2500);
        Spinner states = screen.findViewById(R.id.sp_state);
        Spinner cities = screen.findViewById(R.id.sp_city);
        assertEquals("Maharashtra", ((StateResponseModel) states.getSelectedItem()).getName());
        assertEquals("Pune", ((CityResponseModel) cities.getSelectedItem()).getName());
        assertEquals(2, cities.getCount());

        states.setSelection(1);
        AppHost.settle(screen, 1500);
        assertEquals(1, cities.getCount());
        assertEquals("Bengaluru", ((CityResponseModel) cities.getSelectedItem()).getName());
        EditText pinCode = screen.findViewById(R.id.et_pincode);
        pinCode.setText("5600");
        save(screen);
        assertEquals("Pin code length should be between 6 to 10", pinCode.getError().toString());
        pinCode.setText("560001");
        save(screen);

        assertEquals("Karnataka", user().get("state").getAsString());
        assertEquals("Bengaluru", user().get("city").getAsString());
        assertEquals("560001", user().get("pinCode").getAsString());
    }
}
