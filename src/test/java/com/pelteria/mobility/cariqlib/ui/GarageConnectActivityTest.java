package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Linking the car to a garage, its bills, a bill's detail and the payment page the stand-in gives. */
@RunWith(RobolectricTestRunner.class)
public class GarageConnectActivityTest {

    private Runnable restore;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("cars", "bills");
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void linksAGarageByCityThenPaysABillOnThePaymentPage() throws Exception {
        Activity link = AppHost.settle(MyCarsActivityTest.open(GarageConnectActivity.class), 800);
        ((Spinner) link.findViewById(R.id.spArea)).setSelection(1);
        AppHost.settle(link, 600);
        ((Spinner) link.findViewById(R.id.spWorkshop)).setSelection(1);
        AppHost.settle(link, 600);
        assertTrue(AppHost.describe(link), AppHost.describe(link).contains("45 Karve Road\nKothrud"));
        link.findViewById(R.id.btnAssociate).performClick();
        AppHost.settle(link, 800);

        assertEquals("Garage associated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(link.isFinishing());
        assertEquals(1, AppHost.backend().store().find("cars", 101).get("workshopId").getAsLong());
        assertEquals("1", Preferences.getString(UserSessionEnum.WORKSHOP_ID.name()));

        Activity garage = AppHost.settle(MyCarsActivityTest.open(GarageConnectActivity.class), 800);
        assertTrue(AppHost.describe(garage), AppHost.describe(garage).contains("Kothrud Auto Care"));
        assertTrue(AppHost.describe(garage).contains("PAID"));
        MyCarsActivityTest.tap(garage, "UNPAID");
        Activity bill = AppHost.settle(garage, 300);
        assertEquals(BillDetailsActivity.class, bill.getClass());
        assertTrue(AppHost.describe(bill), AppHost.describe(bill).contains("Bill no.: 7002"));
        bill.findViewById(R.id.btnPay).performClick();
        Activity payment = AppHost.settle(bill, 800);

        assertEquals(PaymentActivity.class, payment.getClass());
        WebView page = payment.findViewById(R.id.web_view);
        assertEquals(AppHost.backend().url() + "/bill/payment/page/7002", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPaidBillOffersNoPaymentAndOpensItsPicture() throws Exception {
        Activity garage = linkedGarage();
        MyCarsActivityTest.tap(garage, "PAID");
        Activity bill = AppHost.settle(garage, 300);

        assertTrue(AppHost.describe(bill), AppHost.describe(bill).contains("Paid"));
        assertEquals(View.GONE, bill.findViewById(R.id.btnPay).getVisibility());
        bill.findViewById(R.id.btnView).performClick();
        assertEquals(FullScreenImage.class, AppHost.settle(bill, 300).getClass());
    }

    @Test
    public void aBillPaidMeanwhileGetsNoPaymentPage() throws Exception {
        Activity garage = linkedGarage();
        MyCarsActivityTest.tap(garage, "UNPAID");
        Activity bill = AppHost.settle(garage, 300);
        AppHost.backend().store().find("bills", 7002).addProperty("status", "PAID");

        bill.findViewById(R.id.btnPay).performClick();
        Activity top = AppHost.settle(bill, 800);

        assertEquals(BillDetailsActivity.class, top.getClass());
        assertTrue(AppHost.describe(bill), AppHost.describe(bill).contains("Bill 7002 is already paid."));
    }

    /** The garage screen of the car once it is linked to Kothrud Auto Care. */
    private static Activity linkedGarage() throws Exception {
        AppHost.backend().store().find("cars", 101).addProperty("workshopId", 1);
        Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), "1");
        return AppHost.settle(MyCarsActivityTest.open(GarageConnectActivity.class), 800);
    }
}
