/*
 * Bridges JavaScript calls from a WebView to a CardTransactionListener. A non-empty callback
 * string is parsed as a CardTransaction and turned into BrowserParams, which go to
 * onTransactionRequested together with a BrowserCallback. That callback later reports the outcome
 * to GodelTracker and back to the same listener through onTransactionEnded. If the string cannot
 * be parsed as a transaction, it is read as a JSON object and its redirectURL goes to onRedirect.
 */
package com.valdano.intent.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valdano.intent.sdk.b.CardTransactionListener;
import com.valdano.intent.sdk.d.CardTransaction;
import com.valdano.intent.sdk.g.ErrorLogger;
import com.valdano.intent.sdk.g.JsonHelper;

import in.juspay.godel.analytics.GodelTracker;
import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTransactionInterface {

    private CardTransactionListener listener;

    public CardTransactionInterface(CardTransactionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onCardTransaction(final String action, String callback, String event) {
        // A null or empty callback, or a missing listener, returns with nothing reported.
        if (callback != null && callback.length() > 0 && listener != null) {
            String redirectUrl;
            try {
                final CardTransaction transaction = CardTransaction.fromJson(callback);
                // A null result without an exception also ends quietly, with neither
                // onTransactionRequested nor onRedirect called.
                if (transaction != null) {
                    BrowserCallback browserCallback = new BrowserCallback() {
                        @Override
                        public void endUrlReached(final WebView view, final JSONObject response) {
                                // Posting to the main looper runs the status handling and the
                                // listener call on the UI thread, whichever thread endUrlReached
                                // is called on.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UNKNOWN stays when the response has no url or reading it
                                        // throws; url then stays false, so the listener can tell
                                        // that the status did not come from an end url.
                                        String status = "UNKNOWN";
                                        boolean url=false;
                                        if (response.has("url")) {
                                            try {
                                                // the status is the last path segment of the end url
                                                String[] str = response.getString("url").split("/");
                                                status = str[str.length - 1];
                                                url=true;
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The status is used as the input to matches, with
                                        // GodelTracker.SUCCESS as the pattern; anything that does
                                        // not match in full, UNKNOWN included, is tracked as
                                        // FAILURE.
                                        GodelTracker.getInstance().trackPaymentStatus(transaction.getTransactionId(), (status.matches(GodelTracker.SUCCESS))? GodelTracker.SUCCESS : GodelTracker.FAILURE);
                                        listener.onTransactionEnded(transaction.getTransactionId(), status, url);
                                    }
                                });
                        }

                        @Override
                        public void onTransactionAborted(JSONObject object) {
                            // A user abort is tracked as CANCELLED and reported with status
                            // USER_CANCELED and url false, called directly rather than posted to
                            // the main looper.
                            GodelTracker.getInstance().trackPaymentStatus(transaction.getTransactionId(), GodelTracker.CANCELLED);
                            listener.onTransactionEnded(transaction.getTransactionId(), "USER_CANCELED",false);
                        }
                    };
                    // Every browser parameter is copied from the parsed transaction, while its
                    // extra data goes to the listener as a separate argument.
                    BrowserParams params = new BrowserParams();
                    params.setMerchantId(transaction.getMerchantId());
                    params.setClientId(transaction.getClientId());
                    params.setTransactionId(transaction.getTransactionId());
                    params.setUrl(transaction.getUrl());
                    params.setAmount(transaction.getAmount());
                    listener.onTransactionRequested(params, browserCallback, transaction.getExtra());
                }
            } catch (JSONException e) {
                // A callback that is not a transaction is read again as a plain object, and its
                // redirectURL is passed to listener.onRedirect.
                ErrorLogger.log(e);
                try {
                    // If the text is not a JSON object either, the second JSONException is logged
                    // and the listener hears nothing.
                    JSONObject jsonObject = new JSONObject(callback);
                    redirectUrl = JsonHelper.getString(jsonObject, "redirectURL", true, true);
                    listener.onRedirect(redirectUrl);
                } catch (JSONException e1) {
                    ErrorLogger.log(e1);
                }
            }
        }
    }
}
