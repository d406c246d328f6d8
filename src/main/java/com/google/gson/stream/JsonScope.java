package com.google.gson.stream;

/**
 * Lexical scoping elements within a JSON text.
 *
 */
enum JsonScope {
  /**
   * Each container has separate empty and nonempty scopes.
   */
  EMPTY_ARRAY, // an array with no elements
  NONEMPTY_ARRAY, // an array with at least one value
  EMPTY_OBJECT, // an object with no name/value pairs
  /**
   * Between a name and its value inside an object.
   */
  DANGLING_NAME, // an object with one incomplete name
  NONEMPTY_OBJECT, // an object with at least one name/value pair
  EMPTY_DOCUMENT, // a document with no values
  NONEMPTY_DOCUMENT, // a document with at least one value
  CLOSED; // a document that has been closed
}
