/*
 * Binds PlaceInfoView's four view fields to views found by id under a source view, and clears them
 * again on unbind. Each lookup is required and type-checked through ButterKnife's internal Utils.
 * A missing or wrongly typed view therefore fails at construction, with the field name in the
 * message.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class PlaceInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private PlaceInfoView target;

  public PlaceInfoView_ViewBinding(PlaceInfoView target, View source) {
    this.target = target;

    target.ivPlaceImage = Utils.findRequiredViewAsType(source, R.id.ivPlaceImage, "field 'ivPlaceImage'", CircleImageView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tvPlaceName, "field 'tvPlaceName'", TextView.class);
    target.rbPlaceRating = Utils.findRequiredViewAsType(source, R.id.rbPlaceRating, "field 'rbPlaceRating'", RatingBar.class);
    target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceInfoView target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlaceImage = null;
    target.tvPlaceName = null;
    target.rbPlaceRating = null;
    target.tvPlaceAddress = null;
  }
}
