package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ActiveBadgesResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import start.AppHost;

/** The user's badges (active list and history, reward badges list and detail, badge grid). */
@RunWith(RobolectricTestRunner.class)
public class BadgesActivityTest {

    /** Logs the demo user in through the library, as LoginFragment does. */
    static void login() throws Exception {
        // ButterKnife lets clicks through again by a main-looper post, which Robolectric drops
        // when a test ends before idling; one dropped post would leave every later click ignored.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        AppHost.backend();
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void activeBadgeOpensItsHistory() throws Exception {
        login();
        Activity screen = AppHost.settle(open(BadgesActivity.class), 1500);

        ListView list = screen.findViewById(R.id.lvBadges);
        assertEquals(AppHost.describe(screen), 2, list.getAdapter().getCount());
        assertEquals("Mile Muncher", ((ActiveBadgesResponseModel) list.getAdapter().getItem(0)).getBadgeName());
        assertEquals("Night Owl", ((ActiveBadgesResponseModel) list.getAdapter().getItem(1)).getBadgeName());

        shadowOf(list).performItemClick(0);
        Activity details = AppHost.settle(screen, 1500);

        assertTrue(details instanceof BadgeDetailsActivity);
        String shown = AppHost.describe(details);
        assertTrue(shown, shown.contains("Mile Muncher"));
        // this week's badge and the one of the week before
        ListView history = details.findViewById(R.id.lvLog);
        assertEquals(shown, 2, history.getAdapter().getCount() - history.getFooterViewsCount());
    }

    @Test
    public void rewardBadgeOpensItsDetail() throws Exception {
        login();
        Activity screen = AppHost.settle(open(MyBadgesActivity.class), 1500);

        ListView list = screen.findViewById(R.id.lvBadges);
        String shown = AppHost.describe(screen);
        assertEquals(shown, 2, list.getAdapter().getCount());
        assertTrue(shown, shown.contains("Mile Muncher") && shown.contains("Night Owl") && !shown.contains("Chronos"));

        shadowOf(list).performItemClick(1);
        Activity details = AppHost.settle(screen, 500);

        assertTrue(details instanceof MyBadgeDetailsActivity);
        shown = AppHost.describe(details);
        assertTrue(shown, shown.contains("Night Owl") && shown.contains("Drive 5 times after 10 pm in a month"));
    }

    @Test
    public void gridBadgeShowsItsInformation() throws Exception {
        login();
        Activity screen = AppHost.settle(open(ColoredBadgesActivity.class), 1500);

        GridView grid = screen.findViewById(R.id.gvBadges);
        assertEquals(AppHost.describe(screen), 2, grid.getAdapter().getCount());
        assertEquals("Mile Muncher", ((RewardResponseModel) grid.getAdapter().getItem(0)).getRewardDefinitionJSON().getName());

        shadowOf(grid).performItemClick(0);
        AppHost.settle(screen, 300);

        String dialog = AppHost.describe(screen);
        assertTrue(dialog, dialog.contains("dialog:") && dialog.contains("Drive 150 km or more in a week"));
    }

    @Test
    public void userWithoutValidBadgesIsToldToKeepDriving() throws Exception {
        login();
        JsonObject award = AppHost.backend().store().find("rewards", 1);
        JsonObject other = AppHost.backend().store().find("rewards", 2);
        String till = award.get("validTill").getAsString();
        award.addProperty("validTill", "2000-01-01 00:00:00");
        other.addProperty("validTill", "2000-01-01 00:00:00");
        try {
            Activity screen = AppHost.settle(open(MyBadgesActivity.class), 1500);
            String shown = AppHost.describe(screen);
            assertTrue(shown, shown.contains("No badges earned for this period") && shown.contains("Keep driving to earn badges"));
        } finally {
            award.addProperty("validTill", till);
            other.addProperty("validTill", till);
        }
    }
}
