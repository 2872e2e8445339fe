package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.DashMenuImpl;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.AppHost;

/** A dashboard tile's sub-menu (as the tile's DashMenuImpl posts it) lists its items, and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DashSubMenuActivityTest {

    @Test
    public void listsTheMyCarItemsAndEachOpensItsScreen() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity dashboard = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BagicDashboardActivity3.class));
        new DashMenuImpl(dashboard).handleEvent(BagicMainMenuItems.MY_CAR);
        Activity screen = AppHost.settle(dashboard, 500);
        RecyclerView list = screen.findViewById(R.id.rvMenu);
        List<SubMenuIf> items = BagicMainMenuItems.MY_CAR.getSubMenu();
        assertEquals(items.size(), list.getAdapter().getItemCount());

        for (int i = 0; i < items.size(); i++) {
            list.scrollToPosition(i);
            AppHost.settle(screen, 100);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(items.get(i).getName(), ((TextView) row.itemView.findViewById(R.id.tvSubMenuName)).getText().toString());
            row.itemView.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(items.get(i).getActivity().getName(), opened.getComponent().getClassName());
        }
    }
}
