/*
 * Text, Image or Http: the kind of content a ShareInfo carries, chosen by the caller.
 */
package com.dratetor.router.protocol.function.share;

public enum ShareType {
    Text, Image, Http
}
