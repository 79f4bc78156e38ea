/*
 * A screen with two checkboxes that act as one either-or choice between an existing wishlist and a
 * new one, plus handlers that open other screens. While it is in the foreground it listens for
 * network-status broadcasts and keeps a currency-updating service running. onResume registers the
 * receiver and starts the service after the base class's resume, and onPause undoes both. A
 * disconnected status shows a blocking error dialog that stays up until a connected status
 * arrives.
 */
package com.syrodex.leocoffee.actvitiy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

public class ActivityWishList extends CustomActivity implements View.OnClickListener {
    @BindView(R.id.chkBoxExisting)
    CheckBox chkBoxExisting;
    @BindView(R.id.chckBxCreateNewWishlistTitle)
    CheckBox chckBxCreateNewWishlistTitle;
    @BindView(R.id.menu_button)
    Button menu_button;

    /**
     * Last dialog shown; kept so a connected broadcast can dismiss it and a repeated disconnect
     * does not stack a second one.
     */
    AlertDialog  alertDialog;


    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                // A broadcast without the extra counts as disconnected, so it opens the dialog.
                int networkStatus = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if (networkStatus == Constants.CONNECTED) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                } else {
                    // Not cancelable, so the user cannot close it; only a later connected
                    // broadcast removes it.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityWishList.this,R.style.MyAlertDialogTheme)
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
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }
    /**
     * Reassigned on each resume, so onPause stops the same service component that was started.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogfragment_wishlist);
        ButterKnife.bind(this);

        init();
    }

    void init(){
        chckBxCreateNewWishlistTitle.setOnClickListener(this);
        chkBoxExisting.setOnClickListener(this);

    }

    /**
     * A click forces the tapped box checked and the other unchecked, so after any click exactly
     * one is checked, even if the user taps the box that is already checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chckBxCreateNewWishlistTitle:
                chkBoxExisting.setChecked(false);
                chckBxCreateNewWishlistTitle.setChecked(true);
                break;
            case R.id.chkBoxExisting:
                chkBoxExisting.setChecked(true);
                chckBxCreateNewWishlistTitle.setChecked(false);
                break;
        }
    }
    public void buttonClickOnMenu(View v) {

        startActivity(new Intent(this, ActivityMenu.class));
        // Finishing removes this screen, so Back from the menu does not return here.
        finish();
    }

    public void buttonClickOnSearch(View v) {

        startActivity(new Intent(this, ActivitySearch.class));
        finish();
    }
    public void buttonClickOnProfile(View v) {

        // Profile opens only when both the stored id and access token are non-empty; otherwise the
        // user is sent to sign in.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0){
            startActivity(new Intent(this, ActivityProfile.class));
        }else{
            startActivity(new Intent(this, ActivitySignIn.class));
        }
    }

    /**
     * Unlike the menu and search handlers, this keeps the screen open beneath the cart.
     */
    public void buttonClickOnStore(View v) {
        startActivity(new Intent(this, ActivityShoppingCart.class));
    }
}
