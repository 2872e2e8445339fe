package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ui.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import start.AppHost;

/** Reports listed, opened in the web view, deleted, and generated for a period. */
@RunWith(RobolectricTestRunner.class)
public class ReportsListActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void reportOpensInTheWebViewAndIsDeleted() throws Exception {
        Activity screen = NotificationsActivityTest.open(ReportsListActivity.class, 1500);
        ListView reports = screen.findViewById(R.id.lvReports);
        reports.performItemClick(reports.getChildAt(0), 0, 0);
        Activity page = AppHost.settle(screen, 300);
        assertTrue(page instanceof WebviewActivity);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppHost.backend().url() + "/reports/view/1", shadowOf(web).getLastLoadedUrl());

        reports.getChildAt(0).performLongClick();
        screen.onContextItemSelected(new RoboMenuItem(2));
        AppHost.settle(screen, 1000);
        assertEquals(0, AppHost.backend().store().list("reports").size());
        assertEquals(0, reports.getAdapter().getCount() - 1);
    }

    @Test
    public void pagesOfTenLoadAtListEndUntilAShortPage() throws Exception {
        NotificationsActivityTest.login();
        for (int i = 0; i < 11; i++) {
            JsonObject report = AppHost.backend().store().find("reports", 1).deepCopy();
            report.addProperty("id", 10 + i);
            AppHost.backend().store().list("reports").add(report);
        }
        Activity screen = NotificationsActivityTest.open(ReportsListActivity.class, 1500);
        ReportsListActivity list = (ReportsListActivity) screen;
        ListView reports = screen.findViewById(R.id.lvReports);
        assertEquals(10, reports.getAdapter().getCount() - 1);

        list.onListEnd();
        AppHost.settle(screen, 1000);
        list.onListEnd();
        AppHost.settle(screen, 1000);

        assertEquals(12, reports.getAdapter().getCount() - 1);
    }

    @Test
    public void clickOnTheFooterRowBelowAFullPageDoesNothing() throws Exception {
        NotificationsActivityTest.login();
        for (int i = 0; i < 9; i++) {
            JsonObject report = AppHost.backend().store().find("reports", 1).deepCopy();
            report.addProperty("id", 10 + i);
            AppHost.backend().store().list("reports").add(report);
        }
        Activity screen = NotificationsActivityTest.open(ReportsListActivity.class, 1500);
        ListView reports = screen.findViewById(R.id.lvReports);
        int footer = reports.getAdapter().getCount() - 1;
        assertEquals(10, footer);

        try {
            reports.performItemClick(reports.getAdapter().getView(footer, null, reports), footer, reports.getItemIdAtPosition(footer));
        } catch (RuntimeException e) {
            throw new AssertionError("a click on the footer row crashed: " + e, e);
        }
        Activity top = AppHost.settle(screen, 300);

        assertSame(screen, top);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void generatedReportAppearsInTheList() throws Exception {
        Activity screen = NotificationsActivityTest.open(GenerateReportActivity.class, 200);
        screen.findViewById(R.id.btnGenerateReport).performClick();

        Activity list = AppHost.settle(screen, 2000);
        assertTrue(list instanceof ReportsListActivity);
        assertEquals(2, ((ListView) list.findViewById(R.id.lvReports)).getAdapter().getCount() - 1);
        JsonObject made = AppHost.backend().store().list("reports").get(1).getAsJsonObject();
        assertEquals("ANALYTICS", made.get("type").getAsString());
        assertEquals(101, made.get("carId").getAsInt());
    }

    @Test
    public void periodStartingAfterItsEndIsRefused() throws Exception {
        Activity screen = NotificationsActivityTest.open(GenerateReportActivity.class, 200);
        pick(screen, R.id.tvReportToDate, -3);
        pick(screen, R.id.tvReportFromDate, -1);
        screen.findViewById(R.id.btnGenerateReport).performClick();
        AppHost.settle(screen, 500);

        assertTrue(AppHost.describe(screen).contains("The start date must not be after the end date"));
        assertEquals(1, AppHost.backend().store().list("reports").size());
    }

    /** Opens the date picker of that button and sets the date that many days from today. */
    private static void pick(Activity screen, int button, int days) throws Exception {
        screen.findViewById(button).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(screen, 100);
    }
}
