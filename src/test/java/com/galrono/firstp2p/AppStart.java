package com.galrono.firstp2p;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as a phone would. It is not one of the tests (surefire
 * leaves it out); run it with
 * <pre>
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.open=activity.LoginActivity]
 *     [-Dstart.extras=key=value,...] [-Dstart.steps="type:some_edit_id=text;click:some_id;wait:3000"]
 *     [-Dstart.png=screen.png] [-Dstart.seconds=10]
 * </pre>
 * It creates the Application the manifest names, opens the launcher Activity (or start.open, a
 * class under com.galrono.firstp2p, with start.extras), lets posted and delayed work run so the app
 * moves on by itself, follows each Activity the app starts, and prints the screen in front: its
 * Activity and the texts it shows. Then it runs the steps, each followed by the same settling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String open = System.getProperty("start.open", "");
        Intent intent;
        if (open.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(app, launcher.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, "com.galrono.firstp2p." + open);
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        launch(intent);
        long seconds = Long.getLong("start.seconds", 6);
        settle(seconds * 1000);
        print();
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            String kind = step.substring(0, step.indexOf(':')).trim();
            String arg = step.substring(step.indexOf(':') + 1).trim();
            System.out.println("== step " + kind + ": " + arg);
            if (kind.equals("wait")) {
                settle(Long.parseLong(arg));
            } else {
                String id = kind.equals("type") ? arg.substring(0, arg.indexOf('=')) : arg;
                View view = front().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
                if (view == null) {
                    throw new IllegalArgumentException("no view " + id + " on " + front().getClass().getName());
                }
                if (kind.equals("type")) {
                    ((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
                } else {
                    view.performClick();
                }
                settle(seconds * 1000);
            }
            print();
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) {
            View root = front().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== open " + type.getName());
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper's work, posted and delayed, for the given app time; follows started screens. */
    private void settle(long millis) throws Exception {
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    launch(next);
                }
            }
        }
    }

    private Activity front() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        throw new IllegalStateException("no screen is open");
    }

    private void print() {
        Activity activity = front();
        System.out.println("== screen " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), activity);
    }

    private void printTexts(View view, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
