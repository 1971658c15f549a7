/*
 * Stand-in for the Facebook SDK's error (the Facebook SDK is not rebuilt).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
