package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Register a fleet vehicle: asset type, make, model and variant from the server, then add it. */
@RunWith(RobolectricTestRunner.class)
public class FleetCarRegistrationActivityTest {

    /** The registration form, reached from the vehicles list's Add item, with a Tata Nexon XZ Plus chosen. */
    private static Activity formWithNexon() throws Exception {
        Activity vehicles = AllVehiclesActivityTest.fromFleetDrawer("VEHICLES");
        shadowOf(vehicles).clickMenuItem(R.id.action_add);
        Activity form = AppHost.settle(vehicles, 1000);
        assertTrue(form instanceof FleetCarRegistrationActivity);
        choose(form, R.id.sp_make, "Tata");
        choose(form, R.id.sp_model_variant, "XZ Plus");
        return form;
    }

    private static void choose(Activity form, int spinnerId, String shown) throws Exception {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            String text = item instanceof com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel
                    ? ((com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel) item).getCarMake()
                    : item instanceof com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel
                    ? ((com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel) item).getVariant() : item.toString();
            if (text.equals(shown)) {
                spinner.setSelection(i);
            }
        }
        AppHost.settle(form, 700);
    }

    private static void fill(Activity form, String device, String registration) {
        ((EditText) form.findViewById(R.id.et_dev_id)).setText(device);
        ((EditText) form.findViewById(R.id.et_regNumber)).setText(registration);
        ((EditText) form.findViewById(R.id.et_nickname)).setText("Pickup Nexon");
        ((EditText) form.findViewById(R.id.et_km_covered)).setText("12000");
    }

    @Test
    public void addedVehicleJoinsTheFleet() throws Exception {
        Activity form = formWithNexon();
        assertEquals("Car", ((Spinner) form.findViewById(R.id.vehicleType)).getSelectedItem());
        fill(form, "PLT0009876", "MH12EF4321");
        form.findViewById(R.id.bt_addCar).performClick();
        Activity vehicles = AppHost.settle(form, 1500);

        JsonObject fleet = AppHost.backend().store().find("fleets", 1);
        JsonElement carId = fleet.getAsJsonArray("carIds").get(fleet.getAsJsonArray("carIds").size() - 1);
        JsonObject car = AppHost.backend().store().find("cars", carId.getAsLong());
        try {
            assertEquals("MH12EF4321", car.get("registrationNumber").getAsString());
            assertEquals("Nexon", car.get("model").getAsString());
            assertEquals(902, car.get("modelId").getAsLong());
            assertEquals("Car registered successfully!", ShadowToast.getTextOfLatestToast());
            assertTrue(vehicles instanceof AllVehiclesActivity);
            assertTrue(AppHost.describe(vehicles), AppHost.describe(vehicles).contains("MH12EF4321"));
        } finally {
            fleet.getAsJsonArray("carIds").remove(carId);
            AppHost.backend().store().list("cars").remove(car);
        }
    }

    @Test
    public void typedVinIsStoredWithTheVehicle() throws Exception {
        Activity form = formWithNexon();
        fill(form, "PLT0009876", "MH12EF4321");
        ((EditText) form.findViewById(R.id.et_VIN)).setText("MAT612345KLB98765");
        form.findViewById(R.id.bt_addCar).performClick();
        AppHost.settle(form, 1500);

        JsonObject fleet = AppHost.backend().store().find("fleets", 1);
        JsonElement carId = fleet.getAsJsonArray("carIds").get(fleet.getAsJsonArray("carIds").size() - 1);
        JsonObject car = AppHost.backend().store().find("cars", carId.getAsLong());
        try {
            assertEquals("MH12EF4321", car.get("registrationNumber").getAsString());
            assertEquals("MAT612345KLB98765", car.get("vin").getAsString());
        } finally {
            fleet.getAsJsonArray("carIds").remove(carId);
            AppHost.backend().store().list("cars").remove(car);
        }
    }

    @Test
    public void invalidRegistrationNumberIsCaughtByTheForm() throws Exception {
        Activity form = formWithNexon();
        fill(form, "PLT0009876", "12-ABCD");
        form.findViewById(R.id.bt_addCar).performClick();
        AppHost.settle(form, 500);

        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Please enter valid registration number."));
        assertEquals(2, AppHost.backend().store().find("fleets", 1).getAsJsonArray("carIds").size());
    }

    @Test
    public void deviceAlreadyInUseShowsTheServersMessage() throws Exception {
        Activity form = formWithNexon();
        fill(form, "PLT0001234", "MH12EF4321");
        form.findViewById(R.id.bt_addCar).performClick();
        AppHost.settle(form, 800);

        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Device PLT0001234 is already in use"));
        assertEquals(2, AppHost.backend().store().find("fleets", 1).getAsJsonArray("carIds").size());
    }
}
