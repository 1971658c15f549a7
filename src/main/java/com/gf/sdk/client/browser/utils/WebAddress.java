package com.gf.sdk.client.browser.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web address parsed into scheme, host, port and path: the scheme defaults to http, a scheme's
 * default port is left out and an empty path becomes "/". An address without a valid host throws.
 */
public class WebAddress {
    private static final Pattern ADDRESS = Pattern.compile(
            "^(?:([a-zA-Z][a-zA-Z0-9+.-]*)://)?(?:([^@/?#\\s]*)@)?([-\\w.%]+|\\[[0-9a-fA-F:.]+\\])(?::(\\d{1,5}))?([/?#]\\S*)?$");

    private final String scheme;
    private final String authInfo;
    private final String host;
    private final int port;
    private final String path;

    public WebAddress(String address) {
        Matcher m = ADDRESS.matcher(address == null ? "" : address.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("bad address: " + address);
        }
        scheme = m.group(1) == null ? "http" : m.group(1).toLowerCase(Locale.ROOT);
        authInfo = m.group(2);
        host = m.group(3);
        port = m.group(4) == null ? -1 : Integer.parseInt(m.group(4));
        if (port > 65535) {
            throw new IllegalArgumentException("bad port: " + address);
        }
        String p = m.group(5) == null ? "/" : m.group(5);
        path = p.charAt(0) == '/' ? p : "/" + p;
    }

    @Override
    public String toString() {
        boolean defaultPort = port == -1 || ("https".equals(scheme) && port == 443) || ("http".equals(scheme) && port == 80);
        return scheme + "://" + (authInfo == null ? "" : authInfo + "@") + host
                + (defaultPort ? "" : ":" + port) + path;
    }
}
