package com.google.gson;

/**
 * A simple interface representing a cache. Concrete implementations
 * of this interface should specify the policy for cache eviction.
 */
interface Cache<K, V> {

  /**
   * Add K, V to the cache. If the key, K is pre-existing, the value, V, is replaced.
   */
  public void addElement(K k, V v);

  /** 
   * Returns the value associated with K, if present in cache. If not,
   * this function will return null. 
   */
  public V getElement(K k);
}
