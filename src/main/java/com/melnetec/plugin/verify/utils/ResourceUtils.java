package com.melnetec.plugin.verify.utils;

import android.content.Context;

/**
 * 获取资源文件方法
 * ResourceUtils
 * 
 */
public class ResourceUtils {

    /**
     * getLayoutId: 获取xml布局元素ID
     * @param ctx 上下文
     * @param name 布局名称
     * @return int layout ID
     */
    public static int getLayoutId(Context ctx, String name) {
        // Every kind except view ids gets the "rz_" prefix when it is missing, so "title" and
        // "rz_title" resolve alike. An unknown name gives id 0.
        if (!name.startsWith("rz_")) {
            name = "rz_" + name;
        }
        return ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
    }

    /**
     * getStringId: 获取string元素ID
     * @param ctx 上下文
     * @param name string元素名
     * @return int string id
     */
    public static int getStringId(Context ctx, String name) {
        if (!name.startsWith("rz_")) {
            name = "rz_" + name;
        }
        return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
    }
    
    /**
     * getString5: 获取String值
     * @param ctx 上下文
     * @param name 资源名
     * @return String
     */
    public static String getString5(Context ctx, String name){
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return ctx.getResources().getString(getStringId(ctx, name));
    }

    /**
     * getDrawableId: 获取drawable元素ID
     * @param ctx 上下文
     * @param name 文件名称
     * @return int drawable id
     */
    public static int getDrawableId(Context ctx, String name) {
        if (!name.startsWith("rz_")) {
            name = "rz_" + name;
        }
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }
    
    public static int getStyleId(Context ctx, String name) {
        if (!name.startsWith("rz_")) {
            name = "rz_" + name;
        }
        return ctx.getResources().getIdentifier(name, "style", ctx.getPackageName());
    }
    
    public static int getViewId(Context ctx, String name) {
        // View ids are looked up by the exact name, with no prefix added.
        return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
    }
    
    public static int getColorId(Context ctx, String name) {
        if (!name.startsWith("rz_")) {
            name = "rz_" + name;
        }

        return ctx.getResources().getIdentifier(name, "color", ctx.getPackageName());
    }

    // 同一查找在各页面中的其他叫法
    public static String getString(Context ctx, String name) { return getString5(ctx, name); }
    public static int getId(Context ctx, String name) { return getViewId(ctx, name); }
    public static int getLayout(Context ctx, String name) { return getLayoutId(ctx, name); }
    public static int getColor(Context ctx, String name) { return getColorId(ctx, name); }
    /**
     * Resolves color resources only, the same as getColor.
     */
    public static int getResourceId(Context ctx, String name) { return getColorId(ctx, name); }
}
