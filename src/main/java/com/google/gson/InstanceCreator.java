package com.google.gson;

import java.lang.reflect.Type;

/**
 * Interface representing a creator for object instances that
 * do not require field initialization.
 *
 */
public interface InstanceCreator<T> {
  /**
   * Receives the requested type; the instance needs no field initialization.
   */
  public T createInstance(Type type);
}
