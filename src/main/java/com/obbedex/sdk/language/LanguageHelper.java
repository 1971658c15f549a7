package com.obbedex.sdk.language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the SDK's language (a short code such as "en", "de", "fr", "kr", "jp", "cn", "tw") and the
 * context its strings are read from, and applies the language to that context's resources.
 */
public class LanguageHelper {
    private static LanguageHelper instance;
    private String language = "en";
    private Context context;

    public static synchronized LanguageHelper getInstance() {
        if (instance == null) {
            instance = new LanguageHelper();
        }
        return instance;
    }

    public void setLanguage(Context context, String language) {
        if (!TextUtils.isEmpty(language)) {
            this.language = language;
        }
        apply(context);
    }

    public void onResume(Context context) {
        apply(context);
    }

    public void onConfigurationChanged(Context context) {
        apply(context);
    }

    private void apply(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(new Locale(language));
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public String getLanguage() {
        return language;
    }

    /** The context the SDK's strings are read from; set once a language call has run. */
    public Context getContext() {
        return context;
    }
}
