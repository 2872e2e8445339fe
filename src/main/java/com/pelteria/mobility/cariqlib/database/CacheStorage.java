package com.pelteria.mobility.cariqlib.database;

import com.dormelor.pelteria.cariqutilities.cache.CacheEntry;
import com.dormelor.pelteria.cariqutilities.cache.Storable;
import com.dormelor.pelteria.cariqutilities.cache.Storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Storage behind PelteRiaCache: keeps the cache entries of API results in memory for the life
 * of the process, by key. An entry added under an existing key replaces it; expiry is checked by
 * PelteRiaCache when it reads. Entries keep their live values, so lists come back with their
 * element types intact.
 */
public class CacheStorage implements Storage {

    private static CacheStorage mInstance;

    private final Map<String, Storable> entries = new ConcurrentHashMap<>();

    public static synchronized CacheStorage getInstance() {
        if (mInstance == null) {
            mInstance = new CacheStorage();
        }
        return mInstance;
    }

    private CacheStorage() {
    }

    /**
     * Only CacheEntry objects are ever added (PelteRiaCache casts what get returns).
     */
    @Override
    public void add(Storable obj) {
        CacheEntry entry = (CacheEntry) obj;
        entries.put(entry.getKey(), entry);
    }

    @Override
    public Storable get(String key) {
        return key == null ? null : entries.get(key);
    }
}
