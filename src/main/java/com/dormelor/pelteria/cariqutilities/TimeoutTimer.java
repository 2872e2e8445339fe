/*
 * One-shot timeout on a java.util.Timer thread. startTimer schedules a single task after the given
 * milliseconds and stopTimer cancels it. resetTimer restarts the countdown only while a task is
 * pending. The firing task clears its slot and calls the notifier on the timer thread.
 */
package com.dormelor.pelteria.cariqutilities;

import java.util.Timer;
import java.util.TimerTask;

public class TimeoutTimer extends Timer {
  private long timeout;
  private ITimeoutNotifier mNotifer;
  private TimeoutTask mTimeOutTask;

  public TimeoutTimer(long mills, ITimeoutNotifier notifier) {
    timeout = mills;
    mNotifer = notifier;
  }

  public void startTimer() {
    // Ignored while a task is pending, so repeated calls never stack timeouts.
    if (mTimeOutTask == null) {
      mTimeOutTask = new TimeoutTask();
      schedule(mTimeOutTask, timeout);
    }
  }

  public void resetTimer() {
    if (mTimeOutTask != null) {
      stopTimer();
      startTimer();
    }
  }

  public void stopTimer() {
    if (mTimeOutTask != null) {
      mTimeOutTask.cancel();
      mTimeOutTask = null;
    }
  }

  private class TimeoutTask extends TimerTask {
    @Override public void run() {
      // Leaves the slot alone if a reset has already installed a newer task.
      if (mTimeOutTask == this) {
        mTimeOutTask = null;
      }
      if (mNotifer != null) {
        mNotifer.timeout();
      }
    }
  }

  public interface ITimeoutNotifier {
    void timeout();
  }
}
