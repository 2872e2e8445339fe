package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import start.AppHost;

/** The document wallet (list, add, delete) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class DocumentWalletActivityTest {

    private Runnable restore;
    private Activity wallet;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("documents");
        wallet = AppHost.settle(MyCarsActivityTest.open(DocumentWalletActivity.class), 800);
        assertTrue(AppHost.describe(wallet), AppHost.describe(wallet).contains("PUC"));
        assertTrue(AppHost.describe(wallet).contains("Driving Licence"));
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void addsADocumentThatTheWalletListsThenDeletesIt() throws Exception {
        wallet.findViewById(R.id.fab).performClick();
        Activity create = AppHost.settle(wallet, 800);
        assertEquals(CreateDocumentActivity.class, create.getClass());
        ((Spinner) create.findViewById(R.id.spDocumentType)).setSelection(2);
        create.findViewById(R.id.tvExpiryDate).performClick();
        CarRegistrationActivityTest.pickDate(2028, 1, 29);
        create.findViewById(R.id.btnAddDocument).performClick();
        AppHost.settle(create, 800);

        assertEquals("Document created Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject doc = AppHost.backend().store().find("documents", 3);
        assertEquals("Registration Certificate", doc.get("itsType").getAsString());
        assertEquals("2028-02-29", doc.get("expiryDate").getAsString());
        assertEquals(101, doc.get("carId").getAsLong());

        create.onBackPressed();
        wallet = AppHost.settle(create, 800);
        assertEquals(DocumentWalletActivity.class, wallet.getClass());
        assertTrue(AppHost.describe(wallet), AppHost.describe(wallet).contains("Registration Certificate"));
        MyCarsActivityTest.longPress(wallet, "Registration Certificate");
        AppHost.settle(wallet, 200);
        assertTrue(AppHost.describe(wallet).contains("Are you sure you want to delete \"Registration Certificate\""));
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(wallet, 800);

        assertNull(AppHost.backend().store().find("documents", 3));
        assertFalse(AppHost.describe(wallet).contains("Registration Certificate"));
    }

    @Test
    public void aReferencedDocumentCannotBeDeleted() throws Exception {
        MyCarsActivityTest.longPress(wallet, "Driving Licence");
        AppHost.settle(wallet, 200);

        assertTrue(AppHost.describe(wallet), AppHost.describe(wallet).contains("Driving Licence cannot be deleted...!"));
        assertNull(AppHost.dialog());
        assertEquals(2, AppHost.backend().store().list("documents").size());
    }

    @Test
    public void aDocumentNeedsAnExpiryDateNotInThePast() throws Exception {
        wallet.findViewById(R.id.fab).performClick();
        Activity create = AppHost.settle(wallet, 800);
        create.findViewById(R.id.btnAddDocument).performClick();
        AppHost.settle(create, 200);
        assertTrue(AppHost.describe(create), AppHost.describe(create).contains("Please select an expiry date"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        AppHost.dialog().findViewById(R.id.btnPositive).performClick();
        AppHost.settle(create, 200);
        create.findViewById(R.id.tvExpiryDate).performClick();
        CarRegistrationActivityTest.pickDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));

        assertEquals("Please enter a valid date", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppHost.backend().store().list("documents").size());
    }
}
