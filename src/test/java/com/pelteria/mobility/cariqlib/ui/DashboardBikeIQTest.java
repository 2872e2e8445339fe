package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.ListView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.video.VideoFactory;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import start.AppHost;

/** The rider dashboard; its recent-trip card replays the last drive; its drawer (NavigationDrawerBikeIQFragment) opens screens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBikeIQTest {

    @Test
    public void showsTheFiguresReplaysTheLastDriveAndDrawerRowsOpenTheirScreens() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashboardBikeIQ.class)), 3000);

        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("1 errors") && shown.contains("12.6 v") && shown.contains("42,150 kms"));

        screen.findViewById(R.id.layoutShareTrip).performClick();
        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(1009L, ((BreakupTripsResponseModel) replay.getSerializableExtra("BREAKUP_MODEL")).getId().longValue());

        ListView drawer = screen.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView().findViewById(R.id.lvMenu);
        drawer.performItemClick(null, CQConfigurator.NavigationMenuItems.TRENDS.ordinal(), 0);
        assertEquals(TrendsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Screen recording on: a capture answer that holds no projection leaves the prepared recorder released. */
    @Test
    public void failedScreenRecordingReleasesItsRecorder() throws Exception {
        TripsHomeActivityTest.logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VideoFactory.getInstance().setRecord(true);
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashboardBikeIQ.class));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(VideoFactory.getInstance(), "video"), "mMediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }
}
