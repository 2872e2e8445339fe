/*
 * Wires ScreenSlideActivity's pager, indicator and two text views to views found by id under a
 * root view, and routes btnBuy clicks to getPelteRia through a debouncing listener. unbind nulls
 * those fields and removes the listener, and it throws if called a second time.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.autoscrollviewpager.AutoScrollViewPager;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.CirclePageIndicator;

public class ScreenSlideActivity_ViewBinding implements Unbinder {
  private ScreenSlideActivity target;

  private View btnBuyView;

  @UiThread
  public ScreenSlideActivity_ViewBinding(final ScreenSlideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or its view
    // has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'getPelteRia'");
    // Stored only so unbind can clear the listener set on it.
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPelteRia();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled, so a later
    // unbind hits the check above.
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.tvTitle = null;
    target.tvDetail = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
