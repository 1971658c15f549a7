package com.dratetor.router.protocol.function;

/**
 * The OBB downloader component: it keeps the key that checks the expansion files.
 */
public interface ObbProtocol {
    void setPublicKey(String publicKey);
}
