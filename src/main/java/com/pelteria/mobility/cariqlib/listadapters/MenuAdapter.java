/*
 * Builds the navigation menu rows. Each entry shows its icon and name, and tapping a row starts
 * the activity class that the entry names. Rows are not recycled: every getView call inflates a
 * new view, so no state carries over between positions.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private List<CQConfigurator.NavigationMenuItems> menuItems;
    private Activity activity;

    public MenuAdapter(Activity activity, List<CQConfigurator.NavigationMenuItems> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CQConfigurator.NavigationMenuItems navigationMenuItems = menuItems.get(position);
        // With a null parent nothing is attached here, and the layout params set below decide the
        // row's size.
        View view = activity.getLayoutInflater().inflate(R.layout.item_menu_ilassist, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.tvMenuTitle);
        ImageView imageViewIcon = (ImageView) view.findViewById(R.id.ivMenuIcon);
        // The icon is set as the image view's background resource, so it is stretched to the
        // view's bounds.
        imageViewIcon.setBackgroundResource(navigationMenuItems.getItemPic());
        textViewTitle.setText(navigationMenuItems.getItemName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's class is the launch target, so each menu item opens exactly one
                // screen.
                Intent intent = new Intent(activity, navigationMenuItems.getmClass());
                activity.startActivity(intent);
            }
        });
        // Fixes each row at full width and 300 pixels high. The value is in raw pixels, so the
        // visible height varies with screen density.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                300));
        return view;
    }
}
