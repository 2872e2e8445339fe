/*
 * Connects the rating dialog's views to its fields and click handlers, and later undoes that
 * wiring. The constructor finds each view by id in the inflated layout and stores the ones the
 * dialog reads in the dialog's fields. It attaches click listeners that forward to the dialog's
 * methods. It also keeps its own reference to each clicked view so unbind() can detach them.
 * unbind() may run only once per binding.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AppRater$RatingDialog_ViewBinding implements Unbinder {
  private AppRater.RatingDialog target;

  private View viewRbPlayStore;

  private View viewBtnPositive;

  private View viewBtnRemind;

  private View viewBtnNegative;

  public AppRater$RatingDialog_ViewBinding(final AppRater.RatingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, with an error naming the
    // quoted field and method, rather than leaving a null to fail later.
    view = Utils.findRequiredView(source, R.id.rbPlayStore, "field 'rbPlayStore' and method 'onRatingBarClick'");
    target.rbPlayStore = Utils.castView(view, R.id.rbPlayStore, "field 'rbPlayStore'", RatingBar.class);
    viewRbPlayStore = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // previous click. A quick double tap therefore calls the dialog method only once, so the
    // status is not saved twice and the store is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRatingBarClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPositive, "method 'onPositiveClick'");
    viewBtnPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemind, "method 'onRemindMeClick'");
    viewBtnRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemindMeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNegative, "method 'onNegativeClick'");
    viewBtnNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppRater.RatingDialog target = this.target;
    // Clearing target below makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPlayStore = null;
    target.tvTitle = null;
    target.tvSubtitle = null;

    // Detaching listeners stops an old view from calling back into a dialog whose view has been
    // torn down.
    viewRbPlayStore.setOnClickListener(null);
    viewRbPlayStore = null;
    viewBtnPositive.setOnClickListener(null);
    viewBtnPositive = null;
    viewBtnRemind.setOnClickListener(null);
    viewBtnRemind = null;
    viewBtnNegative.setOnClickListener(null);
    viewBtnNegative = null;
  }
}
