/*
 * Connects the two crash-screen buttons to CrashReportActivity's click methods and later detaches
 * them. The constructor finds each required view in the source layout, keeps it in a field and
 * sets a click listener that calls onSendLog or onRestartClick. Unbind clears the listeners and
 * the references so the activity can be released.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CrashReportActivity_ViewBinding implements Unbinder {
  private CrashReportActivity target;

  private View view7f0b0088;

  private View view7f0b0087;

  public CrashReportActivity_ViewBinding(final CrashReportActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this button, findRequiredView fails with an error that names the bound
    // method.
    view = Utils.findRequiredView(source, R.id.btSendLogFile, "method 'onSendLog'");
    view7f0b0088 = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not start two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btRestart, "method 'onRestartClick'");
    view7f0b0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRestartClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b0088.setOnClickListener(null);
    view7f0b0088 = null;
    view7f0b0087.setOnClickListener(null);
    view7f0b0087 = null;
  }
}
