// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. The base of its on-screen keyboards: the colours and drawable names of the current theme,
// which setTheme picks (0 light, any other value dark).
package com.android.thinkive.framework.keyboard;

import android.view.View;

public abstract class IOSBaseKeyboard {

    protected static int sIOSColorKeyboardBg;
    protected static int sIOSColorDefaultKeyBg;
    protected static int sIOSColorSelectedKeyBg;
    protected static int sIOSColorDefaultFuncKeyBg;
    protected static int sIOSColorSelectedFuncKeyBg;
    protected static int sIOSColorDefaultFont;
    protected static int sIOSColorSelectedFont;
    protected static int sIOSColorCMBBg;
    protected static int sIOSColorCMBFont;
    protected static String sIOSResNameDelete;
    protected static String sIOSResNameShiftFun;
    protected static String sIOSResNameShiftFullKeyboard;
    protected static String sIOSResNameShiftUpperCase;
    protected static String sIOSResNameShiftLowerCase;

    private static short sTheme = -1;

    static {
        applyTheme((short) 0);
    }

    public void setTheme(short theme) {
        applyTheme(theme);
    }

    private static void applyTheme(short theme) {
        if (sTheme == theme) {
            return;
        }
        sTheme = theme;
        boolean light = theme == 0;
        sIOSColorKeyboardBg = light ? 0xFFD2D5DB : 0xFF2B2B2B;
        sIOSColorDefaultKeyBg = light ? 0xFFFFFFFF : 0xFF555555;
        sIOSColorSelectedKeyBg = light ? 0xFFB0B4BA : 0xFF777777;
        sIOSColorDefaultFuncKeyBg = light ? 0xFFADB3BC : 0xFF3C3C3C;
        sIOSColorSelectedFuncKeyBg = light ? 0xFFFFFFFF : 0xFF555555;
        sIOSColorDefaultFont = light ? 0xFF000000 : 0xFFFFFFFF;
        sIOSColorSelectedFont = light ? 0xFF000000 : 0xFFFFFFFF;
        sIOSColorCMBBg = light ? 0xFFF0F0F0 : 0xFF222222;
        sIOSColorCMBFont = light ? 0xFF666666 : 0xFFAAAAAA;
        String suffix = light ? "" : "_dark";
        sIOSResNameDelete = "ic_keyboard_ios_delete" + suffix;
        sIOSResNameShiftFun = "ic_keyboard_ios_shift_fun" + suffix;
        sIOSResNameShiftFullKeyboard = "ic_keyboard_ios_full" + suffix;
        sIOSResNameShiftUpperCase = "ic_keyboard_ios_upper" + suffix;
        sIOSResNameShiftLowerCase = "ic_keyboard_ios_lower" + suffix;
    }

    protected String getResKeyPreviewBg() {
        return sTheme == 0 ? "bg_keyboard_ios_preview" : "bg_keyboard_ios_preview_dark";
    }

    public abstract void setOnKeyboardActionListener(KeyboardEventListener listener);

    public abstract void show();

    public abstract void hide();

    protected abstract View getView();
}
