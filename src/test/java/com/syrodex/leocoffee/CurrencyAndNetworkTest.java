/*
 * Drives app screens under Robolectric against the shared server from Shop. It checks that a
 * resumed main screen stores a currency preference, and that reports of a lost network raise a
 * disconnect dialog and a reconnect clears it. Connectivity changes in two ways:
 * connectivityChange sets the shadow ConnectivityManager's active network and sends the system
 * connectivity broadcast, while the third test sends the app's own ERROR_DIALOG_INTENT with a
 * networkstatus extra. setUp must run first, because it starts the server and resets a static
 * field of CustomActivity that otherwise carries over between tests in one JVM.
 */
package com.syrodex.leocoffee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.syrodex.leocoffee.actvitiy.ActivityCategory;
import com.syrodex.leocoffee.actvitiy.ActivityCheckOut;
import com.syrodex.leocoffee.actvitiy.ActivityCommon;
import com.syrodex.leocoffee.actvitiy.ActivityCompany;
import com.syrodex.leocoffee.actvitiy.ActivityContact;
import com.syrodex.leocoffee.actvitiy.ActivityMaps;
import com.syrodex.leocoffee.actvitiy.ActivitySignIn;
import com.syrodex.leocoffee.actvitiy.ActivityStore;
import com.syrodex.leocoffee.actvitiy.ActivityCreateAccount;
import com.syrodex.leocoffee.actvitiy.ActivityFilter;
import com.syrodex.leocoffee.actvitiy.ActivityMenu;
import com.syrodex.leocoffee.actvitiy.ActivityProductDetails;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.actvitiy.ActivityReset;
import com.syrodex.leocoffee.actvitiy.ActivitySearch;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.actvitiy.ActivityWishList;
import com.syrodex.leocoffee.actvitiy.CustomActivity;
import com.syrodex.leocoffee.actvitiy.MainActivity;
import com.syrodex.leocoffee.receivers.BroadCastActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        // Starts the server on first use only and registers Picasso's content provider every time,
        // so each test finds the app's settings pointed at the server.
        Shop.server();
        // Robolectric gives each test fresh preferences but keeps the statics: clear the country
        // CustomActivity remembers, as a new process would, or a former test's lookup blocks the store.
        Field country = CustomActivity.class.getDeclaredField("countrycode");
        // The field is private and static, so reflection needs access switched on, and set(null,
        // ...) works because a static field has no receiving instance.
        country.setAccessible(true);
        country.set(null, null);
    }

    @Test
    public void resumedScreenStoresCurrencyOfCallersCountry() {
        // setup() runs create, start and resume, and the lookup is tied to the resume; the
        // activity itself is not kept because only the preference is checked.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The reply is posted to the main looper, so await idles the looper repeatedly for up to
        // 15 seconds until the stored currency reads INR.
        Shop.await(() -> "INR".equals(Shop.pref("currency")));
    }

    @Test
    public void lostNetworkShowsDialogUntilReconnected() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Reporting a connected network first shows that this broadcast alone raises no dialog, so
        // the dialog fetched after the loss can only come from the loss.
        connectivityChange(true);
        assertNull(ShadowDialog.getLatestDialog());
        connectivityChange(false);
        // getLatestDialog keeps returning this dialog after it is dismissed, which is why the same
        // reference can be checked as hidden after reconnecting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You disconnected from network", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        connectivityChange(true);
        assertFalse(dialog.isShowing());
    }

    /** A second loss reported before the reconnect leaves no dialog that nothing dismisses, on each screen that shows it. */
    @Test
    public void lossReportedTwiceLeavesNoDialogOnceReconnected() throws Exception {
        // Stores an account id and token in preferences, so screens that read the account open as
        // for a signed-in user.
        Shop.signIn();
        // Some intents carry extras: ActivityCommon gets flag 101, ActivityFilter a count and
        // category name, and ActivityProductDetails a product id with a detail URL on the server.
        Intent[] screens = {new Intent(Shop.app(), ActivityMenu.class), new Intent(Shop.app(), ActivitySearch.class),
                new Intent(Shop.app(), ActivityCreateAccount.class), new Intent(Shop.app(), ActivityReset.class),
                new Intent(Shop.app(), ActivityProfile.class), new Intent(Shop.app(), ActivityWishList.class),
                new Intent(Shop.app(), ActivityShoppingCart.class), new Intent(Shop.app(), ActivityCommon.class).putExtra("flag", 101),
                new Intent(Shop.app(), ActivityFilter.class).putExtra("count", 1).putExtra("name", "Coffee"),
                new Intent(Shop.app(), ActivityProductDetails.class).putExtra("id", "101")
                        .putExtra("urlDetail", Shop.server().baseUrl() + "/mobile/mobile/productdetail/101"),
                new Intent(Shop.app(), MainActivity.class), new Intent(Shop.app(), ActivitySignIn.class),
                new Intent(Shop.app(), ActivityContact.class), new Intent(Shop.app(), ActivityCategory.class),
                new Intent(Shop.app(), ActivityStore.class), new Intent(Shop.app(), ActivityMaps.class),
                new Intent(Shop.app(), ActivityCompany.class), new Intent(Shop.app(), ActivityCheckOut.class)};
        for (Intent screen : screens) {
            // The class is loaded from the intent's component name so one loop can build every
            // screen type; asSubclass keeps the controller typed as an Activity.
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(
                    Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
            // The sequence 0, 0, 1 reports the loss twice and then the reconnect, in that order.
            for (int status : new int[] {0, 0, 1}) {
                Shop.app().sendBroadcast(new Intent(BroadCastActions.ERROR_DIALOG_INTENT).putExtra("networkstatus", status));
                // The broadcast is delivered on the main looper, so it is idled after each send to
                // let the screen react before the next status arrives.
                ShadowLooper.idleMainLooper();
            }
            // getShownDialogs covers every dialog shown in the test, so a dialog left behind by
            // the first loss is checked too, not only the latest one.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                // The screen's short class name is the failure message, naming which screen kept a
                // disconnect dialog showing; dialogs with other text pass.
                assertFalse(screen.getComponent().getShortClassName(), dialog.isShowing()
                        && message != null && "You disconnected from network".contentEquals(message.getText()));
            }
            // Each screen is torn down before the next is built, so only the next screen is
            // resumed when the following broadcasts are sent.
            shown.pause().stop().destroy();
        }
    }

    /** Sets the active network, then sends the system's broadcast to the receivers the manifest declares. */
    private static void connectivityChange(boolean connected) {
        // The shadow lets the test choose what getActiveNetworkInfo returns, so a receiver that
        // queries the manager on this broadcast sees the requested state.
        ConnectivityManager cm = (ConnectivityManager) Shop.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Always a WIFI network with subtype 0 and available set to true; only the detailed and
        // plain states follow the argument.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The intent carries no extras, so a receiver learns the state only from the manager set
        // above.
        Shop.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receivers and any dialog they show before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
