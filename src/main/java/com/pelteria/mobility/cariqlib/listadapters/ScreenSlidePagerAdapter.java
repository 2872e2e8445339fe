package com.pelteria.mobility.cariqlib.listadapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the product tour. The tour's title and text sit outside the pager and change with the
 * selected page, so each page is an empty, transparent step that the user swipes through.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    private int mNumberOfPages;

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Call before handing the adapter to the pager.
     */
    public void setNumberOfPages(int numberOfPages) {
        mNumberOfPages = numberOfPages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return new PageFragment();
    }

    @Override
    public int getCount() {
        return mNumberOfPages;
    }

    /**
     * One tour step. Public with a no-argument constructor so the fragment manager can recreate it.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
