/*
 * Holds the action string that the error-dialog broadcast is sent under, shared by the sender and
 * any receiver registered for it.
 */
package com.syrodex.leocoffee.receivers;

public class BroadCastActions {
    public static final String ERROR_DIALOG_INTENT = "GOVOUCHER_ERROR_DIALOG_INTENT";
}
