package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

/**
 * Wires the help screen's views by id. Lookup throws if a required view is missing or has the
 * wrong type.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View btnSubmitQueryView;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.spHelpCategory = Utils.findRequiredViewAsType(source, R.id.spHelpCategory, "field 'spHelpCategory'", Spinner.class);
    target.etHelpQuestion = Utils.findRequiredViewAsType(source, R.id.etHelpQuestion, "field 'etHelpQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitQuery, "field 'btnSubmitQuery' and method 'submitQuery'");
    target.btnSubmitQuery = Utils.castView(view, R.id.btnSubmitQuery, "field 'btnSubmitQuery'", Button.class);
    btnSubmitQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitQuery();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spHelpCategory = null;
    target.etHelpQuestion = null;
    target.btnSubmitQuery = null;
    target.pbLoading = null;

    btnSubmitQueryView.setOnClickListener(null);
    btnSubmitQueryView = null;
  }
}
