package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomSeekBar;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class ActivityReplayActivity_ViewBinding implements Unbinder {
  private ActivityReplayActivity target;

  private View viewTvForward;
  private View viewTvBackword;

  public ActivityReplayActivity_ViewBinding(final ActivityReplayActivity target, View source) {
    this.target = target;

    View view;
    target.velocimeterView = Utils.findRequiredViewAsType(source, R.id.velocimeterView, "field 'velocimeterView'", SpeedView.class);
    target.pbLive = Utils.findRequiredViewAsType(source, R.id.pbLive, "field 'pbLive'", LiveProgressTextView.class);
    target.sbActivityProgress = Utils.findRequiredViewAsType(source, R.id.sbActivityProgress, "field 'sbActivityProgress'", CustomSeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime1 = Utils.findRequiredViewAsType(source, R.id.tvStartTime1, "field 'tvStartTime1'", TextView.class);
    target.tvEndTime1 = Utils.findRequiredViewAsType(source, R.id.tvEndTime1, "field 'tvEndTime1'", TextView.class);
    target.tvStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tvStartAddress1, "field 'tvStartAddress1'", TextView.class);
    target.tvEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tvEndAddress1, "field 'tvEndAddress1'", TextView.class);
    target.tvSbActivityProgress = Utils.findRequiredViewAsType(source, R.id.tvSbActivityProgress, "field 'tvSbActivityProgress'", TextView.class);
    target.llScalingLayout = Utils.findRequiredViewAsType(source, R.id.llScalingLayout, "field 'llScalingLayout'", LinearLayout.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvScale, "field 'tvScale'", TextView.class);
    target.rlMapOverlayContainer = Utils.findRequiredViewAsType(source, R.id.rlMapOverlayContainer, "field 'rlMapOverlayContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForward, "field 'tvForward' and method 'forward'");
    target.tvForward = Utils.castView(view, R.id.tvForward, "field 'tvForward'", Button.class);
    viewTvForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackword, "field 'tvBackword' and method 'backword'");
    target.tvBackword = Utils.castView(view, R.id.tvBackword, "field 'tvBackword'", Button.class);
    viewTvBackword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backword();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.velocimeterView = null;
    target.pbLive = null;
    target.sbActivityProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTime1 = null;
    target.tvEndTime1 = null;
    target.tvStartAddress1 = null;
    target.tvEndAddress1 = null;
    target.tvSbActivityProgress = null;
    target.llScalingLayout = null;
    target.tvScale = null;
    target.rlMapOverlayContainer = null;
    target.tvForward = null;
    target.tvBackword = null;

    viewTvForward.setOnClickListener(null);
    viewTvForward = null;
    viewTvBackword.setOnClickListener(null);
    viewTvBackword = null;
  }
}
