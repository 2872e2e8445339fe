/*
 * Binds the four text views of a log row (RPM, speed, engine load and date) onto the holder's
 * fields by id, and clears them on unbind. A missing or mistyped view makes the constructor throw
 * with the field name. Calling unbind twice throws, because target is set to null on the first
 * call.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class LogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogListAdapter.ViewHolder target;

  public LogListAdapter$ViewHolder_ViewBinding(LogListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRPM = Utils.findRequiredViewAsType(source, R.id.tvRPM, "field 'tvRPM'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvEngineLoad = Utils.findRequiredViewAsType(source, R.id.tvEngineLoad, "field 'tvEngineLoad'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRPM = null;
    target.tvSpeed = null;
    target.tvEngineLoad = null;
    target.tvDate = null;
  }
}
