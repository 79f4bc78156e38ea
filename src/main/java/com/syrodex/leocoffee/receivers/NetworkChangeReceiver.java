/*
 * Turns connectivity broadcasts into an error-dialog broadcast that carries a message and a
 * connected or disconnected flag. The broadcast goes out only for the first event or when the flag
 * differs from the last one sent. The last-sent state lives in static fields, so every receiver
 * instance in the process shares it.
 */
package com.syrodex.leocoffee.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.networkclasses.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {


    static boolean isFirst = true;
    static int networkStatus;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        int status = NetworkUtil.getConnectivityStatus(context);
        String message = "";
        // Any status other than wifi or mobile counts as disconnected, but only TYPE_NOT_CONNECTED
        // gets a message; other statuses send an empty one.
        int networkstatus= Constants.DISCONNECTED;
        if (status == NetworkUtil.TYPE_WIFI || status == NetworkUtil.TYPE_MOBILE) {
            message = context.getString(R.string.connected_to_network);
            networkstatus = Constants.CONNECTED;
        } else if (status == NetworkUtil.TYPE_NOT_CONNECTED) message = context.getString(R.string.not_connected);
        sendErrorDialog(context, message, networkstatus);
    }

    private void sendErrorDialog(Context context, String message, int netStatus) {
        // For example, two disconnected events in a row: the first broadcasts and records
        // DISCONNECTED, and the second is dropped.
        if (isFirst || networkStatus != netStatus) {
            Intent intent = new Intent(BroadCastActions.ERROR_DIALOG_INTENT);
            intent.putExtra("message", message);
            intent.putExtra("networkstatus", netStatus);
            context.sendBroadcast(intent);

            networkStatus = netStatus;
            isFirst = false;
        }
    }

}
