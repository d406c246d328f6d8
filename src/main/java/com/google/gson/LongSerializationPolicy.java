package com.google.gson;

/**
 * This enumeration defines two common concrete strategies for serializing longs.
 *
 */
public enum LongSerializationPolicy {

  /**
   * This is the "default" serialization policy in which a long is serialized in the
   * same manner as a regular {@code long} datatype value.
   */
  DEFAULT(new DefaultStrategy()),

  /**
   * This strategy serializes longs as JSON strings.
   */
  STRING(new StringStrategy());

  /**
   * Set once per constant from the constructor argument.
   */
  private final Strategy strategy;

  /**
   * Constructor that accepts a specific strategy to initialize this instance
   * with.
   */
  private LongSerializationPolicy(Strategy strategy) {
    this.strategy = strategy;
  }

  private static class DefaultStrategy implements Strategy {
  }

  private static class StringStrategy implements Strategy {
  }

  /**
   * Declares no methods, so the constants differ only in their strategy class.
   */
  private interface Strategy {
  }
}
