/*
 * Runs the checkout screen. It loads the user's saved billing and shipping addresses and the
 * country and state lists from the server, and lets the user pick a saved address or add a new one
 * for each. It syncs the local cart with the server to show totals, then takes payment and posts
 * the order. The cart is read from the local DbMyCart table and posted by updateItemsQuantity; the
 * reply rewrites the table and sets the amount to charge. The order button checks billingAddressId
 * and shippingAddressId, asks for SMS permissions and opens the Instamojo payment. A second path
 * through the PayU SDK runs getTransactionId, proceedToPayment, generateSaltKey,
 * generateHashFromSDK, launchSdkUI and fetchMerchantHashes, comes back through onActivityResult
 * with request code 100, and like the first ends in saveProductCompany.
 */
package com.syrodex.leocoffee.actvitiy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.CartAdapter;
import com.syrodex.leocoffee.adapters.SpnrAddressAdapter;
import com.syrodex.leocoffee.adapters.SpnrCountryAdapter;
import com.syrodex.leocoffee.adapters.SpnrStateAdapter;
import com.syrodex.leocoffee.additionalclasses.CustomRecyclerView;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CartModel;
import com.syrodex.leocoffee.models.AddressModel;
import com.syrodex.leocoffee.models.CountryModel;
import com.syrodex.leocoffee.models.StateModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so init can register this activity as the one handler for the address
 * checkboxes and buttons; onClick dispatches on the view id.
 */
public class ActivityCheckOut extends CustomActivity implements View.OnClickListener {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call runs, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.lnrExistingAddressDetails)
    LinearLayout lnrExistingAddressDetails;
    @BindView(R.id.chkBoxBillNew)
    CheckBox chkBoxBillNew;
    @BindView(R.id.txtBillingNewAddress2)
    TextView txtBillingNewAddress2;
    @BindView(R.id.txtBillingNewAddress1)
    TextView txtBillingNewAddress1;
    @BindView(R.id.txtBillingNewCity)
    TextView txtBillingNewCity;
    @BindView(R.id.txtBillZipCodeLabel)
    TextView txtBillZipCodeLabel;
    @BindView(R.id.txtBillCountryLabel)
    TextView txtBillCountryLabel;
    @BindView(R.id.txtBillStateLabel)
    TextView txtBillStateLabel;
    @BindView(R.id.txtBillCityLabel)
    TextView txtBillCityLabel;
    @BindView(R.id.txtBillAddressLabel)
    TextView txtBillAddressLabel;
    @BindView(R.id.txtBillNameLabel)
    TextView txtBillNameLabel;
    @BindView(R.id.txtBillPhoneNo)
    TextView txtBillPhoneNo;
    @BindView(R.id.txtBillPhoneLabel)
    TextView txtBillPhoneLabel;
    @BindView(R.id.txtBillName)
    TextView txtBillName;
    @BindView(R.id.txtBillCountry)
    TextView txtBillCountry;
    @BindView(R.id.txtBillState)
    TextView txtBillState;
    @BindView(R.id.txtBillLabel)
    TextView txtBillLabel;
    @BindView(R.id.txtBillCity)
    TextView txtBillCity;
    @BindView(R.id.txtBillAddress)
    TextView txtBillAddress;
    /**
     * Shipping section views: the existing-address checkbox, the labels, and the text views filled
     * from the chosen saved shipping address by the spinner listener in setOnItemClick.
     */
    @BindView(R.id.chkBxExisingShippinginfo)
    CheckBox chkBxExisingShippinginfo;
    @BindView(R.id.txtShipNameLabel)
    TextView txtShipNameLabel;
    @BindView(R.id.txtShipExistingPhone)
    TextView txtShipExistingPhone;
    @BindView(R.id.txtBillZip)
    TextView txtBillZip;
    @BindView(R.id.txtShipPhoneLabel)
    TextView txtShipPhoneLabel;
    @BindView(R.id.txtShipLabel)
    TextView txtShipLabel;
    @BindView(R.id.txtShipExistingName)
    TextView txtShipExistingName;
    @BindView(R.id.txtShipZipLabel)
    TextView txtShipZipLabel;
    @BindView(R.id.txtShipCountryLabel)
    TextView txtShipCountryLabel;
    @BindView(R.id.txtShipStateLabel)
    TextView txtShipStateLabel;
    @BindView(R.id.txtShipCityLabel)
    TextView txtShipCityLabel;
    @BindView(R.id.txtShipAddressLabel)
    TextView txtShipAddressLabel;
    @BindView(R.id.txtShipCountry)
    TextView txtShipCountry;
    @BindView(R.id.txtShipExistingCountry)
    TextView txtShipExistingCountry;
    @BindView(R.id.txtShipExistingZip)
    TextView txtShipExistingZip;
    @BindView(R.id.txtShipExistingState)
    TextView txtShipExistingState;
    @BindView(R.id.txtShipExistingCity)
    TextView txtShipExistingCity;
    @BindView(R.id.txtShipExistingAddress)
    TextView txtShipExistingAddress;
    /**
     * Not bound by ButterKnife; init creates it through CustomRecyclerView inside
     * lnrCartContainer, so it is null before init and may stay null if that build returns none.
     */
    RecyclerView recyclerCheckOutCart;
    @BindView(R.id.lnrMobileNumberField)
    LinearLayout lnrMobileNumberField;
    /**
     * Totals and cart views; the four cost text views are rewritten from each cart reply in
     * updateItemsQuantity.
     */
    @BindView(R.id.check_page)
    TextView check_page;
    @BindView(R.id.btnOrderPlace)
    Button btnOrderPlace;
    @BindView(R.id.txtGrandTotal)
    TextView txtGrandTotal;
    @BindView(R.id.txtTax)
    TextView txtTax;
    @BindView(R.id.txtShip)
    TextView txtShip;
    @BindView(R.id.txtSub)
    TextView txtSub;
    @BindView(R.id.txtTaxCost)
    TextView txtTaxCost;
    @BindView(R.id.txtShipCost)
    TextView txtShipCost;
    @BindView(R.id.txtSubTotal)
    TextView txtSubTotal;
    @BindView(R.id.btnUpdateQuantity)
    Button btnUpdateQuantity;
    @BindView(R.id.txtShoppingCartLabel)
    TextView txtShoppingCartLabel;
    @BindView(R.id.lnrCartContainer)
    LinearLayout lnrCartContainer;
    @BindView(R.id.btnBillNewSubmit)
    Button btnBillNewSubmit;
    @BindView(R.id.chkBoxShipNew)
    CheckBox chkBoxShipNew;
    @BindView(R.id.chkBoxExistingAddress)
    CheckBox chkBoxExistingAddress;
    @BindView(R.id.btnShipNewsubmit)
    Button btnShipNewsubmit;
    @BindView(R.id.rltExistingShippingAddress)
    RelativeLayout rltExistingShippingAddress;
    @BindView(R.id.lnrExistingShippingAddress)
    LinearLayout lnrExistingShippingAddress;
    @BindView(R.id.rltNewShippingAddress)
    RelativeLayout rltNewShippingAddress;
    /**
     * New-shipping form views; the country and state spinners get adapters only after the
     * countries and states replies arrive.
     */
    @BindView(R.id.spnrShipNewState)
    Spinner spnrShipNewState;
    @BindView(R.id.edtShipNewZip)
    EditText edtShipNewZip;
    @BindView(R.id.spnrShipNewCountry)
    Spinner spnrShipNewCountry;
    @BindView(R.id.spnrShipExistingAddress)
    Spinner spnrShipExistingAddress;
    @BindView(R.id.rltExistingAddress)
    RelativeLayout rltExistingAddress;
    @BindView(R.id.lnrNewBillingInfo)
    RelativeLayout lnrNewBillingInfo;
    @BindView(R.id.edtShipNewAddress2)
    EditText edtShipNewAddress2;
    @BindView(R.id.edtShipNewAddress1)
    EditText edtShipNewAddress1;
    @BindView(R.id.edtShipNewCity)
    EditText edtShipNewCity;
    @BindView(R.id.edtShipNewlabel)
    EditText edtShipNewlabel;
    @BindView(R.id.txtFirstName)
    TextView txtFirstName;
    @BindView(R.id.edtShipNewPhone)
    EditText edtShipNewPhone;
    @BindView(R.id.rdBtnNewShipbusiness)
    RadioButton rdBtnNewShipbusiness;
    @BindView(R.id.txtZipCode)
    TextView txtZipCode;
    @BindView(R.id.edtShipNewLastname)
    EditText edtShipNewLastname;
    @BindView(R.id.rdBtnNewShipResident)
    RadioButton rdBtnNewShipResident;
    @BindView(R.id.edtShipNewFirstname)
    EditText edtShipNewFirstname;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtAddress1)
    TextView txtAddress1;
    @BindView(R.id.txtAddress2)
    TextView txtAddress2;
    @BindView(R.id.txtLastName)
    TextView txtLastName;
    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.txtShipNewlabel)
    TextView txtShipNewlabel;
    @BindView(R.id.txtShipNewType)
    TextView txtShipNewType;
    /**
     * New-billing form views; addNewBillAddress reads the edit texts as typed and clears them
     * after a successful add.
     */
    @BindView(R.id.edtBillNewZip)
    EditText edtBillNewZip;
    @BindView(R.id.edtBillNewPhone)
    EditText edtBillNewPhone;
    @BindView(R.id.edtBillNewCity)
    EditText edtBillNewCity;
    @BindView(R.id.edtBillNewLastname)
    EditText edtBillNewLastname;
    @BindView(R.id.edtBillNewAddress1)
    EditText edtBillNewAddress1;
    @BindView(R.id.edtBillNewAddress2)
    EditText edtBillNewAddress2;
    @BindView(R.id.edtBillNewFirstname)
    EditText edtBillNewFirstname;
    @BindView(R.id.txtBillingNewPhone)
    TextView txtBillingNewPhone;
    @BindView(R.id.txtBillingNewFirstName)
    TextView txtBillingNewFirstName;
    @BindView(R.id.spnrBillingNewCountry)
    Spinner spnrBillingNewCountry;
    @BindView(R.id.spnrBillingNewState)
    Spinner spnrBillingNewState;
    @BindView(R.id.spnrExistingBillingAddress)
    Spinner spnrExistingBillingAddress;
    @BindView(R.id.txtBillingNewZip)
    TextView txtBillingNewZip;
    @BindView(R.id.txtBillingNewState)
    TextView txtBillingNewState;
    @BindView(R.id.txtBillingNewCountry)
    TextView txtBillingNewCountry;
    @BindView(R.id.txtBillingNewLastName)
    TextView txtBillingNewLastName;
    @BindView(R.id.txtMobileNumberLabel)
    TextView txtMobileNumberLabel;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.txtGrandTotalLabel)
    TextView txtGrandTotalLabel;

    /**
     * Rebuilt on every setAdapter call from the current DbMyCart rows, not updated in place.
     */
    CartAdapter cartAdapter;
    /**
     * Holds the single network-lost dialog so repeated disconnect broadcasts reuse it and a
     * reconnect broadcast can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * State lists for the two new-address forms; getStatesList refills index 0 into billing and 1
     * into shipping, and the state spinner positions map straight into them.
     */
    List<StateModel> stateModelListBilling = new ArrayList<>();
    List<StateModel> stateModelListShipping = new ArrayList<>();
    /**
     * Saved addresses from the server. Once non-empty, index 0 is a placeholder with a null id, so
     * spinner position n is list index n and server entry n-1.
     */
    List<AddressModel> existingBillAddress = new ArrayList<>();
    List<AddressModel> existingShipAddress = new ArrayList<>();
    /**
     * Address ids sent with the order. Each holds a saved id, null after the placeholder is
     * chosen, or an id with "empty" appended while the new-address form is open. For example "12"
     * becomes "12empty" when the new-address box is clicked and "12" again on the existing box;
     * replace strips every copy, so "12emptyempty" also returns to "12".
     */
    String billingAddressId="";
    String shippingAddressId="";
    /**
     * Filled by getCountriesList, which appends without clearing; one shared adapter puts the list
     * behind both country spinners.
     */
    List<CountryModel> countryModelList = new ArrayList<>();
    /**
     * Grand total from the cart reply with every character except digits and dots removed, for
     * example "$1,250.00" becomes "1250.00"; null until the first reply arrives.
     */
    String amount;
    /**
     * Static reference that onCreate sets to the most recently created instance; this class only
     * ever assigns it.
     */
    public static AppCompatActivity remoteFinish;
    /**
     * Ids taken from the country and state spinners and sent by addNewBillAddress and
     * addNewShipAddress; each pair is reset to "" after a successful add.
     */
    String billCountryId, billStateId, shipCountryId, shipStateId;
    /**
     * Index in countryModelList of the first country whose id is "100", or 0 when none matches;
     * both new-address forms reset their country spinner to it.
     */
    int defaultCountryPosition;
    String shippingid ="";
    /**
     * Kept in a field so stopCurrencyService stops the same service that startCurrencyService
     * started.
     */
    Intent currewncyIntent;
    /**
     * Registers the network receiver and starts the currency service, then re-posts the cart so
     * the totals reflect the current quantities and shipping address each time the screen comes
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
        updateItemsQuantity();
    }
    /**
     * Mirrors onResume: the receiver must be unregistered here because every onResume registers it
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }
    void startCurrencyService(){
        // A fresh intent each time; startService on an already running service delivers the new
        // start rather than creating a second instance.
        currewncyIntent = new Intent(this,CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }
    void stopCurrencyService(){
        stopService(currewncyIntent);
    }
    /**Method to receive broadcast on internet connection status*/
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        // Acts only on the custom action; the "networkstatus" extra defaults to DISCONNECTED, so a
        // broadcast without it shows the dialog.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")){
                if(intent.getIntExtra("networkstatus",Constants.DISCONNECTED) == Constants.CONNECTED){
                    // A reconnect dismisses the dialog only if one was ever created.
                    if(alertDialog != null)
                        alertDialog.dismiss();
                }else{
                    // Not cancelable, so the dialog stays up until a later CONNECTED broadcast
                    // dismisses it.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityCheckOut.this,R.style.MyAlertDialogTheme).
                            setCancelable(false).
                            setTitle("Error").setMessage("You disconnected from network");
                    // Shows a new dialog only when none is showing, so repeated disconnect
                    // broadcasts do not stack dialogs.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = dialogBuilder.show();
                }
            }
        }
    };
    /**
     * One blocking progress dialog shared by every server call; each call shows it before its
     * request and dismisses it in its reply callback.
     */
    private ProgressDialog pDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        // Hands this activity to the PayU SDK instance before any payment objects are built.
        Payu.setInstance(this);
        // Must exist before init runs, because init's two address loads call pDialog.show.
        pDialog = new ProgressDialog(this,R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        init();
        remoteFinish = this;
        // Countries load after init so the spinners are bound; the reply then attaches all spinner
        // listeners through setOnItemClick.
        getCountriesList();
    }
    /**
     * Wires the click listeners, sets fonts, starts both saved-address loads and builds the cart
     * list; rows are filled later by updateItemsQuantity through setAdapter.
     */
    void init(){
        chkBoxExistingAddress.setOnClickListener(this);
        chkBoxBillNew.setOnClickListener(this);
        btnUpdateQuantity.setOnClickListener(this);
        chkBxExisingShippinginfo.setOnClickListener(this);
        chkBoxShipNew.setOnClickListener(this);
        btnBillNewSubmit.setOnClickListener(this);
        btnShipNewsubmit.setOnClickListener(this);
        btnOrderPlace.setOnClickListener(this);
        // Bold font for the four buttons and regular font for the other views; each Utils call
        // takes any number of views after the font name.
        Utils.changeFontWithSizeButton(this,0,getString(R.string.montserrat_bold),btnOrderPlace,btnUpdateQuantity,btnShipNewsubmit,btnBillNewSubmit);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtBillAddress,txtBillCity,txtBillCountry,txtBillLabel,txtBillName,txtBillPhoneNo,txtBillState,txtBillZip);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtShipLabel,txtShipExistingAddress,txtShipExistingCity,txtShipExistingCountry,txtShipExistingName,txtShipExistingPhone,txtShipExistingState,txtShipExistingZip);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtShoppingCartLabel,txtSub,txtSubTotal,txtShip,txtShipCost,txtTax,txtTaxCost,txtShipExistingState,txtShipExistingZip,check_page,txtGrandTotal,txtGrandTotalLabel);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtBillNameLabel,txtBillAddressLabel,txtBillCityLabel,txtBillStateLabel,txtBillCountryLabel,txtBillZipCodeLabel,txtBillPhoneLabel);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtShipNameLabel,txtShipAddressLabel,txtShipCityLabel,txtShipStateLabel,txtShipCountryLabel,txtShipZipLabel,txtShipPhoneLabel,txtShipCountry,txtMobileNumberLabel);

        Utils.changeFontWithSizeEdittext(this,0,getString(R.string.montserrat_regular),mobile_no,edtShipNewAddress1,edtShipNewAddress2,edtShipNewCity,edtShipNewFirstname,edtShipNewZip,edtShipNewLastname,edtShipNewlabel,edtShipNewPhone);
        Utils.changeFontWithSizeEdittext(this,0,getString(R.string.montserrat_regular),edtBillNewAddress1,edtBillNewAddress2,edtBillNewCity,edtBillNewFirstname,edtBillNewLastname,edtBillNewPhone,edtBillNewZip);

        Utils.changeFontWithSizeRadioButton(this,0,getString(R.string.montserrat_regular),rdBtnNewShipbusiness,rdBtnNewShipResident);
        Utils.changeFontWithSizeCheckBox(this,0,getString(R.string.montserrat_regular),chkBxExisingShippinginfo,chkBoxExistingAddress,chkBoxShipNew,chkBoxBillNew);

        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtBillingNewFirstName,txtBillingNewLastName,txtBillingNewAddress1,txtBillingNewAddress2,txtBillingNewCity,txtBillingNewCountry,txtBillingNewState,txtBillingNewZip);
        Utils.changeFontWithSizeTextView(this,0,getString(R.string.montserrat_regular),txtBillingNewPhone,txtShipNewlabel,txtShipNewType,txtFirstName,txtLastName,txtAddress1,txtAddress2,txtCity,txtState,txtZipCode,txtPhoneNumber);

        // Both loads return at once when no user id is stored, so for a guest the saved-address
        // sections stay as laid out.
        getExistingBillAddress();
        getExistingShipAddress();

        recyclerCheckOutCart = new CustomRecyclerView(this)
                .build(lnrCartContainer,R.id.recyclerCheckOutCart)
                .getRecyclerView();
        if (recyclerCheckOutCart != null) {
            // Turns off the cart list's own vertical scrolling; rows are still laid out top to
            // bottom.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerCheckOutCart.setLayoutManager(mLayoutManager);
        }
        // The mobile field is hidden only when a stored number exists, is non-empty and is not
        // "NA"; otherwise the user must type one before ordering.
        if (getStringValue("mobile_no") != null && getStringValue("mobile_no").length()>0 && !getStringValue("mobile_no").equals("NA")) {//if mobile number already exists
            lnrMobileNumberField.setVisibility(View.GONE);
        } else {
            lnrMobileNumberField.setVisibility(View.VISIBLE);
        }
    }
    List<DbMyCart> getAllCartItems(){
        // Reads every row of the local cart table; setAdapter, updateItemsQuantity and
        // saveProductCompany all work from this full list.
        return DbMyCart.listAll(DbMyCart.class);
    }
    /**
     * Replaces the adapter with fresh rows, so it must run after updateOrAddItemsToCart has saved
     * the server's values for the list to show them.
     */
    public void setAdapter(){
        cartAdapter = new CartAdapter(this,getAllCartItems());
        recyclerCheckOutCart.setAdapter(cartAdapter);
    }
    /**
     * Loads the saved billing addresses; does nothing without a stored user id.
     */
    public void getExistingBillAddress() {
        String userId = getStringValue("id");
        if (userId != null && userId.length() > 0) {
            // Cleared before the request, so a null or unparsable reply leaves the list empty and
            // the section below gets hidden.
            existingBillAddress.clear();
            pDialog.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", getStringValue("id"));
                new Api(this).call(Urls.GET_BILL_URL, jsonObject, new Api.CallBack() {
                    @Override
                    public void done(String err, JSONObject jo, AjaxStatus status) {
                        pDialog.dismiss();
                        if (jo != null) {
                            try {
                                // A parse error ends the loop, but entries added before it stay in
                                // the list.
                                JSONArray ja = jo.getJSONArray("getbilling");
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jo1 = ja.getJSONObject(i);
                                    AddressModel addressModel = new AddressModel();
                                    addressModel.setId(Utils.getValidStringFromJSON(jo1, "id"));
                                    addressModel.setCity(Utils.getValidStringFromJSON(jo1, "city"));
                                    addressModel.setCountry(Utils.getValidStringFromJSON(jo1, "country"));
                                    addressModel.setState(Utils.getValidStringFromJSON(jo1, "state"));
                                    addressModel.setFirstName(Utils.getValidStringFromJSON(jo1, "first_name"));
                                    addressModel.setLastName(Utils.getValidStringFromJSON(jo1, "last_name"));
                                    addressModel.setZipCode(Utils.getValidStringFromJSON(jo1, "zip_code"));
                                    addressModel.setPhoneNo(Utils.getValidStringFromJSON(jo1, "phone"));
                                    addressModel.setStreetAddress1(Utils.getValidStringFromJSON(jo1, "street_address_1"));
                                    addressModel.setStreetAddress2(Utils.getValidStringFromJSON(jo1, "street_address_2"));
                                    existingBillAddress.add(addressModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The placeholder is inserted only when at least one address came back;
                        // its null id is what the billing spinner listener uses to set
                        // billingAddressId to null.
                        if(existingBillAddress.size() > 0){
                            AddressModel dumModel = new AddressModel();
                            dumModel.setId(null);
                            dumModel.setStreetAddress1("--Select--");
                            existingBillAddress.add(0,dumModel);
                            SpnrAddressAdapter spnrAdapter = new SpnrAddressAdapter(ActivityCheckOut.this,existingBillAddress);
                            spnrExistingBillingAddress.setAdapter(spnrAdapter);
                            rltExistingAddress.setVisibility(View.VISIBLE);
                            lnrExistingAddressDetails.setVisibility(View.VISIBLE);
                            // setChecked does not fire the click listener, so the "empty" marker
                            // logic in onClick does not run here.
                            chkBoxExistingAddress.setChecked(true);
                        }else{
                            // No saved addresses: the existing section is hidden and unchecked,
                            // leaving the new-address form as the only way to supply a billing id.
                            rltExistingAddress.setVisibility(View.GONE);
                            lnrExistingAddressDetails.setVisibility(View.GONE);
                            chkBoxExistingAddress.setChecked(false);
                        }
                    }

                    // The array callback does nothing; this endpoint's reply is handled only as an
                    // object.
                    @Override
                    public void done(String err, JSONArray json, AjaxStatus status) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same flow as getExistingBillAddress for shipping: reads the "getshipping" array and drives
     * the shipping spinner, panels and checkbox.
     */
    public void getExistingShipAddress() {
        String userId = getStringValue("id");
        if (userId != null && userId.length() > 0) {
            // Cleared up front for the same reason as the billing list: a failed reply must leave
            // no stale entries.
            existingShipAddress.clear();
            pDialog.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", getStringValue("id"));
                new Api(this).call(Urls.GET_SHIP_URL, jsonObject, new Api.CallBack() {
                    @Override
                    public void done(String err, JSONObject jo, AjaxStatus status) {
                        pDialog.dismiss();
                        if (jo != null) {
                            try {
                                JSONArray ja = jo.getJSONArray("getshipping");
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jo1 = ja.getJSONObject(i);
                                    AddressModel addressModel = new AddressModel();
                                    addressModel.setId(Utils.getValidStringFromJSON(jo1, "id"));
                                    addressModel.setCity(Utils.getValidStringFromJSON(jo1, "city"));
                                    addressModel.setCountry(Utils.getValidStringFromJSON(jo1, "country"));
                                    addressModel.setState(Utils.getValidStringFromJSON(jo1, "state"));
                                    addressModel.setFirstName(Utils.getValidStringFromJSON(jo1, "first_name"));
                                    addressModel.setLastName(Utils.getValidStringFromJSON(jo1, "last_name"));
                                    addressModel.setZipCode(Utils.getValidStringFromJSON(jo1, "zip_code"));
                                    addressModel.setPhoneNo(Utils.getValidStringFromJSON(jo1, "phone"));
                                    addressModel.setStreetAddress1(Utils.getValidStringFromJSON(jo1, "street_address_1"));
                                    addressModel.setStreetAddress2(Utils.getValidStringFromJSON(jo1, "street_address_2"));
                                    existingShipAddress.add(addressModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if(existingShipAddress.size() > 0){
                            AddressModel dumModel = new AddressModel();
                            dumModel.setId(null);
                            dumModel.setStreetAddress1("--Select--");
                            // Index 0 placeholder again, so the shipping listener can tell
                            // "nothing chosen" by its null id.
                            existingShipAddress.add(0,dumModel);

                            SpnrAddressAdapter spnrAdapter = new SpnrAddressAdapter(ActivityCheckOut.this,existingShipAddress);
                            spnrShipExistingAddress.setAdapter(spnrAdapter);
                            rltExistingShippingAddress.setVisibility(View.VISIBLE);
                            lnrExistingShippingAddress.setVisibility(View.VISIBLE);
                            // Checking without a click keeps shippingAddressId untouched; only
                            // onClick adds or strips its marker.
                            chkBxExisingShippinginfo.setChecked(true);
                        }else{
                            rltExistingShippingAddress.setVisibility(View.GONE);
                            lnrExistingShippingAddress.setVisibility(View.GONE);
                            chkBxExisingShippinginfo.setChecked(false);
                        }
                    }

                    @Override
                    public void done(String err, JSONArray json, AjaxStatus status) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Posts the new-billing form with the ids last chosen in the country and state spinners; text
     * fields go out as typed, empty ones included, because getEdittextValue never returns null.
     */
    public void addNewBillAddress() {
        String userId = getStringValue("id");
        if(userId != null && userId.length()>0) {
            pDialog.show();
            try{
                JSONObject jo = new JSONObject();
                jo.put("id",userId);
                jo.put("firstname",getEdittextValue(edtBillNewFirstname));
                jo.put("lastname",getEdittextValue(edtBillNewLastname));
                jo.put("address1",getEdittextValue(edtBillNewAddress1));
                jo.put("address2",getEdittextValue(edtBillNewAddress2));
                jo.put("city",getEdittextValue(edtBillNewCity));
                // billStateId may still be null or "" if no state has been selected since the last
                // reset; it is sent as is.
                jo.put("stateid",billStateId);
                jo.put("countryid",billCountryId);
                jo.put("zipcode",getEdittextValue(edtBillNewZip));
                jo.put("phone",getEdittextValue(edtBillNewPhone));
                new Api(this).call(Urls.ADD_BILL_URL, jo, new Api.CallBack() {
                    @Override
                    public void done(String err, JSONObject jo, AjaxStatus status) {
                        pDialog.dismiss();
                        // Any non-null reply counts as saved: the saved list reloads, which
                        // re-adds the placeholder and checks the existing box, then the form is
                        // reset.
                        if (jo != null) {
                            try {
                                getExistingBillAddress();
                                billStateId = "";
                                billCountryId = "";
                                clearEdittext(edtBillNewFirstname,edtBillNewLastname,edtBillNewAddress1,edtBillNewAddress2,edtBillNewCity,edtBillNewZip,edtBillNewPhone);
                                // Setting the default country position fires the country listener
                                // only if the position changes, which reloads the billing states
                                // and sets billCountryId again.
                                spnrBillingNewCountry.setSelection(defaultCountryPosition);
                                spnrBillingNewState.setSelection(0);
                                // Unchecks the box without a click, so the "empty" marker stays on
                                // billingAddressId until the existing box is clicked.
                                chkBoxBillNew.setChecked(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void done(String err, JSONArray json, AjaxStatus status) {
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Same flow as addNewBillAddress for shipping, with an extra address type taken from the radio
     * buttons.
     */
    public void addNewShipAddress() {
        String userId = getStringValue("id");
        if(userId != null && userId.length()>0) {
            pDialog.show();
            try{
                JSONObject jo = new JSONObject();
                jo.put("id",userId);
                // The business radio maps to "1"; anything else, including neither radio checked,
                // sends "2".
                jo.put("type",(rdBtnNewShipbusiness.isChecked() ? "1" : "2"));
                jo.put("firstname",getEdittextValue(edtShipNewFirstname));
                jo.put("lastname",getEdittextValue(edtShipNewLastname));
                jo.put("address1",getEdittextValue(edtShipNewAddress1));
                jo.put("address2",getEdittextValue(edtShipNewAddress2));
                jo.put("city",getEdittextValue(edtShipNewCity));
                jo.put("stateid",shipStateId);
                jo.put("countryid",shipCountryId);
                jo.put("zipcode",getEdittextValue(edtShipNewZip));
                jo.put("phone",getEdittextValue(edtShipNewPhone));
                new Api(this).call(Urls.ADD_SHIP_URL, jo, new Api.CallBack() {
                    @Override
                    public void done(String err, JSONObject jo, AjaxStatus status) {
                        pDialog.dismiss();
                        if (jo != null) {
                            try {
                                // Reloading the saved shipping list re-adds the new address with
                                // the placeholder at index 0.
                                getExistingShipAddress();
                                shipStateId = "";
                                shipCountryId = "";
                                clearEdittext(edtShipNewFirstname,edtShipNewLastname,edtShipNewAddress1,edtShipNewAddress2,edtShipNewCity,edtShipNewZip,edtShipNewPhone);
                                spnrShipNewCountry.setSelection(defaultCountryPosition);
                                spnrShipNewState.setSelection(0);
                                chkBoxShipNew.setChecked(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void done(String err, JSONArray json, AjaxStatus status) {
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Blanks each given field in order; called with no fields it does nothing.
     */
    void clearEdittext(EditText... edtText){
        for(int i=0;i<edtText.length;i++)
        {
            edtText[i].setText("");
        }
    }
    /**
     * Returns "" instead of throwing when the field or its text is missing, so the request
     * builders always get a string.
     */
    String getEdittextValue(EditText edtText){
        String value = "";
        try{
            value = edtText.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Handles the PayU result; request code 100 is the code fetchMerchantHashes uses to start the
     * PayU screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                String payuResponse = data.getStringExtra("payu_response");
                if (payuResponse != null) {
                    try {
                        JSONObject jso = new JSONObject(payuResponse);
                        Log.e("DATA", jso.toString());
                        // A reply without "status" is ignored; "failure" shows the reply's
                        // "Error_Message", and any other status posts the order with this JSON,
                        // whose "id", "amount", "bank_ref_no" and "card_token" keys
                        // saveProductCompany reads.
                        if (jso.has("status")) {
                            if (Utils.getValidStringFromJSON(jso, "status").equals("failure")) {
                                Toast.makeText(this, Utils.getValidStringFromJSON(jso, "Error_Message"), Toast.LENGTH_SHORT).show();
                            }else{
                                saveProductCompany(jso);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Toast shown only when the result intent itself is null; a result without
                // "payu_response" does nothing.
                Toast.makeText(this, getString(R.string.could_not_receive_data), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Opens the menu without finishing, so back returns to checkout; the other navigation buttons
     * below finish this screen.
     */
    public void buttonClickOnMenu(View view) {
        startActivity(new Intent(this, ActivityMenu.class));
    }
    public void buttonClickOnSearch(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
        finish();
    }
    /**
     * Goes to the profile only when both a user id and an access token are stored and non-empty;
     * otherwise to sign-in.
     */
    public void buttonClickOnProfile(View view) {
        if(getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            startActivity(new Intent(this, ActivityProfile.class));
            finish();
        }else{
            startActivity(new Intent(this, ActivitySignIn.class));
            finish();
        }
    }
    /**
     * Returns to the shopping cart and closes checkout, so quantities edited there are re-posted
     * by the next checkout onResume.
     */
    public void buttonClickOnStore(View view) {
        startActivity(new Intent(this, ActivityShoppingCart.class));
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Switching to a saved billing address strips the "empty" marker at once, before the
            // reload started on the previous line returns.
            case R.id.chkBoxExistingAddress:
                try{
                    lnrExistingAddressDetails.setVisibility(View.VISIBLE);
                    lnrNewBillingInfo.setVisibility(View.GONE);
                    chkBoxBillNew.setChecked(false);
                    chkBoxExistingAddress.setChecked(true);
                    getExistingBillAddress();
                    billingAddressId = billingAddressId.replace("empty","");
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            // Appends "empty" rather than clearing, so the chosen id is kept and switching back
            // restores it.
            case R.id.chkBoxBillNew:
                try{
                    lnrNewBillingInfo.setVisibility(View.VISIBLE);
                    lnrExistingAddressDetails.setVisibility(View.GONE);
                    chkBoxBillNew.setChecked(true);
                    chkBoxExistingAddress.setChecked(false);
                    billingAddressId = billingAddressId.concat("empty");
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btnBillNewSubmit:
                // Submits the new-billing form; the id to order with comes only after the user
                // picks the new entry from the reloaded spinner.
                addNewBillAddress();
                break;
            // Same marker handling as the billing boxes, applied to shippingAddressId.
            case R.id.chkBxExisingShippinginfo:
                try{
                    lnrExistingShippingAddress.setVisibility(View.VISIBLE);
                    rltNewShippingAddress.setVisibility(View.GONE);
                    chkBoxShipNew.setChecked(false);
                    chkBxExisingShippinginfo.setChecked(true);
                    getExistingShipAddress();
                    shippingAddressId = shippingAddressId.replace("empty","");
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.chkBoxShipNew:
                try{
                    lnrExistingShippingAddress.setVisibility(View.GONE);
                    rltNewShippingAddress.setVisibility(View.VISIBLE);
                    chkBoxShipNew.setChecked(true);
                    chkBxExisingShippinginfo.setChecked(false);
                    shippingAddressId = shippingAddressId.concat("empty");
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btnShipNewsubmit:
                addNewShipAddress();
                break;
            case R.id.btnUpdateQuantity:
                // Re-posts the cart so the server recalculates prices and totals from the current
                // local quantities.
                updateItemsQuantity();
                break;
            case R.id.btnOrderPlace:
                // Ordering needs both ids set to a saved address: null, "" and any id still marked
                // "empty" are refused with the same message.
                if(billingAddressId != null && !billingAddressId.contains("empty") && billingAddressId.length()>0) {
                    if (shippingAddressId != null && !shippingAddressId.contains("empty") && shippingAddressId.length()>0) {
                        // A stored mobile number is used as is. Otherwise the typed text must be
                        // non-blank after trimming and pass Utils.isValidMobile, and
                        // checkPermission receives the text as typed.
                        if(getStringValue("mobile_no")!=null && getStringValue("mobile_no").length()>0) {//if mobile number already exists
                            // amount is whatever the last cart reply set; the purpose sent is
                            // always "Storefront".
                            checkPermission(getStringValue("email"),getStringValue("mobile_no"),amount,"Storefront",getStringValue("first_name"));
                        }else{
                            if(Utils.getStringFromEdittext(mobile_no).trim().length()>0 && Utils.isValidMobile(Utils.getStringFromEdittext(mobile_no).trim())) {
                                checkPermission(getStringValue("email"), Utils.getStringFromEdittext(mobile_no), amount, "Storefront", getStringValue("first_name"));
                            }else{
                                Toast.makeText(this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(this, "Add Billing or Shipping address", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"Add Billing or Shipping address",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Asks for RECEIVE_SMS and READ_SMS and starts the Instamojo payment only from onGranted; no
     * denial callback is overridden, so a refusal ends the flow here.
     */
    void checkPermission(final String email,final String phone ,final String amount ,final String purpose ,final String buyername){
        final String[] PERMISSIONS = {
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS
        };
        String rationale = "Kindly allow the app all required access to ensure an uninterrupted user experience.";
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Important")
                .setSettingsDialogTitle("Warning!");
        Permissions.check(this, PERMISSIONS, rationale, options, new PermissionHandler() {
            @Override
            public void onGranted() {
                callInstamojoPay(email,phone,amount,purpose,buyername);
            }
        });

    }
    /**
     * Entry to the PayU path; a transaction id must come from the server before any payment params
     * are built.
     */
    void showPaymentGateway(){
        getTransactionId();
    }
    /**
     * Fetches a transaction id and passes it to proceedToPayment; a null reply only closes the
     * dialog and the flow stops.
     */
    void getTransactionId(){
        pDialog.show();
        try{
            new Api(this).call(Urls.TRANSACTIONID_URL, new Api.CallBack() {
                @Override
                public void done(String err, JSONObject jo, AjaxStatus status) {
                    pDialog.dismiss();
                    if(jo != null){
                        try{
                            // The "txnid" value goes straight into PaymentParams and into the
                            // payment hash, so both must see the same string.
                            String txnid = Utils.getValidStringFromJSON(jo,"txnid");
                            proceedToPayment(txnid);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void done(String err, JSONArray json, AjaxStatus status) {
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Appends countries and then binds the spinners; on a null reply no spinner gets an adapter or
     * listeners, so the state spinners stay empty too.
     */
    void getCountriesList() {
        pDialog.show();
        try {
            new Api(this).call(Urls.COUNTRIES_URL, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject jo, AjaxStatus status) {
                    pDialog.dismiss();
                    if (jo != null) {
                        try {
                            JSONArray ja = Utils.getValidJSONArrayFromJSON(jo, "countries");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jObject = ja.getJSONObject(i);
                                CountryModel model = new CountryModel();
                                model.setCountryId(Utils.getValidStringFromJSON(jObject, "id"));
                                model.setCountryName(Utils.getValidStringFromJSON(jObject, "name"));
                                countryModelList.add(model);
                            }
                            // Listeners are attached only after the list is full, because their
                            // positions index straight into countryModelList.
                            setOnItemClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Binds the shared country adapter and attaches every spinner listener, then selects the
     * default country so the state lists load.
     */
    void setOnItemClick() {
        SpnrCountryAdapter countryAdapter = new SpnrCountryAdapter(this, countryModelList);
        spnrShipNewCountry.setAdapter(countryAdapter);
        spnrBillingNewCountry.setAdapter(countryAdapter);
        // Reset before the search so a later call cannot keep an old position; the loop stops at
        // the first id equal to "100".
        defaultCountryPosition = 0;
        for(int i=0;i< countryModelList.size();i++)
        {
            if(countryModelList.get(i).getCountryId().equals("100")){
                defaultCountryPosition = i;
                break;
            }
        }

        spnrBillingNewCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes countryModelList directly because both spinners share its
                // adapter; index 0 asks getStatesList to fill the billing states.
                if (countryModelList.size() > 0) {
                    billCountryId = countryModelList.get(position).getCountryId();
                    getStatesList(0,billCountryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnrShipNewCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the billing country listener, with index 1 so the reply fills the
                // shipping states.
                if (countryModelList.size() > 0) {
                    shipCountryId = countryModelList.get(position).getCountryId();
                    getStatesList(1,shipCountryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnrBillingNewState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips the lookup while the state list is still empty, before its first
                // reply.
                if (stateModelListBilling.size() > 0) {
                   billStateId = stateModelListBilling.get(position).getStateId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnrShipNewState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (stateModelListShipping.size() > 0) {
                    shipStateId = stateModelListShipping.get(position).getStateId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnrShipExistingAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder: its null id hides the details and nulls
                // shippingAddressId, which blocks the order until a real address is chosen.
                if (existingShipAddress.size() > 0) {
                    AddressModel model = existingShipAddress.get(position);
                    if(model.getId() != null) {
                        txtShipExistingCity.setText(model.getCity());
                        // Shown as "street1,street2" and "first,last", joined with a bare comma.
                        txtShipExistingAddress.setText(model.getStreetAddress1().concat(",").concat(model.getStreetAddress2()));
                        txtShipExistingName.setText(model.getFirstName().concat(",").concat(model.getLastName()));
                        txtShipExistingPhone.setText(model.getPhoneNo());
                        txtShipExistingState.setText(model.getState());
                        txtShipExistingZip.setText(model.getZipCode());
                        txtShipExistingCountry.setText(model.getCountry());
                        shippingAddressId = model.getId();
                        // Re-posts the cart with the new shippingid so the shipping cost and grand
                        // total follow the chosen address.
                        updateItemsQuantity();
                        lnrExistingShippingAddress.setVisibility(View.VISIBLE);
                    }else{
                        lnrExistingShippingAddress.setVisibility(View.GONE);
                        shippingAddressId = null;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnrExistingBillingAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same placeholder handling as the shipping listener; choosing a real entry here
                // does not re-post the cart, since billing is not sent with the cart.
                if (existingBillAddress.size() > 0) {
                    AddressModel model = existingBillAddress.get(position);
                    if(model.getId() != null) {
                        txtBillCity.setText(model.getCity());
                        txtBillAddress.setText(model.getStreetAddress1().concat(",").concat(model.getStreetAddress2()));
                        txtBillName.setText(model.getFirstName().concat(",").concat(model.getLastName()));
                        txtBillPhoneNo.setText(model.getPhoneNo());
                        txtBillState.setText(model.getState());
                        txtBillCountry.setText(model.getCountry());
                        txtBillZip.setText(model.getZipCode());
                        billingAddressId = model.getId();
                        lnrExistingAddressDetails.setVisibility(View.VISIBLE);
                    }else{
                        billingAddressId = null;
                        lnrExistingAddressDetails.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selecting the default only after every listener is attached lets the country listeners
        // run and load states for that country.
        spnrShipNewCountry.setSelection(defaultCountryPosition);
        spnrBillingNewCountry.setSelection(defaultCountryPosition);
    }

    /**
     * stateListIndex picks the target: 0 for billing, 1 for shipping, and any other value fetches
     * but stores nothing. The target list is cleared only after a reply arrives, so on a null
     * reply the old states and adapter stay.
     */
    void getStatesList(final int stateListIndex, String countryIds) {
        pDialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryid", countryIds);
            new Api(this).call(Urls.STATES_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject jo, AjaxStatus status) {
                    pDialog.dismiss();
                    if (jo != null) {
                        try {
                            if(stateListIndex == 0){
                                stateModelListBilling.clear();
                            }else if(stateListIndex == 1){
                                stateModelListShipping.clear();
                            }
                            JSONArray ja = Utils.getValidJSONArrayFromJSON(jo, "states");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jObject = ja.getJSONObject(i);
                                StateModel model = new StateModel();
                                model.setStateId(Utils.getValidStringFromJSON(jObject, "id"));
                                model.setStateName(Utils.getValidStringFromJSON(jObject, "name"));
                                if (stateListIndex == 0)
                                    stateModelListBilling.add(model);
                                else if (stateListIndex == 1)
                                    stateModelListShipping.add(model);
                            }
                            // A new adapter is set each time so the spinner shows the refilled
                            // list; the state listener then reads ids from that same list by
                            // position.
                            if (stateListIndex == 0) {
                                SpnrStateAdapter stateAdapter = new SpnrStateAdapter(ActivityCheckOut.this, stateModelListBilling);
                                spnrBillingNewState.setAdapter(stateAdapter);
                            } else if (stateListIndex == 1) {
                                SpnrStateAdapter stateAdapter = new SpnrStateAdapter(ActivityCheckOut.this, stateModelListShipping);
                                spnrShipNewState.setAdapter(stateAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Posts every local cart row with the stored currency and the current shippingAddressId, even
     * an empty array when the cart is empty. The reply rewrites the local rows, sets amount and
     * the four total labels, and setAdapter rebuilds the list.
     */
    public void updateItemsQuantity() {
        List<DbMyCart> dbCartItems = getAllCartItems();
        JsonArray jArray = new JsonArray();
        if (dbCartItems.size() > 0) {
            for (int i = 0; i < dbCartItems.size(); i++) {
                DbMyCart dbMyCart = dbCartItems.get(i);
                JsonObject jObject = new JsonObject();
                jObject.addProperty("currency", getStringValue("currency"));
                jObject.addProperty("quantity", dbMyCart.getQuantity());
                jObject.addProperty("productid", dbMyCart.getProductId());
                jObject.addProperty("master_attribute_gram", dbMyCart.getMasterAttributeGram());
                // shippingAddressId may be null or carry the "empty" marker; it is sent unchanged
                // in every row.
                jObject.addProperty("shippingid", shippingAddressId);
                jArray.add(jObject);
            }
        }
        // Uses Retrofit here, while the other server calls in this class go through Api; the reply
        // is a list of response entries.
        RootInterface rootInterface = APIClient.getClient().create(RootInterface.class);
        Call<List<CartModel.ResponseData>> addToCartCall = rootInterface.addToCart(jArray);
        addToCartCall.enqueue(new Callback<List<CartModel.ResponseData>>() {
            @Override
            public void onResponse(Call<List<CartModel.ResponseData>> call, Response<List<CartModel.ResponseData>> response) {
                // Dismissing is harmless when the dialog is not showing, which is the case when
                // this runs from onResume.
                pDialog.dismiss();
                List<CartModel.ResponseData> responseDataList = response.body();
                // A null body skips the loop but setAdapter still rebuilds the list from the local
                // table; with several entries each overwrites the totals, so the last one wins.
                for (int i = 0; responseDataList != null && i < responseDataList.size(); i++) {
                    CartModel.ResponseData responseData = responseDataList.get(i);
                    List<CartModel.ResponseData.ResponseCartItems> responseCartItemsList = responseData.responseCartItemsList;
                    CartModel.ResponseData.ResponseSubTotal responseSubTotal = responseData.responseSubTotal;
                    updateOrAddItemsToCart(responseCartItemsList);
                    // Only digits and dots survive, for example "$1,250.00" becomes "1250.00",
                    // which becomes the amount sent to the payment gateways.
                    amount = responseSubTotal.getGrandTotal().replaceAll("[^\\d.]","");
                    txtTaxCost.setText(responseSubTotal.getTax());
                    txtSubTotal.setText(responseSubTotal.getSubtotal());
                    txtShipCost.setText(responseSubTotal.getShipping());
                    txtGrandTotal.setText(responseSubTotal.getGrandTotal());
                }
                setAdapter();
            }

            @Override
            public void onFailure(Call<List<CartModel.ResponseData>> call, Throwable t) {
                pDialog.dismiss();
                // On failure the totals, amount and list keep their previous values.
                Toast.makeText(ActivityCheckOut.this, "Error while updating items to the cart", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
    /**
     * Matches each returned item to a local row by product id. The first match is updated and
     * saved; if none exists a new row is saved. The toast shows only when the first returned item
     * is new, and an exception stops the loop while rows saved before it stay.
     */
    void updateOrAddItemsToCart(List<CartModel.ResponseData.ResponseCartItems> responseCartItems) {
        try {

            for (int i = 0; i < responseCartItems.size(); i++) {
                CartModel.ResponseData.ResponseCartItems cartItems = responseCartItems.get(i);
                // More than one local row may share a product id; only the first one returned is
                // updated.
                List<DbMyCart> dbCartAvailable = checkExistingCartAvailable(cartItems.getId());
                if (dbCartAvailable.size() > 0) {
                    DbMyCart dbMyCart = dbCartAvailable.get(0);
                    dbMyCart.setQuantity(cartItems.getQuantity());
                    dbMyCart.setName(cartItems.getName());
                    dbMyCart.setImgLinks(cartItems.getImage_links());
                    dbMyCart.setProductId(cartItems.getId());
                    dbMyCart.setSku(cartItems.getSku());
                    dbMyCart.setPrice(cartItems.getPrice());
                    dbMyCart.save();
                } else {
                    DbMyCart dbMyCart = new DbMyCart();
                    dbMyCart.setQuantity(cartItems.getQuantity());
                    dbMyCart.setName(cartItems.getName());
                    dbMyCart.setImgLinks(cartItems.getImage_links());
                    dbMyCart.setProductId(cartItems.getId());
                    dbMyCart.setSku(cartItems.getSku());
                    dbMyCart.setPrice(cartItems.getPrice());
                    dbMyCart.save();
                    if(i==0)
                        Toast.makeText(this, "Items added to the cart", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds the id as a query argument on the product_id column rather than joining it into the
     * text.
     */
    List<DbMyCart> checkExistingCartAvailable(String productId) {
        return DbMyCart.find(DbMyCart.class, "product_id=?", productId);
    }
    /**
     * Registers the payment object as a receiver before starting, so its broadcasts reach it; the
     * listener unregisters it on success and on failure.
     */
    private void callInstamojoPay(String email, String phone, final String amount, String purpose, String buyername) {
        final InstamojoPay instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            // Asks the gateway to notify the buyer by SMS and email as well.
            pay.put("send_sms", true);
            pay.put("send_email", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the listener field first because start receives that field, which would otherwise
        // be null or the previous payment's listener.
        initListener(amount, instamojoPay);
        instamojoPay.start(this, pay, listener);
    }
    /**
     * Replaced by initListener on every payment, so each listener closes over its own amount and
     * receiver.
     */
    InstapayListener listener;

    private void initListener(final String amount, final InstamojoPay instamojoPay) {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                unregisterReceiver(instamojoPay);
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // The response is split on ":" and each part on "=". For
                // "a=success:b=T1:c=x:d=B9:e=C7" the status is "success", the txn id "T1", the
                // bank ref "B9" and the card token "C7"; the third part is skipped.
                String tokens[] = response.split(":");
                String[] paystatus = tokens[0].split("=");
                String[] txnId = tokens[1].split("=");
                String[] bankrefno = tokens[3].split("=");
                String[] cardtoken = tokens[4].split("=");

                // Only the exact value "success" posts the order; the JSON is built with the keys
                // saveProductCompany reads.
                if (paystatus[1].equals("success")) {
                    try{
                        JSONObject jo = new JSONObject();
                        jo.put("id",txnId[1]);
                        jo.put("amount",amount);
                        jo.put("userid",getStringValue("id"));
                        jo.put("bank_ref_no",bankrefno[1]);
                        jo.put("card_token",cardtoken[1]);
                        saveProductCompany(jo);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Failed. " + "amount will be refunded if deducted", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                unregisterReceiver(instamojoPay);
                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();
            }
        };
    }
    /**
     * Set in proceedToPayment and carried into the PayU intent by launchSdkUI.
     */
    private PayuConfig payuConfig;

    /**
     * Builds PaymentParams from the stored name and email, an empty phone, the current amount and
     * the server txn id. udf1 to udf5 are empty strings, and generateHashFromSDK hashes these same
     * values, so a change here must keep the params and the hash in step.
     */
    void proceedToPayment(String txn) {

        // customer credentials
        String name = getStringValue("first_name");
        String email = getStringValue("email_address");
        String phone = "";

        // string constants
        String productinfo = "Storefront";
        String surl = "https://payu.herokuapp.com/success";
        String furl = "https://payu.herokuapp.com/failure";

        // build the payu payment parameter object
        mPaymentParams = new PaymentParams();
        // Kept in a field because fetchMerchantHashes sends it later; it also makes var1 in
        // generateHashFromSDK something other than "default", so the stored-card hashes get built.
        userCredentials = "MERCHANT_KEY:info@store.example";
        mPaymentParams.setKey("MERCHANT_KEY");
        mPaymentParams.setAmount(amount);
        mPaymentParams.setProductInfo(productinfo);
        mPaymentParams.setFirstName(name);
        mPaymentParams.setEmail(email);
        mPaymentParams.setPhone(phone);
        mPaymentParams.setTxnId(txn);
        mPaymentParams.setSurl(surl);
        mPaymentParams.setFurl(furl);
        mPaymentParams.setUdf1("");
        mPaymentParams.setUdf2("");
        mPaymentParams.setUdf3("");
        mPaymentParams.setUdf4("");
        mPaymentParams.setUdf5("");

        // The credentials must be on the params because generateHashFromSDK reads them back from
        // there, not from the field.
        mPaymentParams.setUserCredentials(userCredentials);
        payuConfig = new PayuConfig();
        payuConfig.setEnvironment(0);
        generateSaltKey(mPaymentParams);
    }
    /**
     * Requests the salt with mode 0 and the access token; hashing and launch happen only if a
     * non-empty "salt" comes back, so otherwise the flow stops with no message.
     */
    void generateSaltKey(final PaymentParams mPaymentParams) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("mode", 0);
            mJson.put("access_token", getStringValue("access_token"));
        }catch(Exception e){
            e.printStackTrace();
        }
        new Api(this).call(Urls.GENERATE_SALT, mJson, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject jo, AjaxStatus status) {
                if (Utils.getValidStringFromJSON(jo,"salt").length() > 0) {
                    String saltKey = Utils.getValidStringFromJSON(jo,"salt");
                    generateHashFromSDK(mPaymentParams, saltKey);
                }
            }

            @Override
            public void done(String url, JSONArray json, AjaxStatus status) {
            }
        });
    }
    /**
     * Packs config, params and hashes into the PayU activity intent, but the activity starts only
     * after fetchMerchantHashes adds the card tokens.
     */
    public void launchSdkUI(PayuHashes payuHashes) {

        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        fetchMerchantHashes(intent);

    }

    /*
     *  Fetches the stored card tokens from the merchant hash server and then
     *  starts the PayU payment screen.
     */
    private void fetchMerchantHashes(final Intent baseActivityIntent) {
        // Form-encoded body built by plain concatenation; it is sent in the POST below.
        final String postParams = "merchant_key=" + "MERCHANT_KEY" + "&user_credentials=" + userCredentials;

        // The network call runs in doInBackground off the main thread; onPostExecute runs back on
        // the main thread to start the activity.
        new AsyncTask<Void, Void, HashMap<String, String>>() {
            @Override
            protected HashMap<String, String> doInBackground(Void... params) {
                try {
                    URL url = new URL("https://payu.herokuapp.com/get_merchant_hashes");

                    byte[] postParamsByte = postParams.getBytes("UTF-8");

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The byte length of the UTF-8 body, matching exactly what is written below.
                    conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(postParamsByte);

                    InputStream responseInputStream = conn.getInputStream();
                    StringBuffer responseStringBuffer = new StringBuffer();
                    byte[] byteContainer = new byte[1024];
                    // Reads in 1024-byte chunks until read returns -1, decoding each chunk on its
                    // own.
                    for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                        responseStringBuffer.append(new String(byteContainer, 0, i));
                    }
                    responseInputStream.close();
                    conn.disconnect();

                    JSONObject response = new JSONObject(responseStringBuffer.toString());

                    HashMap<String, String> cardTokens = new HashMap<String, String>();
                    // each entry of "data" is a [key, value] pair
                    JSONArray data = response.getJSONArray("data");
                    int length = data.length();
                    // Returns the map only when "data" has entries, and a later duplicate key
                    // overwrites an earlier one; an empty array and every caught exception give
                    // null.
                    if (length >= 1) {
                        for (int i = 0; i < length; i++) {
                            cardTokens.put(data.getJSONArray(i).getString(0), data.getJSONArray(i).getString(1));
                        }
                        return cardTokens;
                    }
                    return null;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HashMap<String, String> merchantHashes) {
                super.onPostExecute(merchantHashes);
                // The extra may be null; the PayU screen starts either way, with request code 100
                // for onActivityResult.
                baseActivityIntent.putExtra("one_click_card_tokens", merchantHashes);
                startActivityForResult(baseActivityIntent, 100);
            }
        }.execute();
    }

    private PaymentParams mPaymentParams;
    PayUChecksum checksum;
    private String userCredentials;

    /**
     * Builds every hash the PayU screen needs from the server salt, then launches it. The payment
     * hash covers key, txnid, amount, product info, first name, email and udf1 to udf5, and each
     * command hash covers key, command, var1 and salt through calculateHash. A hash is set only
     * when its code is 0, so a failed one leaves that field unset without stopping the launch.
     */
    public void generateHashFromSDK(PaymentParams mPaymentParams, String salt) {
        PayuHashes payuHashes = new PayuHashes();
        PostData postData = new PostData();

        // payment Hash;
        checksum = null;
        checksum = new PayUChecksum();
        // Every value here is read back from mPaymentParams, so the hash matches what the intent
        // carries.
        checksum.setAmount(mPaymentParams.getAmount());
        checksum.setKey(mPaymentParams.getKey());
        checksum.setTxnid(mPaymentParams.getTxnId());
        checksum.setEmail(mPaymentParams.getEmail());
        checksum.setSalt(salt);
        checksum.setProductinfo(mPaymentParams.getProductInfo());
        checksum.setFirstname(mPaymentParams.getFirstName());
        checksum.setUdf1(mPaymentParams.getUdf1());
        checksum.setUdf2(mPaymentParams.getUdf2());
        checksum.setUdf3(mPaymentParams.getUdf3());
        checksum.setUdf4(mPaymentParams.getUdf4());
        checksum.setUdf5(mPaymentParams.getUdf5());

        postData = checksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }

        // checksum for payemnt related details
        // var1 should be either user credentials or default
        String var1 = mPaymentParams.getUserCredentials() == null ? "default" : mPaymentParams.getUserCredentials();

        String key = mPaymentParams.getKey();
        if ((postData = calculateHash(key, "payment_related_details_for_mobile_sdk", var1, salt)) != null
                && postData.getCode() == 0) {
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }

        // checksum for vas
        if ((postData = calculateHash(key, "vas_for_mobile_sdk", "default", salt)) != null
                && postData.getCode() == 0) {
            payuHashes.setVasForMobileSdkHash(postData.getResult());
        }

        // checksum for get merchant ibibo code
        if ((postData = calculateHash(key, "get_merchant_ibibo_codes", "default", salt)) != null
                && postData.getCode() == 0) {
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());
        }

        // Stored-card hashes are built only for a var1 other than "default", that is, when user
        // credentials are set on the params.
        if (!var1.contentEquals("default")) {
            // get user card
            if ((postData = calculateHash(key, "get_user_cards", var1, salt)) != null
                    && postData.getCode() == 0) {
                payuHashes.setStoredCardsHash(postData.getResult());
            }
            // save user card
            if ((postData = calculateHash(key, "save_user_card", var1, salt)) != null
                    && postData.getCode() == 0) {
                payuHashes.setSaveCardHash(postData.getResult());
            }
            // delete user card
            if ((postData = calculateHash(key, "delete_user_card", var1, salt)) != null
                    && postData.getCode() == 0) {
                payuHashes.setDeleteCardHash(postData.getResult());
            }
            // edit user card
            if ((postData = calculateHash(key, "edit_user_card", var1, salt)) != null
                    && postData.getCode() == 0) {
                payuHashes.setEditCardHash(postData.getResult());
            }
        }


        // When an offer key is set the next block also runs and writes the same hash field, so the
        // value from "check_offer_status" is the one kept.
        if (mPaymentParams.getOfferKey() != null) {
            postData = calculateHash(key, "offer_key", mPaymentParams.getOfferKey(), salt);
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }

        if (mPaymentParams.getOfferKey() != null && (postData = calculateHash(key, "check_offer_status", mPaymentParams.getOfferKey(), salt)) != null
                && postData.getCode() == 0) {
            payuHashes.setCheckOfferStatusHash(postData.getResult());
        }

        // all hashes are generated, launch the SDK's UI
        launchSdkUI(payuHashes);

    }

    /**
     * Replaces the shared checksum field with a fresh object for each command, so values from an
     * earlier hash cannot carry into this one.
     */
    private PostData calculateHash(String key, String command, String var1, String salt) {
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(var1);
        checksum.setSalt(salt);
        PostData postData = checksum.getHash();
        return postData;
    }

    /**
     * Posts the order: every local cart row as productid, master_attribute_gram and quantity, plus
     * currency, both address ids, the user id and the payment fields read from mJsonAmount. Any
     * non-null reply counts as placed.
     */
    void saveProductCompany(JSONObject mJsonAmount){
        JSONObject jobj = new JSONObject();
        try {
            List<DbMyCart> dbCartItems = DbMyCart.listAll(DbMyCart.class);
            JSONArray jArray = new JSONArray();
            for (int i = 0; i < dbCartItems.size(); i++) {
                DbMyCart dbMyCart = dbCartItems.get(i);
                JSONObject jObject = new JSONObject();
                jObject.put("productid", dbMyCart.getProductId());
                jObject.put("master_attribute_gram", dbMyCart.getMasterAttributeGram());
                jObject.put("quantity", dbMyCart.getQuantity());
                jArray.put(jObject);
            }
            jobj.put("data", jArray);
            jobj.put("currency", getStringValue("currency"));
            jobj.put("billingid", billingAddressId);
            jobj.put("shippingid", shippingAddressId);
            // Keys are read from the payment JSON: "id" becomes txnId and "amount" becomes
            // amounts, for both the Instamojo JSON and the PayU reply.
            jobj.put("txnId",Utils.getValidStringFromJSON(mJsonAmount,"id"));
            jobj.put("amounts",Utils.getValidStringFromJSON(mJsonAmount,"amount"));
            jobj.put("userid",getStringValue("id"));
            jobj.put("bank_ref_no",Utils.getValidStringFromJSON(mJsonAmount,"bank_ref_no"));
            jobj.put("card_token",Utils.getValidStringFromJSON(mJsonAmount,"card_token"));

        }catch(Exception e){
            e.printStackTrace();
        }
        Api api = new Api(this);
        api.call(Urls.CHECKOUT_URL ,jobj, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject json, AjaxStatus status) {
                    if(json != null) {
                        // The local cart is cleared only after a reply arrives, so a failed post
                        // keeps the items for another try.
                        DbMyCart.deleteAll(DbMyCart.class);
                        // Opens the profile without finishing this screen.
                        Intent iAmountClaim = new Intent(ActivityCheckOut.this,ActivityProfile.class);
                        startActivity(iAmountClaim);
                        Toast.makeText(ActivityCheckOut.this, Utils.getValidStringFromJSON(json,"message"), Toast.LENGTH_SHORT).show();
                    }else{
                        // A null reply leaves the cart and both address ids unchanged, so the user
                        // can place the order again.
                        Toast.makeText(ActivityCheckOut.this, "Order Not placed", Toast.LENGTH_SHORT).show();
                    }

            }

            @Override
            public void done(String url, JSONArray json, AjaxStatus status) {

            }
        });
    }

}
