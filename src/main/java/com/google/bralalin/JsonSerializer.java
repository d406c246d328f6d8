package com.google.bralalin;

/**
 * Interface representing a custom serializer for Json.
 *
 */
public interface JsonSerializer<T> {
}
