package com.dratetor.router.utils;

/**
 * Thrown when a component is asked for that is not registered or whose class is not part of the
 * program.
 */
public class NotFoundComponentException extends RuntimeException {
    public NotFoundComponentException(String message) {
        super(message);
    }
}
