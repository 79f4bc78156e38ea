// Stand-in for the Juspay SDK's BrowserCallback: not the real SDK; the two callbacks
// CardTransactionInterface overrides.
package in.juspay.juspaysafe;

import android.webkit.WebView;

import org.json.JSONObject;

public abstract class BrowserCallback {

    public abstract void endUrlReached(WebView view, JSONObject response);

    public abstract void onTransactionAborted(JSONObject object);
}
