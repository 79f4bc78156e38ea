package com.syrodex.leocoffee;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.syrodex.leocoffee.actvitiy.CustomActivity;
import com.syrodex.leocoffee.actvitiy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the currency comes from the geo-IP lookup when a screen resumes. J16: the network-loss dialog. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyAndNetworkTest {
    @Before
    public void setUp() throws Exception {
        Shop.server();
        // Robolectric gives each test fresh preferences but keeps the statics: clear the country
        // CustomActivity remembers, as a new process would, or a former test's lookup blocks the store.
        Field country = CustomActivity.class.getDeclaredField("countrycode");
        country.setAccessible(true);
        country.set(null, null);
    }

    @Test
    public void resumedScreenStoresCurrencyOfCallersCountry() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.await(() -> "INR".equals(Shop.pref("currency")));
    }

    @Test
    public void lostNetworkShowsDialogUntilReconnected() {
        Robolectric.buildActivity(MainActivity.class).setup();
        connectivityChange(true);
        assertNull(ShadowDialog.getLatestDialog());
        connectivityChange(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You disconnected from network", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        connectivityChange(true);
        assertFalse(dialog.isShowing());
    }

    /** Sets the active network, then sends the system's broadcast to the receivers the manifest declares. */
    private static void connectivityChange(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) Shop.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        Shop.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }
}
