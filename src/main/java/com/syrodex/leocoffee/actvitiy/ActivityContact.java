/*
 * Shows fixed contact details as colored HTML text, loads a banner image from the server, and
 * sends an enquiry form. onCreate binds and styles the views, then init creates the single
 * progress dialog and wires the send button before getContactUsPageImage shows that dialog. Both
 * network calls use pDialog, so init must run first. The enquiry is posted only when every field
 * has text. A network-status receiver and the currency service are active between onResume and
 * onPause.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityContact extends CustomActivity {
    @BindView(R.id.imgContact)
    ImageView imgContact;
    @BindView(R.id.textView_Store)
    TextView textView_Store;
    @BindView(R.id.textView_Mobile)
    TextView textView_Mobile;
    @BindView(R.id.textView_LandLine)
    TextView textView_LandLine;
    @BindView(R.id.textView_Fax)
    TextView textView_Fax;
    @BindView(R.id.textView_Overall)
    TextView textView_Overall;
    @BindView(R.id.textView_Drive)
    TextView textView_Drive;
    @BindView(R.id.txtLabelFirstName)
    TextView txtLabelFirstName;
    @BindView(R.id.txtLabelLastName)
    TextView txtLabelLastName;
    @BindView(R.id.txtLabelEmail)
    TextView txtLabelEmail;
    @BindView(R.id.txtLabelPhone)
    TextView txtLabelPhone;
    @BindView(R.id.txtLabelMessage)
    TextView txtLabelMessage;
    @BindView(R.id.edtFirst_name)
    EditText edtFirst_name;
    @BindView(R.id.edtLast_name)
    EditText edtLast_name;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhoneNo)
    EditText edtPhoneNo;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    @BindView(R.id.btnSendEnquiry)
    Button btnSendEnquiry;
    /**
     * One dialog shared by the image load and the enquiry send. It is created in init and shown at
     * the start of each request.
     */
    private ProgressDialog pDialog;
    Intent currewncyIntent;

    /**
     * Last disconnect dialog, kept so a connected broadcast can dismiss it and repeated
     * disconnects reuse the one that is showing.
     */
    AlertDialog alertDialog;
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT");
        registerReceiver(networkErrorReceivers, filter);
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }
    /**
     * A connected status dismisses the last disconnect dialog if there is one. Any other status,
     * including a missing extra, shows a dialog that cannot be cancelled, unless one is already
     * showing.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("GOVOUCHER_ERROR_DIALOG_INTENT")){
                int statusInt = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if(statusInt==Constants.CONNECTED){
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                }else{
                    AlertDialog.Builder dialog=new AlertDialog.Builder(ActivityContact.this, R.style.MyAlertDialogTheme).setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=dialog.show();
                }
            }
        }
    };
    /**
     * Runs on every onResume; the intent is stored so onPause stops the same service.
     */
    void startCurrencyService(){
        currewncyIntent=new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        // The text views below are looked up again inside the scroll view and the fields are
        // reassigned to what that lookup returns.
        ScrollView scrollContact = findViewById(R.id.scroll_Contact);
        textView_Mobile = scrollContact.findViewById(R.id.textView_Mobile);
        // Html.fromHtml renders the font tags so the leading letter and the value get different
        // colors; this text is fixed and not loaded from the server.
        textView_Mobile.setText(Html.fromHtml("<font color='#FF0000'>E</font>,<font color='#2C211B'> INFO@VENDOR.EXAMPLE</font>"));
        textView_LandLine = scrollContact.findViewById(R.id.textView_LandLine);
        textView_LandLine.setText(Html.fromHtml("<font color='#FF0000'>P</font>,<font color='#2C211B'> (000) 55501234</font>"));
        textView_Fax = scrollContact.findViewById(R.id.textView_Fax);
        textView_Fax.setText(Html.fromHtml("<font color='#FF0000'>F</font>,<font color='#2C211B'> (000) 55501234</font>"));
        textView_Overall = scrollContact.findViewById(R.id.textView_Overall);
        // Multiplier 1.6 with no added spacing, which spreads out the multi-line address that
        // follows.
        textView_Overall.setLineSpacing(0, 1.6f);
        textView_Overall.setText(Html.fromHtml("<strong><font color='#2C211B'>SAMPLE STORE</font></strong>,<br><small>1,EXAMPLE STREET,<br>SAMPLE TOWN,CITY-000 000."));
        textView_Drive = scrollContact.findViewById(R.id.textView_Drive);
        textView_Drive.setText(Html.fromHtml("<u>DRIVING DIRECTIONS</u>"));

        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), textView_Store, textView_Mobile, textView_LandLine, textView_Fax, textView_Overall, textView_Drive);
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), txtLabelFirstName, txtLabelLastName, txtLabelEmail, txtLabelPhone, txtLabelMessage);
        Utils.changeFontWithSizeEdittext(this, 0, getString(R.string.montserrat_regular), edtEmail, edtFirst_name, edtLast_name, edtMessage, edtPhoneNo);
        Utils.changeFontWithSizeButton(this, 0, getString(R.string.montserrat_bold), btnSendEnquiry);
        init();
        getContactUsPageImage();
    }

    void init(){
        pDialog = new ProgressDialog(ActivityContact.this, R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Validation runs on every tap. Sending starts only when all five fields have text;
        // otherwise a toast asks for them.
        btnSendEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkRequiredDataEntered(edtFirst_name, edtLast_name, edtEmail, edtPhoneNo, edtMessage)) {
                    sendEnquiryForm();
                } else {
                    Toast.makeText(ActivityContact.this, "Enter required data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true when no fields are passed, and otherwise stops at the first empty field. For
     * the texts "a", "", "b" it returns false at the second field. A field holding only a space
     * counts as entered.
     */
    boolean checkRequiredDataEntered(EditText... editTexts) {
        boolean allEntered = true;
        for (EditText editText : editTexts) {
            if (editText.getText().toString().length() == 0) {
                allEntered = false;
                break;
            }
        }

        return allEntered;
    }

    public void buttonClickOnMenu(View view) {
        Intent i = new Intent(this, ActivityMenu.class);
        startActivity(i);
        finish();
    }

    public void buttonClickOnSearch(View view) {
        Intent i = new Intent(this, ActivitySearch.class);
        // Unlike the menu button, this keeps the contact screen on the back stack.
        startActivity(i);
    }

    /**
     * Signed-in users open the profile and this screen stays; the others go to sign-in and this
     * screen finishes.
     */
    public void buttonClickOnProfile(View view) {
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent i = new Intent(this, ActivityProfile.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this, ActivitySignIn.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Neither branch finishes, so Back returns to the form.
     */
    public void buttonClickOnStore(View view) {
        if (getStringValue("id") != null && getStringValue("id").length() > 0
                && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent i = new Intent(this, ActivityShoppingCart.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this, ActivitySignIn.class);
            startActivity(i);

        }
    }

    void getContactUsPageImage() {

        pDialog.show();

        Api api = new Api(this);
        api.call(Urls.CONTACT_US_URL, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject json, AjaxStatus status) {
                try {
                    // The dialog is dismissed before parsing, so when getString throws for a
                    // missing "image" key the exception is caught after the dialog is already
                    // closed.
                    pDialog.dismiss();
                    if (json != null) {
                        Utils.getValidStringFromJSON(json, "image");
                        String imageUrl = json.getString("image");

                        loadImage(imageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void done(String url, JSONArray json, AjaxStatus status) {

            }
        });
    }

    /**
     * Posts the five field values as a JSON body under the keys firstname, lastname, email, phone
     * and message.
     */
    void sendEnquiryForm() {
        pDialog.show();

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("firstname", Utils.getStringFromEdittext(edtFirst_name));
            jsonParam.put("lastname", Utils.getStringFromEdittext(edtLast_name));
            jsonParam.put("email", Utils.getStringFromEdittext(edtEmail));
            jsonParam.put("phone", Utils.getStringFromEdittext(edtPhoneNo));
            jsonParam.put("message", Utils.getStringFromEdittext(edtMessage));


            Api api = new Api(this);
            api.call(Urls.SEND_ENQUIRY_URL, jsonParam, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    try {
                        pDialog.dismiss();
                        // A non-null object reply counts as success: the user sees a toast and all
                        // five fields are cleared.
                        if (json != null) {
                            Toast.makeText(ActivityContact.this, "Enquiry sent success fully", Toast.LENGTH_SHORT).show();

                            Utils.clearEdtText(edtFirst_name,edtLast_name,edtEmail,edtPhoneNo,edtMessage);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picasso fetches the image in the background and sets it on imgContact when it arrives.
     */
    void loadImage(String imageUrl){
        Picasso.get().load(imageUrl).into(imgContact);
    }
}
