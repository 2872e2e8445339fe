/*
 * Row holder whose text view is assigned and cleared by CountryCodeAdapter$ViewHolder_ViewBinding.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

class CountryCodeAdapter$ViewHolder {
  @BindView(R2.id.tvListItem)
  TextView tvListItem;
}
