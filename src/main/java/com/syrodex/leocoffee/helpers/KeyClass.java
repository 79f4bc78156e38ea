/*
 * Two string key constants; MESSAGE holds the same text as Params.message.
 */
package com.syrodex.leocoffee.helpers;

public class KeyClass {
    public static final String MESSAGE = "message";
    public static final String NETWORKSTATUS = "networkstatus";

}
