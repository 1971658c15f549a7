/*
 * Looks up resource ids by name and type in the context's own package through
 * Resources.getIdentifier, which returns 0 when no such resource exists.
 */
package com.dratetor.proxy.utils;

import android.content.Context;

/**
 * Finds resources by name.
 */
public class ReflectUtil {
    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
