/*
 * Binds the views of a document-list row holder to the row by id and releases them in unbind. The
 * type, expiry, container and validity views are required, so a row layout lacking any of them
 * fails at bind time. The icon and description views are optional and stay null when the layout
 * has no such id. A second unbind throws because the holder has already been cleared.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class DocumentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentListAdapter.ViewHolder target;

  public DocumentListAdapter$ViewHolder_ViewBinding(DocumentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDocumentType = Utils.findRequiredViewAsType(source, R.id.tvTypeOfDoc, "field 'tvDocumentType'", PelteRiaTextView.class);
    target.tvDocExpiry = Utils.findRequiredViewAsType(source, R.id.tvDocExpiry, "field 'tvDocExpiry'", PelteRiaTextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    // Optional lookups, since only some row layouts carry the icon and the description.
    target.ivDocIcon = Utils.findOptionalViewAsType(source, R.id.ivDocIcon, "field 'ivDocIcon'", ImageView.class);
    target.tvDocDescription = Utils.findOptionalViewAsType(source, R.id.tvDocDescription, "field 'tvDocDescription'", TextView.class);
    target.llValidity = Utils.findRequiredViewAsType(source, R.id.llValidity, "field 'llValidity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocumentType = null;
    target.tvDocExpiry = null;
    target.rlContainer = null;
    target.ivDocIcon = null;
    target.tvDocDescription = null;
    target.llValidity = null;
  }
}
