// Stand-in for the Juspay SDK's GodelTracker: not the real SDK; billing analytics are not rebuilt.
// trackPaymentStatus only logs. Only the members CardTransactionInterface calls.
package in.juspay.godel.analytics;

import android.util.Log;

public class GodelTracker {

    public static final String SUCCESS = "SUCCESS";
    public static final String FAILURE = "FAILURE";
    public static final String CANCELLED = "CANCELLED";

    private static final GodelTracker INSTANCE = new GodelTracker();

    public static GodelTracker getInstance() {
        return INSTANCE;
    }

    public void trackPaymentStatus(String txnId, String status) {
        Log.i("GodelTracker", "payment " + txnId + ": " + status);
    }
}
