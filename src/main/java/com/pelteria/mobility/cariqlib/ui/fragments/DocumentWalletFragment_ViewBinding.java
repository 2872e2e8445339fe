/*
 * Looks up the document wallet fragment's views from an inflated layout by resource id and assigns
 * them to its package-visible fields. unbind later clears those same five fields. Each lookup is a
 * required lookup of the named type. The RecyclerView field rvDocList is filled from the lvDocList
 * id.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class DocumentWalletFragment_ViewBinding implements Unbinder {
  private DocumentWalletFragment target;

  public DocumentWalletFragment_ViewBinding(DocumentWalletFragment target, View source) {
    this.target = target;

    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rvDocList = Utils.findRequiredViewAsType(source, R.id.lvDocList, "field 'rvDocList'", RecyclerView.class);
    target.pbDocProgress = Utils.findRequiredViewAsType(source, R.id.pbDocumentProgress, "field 'pbDocProgress'", ProgressBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentWalletFragment target = this.target;
    // A second unbind throws, because the first call sets target to null on the following line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evError = null;
    target.pbLoading = null;
    target.rvDocList = null;
    target.pbDocProgress = null;
    target.llContainer = null;
  }
}
