/*
 * Binds and releases the thirteen view fields of a DRenderingEvent. The constructor looks up each
 * view in the given source by its R.id and assigns it to the matching target field. unbind later
 * nulls the same fields and may be called only once per binding.
 */
package com.pelteria.mobility.cariqlib.show.replay.event;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomSeekBar;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;

public class DRenderingEvent_ViewBinding implements Unbinder {
  private DRenderingEvent target;

  /**
   * The source view must contain every listed id with a view of the stated class, because each
   * lookup is a required one. The quoted field name is used only in the failure message.
   */
  public DRenderingEvent_ViewBinding(DRenderingEvent target, View source) {
    this.target = target;

    target.pbLive = Utils.findRequiredViewAsType(source, R.id.liveProgressTextView, "field 'pbLive'", LiveProgressTextView.class);
    target.velocimeterView = Utils.findRequiredViewAsType(source, R.id.speedView, "field 'velocimeterView'", SpeedView.class);
    target.sbActivityProgress = Utils.findRequiredViewAsType(source, R.id.sbActivityProgress, "field 'sbActivityProgress'", CustomSeekBar.class);
    target.tvSbActivityProgress = Utils.findRequiredViewAsType(source, R.id.tvSbActivityProgress, "field 'tvSbActivityProgress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime1 = Utils.findRequiredViewAsType(source, R.id.tvStartTime1, "field 'tvStartTime1'", TextView.class);
    target.tvStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tvStartAddress1, "field 'tvStartAddress1'", TextView.class);
    target.tvEndTime1 = Utils.findRequiredViewAsType(source, R.id.tvEndTime1, "field 'tvEndTime1'", TextView.class);
    target.tvEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tvEndAddress1, "field 'tvEndAddress1'", TextView.class);
    // The button ids are stored into fields whose names start with tv, but both fields and lookups
    // use Button.
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.btForward, "field 'tvForward'", Button.class);
    target.tvBackword = Utils.findRequiredViewAsType(source, R.id.btBackword, "field 'tvBackword'", Button.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvScale, "field 'tvScale'", TextView.class);
  }

  @Override
  public void unbind() {
    DRenderingEvent target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails here with
    // IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to the bound views, so they are no longer
    // reachable through it after unbinding.
    target.pbLive = null;
    target.velocimeterView = null;
    target.sbActivityProgress = null;
    target.tvSbActivityProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTime1 = null;
    target.tvStartAddress1 = null;
    target.tvEndTime1 = null;
    target.tvEndAddress1 = null;
    target.tvForward = null;
    target.tvBackword = null;
    target.tvScale = null;
  }
}
