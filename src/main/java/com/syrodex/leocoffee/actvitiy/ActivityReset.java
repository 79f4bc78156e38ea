/*
 * Lets a user request a password reset by email. onCreate binds the three views, and init styles
 * them and attaches the click handler, which calls resetPassword only when the email text is
 * non-empty. The request's object callback shows the server "message" and clears the field. While
 * resumed it registers the network-status receiver and runs the currency service, and onPause
 * undoes both. Each navigation handler finishes this screen except the menu one.
 */
package com.syrodex.leocoffee.actvitiy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityReset extends CustomActivity {

     @BindView(R.id.txtRestPasswordLabel)
     TextView txtRestPasswordLabel;
     @BindView(R.id.btnForgotReset)
     Button btnForgotReset;
     @BindView(R.id.edtResetEmailId)
     EditText edtResetEmailId;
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityReset.this,R.style.MyAlertDialogTheme).
                            setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=builder.show();
                }
            }
        }
    };

    /**
     * Registration and service start here are paired with onPause, which keeps unregisterReceiver
     * balanced.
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

    /**
     * Assigns the intent that stopCurrencyService later passes to stopService.
     */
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
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        edtResetEmailId.setHintTextColor(getResources().getColor(R.color.colorEditext));
        Utils.changeFontWithSizeButton(this,0,getString(R.string.montserrat_bold),
                btnForgotReset);
        Utils.changeFontWithSizeEdittext(this,0,getString(R.string.montserrat_regular),
                edtResetEmailId);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),
                txtRestPasswordLabel);
        btnForgotReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing and shows no message; any non-empty text is sent,
                // including a single space, which has length 1.
                if (getEmail().length()>0)
                resetPassword();
            }
        });
    }

    /**
     * If putting the email fails, the exception is printed and the request still goes out with
     * whatever params holds.
     */
    void resetPassword() {

        JSONObject params = new JSONObject();
        try {
            params.put("email_address", getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Api(this).call(Urls.RESET_PASSWORD_URL, params, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject json, AjaxStatus status) {
                // A toast and a cleared field come only from a non-null response with a "message"
                // key; otherwise the screen stays as it was and the typed email remains.
                if (json != null) {
                    if (json.has("message")) {
                        Toast.makeText(ActivityReset.this, Utils.getValidStringFromJSON(json, "message"), Toast.LENGTH_SHORT).show();
                        edtResetEmailId.setText("");
                    }
                }

            }

            @Override
            public void done(String url, JSONArray jsonArray, AjaxStatus status) {

            }
        });
    }

    /**
     * Returns the field text, or "" if reading it throws, so callers always get a non-null string.
     */
    String getEmail(){
        String data = "";
        try{
            data = edtResetEmailId.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    public void buttonClickOnMenu(View view) {
        startActivity(new Intent(this,ActivityMenu.class));
    }

    public void buttonClickOnSearch(View view) {
        startActivity(new Intent(this,  ActivitySearch.class));
        finish();
    }

    public void buttonClickOnProfile(View view) {
        // Both "id" and "access_token" must be non-empty to open the profile. Otherwise sign-in
        // opens. Either way this screen finishes.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            startActivity(new Intent(ActivityReset.this, ActivityProfile.class));
            finish();
        } else {
            startActivity(new Intent(this, ActivitySignIn.class));
            finish();
        }
    }

    public void buttonClickOnStore(View view) {
        startActivity(new Intent(this,ActivityShoppingCart.class));
        finish();
    }
}
