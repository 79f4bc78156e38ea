/*
 * Starts the app under Robolectric the way the launcher would and prints the visible text of its
 * first two screens. The launch intent comes from the package manager, its activity is built, and
 * four seconds of main-looper time let the splash start its successor, which is then built from
 * the captured intent. classOf turns an intent's component name into a class; print walks a view
 * tree.
 */
package com.syrodex.leocoffee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app on Robolectric against the stub server. It launches the manifest's
 * MAIN/LAUNCHER activity, lets the splash hand over and prints what the next screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("stub shop server at " + Shop.server().baseUrl());
        Intent launch = Shop.app().getPackageManager().getLaunchIntentForPackage(Shop.app().getPackageName());
        Activity splash = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        System.out.println(launch.getComponent().getShortClassName() + " shows:");
        print(splash.getWindow().getDecorView(), "  ");
        // Four seconds of looper time let the splash's delayed hand-over run, so the next started
        // activity can be read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
        System.out.println(next.getComponent().getShortClassName() + " shows:");
        print(main.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is wrapped unchecked, so start needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with non-empty text are printed; children keep the same indent, so the
        // output is flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
