// Stand-in for the bot-protection SDK's failure type (not served).
package com.welrorel.protection.model;

/** Why no token could be had. */
public class NetworkFailureException extends Exception {
    public NetworkFailureException(String message) {
        super(message);
    }
}
