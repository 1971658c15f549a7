package com.dratetor.router.protocol.function;

/**
 * Marks the component that routes the game's shares.
 */
public interface ShareProtocol {
}
