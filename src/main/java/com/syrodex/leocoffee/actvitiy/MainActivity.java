/*
 * Start screen that sets custom fonts and sizes on its headline texts and button, and routes
 * clicks to the menu, search, profile or sign-in, cart and category screens. Like the wishlist
 * screen, while in the foreground it shows a blocking error dialog on disconnected-status
 * broadcasts and keeps a currency-updating service running. It registers and starts both after the
 * base class's onResume and undoes them in onPause. Because it extends CustomActivity, each resume
 * also refreshes the stored currency. Navigation leaves this activity open behind the new screen.
 */
package com.syrodex.leocoffee.actvitiy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends CustomActivity {
    /**
     * Last dialog shown; kept so a connected broadcast can dismiss it and a repeated disconnect
     * does not open another.
     */
    AlertDialog  alertDialog;

    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                // A missing extra is treated as disconnected.
                int networkStatus = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if (networkStatus == Constants.CONNECTED) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                } else {
                    // Non-cancelable, so only a connected broadcast closes it.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this,R.style.MyAlertDialogTheme)
                            .setCancelable(false)
                            .setTitle("Error")
                            .setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = dialog.show();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        // Runs after super.onResume, so the base class has already started its country lookup.
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }



    /**
     * Reassigned on each resume so stopService in onPause names the service that was started.
     */
    Intent  currewncyIntent;
    void startCurrencyService(){
        currewncyIntent = new Intent(this,CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }
    void stopCurrencyService(){
        stopService(currewncyIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Configuration configuration = this.getResources().getConfiguration();
        String iso3Country = configuration.locale.getISO3Country();

        Button btnGetStarted = findViewById(R.id.btnGetStarted);
        // Fonts are read from the app's assets on every create; a missing file makes
        // createFromAsset throw.
        Typeface face=Typeface.createFromAsset(getAssets(),"Montserrat-Bold.ttf");
        btnGetStarted.setTypeface(face);
        // The one-argument setTextSize uses scaled pixels, so 10, 16 and 100 follow the user's
        // font-size setting.
        btnGetStarted.setTextSize(10);

        TextView discover = findViewById(R.id.discover);
        discover.setTypeface(Typeface.createFromAsset(getAssets(),"PlayfairDisplay-Black.ttf"));
        discover.setTextSize(16);


        TextView cofe = findViewById(R.id.cofe);
        cofe.setTypeface(Typeface.createFromAsset(getAssets(),"PlayfairDisplay-Black.ttf"));
        cofe.setTextSize(100);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void buttonOnclick(View view){
        startActivity(new Intent(this,ActivityMenu.class));
    }

    public void buttonClickOnSearch(View v) {
        startActivity(new Intent(this, ActivitySearch.class));
    }
    public void buttonClickOnProfile(View v) {

        // getStringValue returns an empty string for missing keys, so a user with no stored id or
        // access token goes to sign-in instead of the profile.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0){
            startActivity(new Intent(this, ActivityProfile.class));
        }else{
            startActivity(new Intent(this, ActivitySignIn.class));
        }
    }

    public void buttonClickOnStore(View v) {
        startActivity(new Intent(this, ActivityShoppingCart.class));
    }

        /**
         * Opens the category screen without finishing this one, so Back returns here.
         */
        public void buttonClickOnStart(View view){
        startActivity(new Intent(this,ActivityCategory.class));
    }




}
