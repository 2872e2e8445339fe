/*
 * Empty marker interface; Storable extends it, so every CacheEntry is a Cacheable.
 */
package com.dormelor.pelteria.cariqutilities.cache;

public interface Cacheable {
}
