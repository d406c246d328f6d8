package com.google.gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple LRU cache implementation using an access-ordered {@link LinkedHashMap}
 * that evicts the eldest entry once the maximum capacity is exceeded.
 *
 */
final class LruCache<K, V> extends LinkedHashMap<K, V> implements Cache<K, V> {

  private final int maxCapacity;

  LruCache(int maxCapacity) {
    // True selects access order, so reads also refresh an entry; 0.7 is the load factor.
    super(maxCapacity, 0.7f, true);
    this.maxCapacity = maxCapacity;
  }

  public void addElement(K k, V v) {
    this.put(k, v);
  }

  @Override
  public void clear() {
    super.clear();
  }

  public V getElement(K k) {
    return this.get(k);
  }

  @Override
  public int size() {
    return super.size();
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    // With capacity 3, the fourth distinct key evicts the least recently used entry.
    return size() > maxCapacity;
  }
}
