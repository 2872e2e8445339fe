/*
 * Connects the login activity's four view fields to views found in the given source view, and
 * disconnects them again. findRequiredViewAsType fails when a view is absent or of another type.
 * unbind clears the target first, so a second call hits the null check and throws
 * IllegalStateException, and then sets each field to null.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.CirclePageIndicator;

public class LoginActivity_new_ViewBinding implements Unbinder {
    private LoginActivity_new target;

    public LoginActivity_new_ViewBinding(LoginActivity_new target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.llBtmBar = Utils.findRequiredViewAsType(source, R.id.llBtmBar, "field 'llBtmBar'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoginActivity_new target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.llBtmBar = null;
        target.mProgressBar = null;
    }
}
