package com.valdano.intent.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valdano.intent.sdk.b.e;
import com.valdano.intent.sdk.d.i;

import in.juspay.godel.analytics.GodelTracker;
import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge exposed to page JavaScript. It parses the callback JSON into a transaction and hands the
 * browser params to the listener.
 */
public class CardTransactionInterface {

    private e listener;

    public CardTransactionInterface(e listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onCardTransaction(final String action, String callback, String event) {
        // A null or empty callback, or no listener, means the call does nothing.
        if (callback != null && callback.length() > 0 && listener != null) {
            String redirectUrl;
            try {
                // If this returns null, nothing is reported. A JSONException falls through to the
                // redirect handling below.
                final i transaction = i.a(callback);
                if (transaction != null) {
                    BrowserCallback browserCallback = new BrowserCallback() {
                        @Override
                        public void endUrlReached(final WebView view, final JSONObject response) {
                            // The result handling is posted to the main looper before the listener
                            // is called.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "UNKNOWN" stays when there is no url or it cannot be
                                        // read. The url flag tells the listener whether the status
                                        // came from the url.
                                        String status = "UNKNOWN";
                                        boolean url=false;
                                        if (response.has("url")) {
                                            try {
                                                // the status is the last path segment of the end url
                                                String[] str = response.getString("url").split("/");
                                                // For example, ".../pay/SUCCESS" gives "SUCCESS".
                                                // split drops trailing empty strings, so "a/b/" also
                                                // gives "b".
                                                status = str[str.length - 1];
                                                url=true;
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Any status that does not match GodelTracker.SUCCESS,
                                        // including "UNKNOWN", is tracked as a failure.
                                        GodelTracker.getInstance().trackPaymentStatus(transaction.c(), (status.matches(GodelTracker.SUCCESS))? GodelTracker.SUCCESS : GodelTracker.FAILURE);
                                        listener.a(transaction.c(), status, url);
                                    }
                                });
                        }

                        @Override
                        public void onTransactionAborted(JSONObject object) {
                            GodelTracker.getInstance().trackPaymentStatus(transaction.c(), GodelTracker.CANCELLED);
                            // A cancel is tracked separately and reported as "USER_CANCELED" with
                            // the url flag set to false.
                            listener.a(transaction.c(), "USER_CANCELED",false);
                        }
                    };
                    BrowserParams params = new BrowserParams();
                    params.setMerchantId(transaction.a());
                    params.setClientId(transaction.b());
                    params.setTransactionId(transaction.c());
                    params.setUrl(transaction.d());
                    params.setAmount(transaction.e());
                    listener.a(params, browserCallback, transaction.f());
                }
            } catch (JSONException e) {
                // A callback that is not a transaction is read again as a plain object, and its
                // redirectURL is passed to listener.b.
                com.valdano.intent.sdk.g.e.a(e);
                try {
                    JSONObject jsonObject = new JSONObject(callback);
                    redirectUrl = com.valdano.intent.sdk.g.d.a(jsonObject, "redirectURL", true, true);
                    listener.b(redirectUrl);
                } catch (JSONException e1) {
                    com.valdano.intent.sdk.g.e.a(e1);
                }
            }
        }
    }
}
