package com.dratetor.router.protocol.function;

/**
 * The platform account component: who is signed in.
 */
public interface HwyProtocol {
    String uuid();

    String appid();

    String token();

    String uid();
}
