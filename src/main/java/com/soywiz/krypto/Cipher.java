/*
 * Declares an empty interface with no members.
 */
package com.soywiz.krypto;

public interface Cipher {
}
