// Stand-in for the PayU "payuui" payment screen: not the real SDK; the payment UI is not rebuilt.
// It finishes at once with RESULT_CANCELED and no data. It must be declared in the app manifest.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.os.Bundle;

public class PayUBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
