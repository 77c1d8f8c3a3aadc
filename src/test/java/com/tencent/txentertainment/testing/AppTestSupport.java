package com.tencent.txentertainment.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.backend.BackendServer;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.utils.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in on the manifest's ONLINE_ADDRESS port, waiting for the
 * app's network answers, and reading what a screen shows.
 */
public final class AppTestSupport {
    /** The port of ONLINE_ADDRESS in src/main/AndroidManifest.xml. */
    public static final int PORT = 8765;
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once; its store lives as long as the test JVM. */
    public static synchronized void backend() {
        forgetEarlierTests();
        if (server == null) {
            try (java.net.Socket inUse = new java.net.Socket("127.0.0.1", PORT)) {
                return; // another test JVM's stand-in answers on the port
            } catch (java.io.IOException free) {
                // nobody listens: start ours
            }
            try {
                server = BackendServer.start(PORT);
            } catch (IllegalStateException alreadyRunning) {
                // another sandbox of this JVM started it
            }
        }
    }

    /**
     * Unregisters from the app's static EventBus what earlier tests left there, as the end of their
     * process would. Their screens were never destroyed, so they and their fragments and views stayed
     * subscribed and kept acting on events: each "wake" made every old MainActivity ask the server
     * again, and that flood held up the requests of later tests.
     */
    private static void forgetEarlierTests() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus bus = EventBus.getDefault();
        List<Object> subscribers;
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            synchronized (bus) {
                subscribers = new ArrayList<Object>(((Map<?, ?>) field.get(bus)).keySet());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Object subscriber : subscribers) {
            Context owner = subscriber instanceof Activity ? (Activity) subscriber
                    : subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity()
                    : subscriber instanceof View ? ((View) subscriber).getContext() : null;
            if (owner != null && owner.getApplicationContext() != app) {
                bus.unregister(subscriber);
            }
        }
    }

    /** A copy of one table of the backend store (e.g. "reports"), to check what the server received. */
    public static com.google.gson.JsonArray backendTable(String name) {
        backend();
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + PORT + "/_store/" + name).openStream()) {
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's due and delayed work while the app's requests are answered. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            backend(); // takes the port over when another test JVM's stand-in has gone
            pause(60);
            // a busy machine answers late: the clock moves on once the app's requests are answered (at most ~2 s)
            for (int wait = 0; wait < 100 && requestsOut(); wait++) {
                pause(20);
                if (workers().getActiveCount() == 0) { // the app's workers also touch its screens: not both at once
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /**
     * Settles until the condition holds or about ten seconds pass; tells whether it holds. The main
     * looper runs only when the app's requests are answered: running it also moves the clock through
     * pending animation frames, so the answers go first, as on a fast network.
     */
    public static boolean settleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            backend();
            if (!requestsOut()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            pause(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Whether the app's HTTP client still has requests out, or its worker threads still run tasks:
     * JsonSender builds each request body there before the call is queued, so a slow machine could
     * otherwise move the clock on before the request leaves.
     */
    private static boolean requestsOut() {
        okhttp3.Dispatcher dispatcher = RequestUtils.getClient().dispatcher();
        ThreadPoolExecutor workers = workers();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() + workers.getActiveCount() > 0
                || !workers.getQueue().isEmpty();
    }

    /** The app's worker pool (ThreadUtils). */
    private static ThreadPoolExecutor workers() {
        try {
            Field field = ThreadUtils.class.getDeclaredField("sExecutor");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Creates, starts and resumes an activity as the system would, then settles. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        backend();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Touches the view at its centre, as a finger on the screen would: scrolls it into view as a user
     * would, then sends the touch to its window, so the tap reaches whatever lies on top at that point.
     * Fails when the view does not show, has no size or lies outside its window.
     */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not on screen to touch (" + view.getWidth() + "x" + view.getHeight()
                    + ", shown " + view.isShown() + "): " + view);
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError("centre (" + x + ", " + y + ") outside the window " + root.getWidth() + "x"
                    + root.getHeight() + ": " + view);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Touches the text where it shows, as a user taps the word. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        touch(view);
    }

    /** Whether the view shows with its whole area inside its window (the screen's main content). */
    public static boolean withinWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** Draws the view's window into target/name.png, to look at a screen (needs @GraphicsMode NATIVE). */
    public static File screenshot(View view, String name) {
        View root = view.getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
