/*
 * Binds AccountActivity's three password EditTexts from the source view by id and clears them on
 * unbind. Each lookup throws if its id is missing or the view is not an EditText. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mNewPassword'", EditText.class);
    target.mRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'mRePassword'", EditText.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mRePassword = null;
  }
}
