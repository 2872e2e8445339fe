package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Help and support: the server's help categories and a query sent under one of them. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void queryFiledUnderTheChosenCategory() throws Exception {
        BadgesActivityTest.login();
        Activity help = AppHost.settle(BadgesActivityTest.open(HelpActivity.class), 1500);
        Spinner categories = help.findViewById(R.id.spHelpCategory);
        assertEquals(3, categories.getCount());
        assertEquals("Using the app", categories.getItemAtPosition(1));

        JsonArray queries = AppHost.backend().store().list("userQueries");
        categories.setSelection(1);
        ((EditText) help.findViewById(R.id.etHelpQuestion)).setText("How do I switch cars?");
        help.findViewById(R.id.btnSubmitQuery).performClick();
        AppHost.settle(help, 1500);
        try {
            JsonObject query = queries.get(queries.size() - 1).getAsJsonObject();
            assertEquals("APP", query.get("category").getAsString());
            assertEquals("How do I switch cars?", query.get("question").getAsString());
            assertEquals("LOGIC", query.get("domain").getAsString());
            assertEquals(help.getString(R.string.help_query_submitted), ShadowToast.getTextOfLatestToast());
        } finally {
            queries.remove(queries.size() - 1);
        }
    }

    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        BadgesActivityTest.login();
        Activity help = AppHost.settle(BadgesActivityTest.open(HelpActivity.class), 1500);
        EditText question = help.findViewById(R.id.etHelpQuestion);
        question.setText("  ");
        help.findViewById(R.id.btnSubmitQuery).performClick();
        AppHost.settle(help, 500);

        assertNotNull(question.getError());
        assertEquals(0, AppHost.backend().store().list("userQueries").size());
    }
}
