package com.syrodex.leocoffee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: one stub server for the whole run, the app's preferences, waiting on the main looper. */
public final class Shop {
    private static ShopServer server;

    private Shop() {
    }

    /**
     * Starts the stub server once and points the app's three settings at it. Robolectric installs
     * no provider of the manifest, so Picasso's, which a device starts with the app, is set up here.
     */
    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
            server.pointAppHere();
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.syrodex.leocoffee.com.squareup.picasso");
        return server;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void pref(String key, String value) {
        app().getSharedPreferences(app().getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    public static String pref(String key) {
        return app().getSharedPreferences(app().getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString(key, "");
    }

    /** The seeded account, signed in the way ActivitySignIn leaves the preferences; returns its id. */
    public static String signIn() {
        String id = server().store().accountByEmail("demo@shop.example").id;
        pref("id", id);
        pref("access_token", "token");
        pref("email", "demo@shop.example");
        pref("mobile_no", "9876543210");
        pref("first_name", "Demo");
        return id;
    }

    /** Idles the main looper between short sleeps until the condition holds (server replies arrive there). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the activity that the given one asked for and returns it, resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks the view showing this text, the way a user finds an unnamed header button. */
    public static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            fail("no view shows " + label);
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
