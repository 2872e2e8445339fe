package com.pelteria.mobility.cariqlib.utils.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

/**
 * Wires the dialog's views by id and its two buttons to onNegativeClick and onPositiveClick.
 */
public class PelteRiaDialogFragV4_ViewBinding implements Unbinder {
  private PelteRiaDialogFragV4 target;

  private View btnNegativeView;

  private View btnPositiveView;

  public PelteRiaDialogFragV4_ViewBinding(final PelteRiaDialogFragV4 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'btnNegative' and method 'onNegativeClick'");
    target.btnNegative = Utils.castView(view, R.id.btnNegative, "field 'btnNegative'", Button.class);
    btnNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'onPositiveClick'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", Button.class);
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PelteRiaDialogFragV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.rlTitle = null;

    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
  }
}
