/*
 * Runs the account-registration screen: it collects name, email, password, mobile number and a
 * newsletter choice, checks them locally, then posts them as JSON to the sign-up URL through Api
 * while a modal progress dialog is shown. onCreate binds the views first, and init then wires the
 * button and fonts onto them. Between onResume and onPause the screen listens for a network-status
 * broadcast that shows or dismisses a blocking error dialog, and it keeps CurrencyUpdatingService
 * started. The bottom-bar handlers open another screen and finish this one.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class ActivityCreateAccount extends CustomActivity implements View.OnClickListener {
    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.lastname)
    EditText lastname;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.btnRegisterButton)
    Button btnRegisterButton;
    @BindView(R.id.profile_page)
    TextView profile_page;
    @BindView (R.id.chkBoxSubscribeNewsletr)
    CheckBox chkBoxSubscribeNewsletr;

    /**
     * Built once in init as non-cancelable, so it stays up until the sign-up callback dismisses
     * it.
     */
    public ProgressDialog pDialog;

    /**
     * Kept between broadcasts so that repeated disconnect events reuse one dialog instead of
     * stacking new ones.
     */
    AlertDialog alertDialog;
    /**
     * Assigned in startCurrencyService; stopCurrencyService passes this same intent, so onResume
     * must have run before onPause.
     */
    Intent currewncyIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // Must come before init, because init dereferences the bound view fields.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        btnRegisterButton.setOnClickListener(this);

        pDialog = new ProgressDialog(this, R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        Utils.changeFontWithSizeEdittext(this, 0, getString(R.string.montserrat_regular),
                firstname, lastname, email, password, confirm_password, mobile_no);
        Utils.changeFontWithSizeButton(this, 0, getString(R.string.montserrat_bold), btnRegisterButton);
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), profile_page);
        Utils.changeFontWithSizeCheckBox(this, 0, getString(R.string.montserrat_regular), chkBoxSubscribeNewsletr);
    }

    public void buttonClickOnMenu(View view) {
        startActivity(new Intent(this, ActivityMenu.class));
        finish();
    }

    public void buttonClickOnSearch(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
        finish();
    }

    public void buttonClickOnProfile(View view) {
        // Profile opens only when both id and access_token are non-empty, otherwise sign-in opens.
        // Either way this screen finishes.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            startActivity(new Intent(this, ActivityProfile.class));
            finish();
        } else {
            startActivity(new Intent(this, ActivitySignIn.class));
            finish();
        }
    }

    public void buttonClickOnStore(View view) {
        startActivity(new Intent(this, ActivityShoppingCart.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // confirm_password is not in the emptiness list; an empty confirmation still fails because
        // password is required to be non-empty and must equal it. Invalid input does nothing, with
        // no message shown.
        if (isValidDataEntered(firstname, lastname, email, password, mobile_no)) {
            try {
                pDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("firstname", Utils.getStringFromEdittext(firstname));
                jsonObject.put("lastname", Utils.getStringFromEdittext(lastname));
                jsonObject.put("email", Utils.getStringFromEdittext(email));
                jsonObject.put("password", Utils.getStringFromEdittext(password));
                jsonObject.put("mobile_no", Utils.getStringFromEdittext(mobile_no));
                // The newsletter flag is sent as the string "1" or "0", not as a JSON boolean.
                jsonObject.put("subscribe", chkBoxSubscribeNewsletr.isChecked() ? "1" : "0");
                new Api(ActivityCreateAccount.this).call(Urls.SIGNUP_URL, jsonObject, new Api.CallBack() {
                    @Override
                    public void done(String url, JSONObject latestJson, AjaxStatus status) {
                        // Dismissed before the response is inspected, so the dialog also closes
                        // when latestJson is null.
                        pDialog.dismiss();
                        if (latestJson != null) {
                            // A "message" key counts as success, so the form is cleared and the
                            // message shown. Any other object shows its "email" value and keeps
                            // the input so the user can correct it.
                            if (latestJson.has("message")) {
                                clearText();
                                Toast.makeText(ActivityCreateAccount.this, Utils.getValidStringFromJSON(latestJson, "message"), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(ActivityCreateAccount.this, Utils.getValidStringFromJSON(latestJson, "email"), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void done(String url, JSONArray latestArray, AjaxStatus status) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets every input, including the confirmation and the checkbox, so the screen is ready for
     * a new registration.
     */
    void clearText() {
        firstname.setText("");
        lastname.setText("");
        password.setText("");
        mobile_no.setText("");
        confirm_password.setText("");
        email.setText("");
        chkBoxSubscribeNewsletr.setChecked(false);
    }


    String getText(EditText editText) {
        String str = "";
        try {
            str = editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Fails as soon as any passed field has zero length, and only then compares password with
     * confirm_password. Example: all fields filled, password "abc1" and confirmation "abc2" gives
     * false. A null field array element would throw.
     */
    boolean isValidDataEntered(EditText... editTexts) {
        boolean isDataEntered = true;
        for (int i = 0; i < editTexts.length; i++) {
            if (editTexts[i].length() == 0) {
                isDataEntered = false;
            }
        }

        if (isDataEntered) {
            isDataEntered = password.getText().toString().equals(confirm_password.getText().toString());
        } else {
            return false;
        }

        return isDataEntered;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // screen is in the foreground and is never registered twice.
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    // Shows a blocking dialog while the network is lost and dismisses it when it comes back
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the action it was registered for. A broadcast without a networkstatus
            // extra counts as DISCONNECTED and shows the dialog.
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                int networkstatus = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if (networkstatus == Constants.CONNECTED) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateAccount.this,
                            R.style.MyAlertDialogTheme)
                            .setCancelable(false)
                            .setTitle("Error")
                            .setMessage("You disconnected from network");

                    // Builds a new dialog only when none exists or the previous one was dismissed,
                    // so a run of disconnect broadcasts shows a single dialog.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
                }
            }
        }
    };

    void startCurrencyService() {
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService() {
        stopService(currewncyIntent);
    }
}
