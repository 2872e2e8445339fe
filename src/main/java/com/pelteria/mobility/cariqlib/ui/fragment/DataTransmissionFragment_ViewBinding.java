/*
 * Binds DataTransmissionFragment's checkbox, agree button and WebView from the inflated view, and
 * sends agree-button clicks to agree through a debouncing listener. unbind nulls the three fields,
 * removes the listener, and throws if the bindings were already cleared.
 */
package com.pelteria.mobility.cariqlib.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class DataTransmissionFragment_ViewBinding implements Unbinder {
  private DataTransmissionFragment target;

  /**
   * Separate handle for the agree button, so its listener can be removed during unbind.
   */
  private View btnAgreeView;

  public DataTransmissionFragment_ViewBinding(final DataTransmissionFragment target, View source) {
    this.target = target;

    View view;
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'agree'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DataTransmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgree = null;
    target.btnAgree = null;
    target.webView = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
