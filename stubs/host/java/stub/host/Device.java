package stub.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android device that hosts the app (Robolectric is its host here): the backend stand-in the
 * app is pointed at, granted permissions, a location fix, and the user's hands and eyes: starting screens the
 * way the system does, waiting for them, reading what they show, typing and tapping.
 */
public final class Device {
    /** Everything the app asks for at run time. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static Backend backend;

    private Device() {
    }

    /** The backend stand-in on a free loopback port; the app's server setting points at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("woyo.api", backend.base());
            System.setProperty("woyo.h5", backend.base().substring("http://".length()));
        }
        return backend;
    }

    /**
     * A fresh app process: Robolectric keeps one class loader for many runs, so the app's static singletons
     * (which a new process would not have) are cleared, and the holder that can't be cleared is pointed at this
     * run's storage.
     */
    public static void freshProcess() {
        for (String c : new String[]{"com.jf.woyo.util.UserPreferences", "com.jf.woyo.util.SystemPrefs",
                "com.jf.woyo.util.HomeCache", "com.jf.woyo.util.storage.PrefsStorage"}) {
            setStatic(c, "instance", null);
            setStatic(c, "prefs", null);
        }
        setStatic("com.jf.lib.zxing.camera.CameraManager", "cameraManager", null);
        // the process's local broadcasts: receivers of earlier runs' screens would still get them
        setStatic("android.support.v4.content.LocalBroadcastManager", "mInstance", null);
        setStatic("com.jf.lib.throttle.RequestThrottle", "lastRequestTime", 0L);
        // WoYo Pay's entry shows the splash once per process
        setStatic("com.jf.woyo.application.MyApplication", "enabled", true);
        try {
            Object cache = ReflectionHelpers.callStaticMethod(Class.forName("com.jf.woyo.util.LocationCache"), "getInstance");
            ReflectionHelpers.setField(cache, "prefs", app().getSharedPreferences("locationInfo", Context.MODE_PRIVATE));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String cls, String field, Object value) {
        try {
            ReflectionHelpers.setStaticField(Class.forName(cls), field, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** A position fix in Android's location service, with the address fields the AMap stand-in reads. */
    public static void setLocation(double latitude, double longitude, String city, String cityCode, String adCode,
                                   String poiName) {
        Location l = new Location("gps");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", city);
        extras.putString("cityCode", cityCode);
        extras.putString("adCode", adCode);
        extras.putString("poiName", poiName);
        l.setExtras(extras);
        android.location.LocationManager lm =
                (android.location.LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled("gps", true);
        shadowOf(lm).simulateLocation(l);
    }

    /** Lets the main thread run for the given time of its clock, while background work goes on for real. */
    public static void run(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 50) {
            main.idleFor(Duration.ofMillis(50));
            pause(5);
        }
        main.idle();
    }

    /** Draws the screen's frames for the given time of the main thread's clock, as a display does (a ViewPager's
     *  page change completes in draw). */
    public static void frames(Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            root.draw(canvas);
            main.idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main thread until the condition holds (server replies arrive); fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            pause(20);
            main.idleFor(Duration.ofMillis(20));
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a screen as the system does and brings it to the front. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        run(100);
        return c.get();
    }

    /** Starts a screen with no extras, as another screen of the app would. */
    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** Starts the screen an intent names. */
    public static Activity launch(Intent intent) {
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the screen's pending permission request as the user would, allowing what the device grants. */
    public static boolean answerPermissions(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || ANSWERED.contains(r)) return false;
        ANSWERED.add(r);
        int[] results = new int[r.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app().checkPermission(r.requestedPermissions[i], android.os.Process.myPid(),
                    android.os.Process.myUid());
        }
        // as the system's permission screen answers: through the activity's own dispatch, which also ends the request
        Intent data = new Intent();
        data.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions);
        data.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, r.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
        run(100);
        return true;
    }

    private static final List<Object> ANSWERED = new ArrayList<>();

    /** The first shown view of a class on the screen. */
    public static <V extends View> V find(Activity a, Class<V> cls) {
        V v = first(a.getWindow().getDecorView(), cls, null);
        if (v == null) throw new AssertionError("no " + cls.getSimpleName() + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** The first shown view of a class under a view (a list, a row, a dialog's or popup's content). */
    public static <V extends View> V find(View root, Class<V> cls) {
        V v = first(root, cls, null);
        if (v == null) throw new AssertionError("no " + cls.getSimpleName() + " in " + texts(root));
        return v;
    }

    /** The shown TextView (or Button) whose text is the given one. */
    public static TextView findText(Activity a, String text) {
        TextView v = first(a.getWindow().getDecorView(), TextView.class, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + texts(a));
        return v;
    }

    /** The shown TextView (or Button) with the text under a view. */
    public static TextView findText(View root, String text) {
        TextView v = first(root, TextView.class, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        return v;
    }

    private static <V extends View> V first(View v, Class<V> cls, String text) {
        if (!v.isShown()) return null;
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString().trim()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = first(g.getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger would: the view, or the list item or clickable parent it lies in, takes the tap. */
    public static void click(View v) {
        View target = v;
        while (!target.isClickable()) {
            android.view.ViewParent p = target.getParent();
            if (p instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                run(100);
                return;
            }
            if (!(p instanceof View)) throw new AssertionError("nothing takes a tap at " + v);
            target = (View) p;
        }
        if (!target.isEnabled()) throw new AssertionError("not enabled: " + target);
        target.performClick();
        run(100);
    }

    /**
     * Starts the app from its launcher as the device's user does: the splash asks for permissions (answered),
     * then on a first run the guide is paged to its end and its button tapped. Each screen shown is passed to
     * the watcher; the screen reached after the splash and guide is returned.
     */
    public static Activity startApp(java.util.function.Consumer<Activity> watcher) {
        Activity screen = launch(launcherIntent());
        watcher.accept(screen);
        run(1200);
        while (answerPermissions(screen)) {
            // phone, then location on a first run
        }
        screen = follow(screen);
        watcher.accept(screen);
        if (screen.getClass().getSimpleName().equals("GuideActivity")) {
            android.support.v4.view.ViewPager pager = find(screen, android.support.v4.view.ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            run(500);
            watcher.accept(screen);
            click(findText(screen, "立即体验"));
            screen = follow(screen);
            watcher.accept(screen);
        }
        return screen;
    }

    /** The launcher's intent for the app. */
    public static Intent launcherIntent() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (i == null) throw new AssertionError("no launcher activity");
        return i;
    }

    /** Waits for the screen that the given one starts next, and starts it. */
    public static Activity follow(Activity from) {
        return launch(started(from));
    }

    /**
     * Waits for the next screen the given one starts and takes it off the list; the system's own permission screen
     * (answered by answerPermissions) is passed over.
     */
    public static Intent started(Activity from) {
        ShadowActivity s = shadowOf(from);
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> {
            while (s.peekNextStartedActivity() != null
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(s.peekNextStartedActivity().getAction())) {
                s.getNextStartedActivity();
            }
            return s.peekNextStartedActivity() != null;
        });
        return s.getNextStartedActivity();
    }

    /**
     * Hands the screen's result, once it finishes, to the screen that started it, as the system does (Robolectric
     * doesn't): through the caller's onActivityResult for the request its intent was started with.
     */
    public static void returnResult(Activity caller, Activity finished) {
        waitFor(finished.getClass().getSimpleName() + " finishing", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        run(100);
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Saves a picture of the screen as PNG. */
    public static void screenshot(Activity a, String file) throws IOException {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
