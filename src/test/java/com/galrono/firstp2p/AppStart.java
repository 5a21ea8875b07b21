package com.galrono.firstp2p;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric as a phone would. It is not one of the tests (surefire
 * leaves it out); run it with
 * <pre>
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.open=activity.LoginActivity]
 *     [-Dstart.extras=key=value,...] [-Dstart.steps="type:some_edit_id=text;click:some_id;wait:3000"]
 *     [-Dstart.png=screen.png] [-Dstart.seconds=6] [-Dstart.port=18080]
 * </pre>
 * It creates the Application the manifest names (as TestApp.Phone, which starts the server
 * stand-in, on start.port when that is free, else on a free port, and points the fingerprint SDK
 * at it before the app's onCreate), opens the launcher Activity (or start.open, a class under
 * com.galrono.firstp2p, with start.extras), lets posted and delayed work run so the app moves on
 * by itself, follows each Activity the app starts, and prints the screen in front: its Activity and
 * the texts it shows. Then it runs the steps, each followed by the same settling and printing:
 * type:id=text (a text {code:PHONE} is the verify code the stand-in last sent to that phone),
 * click:id, wait:millis, away:millis (the user leaves the app and comes back after that time),
 * open:activity.SomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes first: the Application (TestApp.Phone) starts the stand-in as it is created.
        System.setProperty("start.port", System.getProperty("start.port", "18080"));
        Application application = RuntimeEnvironment.getApplication();
        TestApp app = new TestApp();
        // firstp2p.server was set by TestApp.server() while the Application was being created.
        System.out.println("== server stand-in on " + System.getProperty("firstp2p.server"));
        String open = System.getProperty("start.open", "");
        Intent intent;
        if (open.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(application.getPackageName());
            // The first launcher Activity the package declares; this throws if the manifest has
            // none.
            ResolveInfo launcher = application.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(application, launcher.activityInfo.name);
        } else {
            intent = screen(open);
            // Extras are strings. A pair with no '=' is skipped, and the value runs from the first
            // '=', so "a=b=c" gives key a and value "b=c".
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        // App time each opening and click is given to settle, e.g. the default 6 s gives 6000 ms.
        long millis = Long.getLong("start.seconds", 6) * 1000;
        System.out.println("== open " + intent.getComponent().getClassName());
        app.open(intent);
        app.settle(millis);
        print(app.front());
        // An empty property splits to one empty step, which the check below skips.
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            // Every step needs a ':'. The kind is before the first one, and the argument after it
            // may hold more.
            String kind = step.substring(0, step.indexOf(':')).trim();
            String arg = step.substring(step.indexOf(':') + 1).trim();
            System.out.println("== step " + kind + ": " + arg);
            if (kind.equals("wait")) {
                app.settle(Long.parseLong(arg));
            } else if (kind.equals("away")) {
                app.away(Long.parseLong(arg));
            } else if (kind.equals("type")) {
                String text = arg.substring(arg.indexOf('=') + 1);
                // The 6 characters of "{code:" and the closing brace are cut off, so
                // "{code:13800000001}" asks for the code sent to 13800000001.
                if (text.startsWith("{code:") && text.endsWith("}")) {
                    text = TestApp.server().state.codeFor(text.substring(6, text.length() - 1));
                }
                app.type(id(arg.substring(0, arg.indexOf('='))), text);
            } else if (kind.equals("open")) {
                app.open(screen(arg));
                app.settle(millis);
            } else {
                app.click(id(arg));
                app.settle(millis);
            }
            print(app.front());
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) {
            View root = app.front().getWindow().getDecorView();
            // At least 1x1, since a bitmap can't be made with a zero width or height (e.g. a decor
            // view never laid out).
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        }
    }

    private static Intent screen(String name) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galrono.firstp2p." + name);
    }

    private static int id(String name) {
        Application application = RuntimeEnvironment.getApplication();
        return application.getResources().getIdentifier(name, "id", application.getPackageName());
    }

    /**
     * A toast is printed only when it is new or its text changed since the last screen was
     * printed.
     */
    private static Toast lastToast;
    private static CharSequence lastToastText;

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), activity);
        Toast toast = ShadowToast.getLatestToast();
        String text = TestApp.toast();
        // String.valueOf turns a null text into "null", so a missing text still compares.
        if (toast != null && (toast != lastToast || !String.valueOf(text).equals(String.valueOf(lastToastText)))) {
            System.out.println("   toast: " + text);
        }
        lastToast = toast;
        lastToastText = text;
    }

    private static void printTexts(View view, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view with no id positive id prints as "-".
            String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("   " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
