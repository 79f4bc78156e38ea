// Stand-in for the PayU SDK's Payu entry class: not the real SDK; only the member
// ActivityCheckOut calls. It keeps the application context and does nothing else.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {

    private static Context context;

    public static void setInstance(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
