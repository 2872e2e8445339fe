/*
 * Turns a chosen main menu item into navigation. When the item has a submenu, the submenu is
 * posted as a sticky EventBus event, and then the item's activity class is started from the stored
 * context.
 */
package com.pelteria.mobility.cariqlib.implementations.dashmenu;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;
import com.pelteria.mobility.cariqlib.eventbus.model.SubmenuEvent;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DashMenuImpl {
    private Context mContext;
    public DashMenuImpl(Context context) {
        mContext = context;
    }

    public void handleEvent(BagicMainMenuItems menuItem) {
        if(menuItem == null) return;
        LogUtils.LOGD("DashMenuImpl", "Handling item " + menuItem.toString());
        List<SubMenuIf> submenu = menuItem.getSubMenu();
        if(submenu != null) {
            // The event is posted sticky and before startActivity, so the new screen can still
            // read the submenu when it registers with the bus after this post.
            EventBus.getDefault().postSticky(new SubmenuEvent(menuItem.getItemName(), submenu));
        }
        try {
            Intent intent = new Intent(mContext, menuItem.getmClass());
            mContext.startActivity(intent);
        }
        catch (Exception e){
            // Any failure to build or start the intent is logged and swallowed, and by then the
            // submenu event has already been posted.
            Log.e("DashMenuImpl", "handleEvent: ", e );
        }
    }
}
