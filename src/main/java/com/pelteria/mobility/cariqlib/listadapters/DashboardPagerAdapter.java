/*
 * Builds the pages of a dashboard view pager from a list of fragment classes, creating each page
 * by class name when the pager asks for it. getCount follows the class list, which holds only
 * AboutCarFragment. The icon-indicator interface is served from the fixed ICONS table, indexed by
 * page position.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.IconPagerAdapter;
import com.pelteria.mobility.cariqlib.ui.fragments.AboutCarFragment;

import java.util.ArrayList;

public class DashboardPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    /**
     * Looked up by page index in getIconResId; any index past its four entries throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static final int[] ICONS = new int[]
            {
                    R.drawable.ic_email,
                    R.drawable.ic_email,
                    R.drawable.ic_retype_password,
                    R.drawable.ic_email,

            };

    private Context context;
    private ArrayList<Class<? extends Fragment>> fragmentClasses;

    public DashboardPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        // With one class registered, getCount returns 1 and getItem accepts only position 0.
        fragmentClasses = new ArrayList<>(1);
        fragmentClasses.add(AboutCarFragment.class);
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate builds the page through the class's public no-argument constructor,
        // looked up by the class name.
        return Fragment.instantiate(context, fragmentClasses.get(position).getName());
    }

    @Override
    public int getIconResId(int index) {
        return ICONS[index];
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }
}
