/*
 * Caches values in two tiers: an access-ordered map of strong references capped at the
 * constructor's capacity, and a concurrent map of soft references that the garbage collector may
 * clear. Lookups try the strong tier first, then the soft tier. An entry that overflows the strong
 * tier is demoted to the soft tier instead of dropped. put writes only to the soft tier.
 */
package com.bralalin.mobile.cache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cache<K,V> {
    private Map<K, SoftReference<V>> softReferenceCache;
    private Map<K, V> hardReferenceCache;

    public Cache(final int initialCapacity) {
		this.softReferenceCache = new ConcurrentHashMap<K, SoftReference<V>>(
                initialCapacity / 2);
        // The true flag orders entries by access, so the eldest entry is always the least recently
        // used one.
        hardReferenceCache = new LinkedHashMap<K, V>(initialCapacity / 2,
                0.75f, true) {
            @Override
            protected boolean removeEldestEntry(
                    Map.Entry<K, V> eldest) {
                // This runs after each insertion into the strong tier. With capacity 4, the fifth
                // entry pushes the size to 5, so the eldest entry is kept as a SoftReference and
                // then evicted.
                if (size() > initialCapacity) {
                    softReferenceCache.put(eldest.getKey(),
                            new SoftReference<V>(eldest.getValue()));
                    return true;
                } else
                    return false;
            }
        };
    }

    public V get(K key) {
        synchronized (hardReferenceCache) {
            final V value = hardReferenceCache.get(key);
            if (value != null) {
                //Recently accessed element
                hardReferenceCache.remove(key);
                hardReferenceCache.put(key, value);
                return value;
            }
        }

        final SoftReference<V> valueSoftReference = softReferenceCache.get(key);
        if (valueSoftReference != null) {
            // A non-null reference may still have been cleared. A cleared entry is removed so
            // later lookups skip it.
            final V value = valueSoftReference.get();
            if (value != null)
                return value;
            else
                softReferenceCache.remove(key);
        }

        return null;
    }

    public void put(K key, V value) {
        synchronized (softReferenceCache) {
            softReferenceCache.put(key, new SoftReference<V>(value));
        }
    }

    public void clear() {
        softReferenceCache.clear();
        hardReferenceCache.clear();
    }
}
