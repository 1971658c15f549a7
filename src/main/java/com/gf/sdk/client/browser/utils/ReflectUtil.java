/*
 * Looks up resource ids by name and type in the context's package through Resources.getIdentifier,
 * which returns 0 when no such resource exists.
 */
package com.gf.sdk.client.browser.utils;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class ReflectUtil {

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    /**
     * The public lookups differ only in the type string they pass here.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
