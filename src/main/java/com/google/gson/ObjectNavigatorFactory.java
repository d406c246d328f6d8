package com.google.gson;

/**
 * The factory class to configure and create proper instances of the {@link ObjectNavigator}
 * class for performing serialization/deserialization.
 *
 */
final class ObjectNavigatorFactory {
  private final ExclusionStrategy strategy;
  private final FieldNamingStrategy2 fieldNamingPolicy;

  /**
   * Constructor to initialize the factory
   * @param fieldNamingPolicy the fieldNamingPolicy to apply to translate field names
   */
  public ObjectNavigatorFactory(ExclusionStrategy strategy, 
      FieldNamingStrategy2 fieldNamingPolicy) {
    Preconditions.checkNotNull(fieldNamingPolicy);
    // Null means exclude nothing, so navigators always get a strategy; a null naming policy fails
    // the check above.
    this.strategy = strategy == null ? new NullExclusionStrategy() : strategy;
    this.fieldNamingPolicy = fieldNamingPolicy;
  }

  /**
   * The naming policy is not passed to the navigator; callers read it via getFieldNamingPolicy.
   */
  public ObjectNavigator create(ObjectTypePair objTypePair) {
    return new ObjectNavigator(objTypePair, strategy);
  }

  /**
   * @return the fieldNamingPolicy
   */
  FieldNamingStrategy2 getFieldNamingPolicy() {
    return fieldNamingPolicy;
  }
}
