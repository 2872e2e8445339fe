package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

/**
 * Wires the fleet profile screen's views by id. Lookup throws if a required view is missing or has
 * the wrong type.
 */
public class FleetUserProfileActivity_ViewBinding implements Unbinder {
  private FleetUserProfileActivity target;

  private View btnSaveProfileView;

  public FleetUserProfileActivity_ViewBinding(final FleetUserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.svProfile = Utils.findRequiredViewAsType(source, R.id.svProfile, "field 'svProfile'", ScrollView.class);
    target.tvProfileUserName = Utils.findRequiredViewAsType(source, R.id.tvProfileUserName, "field 'tvProfileUserName'", TextView.class);
    target.etProfileFirstName = Utils.findRequiredViewAsType(source, R.id.etProfileFirstName, "field 'etProfileFirstName'", EditText.class);
    target.etProfileLastName = Utils.findRequiredViewAsType(source, R.id.etProfileLastName, "field 'etProfileLastName'", EditText.class);
    target.etProfileEmail = Utils.findRequiredViewAsType(source, R.id.etProfileEmail, "field 'etProfileEmail'", EditText.class);
    target.etProfileMobile = Utils.findRequiredViewAsType(source, R.id.etProfileMobile, "field 'etProfileMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveProfile, "field 'btnSaveProfile' and method 'saveProfile'");
    target.btnSaveProfile = Utils.castView(view, R.id.btnSaveProfile, "field 'btnSaveProfile'", Button.class);
    btnSaveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
  }

  @Override
  public void unbind() {
    FleetUserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svProfile = null;
    target.tvProfileUserName = null;
    target.etProfileFirstName = null;
    target.etProfileLastName = null;
    target.etProfileEmail = null;
    target.etProfileMobile = null;
    target.btnSaveProfile = null;
    target.pbLoading = null;
    target.evError = null;

    btnSaveProfileView.setOnClickListener(null);
    btnSaveProfileView = null;
  }
}
