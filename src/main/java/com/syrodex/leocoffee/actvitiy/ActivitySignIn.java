/*
 * Signs the user in with email and password, stores the returned id and access token, then loads
 * the profile and moves on as the caller asked. The to value in the launching intent's extras
 * picks the next step. to_checkout opens checkout, and to_wishlist shows the wishlist dialog with
 * the same bundle. Any other value, or none, just closes the screen once the profile call returns.
 * Values are written with addStringValue and read back with getStringValue. As on the cart screen,
 * the network-error receiver and currency service run between onResume and onPause.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.dialogfragments.DialogFragmentWishList;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.SigninResponseModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySignIn extends CustomActivity implements View.OnClickListener {

    @BindView(R.id.edtSignInEmail)
    EditText edtSignInEmail;

    @BindView(R.id.edtSignInPassword)
    EditText edtSignInPassword;

    @BindView(R.id.btnSignInCreateAccount)
    Button btnSignInCreateAccount;

    @BindView(R.id.btnSignInForgotPwd)
    Button btnSignInForgotPwd;

    @BindView(R.id.btnSignInSubmit)
    Button btnSignInSubmit;


    @BindView(R.id.profile_button)
    AppCompatImageView profile_button;

    public ProgressDialog pDialog;

    /**
     * Launch extras; null when the intent carries none, which rootToView and the profile callback
     * both check for.
     */
    Bundle bundle;


    @BindView(R.id.signIn)
    TextView signIn;

    Intent currewncyIntent;
    AlertDialog alertDialog;

    /**
     * Same handling as the cart screen: a networkstatus equal to Constants.CONNECTED dismisses the
     * dialog, and any other value or a missing extra shows the non-cancelable error dialog.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                int status = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if (status == Constants.CONNECTED) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySignIn.this, R.style.MyAlertDialogTheme).setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    // Shows a new dialog only when none exists or the last one is no longer
                    // showing, so repeated broadcasts do not stack dialogs.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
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
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    void startCurrencyService() {
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService() {
        stopService(currewncyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and init needs the bound views.
        setContentView(R.layout.activity_signin);

        try {
            bundle = getIntent().getExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);

        init();
    }

    /**
     * Only the submit and profile buttons are given this activity as their click listener here.
     */
    void init() {
        edtSignInEmail.setHintTextColor(getResources().getColor(R.color.colorEditext));
        edtSignInPassword.setHintTextColor(getResources().getColor(R.color.colorEditext));
        btnSignInSubmit.setOnClickListener(this);
        profile_button.setOnClickListener(this);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        Utils.changeFontWithSizeEdittext(this, 0, getString(R.string.montserrat_regular), edtSignInEmail,edtSignInPassword);
        Utils.changeFontWithSizeButton(this, 0, getString(R.string.montserrat_bold), btnSignInCreateAccount, btnSignInForgotPwd, btnSignInSubmit);
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), signIn);
    }

    public void buttonClickOnCreateAccount(View v) {
        startActivity(new Intent(this, ActivityCreateAccount.class));
    }

    public void buttonClickOnReset(View v) {
        startActivity(new Intent(this, ActivityReset.class));
    }

    public void buttonClickOnMenu(View v) {
        startActivity(new Intent(this, ActivityMenu.class));
    }

    public void buttonClickOnSearch(View view) {
        Intent intent = new Intent(this, ActivitySearch.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the cart and closes this screen only when both the stored id and the access token are
     * non-empty; otherwise it shows a toast.
     */
    public void buttonClickOnStore(View view) {
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent intent = new Intent(this, ActivityShoppingCart.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "Sign In to Proceed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignInSubmit:
                proceedToSignIn();
                break;
            case R.id.profile_button:
                // Opens the profile only for a signed-in user; otherwise the click does nothing.
                if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
                    startActivity(new Intent(this, ActivityProfile.class));
                }
                break;
        }
    }

    void proceedToSignIn() {
        if (isValidDataEnter(edtSignInEmail, edtSignInPassword)) {
            initiateSignIn();
        } else {
            Toast.makeText(this, "Enter required data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false at the first empty field and true when every field has text; an empty argument
     * list gives true. Whitespace counts as text, so a field holding only spaces passes.
     */
    boolean isValidDataEnter(EditText... editTexts) {
        boolean flag = false;
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            if (editText.length() == 0) {
                return false;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * The dialog is shown before the request and dismissed in both callbacks. A reply whose status
     * is not success dismisses it with no message.
     */
    void initiateSignIn() {
        pDialog.show();
        try {

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("email", getEditTextString(edtSignInEmail));
            jsonObject.addProperty("password", getEditTextString(edtSignInPassword));

            APIClient.getClient().create(RootInterface.class).signin(jsonObject).enqueue(new Callback<SigninResponseModel>() {
                @Override
                public void onResponse(Call<SigninResponseModel> call, Response<SigninResponseModel> response) {
                    pDialog.dismiss();
                    SigninResponseModel signinResponseModel = response.body();
                    // Only a login status exactly equal to success stores the session; a failed
                    // login leaves earlier stored values as they were.
                    if (signinResponseModel != null && signinResponseModel.getLoginStatus() != null && signinResponseModel.getLoginStatus().equals("success")) {
                        try {

                            // id and access_token are the pair that the other screens test to
                            // decide whether the user is signed in.
                            addStringValue("id", signinResponseModel.getUser().getId());
                            addStringValue("mobile_no", signinResponseModel.getUser().getMobileNo());
                            addStringValue("email", getEditTextString(edtSignInEmail));
                            addStringValue("access_token", signinResponseModel.getUser().getAccessToken());

                            // The profile call is asynchronous, so rootToView runs at once, before
                            // the profile values are stored.
                            getUserProfileInformation();

                            rootToView();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SigninResponseModel> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(ActivitySignIn.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getUserProfileInformation() {
        JSONObject jsonObject=new JSONObject();
        try{
            // If put fails, the request is still sent with an empty object.
            jsonObject.put("userid",getStringValue("id"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // done calls finish(), even for a null response, so this screen closes when the profile
        // call returns; in the wishlist mode the dialog finishes it once the product is added.
        new Api(this).call(Urls.PROFILE_URL, jsonObject,new Api.CallBack() {
            @Override
            public void done(String responseType, JSONObject jsonObject, AjaxStatus status) {
                if (jsonObject != null) {
                    if (jsonObject.has("accountinfo")) {
                        try {
                            JSONObject accountInfo = jsonObject.getJSONObject("accountinfo");
                            String email = Utils.getValidStringFromJSON(accountInfo, "email_address");
                            String first_name = Utils.getValidStringFromJSON(accountInfo, "first_name");
                            String last_name = Utils.getValidStringFromJSON(accountInfo, "last_name");
                            String mail_subscribe = Utils.getValidStringFromJSON(accountInfo, "mail_subscribe");

                            addStringValue("email_address", email);
                            addStringValue("first_name", first_name);
                            addStringValue("last_name", last_name);
                            addStringValue("mail_subscribe", mail_subscribe);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bundle == null || !"to_wishlist".equals(bundle.getString("to")))
                    finish();
            }

            @Override
            public void done(String responseType, JSONArray jsonArray, AjaxStatus status) {

            }
        });
    }

    /**
     * Does nothing when bundle is null. With to_checkout it opens checkout and closes this screen;
     * with to_wishlist it keeps the screen open for the dialog.
     */
    void rootToView() {
        if (bundle != null) {
            if (bundle.getString("to").equals("to_wishlist")) {
                showCreateWishList();
            } else if (bundle.getString("to").equals("to_checkout")) {
                Intent intent = new Intent(this, ActivityCheckOut.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Passes the whole launch bundle to the dialog as its arguments.
     */
    void showCreateWishList() {
        DialogFragmentWishList dialogFragmentWishList = new DialogFragmentWishList();
        dialogFragmentWishList.setArguments(bundle);
        dialogFragmentWishList.show(getSupportFragmentManager(), "add to wishlist");
    }

    /**
     * Returns an empty string instead of failing if reading the text throws.
     */
    String getEditTextString(EditText editText) {
        String str = "";
        try {
            str = editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
