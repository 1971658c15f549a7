package com.dratetor.language.loader;

import android.content.Context;

import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.language.LanguageHelper;

/**
 * Reads a string resource by name for the language that LanguageHelper chose: first
 * "name_<language>", then "name_en", then "name" itself; "" when none of them exists. The
 * resources are those of the context LanguageHelper keeps, else of the SDK's activity.
 */
public class LanguageLoader {
    private static LanguageLoader instance;

    public static synchronized LanguageLoader getInstance() {
        if (instance == null) {
            instance = new LanguageLoader();
        }
        return instance;
    }

    public String getString(String key) {
        Context context = LanguageHelper.getInstance().getContext();
        if (context == null) {
            context = BJMGFSdk.getInstance().mContext;
        }
        if (context == null) {
            return "";
        }
        String[] names = {key + "_" + LanguageHelper.getInstance().getLanguage(), key + "_en", key};
        for (String name : names) {
            int id = ReflectResourceId.getStringId(context, name);
            if (id != 0) {
                return context.getString(id);
            }
        }
        return "";
    }
}
