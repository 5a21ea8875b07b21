/*
 * Keeps an in-memory log list and shows a small floating window over other apps through the
 * WindowManager, with a button wired to LogViewerClickListener. The log list, the highlight filter
 * and the singleton are static. show and hide add and remove the overlay and track it in shown,
 * and reset hides it and clears all of that state. getFilteredHtml renders the log as HTML with
 * matching lines in red.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;

import java.util.LinkedList;

public class LogViewer  {

    static LogViewer instance = null;
    private View view = null;

    private WindowManager windowManager = null;

    Context context;

    /**
     * Lazily created singleton. reset sets it back to null, so the next call builds a fresh one.
     */
    public static LogViewer getInstance() {
        if (instance == null) {
            instance = new LogViewer();
        }
        return instance;
    }

    /**
     * Does not create an instance, and reports false when there is none.
     */
    public static boolean isShowing() {
        return instance==null?false:getInstance().shown;
    }
    
    /**
     * Hides first, while the instance still holds its view, then drops the logs, filter and
     * instance. If none existed, getInstance creates one here only to be discarded.
     */
    public static void reset(){
        getInstance().hide();
        getLogs().clear();
        filter="";
        logs=null;
        instance=null;
    }

    public Boolean shown = false;

    //ring buffer
    static LinkedList<String> logs;

    public static LinkedList<String> getLogs(){
        if (logs == null) {
            logs = new LinkedList<String>();
        }
        return logs;
    }
    
    /**
     * Drops the oldest entry only when more than 1000 are held, so the list peaks at 1001 entries.
     * Each entry gets a trailing <br/>, and the tag is not stored.
     */
    public static void addLog(String tag,String log){
        if (getLogs().size() > 1000) {
            getLogs().remove(0);
        }
        getLogs().add(log+"<br/>");
    }

    static String filter = "";
    
    /**
     * Uses the filter argument, not the stored field. Example: with filter "err", the entry "net
     * err<br/>" is wrapped in a red font tag. Embedded newlines become <br/> in every entry.
     */
    public static String getFilteredHtml(String filter){
        int total = getLogs().size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < total ; i++) {
            String s = getLogs().get(i);
            if (!StringUtil.isEmpty(filter) && s.contains(filter)) {
                s = "<font color='#ff0000'>" + s + "</font>";
            }
            s = s.replaceAll("\n", "<br/>");
            sb.append(s);
        }
        
        return sb.toString();
    }

    public static String getFilter(){
        return filter;
    }
    
    public static void setFilter(String s){
        filter = s;
    }
    
    /**
     * Sets context before getWindowManager reads it on first use. It adds a system-error overlay
     * that takes no focus, lets touches outside it through and shows over the lock screen. Calls
     * while shown do nothing.
     */
    public void show(){
        if (!shown) {
            shown = true;
            context = MobileApplication.myApplication;
            view = createView(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0,
                    0, PixelFormat.TRANSPARENT);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            params.flags =WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            getWindowManager().addView(view, params);
        }
    }
    
    /**
     * Does nothing unless the overlay is shown and has a view.
     */
    public void hide(){
        if (shown==true && view!=null) {
            getWindowManager().removeView(view);
            shown = false;
        }
    }


    private View createView(Context context) {
        LayoutInflater LinInflater = LayoutInflater.from(context);   
        View V = LinInflater.inflate(R.layout.logmanager, null);
        V.findViewById(R.id.logmanager_btn_watchlog).setOnClickListener(new LogViewerClickListener(this));
        return V;
    }

    /**
     * Fetched from context on first use, so show must have set context before this is called.
     */
    public WindowManager getWindowManager() {
        if (windowManager == null)
            windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

}
