package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppHost;

/** One leaderboard page per type, ranked by the stored scores, with the user's own rank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LeaderboardActivityTest {

    @Test
    public void pagesRankStoredScoresAndShowTheUsersRank() throws Exception {
        BadgesActivityTest.login();
        Activity screen = AppHost.settle(BadgesActivityTest.open(LeaderboardActivity.class), 2500);

        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("ECONOMY", pager.getAdapter().getPageTitle(0));
        assertEquals("DISTANCE", pager.getAdapter().getPageTitle(1));
        String shown = AppHost.describe(screen);
        // economy: the top three, then the user (fourth) after them; distance: the user leads
        assertTrue(shown, shown.matches("(?s).*Asha Kulkarni\\s+01\\s+Rahul Mehta\\s+02\\s+Neha Joshi\\s+03\\s+Demo Driver\\s+04"
                + "\\s+.*Demo Driver\\s+01\\s+Asha Kulkarni\\s+02\\s+Rahul Mehta\\s+03.*"));
    }

    @Test
    public void noLeaderboardsShowsTheEmptyState() throws Exception {
        BadgesActivityTest.login();
        JsonObject economy = AppHost.backend().store().find("rewardDefinitions", 11);
        JsonObject distance = AppHost.backend().store().find("rewardDefinitions", 12);
        economy.addProperty("kind", "RETIRED");
        distance.addProperty("kind", "RETIRED");
        try {
            Activity screen = AppHost.settle(BadgesActivityTest.open(LeaderboardActivity.class), 1500);
            String shown = AppHost.describe(screen);
            assertTrue(shown, shown.contains("Please try later") && shown.contains("Leaderboards are not available yet."));
        } finally {
            economy.addProperty("kind", "LEADERBOARD");
            distance.addProperty("kind", "LEADERBOARD");
        }
    }
}
