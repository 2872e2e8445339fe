/*
 * Pluggable backing store for PelteRiaCache, which treats a null from get as a miss.
 */
package com.dormelor.pelteria.cariqutilities.cache;

public interface Storage {
  void add(Storable obj);

  Storable get(String key);
}
