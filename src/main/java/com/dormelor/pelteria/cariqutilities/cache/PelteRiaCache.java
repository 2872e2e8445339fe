/*
 * Process-wide cache front: one lazily created instance forwards adds and lookups to a pluggable
 * Storage, wraps values in CacheEntry objects with an expiry, and returns null for entries past
 * it. setStorage must run before add or get, which both throw if no storage is set.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class PelteRiaCache {

  private static PelteRiaCache ourInstance;

  private Storage storage = null;

  public static PelteRiaCache getInstance() {
    if (ourInstance == null)
      ourInstance = new PelteRiaCache();
    return ourInstance;
  }

  public void setStorage(Storage storage) {
    this.storage = storage;
  }

  /**
   * Synchronised, unlike get and setStorage.
   */
  public synchronized void add(String key, Object value, int timeout) {
    if (storage == null) {
      throw new RuntimeException("Storage is null. Please set storage using the method setStorage");
    }

    CacheEntry entry = new CacheEntry(key, value, timeout);
    storage.add(entry);
  }

  public Object get(String key) {
    if (storage == null) {
      throw new RuntimeException("Storage is null. Please set storage using the method setStorage");
    }

    Object returnObj = null;
    // The cast requires the Storage to return only CacheEntry objects for these keys.
    CacheEntry entry = (CacheEntry) storage.get(key);
    // An expired entry is not removed here; get just returns null, so CarIQAPI invokes again and
    // adds a fresh entry.
    if (entry == null || entry.isObsolete()) {
      LogUtils.LOGD(
              "PelteRiaCache","Cache is null or obsolete");
    } else {
      returnObj = entry.getValue();
    }
    return returnObj;
  }
}
