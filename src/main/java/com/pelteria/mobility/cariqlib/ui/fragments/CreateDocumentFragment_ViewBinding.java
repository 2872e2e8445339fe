/*
 * Binds the spinner and the expiry-date button into the fragment and routes clicks on the
 * add-document button to createDocument() through a debouncing listener. unbind, which may be
 * called only once, clears the fields and detaches that listener.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CreateDocumentFragment_ViewBinding implements Unbinder {
  private CreateDocumentFragment target;

  /**
   * Holds the add-document button so unbind can remove its click listener.
   */
  private View view7f0b008f;

  public CreateDocumentFragment_ViewBinding(final CreateDocumentFragment target, View source) {
    this.target = target;

    target.spDocumentType = Utils.findRequiredViewAsType(source, R.id.spDocumentType, "field 'spDocumentType'", Spinner.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", Button.class);
    view7f0b008f = Utils.findRequiredView(source, R.id.btnAddDocument, "method 'createDocument'");
    // The debouncing listener drops clicks that come in quick succession, so one tap does not send
    // two create requests.
    view7f0b008f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDocument();
      }
    });
  }

  @Override
  public void unbind() {
    CreateDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spDocumentType = null;
    target.tvExpiryDate = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are
    // already null.
    view7f0b008f.setOnClickListener(null);
    view7f0b008f = null;
  }
}
