package com.pelteria.mobility.cariqlib.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelteria.mobility.cariqlib.ui.MyCarsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import start.AppHost;

/** The wallet as a fragment in a host screen: its list and deleting through its context menu. */
@RunWith(RobolectricTestRunner.class)
public class DocumentWalletFragmentTest {

    private Runnable restore;

    @Before
    public void setUp() throws Exception {
        MyCarsActivityTest.login();
        restore = MyCarsActivityTest.keep("documents");
    }

    @After
    public void tearDown() throws Exception {
        restore.run();
        MyCarsActivityTest.resetEventBus();
    }

    @Test
    public void listsTheDocumentsAndDeletesOneFromItsMenu() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DocumentWalletFragment wallet = new DocumentWalletFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
        AppHost.settle(host, 800);
        assertTrue(AppHost.describe(host), AppHost.describe(host).contains("PUC"));

        MyCarsActivityTest.longPress(host, "PUC");
        wallet.onContextItemSelected(new RoboMenuItem(2));
        AppHost.settle(host, 800);

        assertNull(AppHost.backend().store().find("documents", 1));
        assertFalse(AppHost.describe(host).contains("PUC"));
        assertTrue(AppHost.describe(host).contains("Driving Licence"));
    }
}
