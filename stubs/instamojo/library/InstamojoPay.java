// Stand-in for the Instamojo SDK's InstamojoPay: not the real SDK; billing is not rebuilt.
// start() answers UNPAID: listener.onFailure(NOT_PAID, "Payment not completed"), posted to the
// main looper like an SDK callback. Only test code in package instamojo.library can set the
// package-private field `paid`; then start() answers listener.onSuccess(reply) with
//   status=success:orderId=<txn>:txnId=<txn>:paymentId=<bank ref>:token=<card token>
// which ActivityCheckOut splits on ":" and "=" (tokens 0, 1, 3, 4: status, txnId, bank_ref_no,
// card_token). The values are generated and hold neither ":" nor "=".
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class InstamojoPay extends BroadcastReceiver {

    static final int NOT_PAID = 4;

    /** Set only by tests (same package, under src/test). */
    static boolean paid;

    public InstamojoPay() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The real SDK talks to its payment screen through this receiver; nothing to do here.
    }

    public void start(Activity activity, JSONObject payload, final InstapayListener listener) {
        final boolean pay = paid && payload != null && payload.optString("amount", "").length() > 0;
        final String reply;
        if (pay) {
            String id = UUID.randomUUID().toString().replace("-", "");
            String txn = "TXN" + id.substring(0, 12).toUpperCase();
            String bankRef = "MOJO" + id.substring(12, 22).toUpperCase();
            String token = "tok" + id.substring(22);
            reply = "status=success:orderId=" + txn + ":txnId=" + txn
                    + ":paymentId=" + bankRef + ":token=" + token;
        } else {
            reply = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (pay) {
                    listener.onSuccess(reply);
                } else {
                    listener.onFailure(NOT_PAID, "Payment not completed");
                }
            }
        });
    }
}
