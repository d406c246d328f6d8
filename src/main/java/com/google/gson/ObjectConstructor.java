package com.google.gson;

import java.lang.reflect.Type;

/**
 * Defines a genertic object construction factory.  The purpose of this class
 * is to construct a default instance of a class that can later be filled in
 * with data.
 *
 */
interface ObjectConstructor {
  /**
   * Returns a default instance whose fields are filled in afterwards.
   */
  public <T> T construct(Type type);
  public Object constructArray(Type type, int length);
}
