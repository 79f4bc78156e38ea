/*
 * Shows the cart rows stored locally, syncs them with the server and sends the user on to checkout
 * or sign-in. On create, and on a resume that finds rows before any views are bound, bindCart sets
 * the cart layout, binds the views and builds the adapter from the local table. On each resume
 * with stored rows, updateItemsQuantity sends those rows to the addToCart call. The reply
 * overwrites or inserts local rows by product id, fills the totals and rebuilds the adapter.
 * Between onResume and onPause a network-status receiver and the currency service run, and onPause
 * tears both down.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.CartAdapter;
import com.syrodex.leocoffee.additionalclasses.CustomRecyclerView;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CartModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for the update-quantity and proceed buttons; onClick dispatches
 * on the view id.
 */
public class ActivityShoppingCart extends CustomActivity implements View.OnClickListener {


    @BindView(R.id.lnrCartContainer)
    LinearLayout lnrCartContainer;


    @BindView(R.id.txtSubTotal)
    TextView txtSubTotal;

    @BindView(R.id.txtShipCost)
    TextView txtShipCost;
    @BindView(R.id.txtTaxCost)
    TextView txtTaxCost;
    /**
     * Has no binding annotation: init takes it from the CustomRecyclerView built inside
     * lnrCartContainer, and setAdapter uses it.
     */
    RecyclerView recyclerCart;


    CartAdapter cartAdapter;

    @BindView(R.id.grand)
    TextView grand;

    @BindView(R.id.grand_total)
    TextView grand_total;

    @BindView(R.id.btnUpdateQuantity)
    Button btnUpdateQuantity;

    @BindView(R.id.proceed)
    Button proceed;

    /**
     * Only bindCart creates this, so onResume treats a null value as the sign that the cart layout
     * has not been bound yet.
     */
    private ProgressDialog pDialog;

    @BindView(R.id.txtSub)
    TextView txtSub;
    @BindView(R.id.txtShip)
    TextView txtShip;
    @BindView(R.id.txtTax)
    TextView txtTax;


    @BindView(R.id.shop_page)
    TextView shop_page;


    /**
     * Built in startCurrencyService and reused by stopCurrencyService, so a stop targets the
     * intent of the last start.
     */
    Intent currewncyIntent;
    AlertDialog alertDialog;

    /**
     * Handles the GOVOUCHER_ERROR_DIALOG_INTENT broadcast. A networkstatus extra equal to
     * Constants.CONNECTED dismisses the dialog. Any other value, including a missing extra that
     * defaults to DISCONNECTED, shows a non-cancelable error dialog.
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityShoppingCart.this, R.style.MyAlertDialogTheme).setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    // A new dialog is shown only when none exists or the previous one is no longer
                    // showing, so repeated disconnect broadcasts do not stack dialogs.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A cart opened empty shows the rows added since then.
        if (pDialog == null && getAllCartItems().size() > 0) {
            bindCart();
        }
        // Starts a server sync on every resume while the table has rows; with an empty table it
        // does nothing.
        updateItemsQuantity();
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
        // When the local table is empty, this swaps in the no-items layout after the steps above.
        checkCartExist();


    }

    /**
     * Only switches to the empty layout and never back; going back to the cart is handled in
     * onResume through bindCart.
     */
    void checkCartExist() {
        List<DbMyCart> dbMyCarts = getAllCartItems();

        if (dbMyCarts.size() <= 0) {
            setContentView(R.layout.no_items_layout);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume, so register and unregister stay balanced
        // across each resume and pause.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound and pDialog is created only when the cart has rows; otherwise these
        // fields stay null until a resume finds rows.
        if (getAllCartItems().size() > 0) {
            bindCart();
        } else {
            setContentView(R.layout.no_items_layout);
        }


    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind can find the views, and init
     * uses the bound lnrCartContainer and buttons.
     */
    private void bindCart() {
        setContentView(R.layout.activity_shoppingcart);
        ButterKnife.bind(this);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        init();
    }

    private void init() {

        // Builds the list inside lnrCartContainer. The layout manager's canScrollVertically
        // returns false, so the list itself never scrolls vertically.
        CustomRecyclerView customRecyclerView = new CustomRecyclerView(this).build(lnrCartContainer, R.id.recyclerCart);
        recyclerCart = customRecyclerView.getRecyclerView();

        if (recyclerCart != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerCart.setLayoutManager(linearLayoutManager);
        }

        setAdapter();

        btnUpdateQuantity.setOnClickListener(this);
        proceed.setOnClickListener(this);


        Utils.changeFontWithSizeButton(this, 0, getString(R.string.montserrat_bold), btnUpdateQuantity, proceed);
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), txtShipCost, txtSubTotal, txtTaxCost, txtShip, txtSub, txtTax, grand, grand_total, shop_page);
    }

    /**
     * Reads all DbMyCart rows through listAll. Any exception is printed and an empty list is
     * returned, so callers see a failed read as an empty cart.
     */
    List<DbMyCart> getAllCartItems() {
        List<DbMyCart> dbMyCarts = new ArrayList<>();
        try {
            dbMyCarts = DbMyCart.listAll(DbMyCart.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbMyCarts;
    }

    /**
     * Builds a new adapter from a fresh read of the table, so the list shows the rows saved by
     * updateOrAddItemsToCart.
     */
    public void setAdapter() {
        cartAdapter = new CartAdapter(this, getAllCartItems());
        recyclerCart.setAdapter(cartAdapter);
    }

    /**
     * Sends one JSON object per stored row, holding the saved currency, quantity, product id,
     * master_attribute_gram and an empty shippingid. The reply drives both the local table and the
     * totals.
     */
    public void updateItemsQuantity() {
        List<DbMyCart> dbMyCarts = getAllCartItems();
        if (dbMyCarts != null && dbMyCarts.size() > 0) {

            JsonArray jsonArray = new JsonArray();

            for (int i = 0; i < dbMyCarts.size(); i++) {

                DbMyCart dbMyCart = dbMyCarts.get(i);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("currency", getStringValue("currency"));
                jsonObject.addProperty("quantity", dbMyCart.getQuantity());
                jsonObject.addProperty("productid", dbMyCart.getProductId());
                jsonObject.addProperty("master_attribute_gram", dbMyCart.getMasterAttributeGram());
                jsonObject.addProperty("shippingid", "");

                jsonArray.add(jsonObject);
            }

            // The progress dialog stays up until onResponse or onFailure dismisses it.
            pDialog.show();

            APIClient.getClient().create(RootInterface.class).addToCart(jsonArray).enqueue(new Callback<List<CartModel.ResponseData>>() {
                @Override
                public void onResponse(Call<List<CartModel.ResponseData>> call, Response<List<CartModel.ResponseData>> response) {
                    pDialog.dismiss();
                    // A null response or body leaves the table, totals and adapter untouched; only
                    // the dialog is dismissed.
                    if (response != null && response.body() != null) {
                        List<CartModel.ResponseData> responseData = response.body();

                        // With several response entries, each one writes its items, but the totals
                        // left on screen are those of the last entry.
                        for (int i = 0; i < responseData.size(); i++) {
                            CartModel.ResponseData data = responseData.get(i);
                            List<CartModel.ResponseData.ResponseCartItems> cartItems = data.responseCartItemsList;

                            CartModel.ResponseData.ResponseSubTotal subTotal = data.responseSubTotal;

                            updateOrAddItemsToCart(cartItems);

                            grand_total.setText(subTotal.getGrandTotal());
                            txtTaxCost.setText(subTotal.getTax());
                            txtSubTotal.setText(subTotal.getSubtotal());
                            txtShipCost.setText(subTotal.getShipping());
                        }

                        // Called once, after all entries are written, so the list reads the
                        // updated table.
                        setAdapter();
                    }
                }

                @Override
                public void onFailure(Call<List<CartModel.ResponseData>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(ActivityShoppingCart.this, "Error while updating items to the cart", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });

        }
    }


    /**
     * Upserts by product id: the first row matching cartItem.getId() is overwritten with the
     * server values; otherwise a new row is saved. The toast fires only when the first item in the
     * list is new. For items [A already stored, B new], B is saved with no toast. An exception
     * ends the loop, and items saved before it stay saved.
     */
    void updateOrAddItemsToCart(List<CartModel.ResponseData.ResponseCartItems> cartItems) {


        try {
            for (int j = 0; j < cartItems.size(); j++) {

                CartModel.ResponseData.ResponseCartItems cartItem = cartItems.get(j);
                List<DbMyCart> dbMyCarts = checkExistingCartAvailable(cartItem.getId());

                if (dbMyCarts.size() > 0) {
                    DbMyCart dbMyCart = dbMyCarts.get(0);
                    dbMyCart.setQuantity(cartItem.getQuantity());
                    dbMyCart.setName(cartItem.getName());
                    dbMyCart.setImgLinks(cartItem.getImage_links());
                    dbMyCart.setProductId(cartItem.getId());
                    dbMyCart.setSku(cartItem.getSku());
                    dbMyCart.setPrice(cartItem.getPrice());
                    dbMyCart.save();
                } else {
                    DbMyCart dbMyCart = new DbMyCart();
                    dbMyCart.setQuantity(cartItem.getQuantity());
                    dbMyCart.setName(cartItem.getName());
                    dbMyCart.setImgLinks(cartItem.getImage_links());
                    dbMyCart.setProductId(cartItem.getId());
                    dbMyCart.setSku(cartItem.getSku());
                    dbMyCart.setPrice(cartItem.getPrice());
                    dbMyCart.save();

                    if (j == 0) {
                        Toast.makeText(ActivityShoppingCart.this, "Items added to the cart", Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns all rows whose product_id column equals productID; the caller uses only the first.
     */
    List<DbMyCart> checkExistingCartAvailable(String productID) {
        return DbMyCart.find(DbMyCart.class, "product_id=?", productID);
    }

    /**
     * Checkout needs both a non-empty stored id and a non-empty access token. Otherwise sign-in
     * opens with to=to_checkout, which ActivitySignIn.rootToView reads to open checkout after
     * login.
     */
    public void buttonClickOnCheckOut() {

        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent intent = new Intent(this, ActivityCheckOut.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ActivitySignIn.class);
            Bundle bundle = new Bundle();
            bundle.putString("to", "to_checkout");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void buttonClickOnMenu(View v) {
        startActivity(new Intent(this, ActivityMenu.class));
    }

    /**
     * Closes this screen after opening search, while the menu and profile buttons leave it on the
     * back stack.
     */
    public void buttonClickOnSearch(View view) {
        Intent intent = new Intent(this, ActivitySearch.class);
        startActivity(intent);
        finish();
    }

    public void buttonClickOnProfile(View view) {
        // Profile opens only when both the stored id and the access token are non-empty.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            startActivity(new Intent(this, ActivityProfile.class));
        } else {
            startActivity(new Intent(this, ActivitySignIn.class));
        }
    }

    /**
     * Ids other than the two buttons are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUpdateQuantity:
                updateItemsQuantity();
                break;
            case R.id.proceed:
                buttonClickOnCheckOut();
                break;

        }
    }
}
