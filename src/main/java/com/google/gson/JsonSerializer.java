package com.google.gson;

/**
 * Interface representing a custom serializer for Json.
 *
 */
public interface JsonSerializer<T> {
}
