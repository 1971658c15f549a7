/*
 * Looks up the app's own resources by name and type, giving the int id that the resource APIs
 * take, or 0 when the package has no such resource.
 */
package com.obbedex.ft_tipsdialog;

import android.content.Context;

/** Finds the app's resources by name (0 when there is none). */
public class ReflectResourceId {

    /**
     * Searches under the app's package name, and type is the resource type. For example,
     * getId(context, "tips", "layout") finds a layout named tips.
     */
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }
}
