package com.pelteria.mobility.cariqlib.ui.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt shows on the code's count and not once the user is done. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private static boolean prompted(Activity activity) {
        AppRater.getAppRater().rate(activity, activity.getFragmentManager(), "RATE_ME");
        activity.getFragmentManager().executePendingTransactions();
        boolean shown = activity.getFragmentManager().findFragmentByTag("RATE_ME") != null;
        if (shown) {
            activity.getFragmentManager().beginTransaction()
                    .remove(activity.getFragmentManager().findFragmentByTag("RATE_ME")).commitNow();
        }
        return shown;
    }

    @Test
    public void promptShowsOnTheFirstSessionThenEveryOtherWhenRemindedAndNeverOnceDone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(prompted(activity));
        assertFalse(prompted(activity));

        // "Remind me later" shows it again every other session.
        Preferences.saveString("RATING_STATUS", "remind_me");
        assertFalse(prompted(activity));
        assertTrue(prompted(activity));

        Preferences.saveString("RATING_STATUS", "done");
        assertFalse(prompted(activity));
    }
}
