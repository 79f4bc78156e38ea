/*
 * Checks the launch path and the main screen's navigation under Robolectric. The launcher intent
 * names the splash screen, which shows loading dots, then starts MainActivity and finishes, and
 * each main-screen button starts its activity. Main-looper time is advanced by hand with
 * ShadowLooper, so the splash delays pass without waiting in real time. Shop.next consumes each
 * started intent, which is why what comes next is checked one step at a time.
 */
package com.syrodex.leocoffee;

import android.content.Intent;

import com.syrodex.leocoffee.actvitiy.ActivityCategory;
import com.syrodex.leocoffee.actvitiy.ActivityMenu;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.actvitiy.ActivitySearch;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.actvitiy.ActivitySignIn;
import com.syrodex.leocoffee.actvitiy.ActivitySplashScreen;
import com.syrodex.leocoffee.actvitiy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 and J2: the launcher hands over to the main screen, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Shop.server();
    }

    @Test
    public void splashShowsDotsThenOpensMainScreen() {
        // Resolving the launcher intent through the package manager checks the manifest's launcher
        // entry, not only that the class exists.
        Intent launch = Shop.app().getPackageManager().getLaunchIntentForPackage(Shop.app().getPackageName());
        assertEquals(ActivitySplashScreen.class.getName(), launch.getComponent().getClassName());
        ActivityController<ActivitySplashScreen> splash = Robolectric.buildActivity(ActivitySplashScreen.class, launch).setup();
        // After 1.5 seconds of looper time the dots have started but no screen has been launched
        // yet.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(Shop.text(splash.get(), R.id.txtLoadingView).startsWith("."));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Another 3 seconds, 4.5 in all, is enough for the splash to start the main screen and
        // finish.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());
        MainActivity main = Shop.next(splash.get(), MainActivity.class);
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void rotatedSplashOpensMainScreenOnceAndEndsItsOldWorker() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ActivitySplashScreen> splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        // The splash's worker is found as a thread started during setup whose class is declared
        // inside ActivitySplashScreen.
        Thread worker = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getClass().getEnclosingClass() == ActivitySplashScreen.class).findFirst().get();
        splash.recreate();
        // join waits at most 3 seconds; the worker must have ended after recreate destroyed its
        // activity.
        worker.join(3000);
        assertFalse(worker.isAlive());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // One MainActivity start is expected: Shop.next takes it, and the next line proves no
        // second start is queued.
        Shop.next(splash.get(), MainActivity.class);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Menu");
        Shop.next(main, ActivityMenu.class);
        // Get started is clicked by id; the other buttons are found by their label.
        Shop.click(main, R.id.btnGetStarted);
        Shop.next(main, ActivityCategory.class);
        Shop.click(main, "Search");
        Shop.next(main, ActivitySearch.class);
        Shop.click(main, "Profile");
        // Without a stored id and token Profile leads to sign-in; once both are stored below, it
        // opens the profile.
        Shop.next(main, ActivitySignIn.class);
        Shop.click(main, "Cart");
        Shop.next(main, ActivityShoppingCart.class);
        Shop.pref("id", "1");
        Shop.pref("access_token", "token");
        Shop.click(main, "Profile");
        Shop.next(main, ActivityProfile.class);
    }
}
