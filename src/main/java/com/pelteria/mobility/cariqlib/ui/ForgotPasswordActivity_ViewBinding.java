/*
 * Connects ForgotPasswordActivity's annotated view fields and click handlers to the views of its
 * inflated layout, and later undoes that connection. The constructor looks up each required view
 * by id, assigns it to the matching field on the target, and attaches click listeners to ivClose
 * and ivOk that call onClose and onOkClick. unbind nulls those fields and removes both listeners,
 * and it can succeed only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131427847;
  private View view2131427870;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The ButterKnife lookup fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.llSmsContainer = Utils.findRequiredViewAsType(source, R.id.llSmsContainer, "field 'llSmsContainer'", LinearLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSMS, "field 'llSms'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
    target.ivSms = Utils.findRequiredViewAsType(source, R.id.ivSms, "field 'ivSms'", ImageView.class);
    target.vEmailId = Utils.findRequiredView(source, R.id.vEmailId, "field 'vEmailId'");
    target.vSms = Utils.findRequiredView(source, R.id.vSms, "field 'vSms'");
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tvSms, "field 'tvSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    view2131427847 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a fast double tap on close
    // is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOk, "method 'onOkClick'");
    view2131427870 = view;
    // Same debouncing on OK, so a double tap doesn't validate twice or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call to unbind throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSmsContainer = null;
    target.etEmailId = null;
    target.etMobileNo = null;
    target.llSms = null;
    target.llEmail = null;
    target.ivEmail = null;
    target.ivSms = null;
    target.vEmailId = null;
    target.vSms = null;
    target.tvEmail = null;
    target.tvSms = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131427847.setOnClickListener(null);
    view2131427847 = null;
    view2131427870.setOnClickListener(null);
    view2131427870 = null;
  }
}
