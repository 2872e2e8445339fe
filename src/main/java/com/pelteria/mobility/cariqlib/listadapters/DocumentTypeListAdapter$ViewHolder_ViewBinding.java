/*
 * Binds the single text view of a spinner-row holder by id and requires it to exist in the row;
 * unbind clears it. A second unbind throws, because the first one drops the reference to the
 * holder.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class DocumentTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentTypeListAdapter.ViewHolder target;

  public DocumentTypeListAdapter$ViewHolder_ViewBinding(DocumentTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
