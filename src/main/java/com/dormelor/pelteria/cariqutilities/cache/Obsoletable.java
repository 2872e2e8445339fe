/*
 * Empty marker interface that CacheEntry implements; isObsolete belongs to CacheEntry, not to this
 * contract.
 */
package com.dormelor.pelteria.cariqutilities.cache;

public interface Obsoletable {
}
