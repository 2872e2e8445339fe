/*
 * Butter Knife binding for the terms fragment. The constructor looks up the checkbox, the button
 * and the WebView in the inflated view and routes button clicks to agree; unbind clears all of
 * them again.
 */
package com.pelteria.mobility.cariqlib;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsNConditionsFragment_ViewBinding implements Unbinder {
  private TermsNConditionsFragment target;

  private View btnAgreeView;

  public TermsNConditionsFragment_ViewBinding(final TermsNConditionsFragment target, View source) {
    this.target = target;

    View view;
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    // The button view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'agree'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls agree only once.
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
    TermsNConditionsFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgree = null;
    target.btnAgree = null;
    target.webView = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
