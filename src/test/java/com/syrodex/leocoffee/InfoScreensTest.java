/*
 * Checks the information screens reached from the menu against content held in the server's store:
 * the terms and return-policy pages, the about page, the store locator map and the contact form. A
 * typical test builds the menu, clicks a control, starts the requested activity with Shop.next,
 * then waits with Shop.await for the asynchronous reply to reach the main looper. Expected HTML
 * comes from the store through page, and awaitHtml turns what a WebView was given back into that
 * HTML. Failure replies are injected by registering a context on the server's underlying
 * HttpServer, reached through stubServer, which must be removed afterwards.
 */
package com.syrodex.leocoffee;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;
import com.syrodex.leocoffee.actvitiy.ActivityCommon;
import com.syrodex.leocoffee.actvitiy.ActivityCompany;
import com.syrodex.leocoffee.actvitiy.ActivityContact;
import com.syrodex.leocoffee.actvitiy.ActivityMaps;
import com.syrodex.leocoffee.actvitiy.ActivityMenu;
import com.syrodex.leocoffee.models.CityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J11 to J14: terms and return policy, about page, store locator and contact, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Before
    public void setUp() {
        // Starts the server on first use only; other test classes share the same server and its
        // store.
        Shop.server();
    }

    @Test
    public void termsAndReturnPolicyFromMenuShowServerHtml() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        // termOfUse is clicked by id, while the return-policy entry below is found by its visible
        // label.
        Shop.click(menu, R.id.termOfUse);
        ActivityCommon terms = Shop.next(menu, ActivityCommon.class);
        assertEquals("Terms of use", Shop.text(terms, R.id.commonTitle));
        // The comparison is on decoded HTML, so it holds whether the screen loads the page as
        // base64 or as percent-escaped text.
        assertEquals(page("terms"), awaitHtml(terms, R.id.webviewCommon));

        menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        Shop.click(menu, "Return policy");
        ActivityCommon policy = Shop.next(menu, ActivityCommon.class);
        assertEquals("Return Policy", Shop.text(policy, R.id.commonTitle));
        assertEquals(page("returnpolicy"), awaitHtml(policy, R.id.webviewCommon));
    }

    @Test
    public void termsAndReturnPolicyStayBlankOnServerError() throws Exception {
        AtomicInteger answered = new AtomicInteger();
        // HttpServer picks the context with the longest matching path prefix, so while registered
        // this one answers every request under /mobile/mobile/ ahead of the normal handlers.
        HttpContext down = stubServer().createContext("/mobile/mobile/", ex -> {
            // A response length of -1 sends headers only, with no body; the counter is bumped
            // after close so it counts replies already sent.
            ex.sendResponseHeaders(503, -1);
            ex.close();
            answered.incrementAndGet();
        });
        try {
            ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
            Shop.click(menu, R.id.termOfUse);
            ActivityCommon terms = Shop.next(menu, ActivityCommon.class);
            menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
            Shop.click(menu, "Return policy");
            ActivityCommon policy = Shop.next(menu, ActivityCommon.class);
            // Two replies means both pages asked for their content and each got the 503.
            Shop.await(() -> answered.get() == 2);
            Thread.sleep(500); // the client reads both replies and posts them to the main looper
            // Draining the looper runs whatever the client posted, so any load that followed the
            // error would now be visible.
            ShadowLooper.idleMainLooper();
            // getLastLoadData stays null when loadData was never called, which is how a blank page
            // shows here.
            assertNull(shadowOf((WebView) terms.findViewById(R.id.webviewCommon)).getLastLoadData());
            assertNull(shadowOf((WebView) policy.findViewById(R.id.webviewCommon)).getLastLoadData());
        } finally {
            // Removing the context in finally restores the normal handlers for later tests, even
            // when an assertion fails.
            down.getServer().removeContext(down);
        }
    }

    @Test
    public void aboutFromMenuShowsVendorHtml() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        // About is matched by its label, so Shop.click walks the window's views for a shown
        // TextView reading it.
        Shop.click(menu, "About");
        ActivityCompany about = Shop.next(menu, ActivityCompany.class);
        assertEquals(page("about"), awaitHtml(about, R.id.about_web_view));
        // The latest dialog is the one the screen showed while loading; it must be dismissed once
        // the page is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutRotatedWhileLoadingClosesTheOldDialog() {
        List<Runnable> requests = new ArrayList<>();
        // AsyncTask work is queued in the list instead of run, keeping the request pending across
        // the rotation.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        ActivityController<ActivityCompany> about = Robolectric.buildActivity(ActivityCompany.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        // recreate destroys this instance and builds a new one; the first dialog belonged to the
        // destroyed instance and must not stay shown.
        about.recreate();
        assertFalse(first.isShowing());
        // Running the queued tasks only now makes the reply arrive after the rotation, and the
        // recreated screen must still show the page.
        requests.forEach(Runnable::run);
        assertEquals(page("about"), awaitHtml(about.get(), R.id.about_web_view));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storeLocatorShowsCityShopsAndFocusesTappedShop() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        Shop.click(menu, R.id.location_button);
        ActivityMaps maps = Shop.next(menu, ActivityMaps.class);
        // The map is fetched through the fragment's callback so the test inspects the same object
        // the screen adds markers to.
        GoogleMap map = map(maps);
        Spinner cities = maps.findViewById(R.id.city_spinner);
        ListView shops = maps.findViewById(R.id.list);
        // Waits for the first city's shops: an adapter on the list and two markers on the map.
        Shop.await(() -> shops.getAdapter() != null && map.getMarkers().size() == 2);
        // Three entries in the spinner, with Chennai at index 1, so selecting 1 later switches to
        // that city's single shop.
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("Chennai", ((CityModel) cities.getAdapter().getItem(1)).getCityName());
        assertEquals("Leo Coffee Indiranagar,100 Feet Road,Bengaluru", map.getMarkers().get(0).getTitle());
        assertCamera(map, 12.9784, 77.6408, 10);

        // The selection reaches the screen through the main looper, which await idles, and the
        // markers are then replaced by the chosen city's shops.
        cities.setSelection(1);
        Shop.await(() -> map.getMarkers().size() == 1);
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("Leo Coffee Mylapore,Kutchery Road,Chennai", map.getMarkers().get(0).getTitle());
        assertCamera(map, 13.0368, 80.2676, 10);

        cities.setSelection(0);
        Shop.await(() -> map.getMarkers().size() == 2);
        // Tapping position 1 picks the second shop; the camera then zooms to 18, closer than the
        // city view at 10.
        shops.performItemClick(null, 1, 1);
        assertCamera(map, 12.9250, 77.5938, 18);
    }

    @Test
    public void contactShowsImageAndSendsOnlyCompleteEnquiry() {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        Shop.click(menu, R.id.contact_button);
        ActivityContact contact = Shop.next(menu, ActivityContact.class);
        ImageView image = contact.findViewById(R.id.imgContact);
        Shop.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // Picasso delivers in batches 200 ms apart
            // the layout's own image shows until Picasso clears it and sets the server's
            return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.place_image;
        });
        // The test expects the server's bitmap, 96 pixels wide; the layout's placeholder was
        // already ruled out above.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Counting first lets the test find the one enquiry this send adds, whatever earlier tests
        // stored.
        int before = Shop.server().store().enquiries().size();
        int[] fields = {R.id.edtFirst_name, R.id.edtLast_name, R.id.edtEmail, R.id.edtPhoneNo, R.id.edtMessage};
        String[] values = {"Asha", "Rao", "asha@example.org", "9000000001", "Do you ship beans?"};
        // Only the first four fields are filled, leaving the message empty.
        for (int i = 0; i < 4; i++) {
            ((EditText) contact.findViewById(fields[i])).setText(values[i]);
        }
        // With the message missing the screen shows a toast; the count check below proves this
        // click added no enquiry.
        Shop.click(contact, R.id.btnSendEnquiry);
        assertEquals("Enter required data", ShadowToast.getTextOfLatestToast());

        ((EditText) contact.findViewById(R.id.edtMessage)).setText(values[4]);
        Shop.click(contact, R.id.btnSendEnquiry);
        // The success toast follows the server's reply, so the test waits for it instead of
        // reading it at once.
        Shop.awaitToast("Enquiry sent success fully");
        // After a successful send every field, the message included, is cleared.
        for (int id : fields) {
            assertEquals("", Shop.text(contact, id));
        }
        List<Store.Enquiry> enquiries = Shop.server().store().enquiries();
        assertEquals(before + 1, enquiries.size());
        Store.Enquiry sent = enquiries.get(before);
        // Joining with | compares all five fields in one assertion and shows them side by side on
        // failure.
        assertEquals(String.join("|", values), String.join("|", sent.firstname, sent.lastname, sent.email, sent.phone, sent.message));
    }

    /** The stub server's HTTP server, to let a path answer as a failing server would. */
    private static HttpServer stubServer() throws Exception {
        // ShopServer keeps its HttpServer in a private field named server, read here by
        // reflection.
        Field server = ShopServer.class.getDeclaredField("server");
        server.setAccessible(true);
        return (HttpServer) server.get(Shop.server());
    }

    private static String page(String name) {
        // page returns a list whose first element is a map; its description entry holds the HTML
        // the screen is expected to show.
        return (String) ((Map<?, ?>) Shop.server().store().page(name).get(0)).get("description");
    }

    /** The page a web view shows from loadData's data URL: unless base64, '#' ends it and '%' escapes. */
    private static String awaitHtml(android.app.Activity activity, int id) {
        ShadowWebView web = shadowOf((WebView) activity.findViewById(id));
        // Waits until the view has been given any data, then decodes it according to its encoding.
        Shop.await(() -> web.getLastLoadData() != null);
        ShadowWebView.LoadData data = web.getLastLoadData();
        // For text, e.g. 'a%23b#x' drops '#x' and decodes to 'a#b'.
        return "base64".equals(data.encoding) ? new String(Base64.decode(data.data, Base64.DEFAULT)) : Uri.decode(data.data.split("#")[0]);
    }

    /** The stand-in fragment hands every caller its one map, the one the screen draws on. */
    private static GoogleMap map(ActivityMaps maps) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The callback may be delivered through the main looper, so it is idled before the array
        // is read.
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    private static void assertCamera(GoogleMap map, double latitude, double longitude, float zoom) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(latitude, camera.target.latitude, 1e-6);
        assertEquals(longitude, camera.target.longitude, 1e-6);
        // Zoom is compared with zero tolerance, while the coordinates allow 1e-6 degrees.
        assertEquals(zoom, camera.zoom, 0);
    }
}
