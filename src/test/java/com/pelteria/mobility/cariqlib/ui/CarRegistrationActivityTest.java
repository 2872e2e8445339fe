package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import start.AppHost;

/** Registering a car (make, model, variant from the stand-in, purchase date) and the checks before it. */
@RunWith(RobolectricTestRunner.class)
public class CarRegistrationActivityTest {

    private Runnable restore;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("cars", "users");
        screen = AppHost.settle(MyCarsActivityTest.open(CarRegistrationActivity.class), 1000);
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void registersACarThatMyCarsListsThenOpensTheDeviceStep() throws Exception {
        chooseMake("Tata");
        fill("Weekend Nexon", "MH12EF4321", "MAT627418LPA12345", "1200");
        pickPurchaseDate(2023, 5, 15);
        screen.findViewById(R.id.btnRegister).performClick();
        screen = AppHost.settle(screen, 1000);
        MyCarsActivityTest.runStartedServices();
        screen = AppHost.settle(screen, 300);

        assertEquals(AddDeviceActivity.class, screen.getClass());
        JsonObject car = AppHost.backend().store().find("cars", 103);
        assertEquals("Weekend Nexon", car.get("nickName").getAsString());
        assertEquals("Tata", car.get("make").getAsString());
        assertEquals("Nexon", car.get("model").getAsString());
        assertEquals("XZ Plus", car.get("variant").getAsString());
        assertEquals("2023-06-15 00:00:00", car.get("purchaseDate").getAsString());
        assertEquals(1200, car.get("kmCovered").getAsInt());
        Activity cars = AppHost.settle(MyCarsActivityTest.open(MyCarsActivity.class), 1000);
        assertTrue(AppHost.describe(cars), AppHost.describe(cars).contains("Weekend Nexon"));
    }

    @Test
    public void otherMakeNeedsTheTypedMakeModelAndVariantWhichTheCarKeeps() throws Exception {
        chooseMake("Other");
        fill("Old Jeep", "MH12GH1111", "JEEP0000000000001", "90000");
        pickPurchaseDate(2010, 0, 1);
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 300);
        assertTrue(AppHost.describe(screen).contains("Please enter make"));

        ((EditText) screen.findViewById(R.id.etMake)).setText("Willys");
        ((EditText) screen.findViewById(R.id.etModel)).setText("Jeep");
        ((EditText) screen.findViewById(R.id.etVariant)).setText("CJ3B");
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 1000);

        JsonObject car = AppHost.backend().store().find("cars", 103);
        assertEquals("Willys", car.get("make").getAsString());
        assertEquals("Jeep", car.get("model").getAsString());
        assertEquals("CJ3B", car.get("variant").getAsString());
    }

    /** A listed make whose model is "Other": the typed model and variant go with the car. */
    @Test
    public void otherModelOfAListedMakeSendsTheTypedModelAndVariant() throws Exception {
        AppHost.backend().store().list("carModels").add(JsonParser.parseString(
                "{\"id\": 39, \"makeId\": 3, \"carModel\": \"Other\", \"variant\": \"Other\", \"fuelType\": \"Petrol\"}"));
        chooseMake("Tata");
        Spinner models = screen.findViewById(R.id.spModel);
        for (int i = 0; i < models.getCount(); i++) {
            if ("Other".equals(models.getItemAtPosition(i))) {
                models.setSelection(i);
            }
        }
        AppHost.settle(screen, 300);
        fill("Old Sierra", "MH12GH2222", "TATA0000000000002", "90000");
        pickPurchaseDate(2010, 0, 1);
        ((EditText) screen.findViewById(R.id.etModel)).setText("Sierra");
        ((EditText) screen.findViewById(R.id.etVariant)).setText("Turbo");
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 1000);

        assertEquals(",Sierra,Turbo", AppHost.backend().store().find("cars", 103).get("additionalInfo").getAsString());
    }

    @Test
    public void aShortVinIsRefusedBeforeAnyCall() throws Exception {
        fill("Weekend Nexon", "MH12EF4321", "MAT6274", "1200");
        pickPurchaseDate(2023, 5, 15);
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 500);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("VIN has to be between 10 to 100 character"));
        assertEquals(2, AppHost.backend().store().list("cars").size());
    }

    @Test
    public void withoutAPurchaseDateTheFormAsksForOne() throws Exception {
        fill("Weekend Nexon", "MH12EF4321", "MAT627418LPA12345", "1200");
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 300);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Please enter a valid Purchase Date"));
        assertEquals(2, AppHost.backend().store().list("cars").size());
    }

    @Test
    public void aPurchaseDateAfterTodayIsRefused() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickPurchaseDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));

        assertEquals("Please enter a valid date", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvPurchaseDate)).getText().toString());
    }

    @Test
    public void aRegistrationNumberAlreadyRegisteredShowsTheServersMessage() throws Exception {
        fill("Second Swift", "MH12AB1234", "MAT627418LPA12345", "1200");
        pickPurchaseDate(2023, 5, 15);
        screen.findViewById(R.id.btnRegister).performClick();
        AppHost.settle(screen, 1000);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen)
                .contains("A car with registration number MH12AB1234 is already registered"));
        assertEquals(2, AppHost.backend().store().list("cars").size());
    }

    @Test
    public void variantsListedAfterOneWithoutAVariantAreAllOffered() throws Exception {
        Runnable models = MyCarsActivityTest.keep("carModels");
        try {
            JsonArray live = AppHost.backend().store().list("carModels");
            JsonObject xza = AppHost.backend().store().find("carModels", 32);
            JsonObject bare = xza.deepCopy();
            bare.addProperty("id", 33);
            bare.remove("variant");
            live.remove(xza);
            live.add(bare);
            live.add(xza);
            chooseMake("Tata");

            Spinner variants = screen.findViewById(R.id.spVariant);
            List<String> offered = new ArrayList<>();
            for (int i = 0; i < variants.getCount(); i++) {
                CarModelResponseModel variant = (CarModelResponseModel) variants.getItemAtPosition(i);
                if (variant != null) {
                    offered.add(variant.getVariant());
                }
            }
            assertEquals(List.of("XZ Plus", "XZA Plus"), offered);
        } finally {
            models.run();
        }
    }

    private void chooseMake(String make) throws Exception {
        Spinner makes = screen.findViewById(R.id.spMake);
        for (int i = 0; i < makes.getCount(); i++) {
            if (((CarMakeResponseModel) makes.getItemAtPosition(i)).getCarMake().equals(make)) {
                makes.setSelection(i);
            }
        }
        AppHost.settle(screen, 1000);
    }

    private void fill(String nick, String registration, String vin, String km) {
        ((EditText) screen.findViewById(R.id.etCarNick)).setText(nick);
        ((EditText) screen.findViewById(R.id.etRegNumber)).setText(registration);
        ((EditText) screen.findViewById(R.id.etVin)).setText(vin);
        ((EditText) screen.findViewById(R.id.etKmCovered)).setText(km);
    }

    private void pickPurchaseDate(int year, int month, int day) {
        screen.findViewById(R.id.tvPurchaseDate).performClick();
        pickDate(year, month, day);
    }

    /** Sets the date picker on screen to that date (month from 0) and confirms it. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
