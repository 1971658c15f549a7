package com.gf.sdk.client.browser.utils;

import com.gf.sdk.client.browser.HWYBrowser;

import java.util.HashMap;
import java.util.Map;

/**
 * The browser's texts, keyed as name + "_" + language (see HWYBrowser's constructor).
 */
public class LanguageUtils {
    public static final Map<String, String> languageAll = new HashMap<String, String>();

    /** The text of that name in HWYBrowser.defaultLanguage. */
    public static String getContent(String name) {
        return languageAll.get(name + "_" + HWYBrowser.defaultLanguage.getValue());
    }
}
