package com.pelteria.mobility.cariqlib.utils.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

/**
 * Binds the optional toolbar of ToolbarBaseActivity. Screen bindings extend this one and call
 * super first, so the toolbar is bound before their own views.
 */
public class ToolbarBaseActivity_ViewBinding implements Unbinder {
  private ToolbarBaseActivity target;

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target, View source) {
    this.target = target;

    // Optional: a layout without a toolbar leaves the field null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
