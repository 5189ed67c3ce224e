/*
 * Provides the helpers the Robolectric tests share when their work finishes on other threads and
 * lands back on the main looper. waitFor is the core: it pumps the main looper, tests a condition,
 * sleeps briefly and repeats until a real-time deadline. loadMenuTree builds on waitFor to fetch
 * and parse the menu tree before a screen that reads it is opened. advance moves the looper's
 * clock for delayed work, and findText searches a view tree depth-first.
 */
package com.se7.android;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.cache.QueryCacheCallback;
import com.se7.android.cache.MenuTreeCache;

/** Waiting helpers for tests whose work crosses threads (HTTP replies, timers) back to the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline uses wall-clock time, because the awaited work runs on real threads that
        // the looper's clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs whatever other threads have posted so far before testing. The condition is
            // checked once more after the final pump past the deadline, so a result that lands
            // just in time still counts.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // A short real sleep lets the HTTP and timer threads make progress between pumps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than a silent return.
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due (postDelayed work). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Fetches and parses the menu tree as the splash does; the lists read it. */
    public static void loadMenuTree() {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        // Both outcomes set it, so a failed fetch also returns, leaving the structures unparsed.
        final boolean[] done = new boolean[1];
        new MenuTreeCache(RuntimeEnvironment.getApplication()).fetch(new QueryCacheCallback() {
            public void onFailed() {
                done[0] = true;
            }

            public void onLoaded(Object data) {
                MyApplication.getInstance().parseStructures((String) data);
                done[0] = true;
            }
        });
        waitFor("the menu tree", () -> done[0]);
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View findText(View root, String text) {
        // The match is on exact text. Children are searched in index order, so the first match
        // depth-first wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
