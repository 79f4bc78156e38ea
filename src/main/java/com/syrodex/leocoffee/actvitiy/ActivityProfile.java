/*
 * Shows the signed-in user's profile: name and email from stored values, a yes/no mail preference,
 * and a password field that stays disabled until the edit label is tapped. onCreate fills four
 * containers with child fragments, then init wires the three click targets, builds the shared
 * progress dialog and applies fonts. Preference and password changes go to the server through
 * Api.call; the progress dialog is shown before each request and dismissed in its object callback.
 * While the screen is resumed it listens for the network-status broadcast and keeps the currency
 * service running, and onPause undoes both.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.childfragments.ChildFragmentBillingAddress;
import com.syrodex.leocoffee.childfragments.ChildFragmentMyWishList;
import com.syrodex.leocoffee.childfragments.ChildFragmentOrderHistory;
import com.syrodex.leocoffee.childfragments.ChildFragmentShippingAddress;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityProfile extends CustomActivity implements View.OnClickListener{

    @BindView(R.id.rdBtnPrefYes)
    RadioButton rdBtnPrefYes;
    @BindView(R.id.rdBtnPrefNo)
    RadioButton rdBtnPrefNo;
    @BindView(R.id.btnPrefSubmit)
    Button btnPrefSubmit;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.txtPasswordUpdate)
    TextView txtPasswordUpdate;
    @BindView(R.id.txtPasswordEdit)
    TextView txtPasswordEdit;
    @BindView(R.id.txtEmailAddress)
    TextView txtEmailAddress;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtMsgMsg)
    TextView txtMsgMsg;
    @BindView(R.id.txtSubscribe)
    TextView txtSubscribe;
    @BindView(R.id.txtPrefLabel)
    TextView txtPrefLabel;
    @BindView(R.id.profile_page)
    TextView profile_page;
    @BindView(R.id.txtLabelUserName)
    TextView txtLabelUserName;
    @BindView(R.id.txtLabelEmailAddress)
    TextView txtLabelEmailAddress;
    @BindView(R.id.txtLabelPassword)
    TextView txtLabelPassword;

    /**
     * Created once in init and reused by both requests; each show is paired with a dismiss in that
     * request's object callback.
     */
    private ProgressDialog pDialog;
    /**
     * Carries the value sent by the latest preference request into its callback, so the callback
     * stores the same "0" or "1" locally.
     */
    String subscribe;
    /**
     * The one network-error dialog, kept so a reconnect broadcast can dismiss it and repeated
     * disconnect broadcasts do not stack dialogs.
     */
    AlertDialog alertDialog;
    /**
     * Set in startCurrencyService and reused by stopCurrencyService, so a stop needs an earlier
     * start to have an intent.
     */
    Intent currewncyIntent;

    /**
     * Acts only on the "GOVOUCHER_ERROR_DIALOG_INTENT" action. A missing "networkstatus" extra
     * defaults to DISCONNECTED and so shows the dialog; only an explicit CONNECTED dismisses it.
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProfile.this,R.style.MyAlertDialogTheme).
                            setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    // Shows a new non-cancelable dialog only when none is visible; for example,
                    // three disconnect broadcasts in a row leave one dialog on screen.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=builder.show();
                }
            }
        }
    };

    void startCurrencyService(){
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }


    /**
     * Registers the receiver and starts the service each time the screen comes to the front.
     * onPause undoes both, which keeps registrations balanced so unregisterReceiver is never
     * called on a receiver that is not registered.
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
     * The layout must be set before ButterKnife.bind, because binding looks the views up in it,
     * and bind must run before init, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Each of the four containers gets a fresh child fragment; commit schedules each
        // transaction rather than running it at once.
        replacefragment(R.id.layoutFragmentMyWishlist,new ChildFragmentMyWishList());
        replacefragment(R.id.layoutFragmentOrderhistory,new ChildFragmentOrderHistory());
        replacefragment(R.id.layoutFragmentMyShippingAddress,new ChildFragmentShippingAddress());
        replacefragment(R.id.layoutFragmentMyBillingAddress,new ChildFragmentBillingAddress());
        init();


    }

    /**
     * Reads the stored email, name and mail preference into the views. For the name, "Ana" and
     * "Lee" give "Ana Lee", "Ana" and "" give "Ana", and "" and "Lee" give " Lee", because the
     * space is joined to the last name.
     */
    void init() {

        btnPrefSubmit.setOnClickListener(this);
        txtPasswordEdit.setOnClickListener(this);
        txtPasswordUpdate.setOnClickListener(this);
        pDialog = new ProgressDialog(this, R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        String email = getStringValue("email_address");
        if (email != null) {
            txtEmailAddress.setText(email);
        }
        String userName = "";
        String firstName = getStringValue("first_name");
        String lastName = getStringValue("last_name");
        if (firstName.length() > 0) {
            userName = firstName;
        }
        if (lastName.length() > 0) {
            userName = userName.concat(" ".concat(lastName));
        }
        txtUserName.setText(userName);
        String mailSub = getStringValue("mail_subscribe");
        // A stored "1" checks Yes and "0" checks No; any other value leaves both buttons
        // unchecked.
        if (mailSub.equals("1")) {
            rdBtnPrefYes.setChecked(true);
        } else if (mailSub.equals("0")) {
            rdBtnPrefNo.setChecked(true);
        }
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular),
                txtEmailAddress,
                txtMsgMsg,
                txtPasswordEdit,
                txtPasswordUpdate,
                txtUserName,
                txtPrefLabel,
                txtSubscribe,
                profile_page,
                txtLabelEmailAddress,
                txtLabelPassword,
                txtLabelUserName);
        Utils.changeFontWithSizeEdittext(this, 0, getString(R.string.montserrat_regular),
                edtPassword);
        Utils.changeFontWithSizeRadioButton(this, 0, getString(R.string.montserrat_regular),
                rdBtnPrefNo,
                rdBtnPrefYes);
        Utils.changeFontWithSizeButton(this, 0, getString(R.string.montserrat_bold),
                btnPrefSubmit);
    }

    /**
     * Puts the given fragment in the container in place of any fragment already there, without
     * adding a back-stack entry.
     */
    void replacefragment(int resId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(resId, fragment).commit();
    }

    /**
     * Tapping the edit label swaps it for the update label and enables the field. Tapping update
     * sends the password only if it has at least 8 characters; with 7 characters the toast appears
     * and edit mode stays on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrefSubmit:
                updatePreference();
                break;
            case R.id.txtPasswordEdit:
                txtPasswordEdit.setVisibility(View.GONE);
                txtPasswordUpdate.setVisibility(View.VISIBLE);
                edtPassword.setEnabled(true);
                break;
            case R.id.txtPasswordUpdate:
                if(edtPassword.getText().toString().length() >= 8){
                    updatePassword();
                }else{
                    Toast.makeText(this,"Enter valid password",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Sends the chosen preference with the stored "id". "1" is sent whenever No is not checked,
     * including when neither button is checked.
     */
    void updatePreference() {
        try {
            pDialog.show();
            String userId = getStringValue("id");
            if (rdBtnPrefNo.isChecked()) {
                subscribe = "0";
            } else {
                subscribe = "1";
            }
            JSONObject params = new JSONObject();
            params.put("subscribe", subscribe);
            params.put("userid", userId);
            new Api(this).call(Urls.PREFERENCE_UPDATE_URL, params, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    pDialog.dismiss();
                    if (json != null) {
                        // Any object response stores the value sent and says so, with the
                        // server's "message" when it has one. A null response changes nothing and
                        // shows no toast.
                        addStringValue("mail_subscribe", subscribe);
                        if (json.has("message")) {
                            Toast.makeText(ActivityProfile.this, Utils.getValidStringFromJSON(json, "message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityProfile.this, "Preferences Changed", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                // Array responses take no action here.
                @Override
                public void done(String url, JSONArray jsonArray, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the typed password with the stored "id". The object callback dismisses the dialog and
     * returns the field to its locked state. For a non-null response it then toasts the server
     * "message", or a default text.
     */
    void updatePassword() {
        try {
            pDialog.show();
            String userId = getStringValue("id");
            JSONObject params = new JSONObject();
            params.put("newpassword", edtPassword.getText().toString());
            params.put("userid", userId);
            new Api(this).call(Urls.EDIT_PASSWORD, params, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    pDialog.dismiss();

                    // Restored on every object response, null included, so the user must tap edit
                    // again to retry.
                    txtPasswordEdit.setVisibility(View.VISIBLE);
                    txtPasswordUpdate.setVisibility(View.GONE);
                    edtPassword.setEnabled(false);
                    if (json != null) {
                        if (json.has("message")) {
                            Toast.makeText(ActivityProfile.this, Utils.getValidStringFromJSON(json, "message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityProfile.this, "Password Changed", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void done(String url, JSONArray jsonArray, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the menu and keeps this screen on the back stack, as the search, menu and start
     * handlers also do; only the store handler finishes this screen.
     */
    public void buttonOnclick(View view) {
        startActivity(new Intent(ActivityProfile.this,ActivityMenu.class));
    }

    public void buttonClickOnSearch(View view) {
        startActivity(new Intent(ActivityProfile.this,ActivitySearch.class));
    }


    public void buttonClickOnMenu(View view) {
        startActivity(new Intent(ActivityProfile.this,ActivityMenu.class));
    }

    public void buttonClickOnStore(View view) {
        startActivity(new Intent(ActivityProfile.this,ActivityShoppingCart.class));
        // Finishing here means going back from the cart does not return to this screen.
        finish();
    }

    public void buttonClickOnStart(View view) {
        startActivity(new Intent(this,ActivityCategory.class));
    }

    public void buttonClickOnProfile(View view) {
    }
}
