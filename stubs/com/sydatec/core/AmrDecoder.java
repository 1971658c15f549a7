/*
 * Stand-in for the native AMR-WB decoder, which is not served here and would outgrow its one
 * caller. init() hands out a handle; decode() turns one frame (header byte plus payload) into one
 * 640-byte frame of 16-bit PCM: a level taken from the payload's first byte for a speech frame
 * (frame types 0 to 8), silence for the others.
 */
package com.sydatec.core;

import java.util.concurrent.atomic.AtomicLong;

public class AmrDecoder {

    private static final AtomicLong handles = new AtomicLong();

    public static long init() {
        return handles.incrementAndGet();
    }

    public static void decode(long handle, byte[] frame, byte[] pcm) {
        int type = (frame[0] >> 3) & 0xF;
        short level = (short) (type <= 8 ? (frame[1] & 0x7F) << 8 : 0);
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            pcm[i] = (byte) level;
            pcm[i + 1] = (byte) (level >> 8);
        }
    }
}
