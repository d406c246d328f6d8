package com.google.gson;

import java.util.Collection;

/**
 * A composite of exclusion strategies that implements the disjunction
 * semantics.  That is, if any of the series of the specified exclusion strategies do
 * not allow deserialization or serialization then it is not deserialized or
 * serialized.  The number of strategies used is dynamic.
 *
 */
final class DisjunctionExclusionStrategy implements ExclusionStrategy {

  private final Collection<ExclusionStrategy> strategies;
  
  /**
   * Keeps the given collection itself, so later changes to it change what gets skipped.
   */
  public DisjunctionExclusionStrategy(Collection<ExclusionStrategy> strategies) {
    Preconditions.checkNotNull(strategies);
    this.strategies = strategies;
  }

  /**
   * Stops at the first strategy that skips; an empty collection skips nothing.
   */
  public boolean shouldSkipField(FieldAttributes f) {
    for (ExclusionStrategy strategy : strategies) {
      if (strategy.shouldSkipField(f)) {
        return true;
      }
    }
    return false;
  }  

  public boolean shouldSkipClass(Class<?> clazz) {
    for (ExclusionStrategy strategy : strategies) {
      if (strategy.shouldSkipClass(clazz)) {
        return true;
      }
    }
    return false;
  }
}
