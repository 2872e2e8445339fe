package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** The crash report screen the app's crash handler opens; log upload and restart. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    /** Opened as PelteRiaAppClass's uncaught-exception handler does: the crash logged, the screen started by its action. */
    private static Activity open() throws Exception {
        LogUtility.NoteLog(Utils.exceptionStackTraceToString(new IllegalStateException("crash in a test")));
        Intent crash = new Intent(".ui.CrashReportActivity.SEND_LOG");
        crash.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent resolved = new Intent(crash).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(crash, 0).getComponentInfo().getComponentName());
        return AppHost.start(resolved);
    }

    @Test
    public void logFileIsUploaded() throws Exception {
        JsonArray uploads = AppHost.backend().store().list("fileUploads");
        int before = uploads.size();
        Activity screen = open();

        screen.findViewById(R.id.btSendLogFile).performClick();
        screen = AppHost.settle(screen, 2000);

        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Log file sent successfully!"));
        assertEquals(before + 1, uploads.size());
        JsonObject record = uploads.get(before).getAsJsonObject();
        assertEquals("Log", record.get("category").getAsString());
        assertEquals(LoginActivity_newTest.USER, record.get("user").getAsString());
        assertNotNull(AppHost.backend().store().blob("fileUpload/" + record.get("id").getAsString()));
    }

    @Test
    public void failedUploadSaysTheLogWasNotSent() throws Exception {
        Activity screen = open();
        AppHost.stopBackend();

        screen.findViewById(R.id.btSendLogFile).performClick();
        screen = AppHost.settle(screen, 2000);

        assertEquals("toast after the failed upload", "Log file could not be sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen instanceof CrashReportActivity);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void restartGoesToLogin() throws Exception {
        Activity screen = open();

        screen.findViewById(R.id.btRestart).performClick();

        assertEquals(LoginActivity_new.class, AppHost.settle(screen, 500).getClass());
    }
}
