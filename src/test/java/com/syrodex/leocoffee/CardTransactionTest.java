/*
 * Drives the card-payment bridge the way page script calls it. A JSON request with the action
 * "pay" reaches the listener as browser parameters plus an extra object. The listener keeps the
 * browser callback it is given, and the test then plays the browser's side through that callback,
 * reporting an end URL and then an abort. Each outcome is checked, in order, in one shared list. A
 * request carrying only redirectURL is expected to reach onRedirect instead.
 */
package com.syrodex.leocoffee;

import com.valdano.intent.sdk.a.CardTransactionInterface;
import com.valdano.intent.sdk.b.CardTransactionListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

import static org.junit.Assert.assertEquals;

/** J24: the card-transaction bridge, called as page JavaScript calls it, with a listener. */
@RunWith(RobolectricTestRunner.class)
public class CardTransactionTest {
    /**
     * Each listener call appends one space-joined line here, so the test checks the calls by index
     * in the order they arrived.
     */
    private final List<String> heard = new ArrayList<>();
    private BrowserCallback callback;

    private final CardTransactionListener listener = new CardTransactionListener() {
        @Override
        public void onTransactionEnded(String txnId, String status, boolean statusFromUrl) {
            heard.add(txnId + " " + status + " " + statusFromUrl);
        }

        @Override
        public void onTransactionRequested(BrowserParams params, BrowserCallback browserCallback, JSONObject extra) {
            heard.add(params.getMerchantId() + " " + params.getClientId() + " " + params.getTransactionId() + " "
                    + params.getUrl() + " " + params.getAmount() + " " + extra.optString("order"));
            // Kept so the test can play the browser's side afterwards; it stays null until a
            // transaction request has arrived.
            callback = browserCallback;
        }

        @Override
        public void onRedirect(String redirectUrl) {
            heard.add("redirect " + redirectUrl);
        }
    };

    @Before
    public void setUp() {
        Shop.server();
    }

    @Test
    public void transactionOpensBrowserAndEndUrlGivesStatusOtherJsonRedirects() throws Exception {
        CardTransactionInterface bridge = new CardTransactionInterface(listener);
        bridge.onCardTransaction("pay", "{\"merchant_id\":\"leo\",\"client_id\":\"app\",\"transaction_id\":\"T42\","
                + "\"url\":\"https://pay.example/start\",\"amount\":\"386.00\",\"extra\":{\"order\":\"7\"}}", "click");
        assertEquals("leo app T42 https://pay.example/start 386.00 7", heard.get(0));

        // The browser reports the end URL on the main thread, as WebView callbacks arrive.
        callback.endUrlReached(null, new JSONObject().put("url", "https://pay.example/end/CHARGED"));
        // The end-URL outcome is awaited rather than read at once, so it may arrive after the call
        // returns. CHARGED is the end URL's last path segment, and the true flag marks the status
        // as taken from the URL.
        Shop.await(() -> heard.size() == 2);
        assertEquals("T42 CHARGED true", heard.get(1));
        // The abort is read straight after the call with no wait, and it gives USER_CANCELED with
        // the flag false.
        callback.onTransactionAborted(null);
        assertEquals("T42 USER_CANCELED false", heard.get(2));

        bridge.onCardTransaction("pay", "{\"redirectURL\":\"https://shop.example/back\"}", "click");
        assertEquals("redirect https://shop.example/back", heard.get(3));
    }
}
