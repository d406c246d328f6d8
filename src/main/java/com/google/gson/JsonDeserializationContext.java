package com.google.gson;

import java.lang.reflect.Type;

/**
 * Context for deserialization that is passed to a custom deserializer during
 * invocation of its {@link JsonDeserializer#deserialize(JsonElement, Type, JsonDeserializationContext)}
 * method.
 *
 */
public interface JsonDeserializationContext {

  /**
   * Invokes default deserialization on the specified object. It should never be
   * invoked on the element received as a method parameter as that
   * will lead to infinite recursion. You can use this method to deserialize
   * normal child elements in case of <code>objects</code>, <code>arrays</code>,
   * and <code>collections</code>.
   *
   * @param <T> the type of the desired object
   * @param json the parsed {@link JsonElement} tree from which the object is to
   * deserialized
   * @param typeOfT The specific genericized type of src. You can obtain
   * this type by using the {@link com.google.gson.common.reflect.TypeToken} class. For example,
   * to get the type for {@code Collection<Foo>}, you should use:
   * <pre>
   * Type typeOfT = new TypeToken&lt;Collection&lt;Foo&gt;&gt;(){}.getType();
   * </pre>
   * @return an object of type T from the json. Returns {@code null} if {@code json} is {@code null}
   * or if {@code json} is empty.
   * @throws JsonParseException if the parsing of {@code json} fails
   */
  public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;

}
