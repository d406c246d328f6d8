package com.google.gson.stream;

/**
 * Grammar tokens for JSON. See
 * {@link com.google.gson.stream.JsonReader#peek()} for details on how to use these tokens.
 *
 */
public enum JsonToken {
  BEGIN_ARRAY,
  END_ARRAY,

  BEGIN_OBJECT,
  END_OBJECT,

  /**
   * Object member names get their own token, distinct from STRING values.
   */
  NAME,
  STRING,
  NUMBER,
  BOOLEAN,
  NULL,

  END_DOCUMENT
}
