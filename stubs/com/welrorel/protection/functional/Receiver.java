// Stand-in for the bot-protection SDK's callback type (not served).
package com.welrorel.protection.functional;

/** Gets one value: a token, or the failure that stopped it. */
public interface Receiver<T> {
    void accept(T value);
}
