/*
 * Connects the fragment's views and click handlers to their layout IDs, then disconnects them
 * again. The constructor fills the text field and subtitle fields and routes clicks from three
 * views through debouncing listeners to onOkClick, onCancelClick and scanBarCode. Each lookup
 * fails if its ID is missing or of the wrong type. unbind clears the fields and detaches the
 * listeners.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class EnterStickerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private EnterStickerFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view7f0a0330;

  private View view7f0a02e3;

  private View view7f0a0243;

  public EnterStickerFragment_ViewBinding(final EnterStickerFragment target, View source) {
    this.target = target;

    View view;
    // The text in quotes names the field in any error raised by a failed lookup.
    target.etStickerNumber = Utils.findRequiredViewAsType(source, R.id.etStickerNo, "field 'etStickerNumber'", EditText.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivOk, "method 'onOkClick'");
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCancelClick'");
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanSticker, "method 'scanBarCode'");
    view7f0a0243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBarCode();
      }
    });
  }

  @Override
  public void unbind() {
    EnterStickerFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStickerNumber = null;
    target.tvSubTitle = null;

    // Removing the listeners keeps the views from calling back into the fragment after unbind.
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
  }
}
