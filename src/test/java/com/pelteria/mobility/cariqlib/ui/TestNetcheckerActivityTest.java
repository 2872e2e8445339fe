package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The network check pings the app server and the public sites (all on the stand-in here). */
@RunWith(RobolectricTestRunner.class)
public class TestNetcheckerActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginActivity_newTest.newPhone();
    }

    @After
    public void restartBackend() throws Exception {
        AppHost.backend();
    }

    /** Each row of the check list as "title: time or result". */
    private static String rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(((TextView) row.findViewById(R.id.txtName)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.txtMS)).getText()).append('\n');
        }
        return out.toString();
    }

    private static Activity check() throws Exception {
        return AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TestNetcheckerActivity.class)), 2500);
    }

    @Test
    public void everyCheckAnswers() throws Exception {
        String rows = rows(check());

        assertEquals(rows, 5, rows.split("\n").length);
        assertTrue(rows, rows.matches("(?s)ILAssist: [0-9]+ ms\nGoogle: [0-9]+ ms\nRBI: [0-9]+ ms\nMicrosoft: [0-9]+ ms\nYoutube: [0-9]+ ms\n"));
    }

    @Test
    public void checksFailWhenNothingAnswers() throws Exception {
        AppHost.stopBackend();

        String rows = rows(check());

        assertTrue(rows, rows.startsWith("ILAssist: Failed\nGoogle: Failed\n"));
    }
}
