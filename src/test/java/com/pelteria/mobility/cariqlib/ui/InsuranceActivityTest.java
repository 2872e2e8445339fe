package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import start.AppHost;

/** The car's insurance, adding a policy with its document, editing one, and the checks of the policy form. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest {

    private Runnable restore;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("insurancePolicies");
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.asFlavour(null);
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void addsAPolicyWithItsPdfWhichTheInsuranceScreenThenShows() throws Exception {
        Activity insurance = AppHost.settle(MyCarsActivityTest.open(InsuranceActivity.class), 800);
        assertTrue(AppHost.describe(insurance), AppHost.describe(insurance).contains("LGI/MC/004512"));
        insurance.findViewById(R.id.btnAdd).performClick();
        Activity form = AppHost.settle(insurance, 300);
        assertEquals(AddInsurancePolicyActivity.class, form.getClass());

        ((EditText) form.findViewById(R.id.etPolicyProvider)).setText("Deccan Motor Insurance");
        ((EditText) form.findViewById(R.id.etPolicyNumber)).setText("DMI-77-1201");
        ((EditText) form.findViewById(R.id.etPremiumPaid)).setText("12800");
        Calendar today = Calendar.getInstance();
        pickIssueDate(form, today);
        choosePdf(form, pdf(form, 20000));
        form.findViewById(R.id.btnAddPolicy).performClick();
        Activity shown = AppHost.settle(form, 1000);

        assertEquals(AppHost.describe(shown), InsuranceActivity.class, shown.getClass());
        assertTrue(AppHost.describe(shown), AppHost.describe(shown).contains("DMI-77-1201"));
        JsonObject policy = AppHost.backend().store().find("insurancePolicies", 2);
        assertEquals("Deccan Motor Insurance", policy.get("provider").getAsString());
        assertEquals(12800, policy.get("premium").getAsInt());
        today.add(Calendar.YEAR, 1);
        today.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime()),
                policy.get("expiryDate").getAsString().substring(0, 10));
        assertEquals("application/pdf", policy.get("documentType").getAsString());
        assertEquals(20000, AppHost.backend().store().blob("insurancePolicy/2").length);
    }

    @Test
    public void editsThePolicyWhereTheFlavourOffersIt() throws Exception {
        MyCarsActivityTest.asFlavour(CQConfiguratorIf.FLAVOUR.DRIVEN);
        Activity insurance = AppHost.settle(MyCarsActivityTest.open(InsuranceActivity.class), 800);
        shadowOf(insurance).clickMenuItem(R.id.action_edit);
        Activity form = AppHost.settle(insurance, 300);
        EditText number = form.findViewById(R.id.etPolicyNumber);
        assertEquals("LGI/MC/004512", number.getText().toString());

        number.setText("LGI/MC/004512-R1");
        form.findViewById(R.id.btnAddPolicy).performClick();
        Activity shown = AppHost.settle(form, 1000);

        assertEquals(InsuranceActivity.class, shown.getClass());
        assertEquals("LGI/MC/004512-R1", AppHost.backend().store().find("insurancePolicies", 1).get("policyNo").getAsString());
        assertTrue(AppHost.describe(shown), AppHost.describe(shown).contains("LGI/MC/004512-R1"));
    }

    @Test
    public void theDocumentMustBeAPdfOfAtMostOneMegabyte() throws Exception {
        Activity form = AppHost.settle(MyCarsActivityTest.open(AddInsurancePolicyActivity.class), 300);

        choosePdf(form, pdf(form, 1024 * 1024 + 1));
        assertEquals("Pdf size should not be greater than 1 MB", ShadowToast.getTextOfLatestToast());
        File scan = new File(form.getFilesDir(), "policy.jpg");
        new RandomAccessFile(scan, "rw").setLength(1000);
        choosePdf(form, scan);
        assertEquals("Please select a valid pdf file", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.ivPolicyImage).getVisibility());
    }

    @Test
    public void withoutAnIssueDateNothingIsSent() throws Exception {
        Activity form = AppHost.settle(MyCarsActivityTest.open(AddInsurancePolicyActivity.class), 300);
        ((EditText) form.findViewById(R.id.etPolicyNumber)).setText("DMI-77-1201");

        form.findViewById(R.id.btnAddPolicy).performClick();
        AppHost.settle(form, 300);

        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Please select policy issue date."));
        assertEquals(1, AppHost.backend().store().list("insurancePolicies").size());
    }

    @Test
    public void anExpiryBeforeTheIssueDateIsRefused() throws Exception {
        Activity form = AppHost.settle(MyCarsActivityTest.open(AddInsurancePolicyActivity.class), 300);
        Calendar day = Calendar.getInstance();
        pickIssueDate(form, day);
        String expiry = text(form, R.id.tvExpiryDate);

        day.add(Calendar.DATE, -1);
        form.findViewById(R.id.tvExpiryDate).performClick();
        CarRegistrationActivityTest.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));

        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Please enter a valid expiry date"));
        assertEquals(expiry, text(form, R.id.tvExpiryDate));
    }

    private static void pickIssueDate(Activity form, Calendar day) {
        form.findViewById(R.id.tvIssueDate).performClick();
        CarRegistrationActivityTest.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(day.getTime()), text(form, R.id.tvIssueDate));
    }

    /** Picks the file through the form's document menu and the file picker. */
    private static void choosePdf(Activity form, File file) {
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.llPolicyDocumentContainer).performClick();
        MyCarsActivityTest.tap(form, "Pdf");
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result_file_path", file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File pdf(Activity form, int size) throws Exception {
        File file = new File(form.getFilesDir(), "policy-" + size + ".pdf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write("%PDF-1.4\n".getBytes("US-ASCII"));
            out.setLength(size);
        }
        assertNotNull(file);
        return file;
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
