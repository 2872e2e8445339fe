/*
 * Connects a CarDataActivity to the views inside a given source view, and later undoes that
 * connection. The constructor looks up three required views into the activity's fields. It also
 * attaches debouncing click listeners to two buttons, which call viewLog and generateLog. The two
 * button views are kept so that unbind can detach their listeners. unbind clears the target first,
 * so a second call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class CarDataActivity_ViewBinding implements Unbinder {
  private CarDataActivity target;

  /**
   * Held only so that unbind can remove the click listener from this button; the same applies to
   * generateLogButton.
   */
  private View viewLogButton;

  private View generateLogButton;

  public CarDataActivity_ViewBinding(final CarDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view or the view has the
    // wrong type, so the layout must contain every one of these ids.
    target.lvLog = Utils.findRequiredViewAsType(source, R.id.lvLog, "field 'lvLog'", CustomListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.btnViewCarData, "method 'viewLog'");
    viewLogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGenerateLog, "method 'generateLog'");
    generateLogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateLog();
      }
    });
  }

  @Override
  public void unbind() {
    CarDataActivity target = this.target;
    // Nulling target before releasing anything makes a repeated unbind fail fast instead of
    // running the clearing code twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLog = null;
    target.pbLoading = null;
    target.evError = null;

    viewLogButton.setOnClickListener(null);
    viewLogButton = null;
    generateLogButton.setOnClickListener(null);
    generateLogButton = null;
  }
}
