/*
 * Runs a batch of CarIQAPI tasks in parallel and can report, after a timeout, the ones that ended
 * with an exception. Tasks are added first. start arms the TimeoutTimer, submits each task and
 * hands it its Future. close cancels unfinished tasks, empties the group, shuts the pool down and
 * stops the timer.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import com.dormelor.pelteria.cariqutilities.TimeoutTimer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CarIQAPIGroup implements Closeable {

  private List<CarIQAPI> apiGroup = new ArrayList<>();

  /**
   * At most five tasks run at once; the rest wait in the pool's queue.
   */
  private ExecutorService executorService = Executors.newFixedThreadPool(5);
  private TimeoutTimer timerTask;

  public CarIQAPIGroup add(CarIQAPI api) {
    apiGroup.add(api);
    return this;
  }

  private void kill() {
    for (CarIQAPI api : apiGroup)
      api.kill();
  }

  public synchronized List<Object> getErrors() {
    List<Object> errorList = null;
    for (CarIQAPI api : apiGroup) {
      Object error = api.getError();
      if (error != null) {
        if (errorList == null)
          errorList = new ArrayList<>();
        errorList.add(error);
      }
    }
    return errorList;
  }

  public void start(long timeout, CarIQAPIErrorCallback callback) {
    // The timer is armed if either a timeout or a callback is given; a timeout of 0 fires almost
    // at once.
    if (timeout != 0 || callback != null) {
      timerTask = new TimeoutTimer(timeout, new TimeoutTimer.ITimeoutNotifier() {
        @Override public void timeout() {
          try {
            // Runs on the timer thread and sees only tasks already done; unfinished ones give null
            // from getError and are left out.
            callback.onFinish(getErrors());
          } catch (NullPointerException e) {
            e.printStackTrace();
          }
        }
      });
      timerTask.startTimer();
    }
    for (CarIQAPI api : apiGroup) {
      // After close has shut the pool down, submit throws RejectedExecutionException.
      Future future = executorService.submit(api);
      api.start(future);
    }
  }

  @Override
  public void close() {
    // Locks the same monitor as getErrors, so the timeout callback never walks the list while it
    // is being cleared.
    synchronized (this) {
      kill();
      apiGroup.clear();
    }
    executorService.shutdownNow();
    if (timerTask != null) {
      timerTask.stopTimer();
      timerTask = null;
    }
  }
}
