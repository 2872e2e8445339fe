/*
 * Binds the activity's fab field to the R.id.fab view and sends its clicks to onFabClick through a
 * debouncing listener, on top of the toolbar bindings set by the superclass. unbind clears the
 * field and the listener, then lets the superclass unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DynamicShareActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DynamicShareActivity target;

  private View fabView;

  public DynamicShareActivity_ViewBinding(DynamicShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout has no R.id.fab, and this description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call reaches the IllegalStateException check
    // above.
    this.target = null;

    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
