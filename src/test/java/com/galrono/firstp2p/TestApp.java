package com.galrono.firstp2p;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.WxlcPreferences;

import stubserver.StockQuoteHandler;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' and the start's shared helpers: the server stand-in the app is pointed at, users,
 * and the app run as a phone runs it (screens opened as the app starts them, the main looper's
 * posted and delayed work run, each screen the app starts followed).
 */
public final class TestApp {

    private static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** Screens opened so far, in order; the last one not finishing is in front. */
    public final List<Activity> screens = new ArrayList<>();

    /**
     * Each test starts as the app starts in a new process. The app's classes live on from test to
     * test in this JVM, so what they keep in static fields (the callbacks and broadcast responses of
     * the last test's screens, event subscribers and sticky events, cached preferences, user and
     * site config, the tester's server choice) is set back to a new process's. The clock starts a
     * second in: the repeat-click guard counts from 0 and the app's clock (not a wall clock here)
     * from 0.1 s, so a first click would be dropped.
     */
    public TestApp() {
        try {
            set(MobileApplication.class, "callBackPool", null);
            ((Map<?, ?>) get(MobileApplication.class, "responseBroadcasts")).clear();
            set(MobileApplication.class, "isInStockPage", false);
            set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            set(de.greenrobot.event.EventBus.class, "defaultInstance", null);
            ConfigPrefs.instance = null;
            set(UserInfoUtil.class, "userinfo", null);
            set(SiteConfig.class, "raw", null);
            set(SiteConfig.class, "config", null);
            set(WxlcPreferences.class, "preferences", null);
            TesterServerConfig.currentEnv = TesterServerConfig.EnvType.RELEASE;
            // A phone that launched the app before has the sizes its splash screen measured
            // (MobileApplication.computeSize), whichever screen a test opens first.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(metrics);
            set(MobileApplication.class, "sPxWidth", metrics.widthPixels);
            set(MobileApplication.class, "sPxHeight", metrics.heightPixels);
            set(MobileApplication.class, "sDensity", metrics.density);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static Object get(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The manifest's Application as the tests and the start create it (robolectric.properties
     * names it): its onCreate asks the fingerprint server at its package's BS_URL meta-data, which
     * the manifest gives as the stand-in's default address, so the stand-in is started and BS_URL
     * pointed at it first.
     */
    public static class Phone extends MobileApplication {
        @Override
        public void onCreate() {
            try {
                server();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                    .applicationInfo.metaData.putString("BS_URL", System.getProperty("firstp2p.server") + "fingerprint/device");
            super.onCreate();
        }
    }

    /**
     * The server stand-in, started once on free ports (on the port start.port names when that one
     * is free); the app's settings point at it.
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            System.setProperty("stub.quote.port", "0");
            try {
                server = StubServer.start(Integer.getInteger("start.port", 0));
            } catch (BindException e) {
                server = StubServer.start(0);
            }
        }
        System.setProperty("firstp2p.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("firstp2p.stockmarket", "ws://127.0.0.1:" + StockQuoteHandler.quotePort() + "/");
        return server;
    }

    /** A mobile number no user of this run has. */
    public static String newPhone() {
        return String.format("138%08d", phones.incrementAndGet());
    }

    /** A user the server knows (as if signed up on another device): the returned phone, password "abc12345". */
    public static String newUser() throws Exception {
        String phone = newPhone();
        server().state.signup(phone, "abc12345");
        return phone;
    }

    /** Opens a screen as the app starts it, then lets the app run. */
    public Activity open(Intent intent) throws Exception {
        server();
        launch(intent, false);
        settle(3000);
        return front();
    }

    public Activity open(Class<? extends Activity> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs the user in through the login screen, as a user does; returns the screen in front after it. */
    public Activity login(String phone, String password) throws Exception {
        Activity login = open(com.galrono.firstp2p.activity.LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        Toast before = ShadowToast.getLatestToast();
        click(R.id.login_button);
        // The stand-in's answer may take longer than the settling: wait for the screen to close or
        // for the error toast.
        for (int i = 0; i < 200 && !login.isFinishing() && ShadowToast.getLatestToast() == before; i++) {
            settle(100);
        }
        settle(1000);
        return front();
    }

    /** Types into a field of the screen in front, once it shows (a screen may wait for the stand-in's answer). */
    public void type(int id, String text) throws Exception {
        waitFor(() -> front().findViewById(id) != null);
        ((EditText) front().findViewById(id)).setText(text);
    }

    /**
     * Clicks a view of the screen in front (or of the dialog it shows), then lets the app run; a
     * view a user can't tap (not shown, disabled, or laid out with no width or height) fails the test.
     */
    public Activity click(int id) throws Exception {
        View view = front().findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        if (view == null || !view.isEnabled()) {
            throw new AssertionError((view == null ? "no view " : "disabled: ") + name + " on " + front().getClass().getName());
        }
        seen(view, name);
        // The screens drop a click that comes within a second (real time) of the last one.
        Thread.sleep(Math.max(0, lastClick + 1000 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        view.performClick();
        settle(3000);
        return front();
    }

    private long lastClick;

    /** Fails the test on a view a user can't see: not shown, or, once laid out, with no width or height. */
    private void seen(View view, String name) throws Exception {
        if (view.isShown() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a dialog just shown is laid out first
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError((view.isShown() ? "no size (" + view.getWidth() + "x" + view.getHeight() + "): " : "not shown: ")
                    + name + " on " + front().getClass().getName());
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, boolean byApp) throws Exception {
        if (screens.isEmpty()) {
            bindServices();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // an open singleTask screen comes back to the front: the screens above it closed, the one in front paused, then its new intent
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Activity open : screens) {
                if (open.getClass() == type && !open.isFinishing()) {
                    screens.subList(screens.indexOf(open) + 1, screens.size()).forEach(Activity::finish);
                    if (resumed != null && !resumed.isDestroyed()) {
                        controllers.get(resumed).pause();
                    }
                    resumed = null;
                    controllers.get(open).newIntent(intent);
                    resumeFront();
                    return;
                }
            }
        }
        Activity caller = resumed;
        if (resumed != null && !resumed.isDestroyed()) {
            controllers.get(resumed).pause();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        controllers.put(screen.get(), screen);
        screens.add(screen.get());
        resumed = screen.get();
        // once it shows, the screens it covers are stopped (not by one that floats or lets them show through)
        if (!screen.get().isFinishing() && !ActivityInfo.isTranslucentOrFloating(screen.get().getWindow().getWindowStyle())) {
            stopAllBut(screen.get());
        }
        // Robolectric's record of the start: the request code (and target) it was started for a result with, else -1.
        Object start = byApp ? ReflectionHelpers.callInstanceMethod(Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread())
                .getInstrumentation()), "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent.class, intent)) : null;
        if (start != null && ReflectionHelpers.<Integer>getField(start, "requestCode") >= 0) {
            callers.put(screen.get(), new Object[] {caller, start});
        }
    }

    /**
     * Each screen started for a result whose result is not yet handed back: its caller (the screen
     * in front when it was started) and Robolectric's record of the start.
     */
    private final Map<Activity, Object[]> callers = new HashMap<>();

    /**
     * As on a phone, only the screen in front is resumed: the one a new screen covers is paused and,
     * once the new one shows, stopped; when it is in front again it gets the results of the screens
     * it started for a result that have finished (onActivityResult with the request code, result
     * code and data, as on the Android the app was written for), is restarted and started if it was
     * stopped, and resumed. A finished screen is destroyed once it is no longer in front.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private Activity resumed;

    private void stopAllBut(Activity shown) {
        for (Activity screen : screens) {
            if (screen != shown && !screen.isDestroyed() && stopped.add(screen)) {
                controllers.get(screen).stop();
            }
        }
    }

    /**
     * The user leaves the app (the home key: the screen in front is paused, every screen stopped)
     * and comes back to it after the given app time; returns the screen in front then.
     */
    public Activity away(long millis) throws Exception {
        if (resumed != null && !resumed.isDestroyed()) {
            controllers.get(resumed).pause();
        }
        resumed = null;
        stopAllBut(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(3000);
        return front();
    }

    private void resumeFront() {
        Activity front = frontOrNull();
        if (front != resumed) {
            if (resumed != null && !resumed.isDestroyed()) {
                controllers.get(resumed).pause();
            }
            resumed = front;
            if (front != null) {
                for (Activity done : screens) {
                    Object[] start = done.isFinishing() ? callers.get(done) : null;
                    if (start != null && start[0] == front) {
                        callers.remove(done);
                        shadowOf(front).internalCallDispatchActivityResult(ReflectionHelpers.getField(start[1], "target"),
                                ReflectionHelpers.getField(start[1], "requestCode"), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                }
                // a screen that finishes on a result is not resumed: the one below it is
                if (front.isFinishing()) {
                    resumed = null;
                    resumeFront();
                } else if (stopped.remove(front)) {
                    controllers.get(front).restart().resume();
                } else {
                    controllers.get(front).resume();
                }
            }
        }
        for (Activity done : screens) {
            if (done.isFinishing() && !done.isDestroyed() && done != resumed) {
                if (stopped.add(done)) {
                    controllers.get(done).stop();
                }
                controllers.get(done).destroy();
            }
        }
    }

    /**
     * Bound services run as on a phone: binding a service of the manifest by its class hands over
     * that service's binder (Robolectric alone connects with none).
     */
    @SuppressWarnings("unchecked")
    private static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            ComponentName name = new ComponentName(app, info.name);
            Intent intent = new Intent().setComponent(name);
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        }
    }

    /**
     * Runs the main looper's work, posted and delayed, for the given app time (in steps of 100 ms,
     * giving background requests a little real time), and opens each screen the app starts.
     */
    public void settle(long millis) throws Exception {
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands over the last one started first: the screens started are opened in the order started
            List<Intent> started = new ArrayList<>();
            do {
                for (Intent next : started) {
                    if (next.getComponent() != null) {
                        launch(next, true);
                    }
                }
                started.clear();
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    started.add(0, next);
                }
            } while (!started.isEmpty());
            resumeFront();
        }
    }

    /**
     * Lets the app run until the condition holds (at most about 20 s of app time, 10 s of real time
     * for the stand-in's answers); whether it holds.
     */
    public boolean waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(40);
            settle(100);
        }
        return condition.getAsBoolean();
    }

    /** The page the screen's web view loaded, fetched from the stand-in as the web view would. */
    public static String page(Activity screen) throws Exception {
        return page(shadowOf(find(screen, WebView.class)).getLastLoadedUrl());
    }

    /** The page at the address, fetched from the stand-in as a web view would. */
    public static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The address of the page's first link whose text holds this text. */
    public static String href(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">[^<]*" + Pattern.quote(text) + "[^<]*</a>").matcher(page);
        if (!m.find()) {
            throw new AssertionError("no link " + text + " in " + page);
        }
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * The page's form (the first that holds the text) sent with the fields filled in (name, value,
     * name, value...), as the web view sends a GET form: its action with its hidden fields and the
     * fields (a POST form's fields go in the address too: the stand-in reads either).
     */
    public static String form(String page, String holding, String... fields) {
        for (String form : page.split("<form ")) {
            Matcher action = Pattern.compile("^method=\"(?:get|post)\" action=\"([^\"]*)\"").matcher(form);
            if (action.find() && form.contains(holding)) {
                String to = action.group(1).replace("&amp;", "&");
                StringBuilder url = new StringBuilder(to).append(to.contains("?") ? '&' : '?');
                Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(form);
                while (hidden.find()) {
                    url.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
                }
                for (int i = 0; i < fields.length; i += 2) {
                    url.append(fields[i]).append('=').append(fields[i + 1]).append('&');
                }
                return url.substring(0, url.length() - 1);
            }
        }
        throw new AssertionError("no form with " + holding + " in " + page);
    }

    /** Lets the app run until the screen in front is of the given class; returns it (fails when it doesn't come). */
    public <T extends Activity> T waitFor(Class<T> screen) throws Exception {
        if (!waitFor(() -> screen.isInstance(front()))) {
            throw new AssertionError(front().getClass().getSimpleName() + " in front, not " + screen.getSimpleName());
        }
        return screen.cast(front());
    }

    /** The texts a screen shows: its visible views' non-empty texts, one a line. */
    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts a view shows, its hidden children left out, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first view of the type in a screen (a web view, a chart); null when none. */
    public static <T> T find(Activity screen, Class<T> type) {
        return find(screen.getWindow().getDecorView(), type);
    }

    /** The first view of the type under a view, the view itself included; null when none. */
    public static <T> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The first view under a view, the view itself included, that passes the test; null when none. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The text view shown under a view (in a list row not yet on the screen: visible) that shows the
     * text, or else the first whose text holds it; null when none.
     */
    public static View withText(View view, String text) {
        Predicate<View> shown = v -> v instanceof TextView && (v.isAttachedToWindow() ? v.isShown() : v.getVisibility() == View.VISIBLE);
        View whole = find(view, shown.and(v -> ((TextView) v).getText().toString().equals(text)));
        return whole != null ? whole : find(view, shown.and(v -> ((TextView) v).getText().toString().contains(text)));
    }

    /**
     * Taps the view showing the text (in the dialog showing, else on the screen in front), or else
     * the nearest clickable view around it (a list's row), then lets the app run; returns the screen
     * in front (null when the last one has closed). A text not shown (or laid out with no width or
     * height), or nothing around it to tap, fails the test.
     */
    public Activity tap(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        view = view != null ? view : withText(front().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + front().getClass().getSimpleName() + ": " + texts(front()));
        }
        seen(view, "\"" + text + "\"");
        View target;
        while ((target = find(view, View::hasOnClickListeners)) == null && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (target != null) {
            target.performClick();
        } else if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else {
            throw new AssertionError("nothing to tap at \"" + text + "\" on " + front().getClass().getSimpleName());
        }
        settle(3000);
        return frontOrNull();
    }

    /** The latest toast's text (a toast with a view of its own: the texts it shows); null when none has shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView()).trim();
    }

    /** The screen in front: the last one opened that is not finishing. */
    public Activity front() {
        Activity front = frontOrNull();
        if (front == null) {
            throw new AssertionError("no screen is open");
        }
        return front;
    }

    /** The screen in front, or null when the last one has closed. */
    public Activity frontOrNull() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
