package com.google.gson;

import java.lang.reflect.Type;

/**
 * Interface for Json deserialization.
 *
 */
public interface JsonDeserializer<T> {

  /**
   * Deserialize a Json element.
   * 
   * @return a deserialized object of the same type as this classes generic type.
   * @throws JsonParseException if json is not in the expected format of {@code typeofT}
   */
  public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
      JsonParseException;
}
