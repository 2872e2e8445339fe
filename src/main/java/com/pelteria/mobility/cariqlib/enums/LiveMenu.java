package com.pelteria.mobility.cariqlib.enums;

import androidx.fragment.app.Fragment;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveFragmentRevamped;

/**
 * Tabs of the live screen, in the order CQConfigurator lists them. TRACK, the first tab, shows its
 * own fragment; the others show nearby services of their category. Each tab has a grey icon and a
 * red one for when it is selected.
 */
public enum LiveMenu {

    TRACK("Track", R.drawable.track, R.drawable.track_red, false, LiveFragmentRevamped.class, null),

    MY_LOCATION("My Location", R.drawable.location, R.drawable.location_red, true, null, "LOCATION"),

    GARAGE("Garage", R.drawable.garage, R.drawable.garage_red, false, null, "GARAGE");

    private String label;
    private int drawable;
    private int activeDrawable;
    private boolean canReselect;
    private Class<? extends Fragment> fragmentClass;
    private String category;

    LiveMenu(String label, int drawable, int activeDrawable, boolean canReselect,
             Class<? extends Fragment> fragmentClass, String category) {
        this.label = label;
        this.drawable = drawable;
        this.activeDrawable = activeDrawable;
        this.canReselect = canReselect;
        this.fragmentClass = fragmentClass;
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getActiveDrawable() {
        return activeDrawable;
    }

    /**
     * Whether tapping the already selected tab reloads its content.
     */
    public boolean isCanReselect() {
        return canReselect;
    }

    /**
     * A new instance of the tab's own fragment, or null for tabs opened by category.
     */
    public Fragment getFragment() {
        if (fragmentClass == null) {
            return null;
        }
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + fragmentClass.getName(), e);
        }
    }

    /**
     * Service category shown by the tab, or null for TRACK.
     */
    public String getCategory() {
        return category;
    }
}
