package com.dratetor.router.protocol.function.share;

/**
 * The platforms a share can go to; the value is what collection records.
 */
public enum SharePlatformType {
    wx, wx_f, qq, qq_f, wb, hwy, facebook, twitter, whatsapp, line, kakao;

    public String getValue() {
        return name();
    }
}
