/*
 * Full-screen navigation menu. onCreate binds nine views, gives the eight text buttons a bold font
 * at size 12, and sends all nine clicks to onClick. onClick opens the chosen screen and finishes
 * this one, so the menu never stays under the screen it opened. While resumed, it shows a blocking
 * dialog for network-status broadcasts and runs the currency service in the same way as the map
 * screen, starting both in onResume and stopping both in onPause.
 */
package com.syrodex.leocoffee.actvitiy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;

public class ActivityMenu extends CustomActivity implements View.OnClickListener{

    @BindView(R.id.termOfUse)
    Button termOfUse;
    @BindView(R.id.store_button)
    Button store_button;
    @BindView(R.id.profile_button)
    Button profile_button;
    @BindView(R.id.wish_button)
    Button wish_button;
    @BindView(R.id.location_button)
    Button location_button;
    @BindView(R.id.contact_button)
    Button contact_button;
    @BindView(R.id.return_policy_button)
    Button return_policy_button;
    @BindView(R.id.about_button)
    Button about_button;
    @BindView(R.id.close_button)
    ImageView close_button;

    AlertDialog alertDialog;
    Intent currewncyIntent;
    /**
     * Any status other than CONNECTED, including a broadcast without the "networkstatus" extra,
     * shows a non-cancelable error dialog. A CONNECTED broadcast dismisses it, and a dialog
     * already on screen is not shown a second time.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                AlertDialog.Builder builder;
                if (intent.getIntExtra("networkstatus", Constants.DISCONNECTED) == Constants.CONNECTED) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
                else {
                    builder =
                            new AlertDialog.Builder(ActivityMenu.this, R.style.MyAlertDialogTheme)
                                    .setCancelable(false)
                                    .setTitle("Error")
                                    .setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the unregister in onPause, because unregistering a receiver that
        // is not registered throws.
        registerReceiver(networkErrorReceivers,new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    void startCurrencyService(){
        currewncyIntent = new Intent(ActivityMenu.this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    /**
     * Uses the intent made in the last onResume, so it relies on onResume having run first.
     */
    void stopCurrencyService(){
        stopService(currewncyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // Loads the bold font from the app's assets; the file has to be there, or creating the
        // typeface fails.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        // The close ImageView is not passed here, because changeFont only takes Buttons.
        changeFont(typeface,store_button,profile_button,location_button,wish_button, termOfUse,contact_button,return_policy_button,about_button);
        termOfUse.setOnClickListener(this);
        profile_button.setOnClickListener(this);
        store_button.setOnClickListener(this);
        wish_button.setOnClickListener(this);
        location_button.setOnClickListener(this);
        contact_button.setOnClickListener(this);
        return_policy_button.setOnClickListener(this);
        about_button.setOnClickListener(this);
        close_button.setOnClickListener(this);
    }

    public void buttonOnclose(View v){
        finish();
    }

    /**
     * Applies one typeface and a text size of 12 (scaled pixels, for TextView.setTextSize with a
     * single argument) to every button passed.
     */
    void changeFont(Typeface typeface,Button ...btn){
        for(Button button:btn){
            button.setTypeface(typeface);
            button.setTextSize(12);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Terms and return policy open the same ActivityCommon screen, and the "flag" extra
            // tells it which content to show.
            case R.id.termOfUse:
                Intent i = new Intent(this,ActivityCommon.class);
                i.putExtra("flag",Constants.TERMS);
                startActivity(i);
                finish();
                break;

            case R.id.return_policy_button:
                Intent policy = new Intent(this,ActivityCommon.class);
                policy.putExtra("flag",Constants.RETURNPOLICY);
                startActivity(policy);
                finish();
                break;

            case R.id.about_button:
                startActivity(new Intent(this,ActivityCompany.class));
                finish();
                break;

            // Wish and profile share one route: signed in, meaning both stored "id" and
            // "access_token" are non-empty, opens the profile, and otherwise sign-in opens.
            case R.id.wish_button:
            case R.id.profile_button:
                if(getStringValue("id")!=null && getStringValue("id").length()>0 && getStringValue("access_token")!=null && getStringValue("access_token").length()>0){
                    finish();
                startActivity(new Intent(this,ActivityProfile.class));
                    finish();
                }else {
                    startActivity(new Intent(this,ActivitySignIn.class));
                    finish();
                }
                break;

            case R.id.store_button:
                startActivity(new Intent(this,ActivityStore.class));
                finish();
                break;

            case R.id.location_button:
                startActivity(new Intent(this,ActivityMaps.class));
                finish();
                break;

            case R.id.contact_button:
                startActivity(new Intent(this,ActivityContact.class));
                finish();
                break;

            case R.id.close_button:
                buttonOnclose(view);
                break;
        }
    }


}
