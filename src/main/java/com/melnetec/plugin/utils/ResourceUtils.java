package com.melnetec.plugin.utils;

import android.content.Context;

public class ResourceUtils {
    private static final String PREFIX = "up_";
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
    public static String getString4(Context context,String name)
    {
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
}
