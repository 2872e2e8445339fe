package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ui.ToolbarBaseActivity_ViewBinding;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class GenerateTripActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private GenerateTripActivity target;

  private View viewTv_to_trip_start_date;
  private View viewTv_to_trip_start_time;
  private View viewLayout_generate_start_date;
  private View viewTv_generate_trip_end_date;
  private View viewTv_generate_trip_end_time;
  private View viewLayout_generate_end_date;
  private View viewBtn_generate_trip;

  public GenerateTripActivity_ViewBinding(final GenerateTripActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTripName = Utils.findRequiredViewAsType(source, R.id.et_generate_trip_name, "field 'etTripName'", EditText.class);
    target.etTripDesc = Utils.findRequiredViewAsType(source, R.id.et_generate_trip_desc, "field 'etTripDesc'", EditText.class);
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'tvFromAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_to_trip_start_date, "field 'tvStartDate' and method 'fromDate'");
    target.tvStartDate = Utils.castView(view, R.id.tv_to_trip_start_date, "field 'tvStartDate'", PelteRiaTextView.class);
    viewTv_to_trip_start_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_trip_start_time, "field 'tvStartTime' and method 'fromDate'");
    target.tvStartTime = Utils.castView(view, R.id.tv_to_trip_start_time, "field 'tvStartTime'", PelteRiaTextView.class);
    viewTv_to_trip_start_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_trip_end_date, "field 'tvEndDate' and method 'todate'");
    target.tvEndDate = Utils.castView(view, R.id.tv_generate_trip_end_date, "field 'tvEndDate'", PelteRiaTextView.class);
    viewTv_generate_trip_end_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_trip_end_time, "field 'tvEndTime' and method 'todate'");
    target.tvEndTime = Utils.castView(view, R.id.tv_generate_trip_end_time, "field 'tvEndTime'", PelteRiaTextView.class);
    viewTv_generate_trip_end_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todate();
      }
    });
    target.layoutStartInfo = Utils.findRequiredViewAsType(source, R.id.layout_generate_start, "field 'layoutStartInfo'", RelativeLayout.class);
    target.layoutEndInfo = Utils.findRequiredViewAsType(source, R.id.layout_generate_end, "field 'layoutEndInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_generate_start_date, "field 'layoutStartDate' and method 'fromDate'");
    target.layoutStartDate = Utils.castView(view, R.id.layout_generate_start_date, "field 'layoutStartDate'", RelativeLayout.class);
    viewLayout_generate_start_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_generate_end_date, "field 'layoutEndDate' and method 'todate'");
    target.layoutEndDate = Utils.castView(view, R.id.layout_generate_end_date, "field 'layoutEndDate'", RelativeLayout.class);
    viewLayout_generate_end_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todate();
      }
    });
    target.swPublicSharing = Utils.findRequiredViewAsType(source, R.id.sw_public_access, "field 'swPublicSharing'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_trip, "method 'generateTrip'");
    viewBtn_generate_trip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateTrip();
      }
    });
  }

  @Override
  public void unbind() {
    GenerateTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTripName = null;
    target.etTripDesc = null;
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.pbLoading = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.layoutStartInfo = null;
    target.layoutEndInfo = null;
    target.layoutStartDate = null;
    target.layoutEndDate = null;
    target.swPublicSharing = null;

    viewTv_to_trip_start_date.setOnClickListener(null);
    viewTv_to_trip_start_date = null;
    viewTv_to_trip_start_time.setOnClickListener(null);
    viewTv_to_trip_start_time = null;
    viewLayout_generate_start_date.setOnClickListener(null);
    viewLayout_generate_start_date = null;
    viewTv_generate_trip_end_date.setOnClickListener(null);
    viewTv_generate_trip_end_date = null;
    viewTv_generate_trip_end_time.setOnClickListener(null);
    viewTv_generate_trip_end_time = null;
    viewLayout_generate_end_date.setOnClickListener(null);
    viewLayout_generate_end_date = null;
    viewBtn_generate_trip.setOnClickListener(null);
    viewBtn_generate_trip = null;
    super.unbind();
  }
}
