/*
 * Shows a search box whose text is passed to ActivityStore. onCreate looks up its views with
 * findViewById and sets their typefaces and sizes. buttonOnGo checks for non-empty text, passes it
 * on in a Bundle and finishes this screen, while buttonOnClose only finishes it. While resumed it
 * listens for the network-status broadcast and runs the currency service, and onPause undoes both.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

public class ActivitySearch extends CustomActivity {
    /**
     * Assigned in onCreate and read by buttonOnGo, so it is null until onCreate has run.
     */
    EditText searchcontent;
    AlertDialog alertDialog;
    Intent currewncyIntent;

    /**
     * A missing "networkstatus" extra counts as disconnected, only CONNECTED dismisses the dialog,
     * and a new dialog is built only when none is showing.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")){
                if(intent.getIntExtra("networkstatus",Constants.DISCONNECTED ) == Constants.CONNECTED){
                    if(alertDialog != null){
                        alertDialog.dismiss();
                    }
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySearch.this,R.style.MyAlertDialogTheme).
                            setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=builder.show();
                }
            }
        }
    };

    /**
     * Paired with onPause, so the receiver is registered and the service runs only while this
     * screen is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT");
        registerReceiver(networkErrorReceivers, intentFilter);
        startCurrencyService();

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    void startCurrencyService(){
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Button searchButton=findViewById(R.id.search_button);
        // Typeface.createFromAsset loads the font file from the app's assets on each call; the
        // button, header and field each load it separately.
        Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        searchButton.setTypeface(buttonTypeface);
        // setTextSize with a plain float uses sp units, so this 10 and the 12 below scale with the
        // user's font-size setting.
        searchButton.setTextSize(10);
        TextView searchheader=findViewById(R.id.search_header);
        searchheader.setTypeface(Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf"));
        // Runs after the header's direct setTypeface call, so it is the last font change applied
        // to that view.
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.playfairRegular),
                searchheader);
        searchcontent=findViewById(R.id.search);
        Typeface contentTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");

        searchcontent.setTypeface(contentTypeface);
        searchcontent.setTextSize(12);
    }

    public void buttonOnClose(View view) {
            finish();
    }

    public void buttonOnGo(View view){
        // Whitespace counts as content: "  " has length 2 and is sent. The bundle carries "search"
        // set to "SearchClass" and the raw text under "keyword".
        if(searchcontent.getText().toString().length()>0){
            Bundle bundle = new Bundle();
            bundle.putString("search","SearchClass");
            bundle.putString("keyword",String.valueOf(searchcontent.getText()));
            Intent intent = new Intent(ActivitySearch.this, ActivityStore.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing means going back from the store does not return to this screen.
            finish();
        }
        else Toast.makeText(this,"Enter content to search",Toast.LENGTH_SHORT).show();
    }
}
