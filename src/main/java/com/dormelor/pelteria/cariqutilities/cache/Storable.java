package com.dormelor.pelteria.cariqutilities.cache;

/**
 * Marker for what Storage accepts; PelteRiaCache casts results to CacheEntry.
 */
public interface Storable extends Cacheable {
}
