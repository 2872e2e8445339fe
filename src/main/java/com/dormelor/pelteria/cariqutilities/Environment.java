/*
 * Keyed registry of resources. Plain values are wrapped in GenericResource, EnvResource instances
 * are stored as they are, and destroy closes each entry and then drops the map.
 */
package com.dormelor.pelteria.cariqutilities;

import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class Environment {
  Map<String, EnvResource> mMap = new HashMap<>();

  public Object getValue(String key) {
    // Throws NullPointerException when the key is absent; the two-argument overload gives a
    // fallback instead.
    return mMap.get(key).getObject();
  }

  public Object getValue(String key, Object defaultValue) {
    if (mMap.containsKey(key)) return getValue(key);
    return defaultValue;
  }

  public void putValue(String key, EnvResource resource) {
    mMap.put(key, resource);

  }

  /**
   * Chosen when the argument's static type is not EnvResource, so an EnvResource passed as Object
   * gets wrapped and destroy closes only the wrapper.
   */
  public void putValue(String key, Object value) {
    mMap.put(key, new GenericResource(value));

  }

  public void destroy() {
    LogUtils.LOGD("Environment", "Destroying environment");
    if (mMap != null) {
      for(String key : mMap.keySet()) {
        mMap.get(key).close();
      }
    }
    // After this, any get or put throws, since the map is gone.
    mMap = null;
  }
}
