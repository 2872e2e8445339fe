/*
 * Runs one APIDefinition as a Runnable, normally on a worker thread. doRun installs the given
 * Storage in the shared PelteRiaCache and returns a fresh cached value unless cacheRefresh is set.
 * Otherwise it invokes the definition and caches the response for cacheTimeout seconds. run passes
 * a non-null result to onCall, while invoke failures go to onFailure instead. start must record
 * the Future before isComplete, kill or getError is called.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.cariqutilities.profilepoint.ProfilePoint;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Serves an API call from the cache, or invokes it through reflection and caches the response.
 */

public class CarIQAPI implements Runnable {
  private APIDefinition mDefinition;
  private APICallback apiCallback;
  private boolean cacheRefresh;
  private Storage storage;
  /**
   * Seconds; the four-argument constructor passes 300, which is five minutes.
   */
  private int cacheTimeout = 300;
  private Future future;

  public CarIQAPI(APIDefinition definition, APICallback callback, boolean cacheRefresh,
      Storage storage, int timeout) {
    mDefinition = definition;
    this.apiCallback = callback;
    this.cacheRefresh = cacheRefresh;
    this.cacheTimeout = timeout;
    this.storage = storage;
  }

  public CarIQAPI(APIDefinition definition, APICallback callback, boolean cacheRefresh,
      Storage storage) {
    this(definition, callback, cacheRefresh, storage, 300);
  }

  /**
   * Blocks the caller until the task ends; since run returns void, future.get yields null, so the
   * value reaches the caller only through the callback.
   */
  public static Object execute(CarIQAPI api) throws ExecutionException, InterruptedException{
    LogUtils.LOGD("CarIQAPI", "in execute");
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Future future = executor.submit(api);
    // The submitted task still runs; shutdown only stops the executor from taking more work and
    // lets its thread end afterwards.
    executor.shutdown();
    LogUtils.LOGD("CarIQAPI", "Called submit");
    Object responseObject = future.get();
    return responseObject;
  }

  private Object doRun() {
    LogUtils.LOGD("CarIQAPI", "In doRun");
    Object cacheResult = null;
    PelteRiaCache pelteRiaCache = PelteRiaCache.getInstance();
    // PelteRiaCache is a shared singleton, so this storage becomes the one all callers use.
    pelteRiaCache.setStorage(storage);
    // With cacheRefresh the cache is not read, but the new response still replaces the entry
    // below.
    if(!cacheRefresh)
      cacheResult = pelteRiaCache.get(mDefinition.getHash());

    if(cacheResult == null) {
      try {
        LogUtils.LOGD("CarIQAPI", "In run "+Thread.currentThread().toString());
        LogUtils.LOGD("CarIQAPI", " Invoking api ...");
        Object response = mDefinition.invoke();
        // Keyed by getHash, so calls whose method name and argument hash codes match share one
        // entry.
        pelteRiaCache.add(mDefinition.getHash(), response, cacheTimeout);
        cacheResult = response;
      } catch (UnauthorizedException ue) {
        LogUtils.LOGW("CarIQAPI","Unauthorized exception "+ue.getMessage());
        ue.printStackTrace();
        apiCallback.onFailure(ue);
        return null;
      } catch (Exception e) {
        e.printStackTrace();
        apiCallback.onFailure(e);
        return null;
      }
    }
    return cacheResult;
  }

  @Override public void run() {
    LogUtils.LOGD("CarIQAPI", "In run");
    ProfilePoint point = ProfilePoint.profileActivity(mDefinition.getMethodName());
    try {
      Object cacheResult = doRun();
      // doRun returns null only after onFailure has run, so onCall is skipped.
      if(cacheResult == null)
        return;
      apiCallback.onCall(cacheResult);
    } finally {
      // In finally so that the profile point closes even when onCall throws.
      point.close();
    }
  }

  /**
   * Must run before isComplete, kill or getError, all of which use this Future.
   */
  public void start(Future future) {
    this.future = future;
  }

  public boolean isComplete() {
    return future.isDone();
  }

  public void kill() {
    if (isComplete())
      return;
    future.cancel(true);
  }

  /**
   * Returns the ExecutionException if run threw, and null for a normal finish (a Runnable's get
   * yields null) or while the task is still running. Failures that doRun catches go to onFailure
   * and never show up here.
   */
  public Object getError() {
    if (isComplete()) {
      try {
        return future.get();
      } catch (InterruptedException e) {
        e.printStackTrace();
        return null;
      } catch (ExecutionException e) {
        return e;
      }
    }
    return null;
  }
}
