package com.melnetec.plugin.utils;

import android.content.Context;

/**
 * Resources are found by name in the host package at runtime, so no generated R class is needed.
 * Every lookup returns 0 when nothing matches.
 */
public class ResourceUtils {
    private static final String PREFIX = "up_";
    /**
     * "up_" is prepended when missing, so "main" and "up_main" resolve to the same layout. A null
     * name throws NullPointerException.
     */
    public static int getLayoutId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());

    }

    public static int getStringId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
    public static String getString(Context context,String name)
    {
        // When no string matches, the id is 0 and getString throws Resources.NotFoundException.
        return context.getResources().getString(getStringId(context,name));
    }

    public static int getDrawableId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * View ids are looked up exactly as given, without the "up_" prefix.
     */
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getArrayId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getAnimId(Context context, String name) {
        if(!name.startsWith(PREFIX))
            name = PREFIX + name;
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    // 同一查找在各页面中的其他叫法
    public static int getId(Context context, String name) { return getViewId(context, name); }
    public static int getIdId(Context context, String name) { return getViewId(context, name); }
    public static int getIdResId(Context context, String name) { return getViewId(context, name); }
    public static int getIdResource(Context context, String name) { return getViewId(context, name); }
    public static int getResId(Context context, String name) { return getViewId(context, name); }
    public static int getLayout(Context context, String name) { return getLayoutId(context, name); }
    public static int getLayoutResId(Context context, String name) { return getLayoutId(context, name); }
    public static int getLayoutResource(Context context, String name) { return getLayoutId(context, name); }
    public static int getStringResId(Context context, String name) { return getStringId(context, name); }
    public static String getStringResource(Context context, String name) { return getString(context, name); }
    public static String getStringText(Context context, String name) { return getString(context, name); }
    /**
     * This returns a resource id, not a Drawable, unlike Resources.getDrawable.
     */
    public static int getDrawable(Context context, String name) { return getDrawableId(context, name); }
    public static int getColorResId(Context context, String name) { return getColorId(context, name); }
    public static int getStyle(Context context, String name) { return getStyleId(context, name); }
    public static int getArrayResId(Context context, String name) { return getArrayId(context, name); }
    public static int getAnimResId(Context context, String name) { return getAnimId(context, name); }
}
