package com.valdano.intent.sdk.b;

import org.json.JSONObject;

import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

/**
 * Listener of CardTransactionInterface, implemented by whoever hosts the card-payment page: it
 * starts the payment browser, hears the payment's outcome, and follows a plain redirect.
 */
public interface CardTransactionListener {

    /**
     * The payment ended. status is the last path segment of the end URL (statusFromUrl true),
     * "UNKNOWN" when that URL could not be read, or "USER_CANCELED" when the user aborted (both
     * with statusFromUrl false).
     */
    void onTransactionEnded(String txnId, String status, boolean statusFromUrl);

    /**
     * A page asked for a card transaction: start the payment browser with params, reporting to
     * callback. extra is the transaction's "extra" object, or null when it has none.
     */
    void onTransactionRequested(BrowserParams params, BrowserCallback callback, JSONObject extra);

    /**
     * A page sent a callback that is not a transaction: go to its "redirectURL", null when it has
     * none.
     */
    void onRedirect(String redirectUrl);
}
