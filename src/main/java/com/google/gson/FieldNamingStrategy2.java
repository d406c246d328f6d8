package com.google.gson;

/**
 * Represents a strategy which is used determine the name of a field during
 * serialization or deserialization.  This can be used to apply a common
 * naming convention for all fields within a class. 
 */
interface FieldNamingStrategy2 {
 
  /**
   * Translates the field name into its JSON field name representation to use when
   * serializing/deserializing the field.
   *
   * @param f the field attributes
   * @return the serialized name of the field
   */
  String translateName(FieldAttributes f);
}
