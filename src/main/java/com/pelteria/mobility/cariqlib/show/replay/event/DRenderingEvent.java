/*
 * Holds the view references for a replay screen: a live progress text, a speed view, a seek bar
 * with its label, start and end times and addresses, forward and back buttons, and a scale label.
 * Every field is protected and is filled by DRenderingEvent_ViewBinding, which looks each one up
 * by its R.id. Until that binding runs, each field is null.
 */
package com.pelteria.mobility.cariqlib.show.replay.event;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomSeekBar;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;
import com.pelteria.mobility.cariqlib.show.EventTemplate;

/**
 *
 * Event to show progress, odometer etc
 *
 */
public class DRenderingEvent extends EventTemplate
{

	@BindView(R.id.liveProgressTextView) protected LiveProgressTextView pbLive;
	@BindView(R.id.speedView) protected SpeedView velocimeterView;
	@BindView(R.id.sbActivityProgress) protected CustomSeekBar sbActivityProgress;
	@BindView(R.id.tvSbActivityProgress) protected TextView tvSbActivityProgress;	
	@BindView(R.id.tvStartTime) protected TextView tvStartTime;
	@BindView(R.id.tvEndTime) protected TextView tvEndTime;
	@BindView(R.id.tvStartTime1) protected TextView tvStartTime1;
	@BindView(R.id.tvStartAddress1) protected TextView tvStartAddress1;
	@BindView(R.id.tvEndTime1) protected TextView tvEndTime1;
	@BindView(R.id.tvEndAddress1) protected TextView tvEndAddress1;
	/**
	 * Despite the tv prefix, these two fields hold Buttons bound to btForward and btBackword.
	 */
	@BindView(R.id.btForward) protected Button tvForward;
	@BindView(R.id.btBackword) protected Button tvBackword;
	@BindView(R.id.tvScale) protected TextView tvScale;
}
