/*
 * Shows one product: onCreate reads the launching intent's extras (title, sku, price, id, detail
 * URL), init fills the header views and wires the listeners, then a background task loads the
 * detail JSON from that URL and builds the weight spinner, description, image pager and page dots.
 * Choosing a weight stores it in selectedWeight and asks the server for that weight's price and
 * sku. The cart and wishlist actions send product_id, quanCount and selectedWeight, and a cart
 * reply is copied into local DbMyCart rows. While the screen is resumed, a receiver shows or hides
 * a disconnection dialog from network broadcasts, and a currency service runs. The progress dialog
 * pDialog is shared by the detail load and the cart request.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.JsonWebRequest;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.AvailableWeightAdapter;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.dialogfragments.DialogFragmentWishList;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CartModel;
import com.syrodex.leocoffee.models.AvailableWeightModel;
import com.syrodex.leocoffee.models.ProductDetailsModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProductDetails extends CustomActivity implements View.OnClickListener {
    @BindView(R.id.increase_button)
    Button increase_button;
    @BindView(R.id.decrease_button)
    Button decrease_button;
    @BindView(R.id.quantity_count)
    TextView quantityCount;
    @BindView(R.id.chkboxExpand)
    CheckBox chkboxExpand;
    @BindView(R.id.cart_button)
    Button cart_button;
    /**
     * Set only by the weight spinner's selection listener, so it stays null until a weight is
     * selected; the wishlist path then passes it on as the text "null".
     */
    String selectedWeight;
    /**
     * Created in init before the detail task starts, because that task's onPreExecute shows it;
     * addToCart shows and dismisses the same instance.
     */
    private ProgressDialog pDialog;

    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    @BindView(R.id.imgAddToCart)
    ImageView imgAddToCart;
    @BindView(R.id.lnrAddToCart)
    LinearLayout lnrAddToCart;
    @BindView(R.id.btnAddToWishList)
    Button btnAddToWishList;
    @BindView(R.id.imgAddToWishlist)
    ImageView imgAddToWishlist;
    @BindView(R.id.lnrAddToWishList)
    LinearLayout lnrAddToWishList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.decription)
    TextView decription;
    @BindView(R.id.profile_button)
    AppCompatImageView profileButton;
    @BindView(R.id.spnrWeight)
    Spinner spnrWeight;
    @BindView(R.id.detail_page)
    TextView detail_page;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.txtProductDesc)
    TextView txtProductDesc;
    /**
     * One dot and one spacer per product image, sized from count in onPostExecute; onPageSelected
     * indexes pageText by pager position.
     */
    TextView[] pageText,
            page_gap;
    MyPagerAdapter myPagerAdapter;
    /**
     * Filled on the background thread by doInBackground and read on the UI thread afterwards by
     * onPostExecute and the pager adapter.
     */
    ProductDetailsModel detailsModel = new ProductDetailsModel();
    /**
     * Weight choices parsed from the "master" array; the spinner adapter, the selection listener
     * and the preselection loop all share this list, and its selected flags mark the current
     * choice.
     */
    List<AvailableWeightModel> availableWeightModels = new ArrayList<>();
    /**
     * Starts at 1; the decrease button never takes it below 1, and the increase button has no
     * upper limit.
     */
    int quanCount = 1;
    String product_id;
    Bundle bundle;
    /**
     * Number of image links in the last "details" entry; it stays 0 when the load fails, so no
     * dots are built.
     */
    int count;
    /**
     * Not bound by ButterKnife; it is looked up in onPostExecute once the data has loaded.
     */
    ViewPager photos_gallery;

    private static String getUrl;
    /**
     * Kept so that a later "connected" broadcast can dismiss the dialog and a repeated
     * "disconnected" broadcast does not stack a second one.
     */
    AlertDialog alertDialog;
    BroadcastReceiver NetworkFailureReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT"))
            {
                // A broadcast without the "networkstatus" extra counts as disconnected and shows
                // the dialog.
                int status = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if(status==Constants.CONNECTED){
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProductDetails.this, R.style.MyAlertDialogTheme)
                            .setCancelable(false)
                            .setTitle("Error")
                            .setMessage("You disconnected from network");
                    // A builder is created on every disconnected broadcast, but a dialog is shown
                    // only when none is showing yet.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
                }
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause; Android throws on
        // unregistering a receiver that is not registered, so the two must stay in matching
        // lifecycle methods.
        this.registerReceiver(NetworkFailureReceiver, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(NetworkFailureReceiver);
        // Stops the service with the intent saved by startCurrencyService, so the service only
        // runs while the screen is in the foreground.
        stopCurrencyService();
    }

    /**
     * Closing the dialog with the screen also makes a details load that ends later skip the views
     * of this screen, since onPostExecute fills them only while the dialog shows.
     */
    @Override
    protected void onDestroy() {
        pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Saved by startCurrencyService so that stopCurrencyService stops the same service.
     */
    Intent currewncyIntent;
    void startCurrencyService(){
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }
    void stopCurrencyService(){stopService(currewncyIntent);}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        // Null when the screen is started without extras; init checks for that before reading any
        // value.
        bundle = getIntent().getExtras();
        init();
    }

    /**
     * Opens the menu on top of this screen, while buttonClickOnSearch below finishes this screen
     * after starting search.
     */
    public void buttonClickOnMenu(View view) {
        Intent i=new Intent(this,ActivityMenu.class);
        startActivity(i);
    }

    public void buttonClickOnSearch(View view) {
        Intent i=new Intent(this,ActivitySearch.class);
        startActivity(i);
        finish();
    }

    /**
     * Header text comes from the extras; it is replaced later where the loaded data differs, since
     * the price and sku are overwritten by getOriginalPrice.
     */
    void init() {
        if(bundle !=null) {
            String productName = bundle.getString("detailTitle");
            detail_page.setText(productName);
            product_title.setText(productName);
            String productSku = bundle.getString("detailSku");
            subtitle.setText(productSku);
            String productPrice = bundle.getString("detailPrice");
            // The starting price is shown with a leading line break; the price fetched for a
            // weight replaces it without one.
            price.setText("\n"+productPrice);
            // The product id is sent by the cart, wishlist and price requests; it stays null
            // without extras.
            product_id = bundle.getString("id");
        }

        Utils.changeFontWithSizeButton(this, 12, getString(R.string.montserrat_bold), btnAddToCart, btnAddToWishList);
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), product_title, detail_page, decription, subtitle, txtProductDesc, quantityCount, price);
        quantityCount.setGravity(Gravity.CENTER);
        // The checkbox only shows or hides the description text; its content is set when the
        // details load finishes.
        chkboxExpand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    decription.setVisibility(View.VISIBLE);
                } else {
                    decription.setVisibility(View.GONE);
                }
            }
        });
        btnAddToCart.setOnClickListener(this);
        imgAddToCart.setOnClickListener(this);
        lnrAddToCart.setOnClickListener(this);
        btnAddToWishList.setOnClickListener(this);
        imgAddToWishlist.setOnClickListener(this);
        lnrAddToWishList.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        decrease_button.setOnClickListener(this);
        increase_button.setOnClickListener(this);
        cart_button.setOnClickListener(this);
        // The dialog must exist before the task below starts, because onPreExecute calls show on
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // getUrl is static, so it is shared by every instance of this screen. The last screen
        // created sets it; with no extras there is no page to load.
        getUrl = bundle != null ? bundle.getString("urlDetail") : null;
        // Starts the detail load: the dialog shows, doInBackground parses on a worker thread, and
        // onPostExecute builds the views on the UI thread.
        new GetProductDetails().execute();

    }

    @Override
    public void onClick(View view) {
        // One listener serves the quantity buttons, profile, cart screen, and the three views each
        // for add-to-cart and wishlist.
        switch (view.getId()){
            case R.id.increase_button:
                quanCount =quanCount+1;
                quantityCount.setText(String.valueOf(quanCount));
                break;
            case R.id.decrease_button:
                // At a quantity of 1 the decrease is ignored, but the text is still rewritten with
                // 1.
                if (quanCount>1){
                    quanCount =quanCount-1;
                }
                quantityCount.setText(String.valueOf(quanCount));
                break;

            case R.id.profile_button:
                // A user counts as signed in only when both the stored "id" and "access_token" are
                // non-empty; the profile path finishes this screen, while the sign-in path keeps
                // it.
                if(getStringValue("id")!=null && getStringValue("id").length()>0 && getStringValue("access_token")!=null && getStringValue("access_token").length()>0){
                    finish();
                    Intent i = new Intent(ActivityProductDetails.this,ActivityProfile.class);
                    startActivity(i);
                }
                else{
                    Intent i = new Intent(ActivityProductDetails.this,ActivitySignIn.class);
                    startActivity(i);
                }
                break;
            case R.id.imgAddToCart:
            case R.id.lnrAddToCart:
            case R.id.btnAddToCart:
                addToCart();
                break;

            case R.id.cart_button:
                Intent cartIntent = new Intent(ActivityProductDetails.this,ActivityShoppingCart.class);
                startActivity(cartIntent);
                break;

            case R.id.imgAddToWishlist:
            case R.id.lnrAddToWishList:
            case R.id.btnAddToWishList:
                // Signed in: the wishlist dialog gets the product id, the current quantity and the
                // selected weight as strings, for example quantity 2 becomes "2".
                if(getStringValue("id")!=null && getStringValue("id").length()>0 && getStringValue("access_token")!=null && getStringValue("access_token").length()>0){
                    DialogFragmentWishList wishListDialog = new DialogFragmentWishList();
                    Bundle arguments = new Bundle();
                    arguments.putString("id", product_id);
                    arguments.putString("quantity",String.valueOf(quanCount));
                    arguments.putString("master_attribute",String.valueOf(selectedWeight));
                    wishListDialog.setArguments(arguments);
                    wishListDialog.show(getSupportFragmentManager(),"add to wishlist");
                }else{
                    // Not signed in: the sign-in screen gets the same three values plus "to" set
                    // to "to_wishlist".
                    Intent signInIntent = new Intent(ActivityProductDetails.this,ActivitySignIn.class);
                    Bundle extras=new Bundle();
                    extras.putString("to", "to_wishlist");
                    extras.putString("id", product_id);
                    extras.putString("quantity",String.valueOf(quanCount));
                    extras.putString("master_attribute",String.valueOf(selectedWeight));
                    signInIntent.putExtras(extras);
                    startActivity(signInIntent);
                }
                break;
        }
    }

    /**
     * Sends one JSON array with a single object holding the currency, quantity, product id and
     * weight, all as strings; a null selectedWeight becomes a JSON null through Gson's
     * addProperty. For quantity 3 the object carries "quantity":"3". The dialog stays up until the
     * response or failure callback dismisses it.
     */
    void addToCart(){
        JsonObject objRequest = new JsonObject();
        objRequest.addProperty("currency", getStringValue("currency"));
        objRequest.addProperty("quantity", String.valueOf(quanCount));
        objRequest.addProperty("productid", product_id);
        objRequest.addProperty("master_attribute_gram", selectedWeight);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(objRequest);
        pDialog.show();
        RootInterface rootInterface = APIClient.getClient().create(RootInterface.class);
        rootInterface.addToCart(jsonArray).enqueue(new Callback<List<CartModel.ResponseData>>() {
            @Override
            public void onResponse(Call<List<CartModel.ResponseData>> call, Response<List<CartModel.ResponseData>> response) {
                pDialog.dismiss();
                List<CartModel.ResponseData> listModel = response.body();
                // error responses carry no body
                if (listModel == null) {
                    return;
                }
                // Every response entry's cart items are merged into the local cart in order, so
                // several entries lead to several merges.
                for (int i = 0; i < listModel.size(); i++) {
                    CartModel.ResponseData responseData = listModel.get(i);
                    List<CartModel.ResponseData.ResponseCartItems> myCartResponse = responseData.responseCartItemsList;
                    CartModel.ResponseData.ResponseSubTotal responseSubTotal = responseData.responseSubTotal;
                    updateOrAddItemsToCart(myCartResponse);
                }
            }

            @Override
            public void onFailure(Call<List<CartModel.ResponseData>> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ActivityProductDetails.this, "Error while adding items to the cart", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * For each returned item, the local row with the same product id is updated, or a new row is
     * created, and a toast reports which case happened. The stored weight is this screen's
     * selectedWeight, not a value from the response. An exception stops the remaining items and is
     * only printed.
     */
    void updateOrAddItemsToCart(List<CartModel.ResponseData.ResponseCartItems> myCartResponse){
        try {
            for (int i = 0;i<myCartResponse.size();i++){
                CartModel.ResponseData.ResponseCartItems cartItemResponse = myCartResponse.get(i);
                // Rows are matched by product id only, so adding the same product with a different
                // weight updates the existing row and replaces its weight.
                List<DbMyCart> dbMyCartAvailable = checkExistingCartAvailable(cartItemResponse.getId());
                // When the lookup fails, checkExistingCartAvailable returns an empty list, so this
                // goes to the branch that creates a new row.
                if(dbMyCartAvailable.size() >0){
                    DbMyCart dbMyCart = dbMyCartAvailable.get(0);
                    dbMyCart.setQuantity(cartItemResponse.getQuantity());
                    dbMyCart.setName(cartItemResponse.getName());
                    dbMyCart.setImgLinks(cartItemResponse.getImage_links());
                    dbMyCart.setProductId(cartItemResponse.getId());
                    dbMyCart.setSku(cartItemResponse.getSku());
                    dbMyCart.setPrice(cartItemResponse.getPrice());
                    dbMyCart.setMasterAttributeGram(selectedWeight);
                    dbMyCart.save();

                    Toast.makeText(this, "The product "+cartItemResponse.getName()+" has been successfully updated to the cart.", Toast.LENGTH_LONG).show();
                }
                else{
                    DbMyCart dbMyCart = new DbMyCart();
                    dbMyCart.setQuantity(cartItemResponse.getQuantity());
                    dbMyCart.setName(cartItemResponse.getName());
                    dbMyCart.setImgLinks(cartItemResponse.getImage_links());
                    dbMyCart.setProductId(cartItemResponse.getId());
                    dbMyCart.setSku(cartItemResponse.getSku());
                    dbMyCart.setPrice(cartItemResponse.getPrice());
                    dbMyCart.setMasterAttributeGram(selectedWeight);
                    dbMyCart.save();
                    Toast.makeText(this, "The product "+cartItemResponse.getName()+" has been successfully added to the cart.", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queries DbMyCart by the product_id column; if the query throws, the empty list created first
     * is returned, so callers get a non-empty list only when rows were found.
     */
    List<DbMyCart> checkExistingCartAvailable(String product_id){
        List<DbMyCart> dbMyCartAvailable = new ArrayList<>();
        try {
            dbMyCartAvailable = DbMyCart.find(DbMyCart.class, "product_id=?", product_id);
        }
        catch (Exception e){e.printStackTrace();}
        return dbMyCartAvailable;
    }

    /**
     * The price is asked in the stored "currency", the one the list and the cart use.
     */
    void getOriginalPrice(){
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("productid", product_id);
            reqJson.put("currency",getStringValue("currency"));
            reqJson.put("master_attribute_gram",selectedWeight);
            Api api = new Api(this);
            api.call(Urls.PRODUCTPRICE_WITH_ATTRIBUTE, reqJson, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    // The price and sku change only when the reply has "attribute_price"; any
                    // other reply, or a failed call, leaves the current price and sku unchanged
                    // with no message.
                    if(json!=null && json.has("attribute_price")){
                        String currentPrice =Utils.getValidStringFromJSON(json, "attribute_price");
                        String sku = Utils.getValidStringFromJSON(json, "sku");
                        price.setText(currentPrice);
                        subtitle.setText(sku);
                    }
                }
                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {}
            });
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Loads the same detail URL through Retrofit, but the body is only logged; an exception from a
     * missing body is caught and printed.
     */
    void getProductDetails() {
        RootInterface rootInterface = APIClient.getClient().create(RootInterface.class);
        rootInterface.getProductDetails(getUrl).enqueue(new Callback<com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel>() {
            @Override
            public void onResponse(Call<com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel> call, Response<com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel> response) {
                if (response != null) {
                    try {
                        com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel body = response.body();
                        Log.d("", body.getMasterLabel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<com.syrodex.leocoffee.interfaces.interfacemodel.ProductDetailsModel> call, Throwable t) {
                Log.e("ERROR", t.getMessage());
            }
        });
    }

    /**
     * onPreExecute shows the dialog, doInBackground fills detailsModel, availableWeightModels and
     * count, and onPostExecute reads them on the UI thread, where AsyncTask guarantees the
     * background work has finished.
     */
    private class GetProductDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JsonWebRequest webRequest = new JsonWebRequest();
            // Making a request to url and getting response
            String jsonStr = webRequest.makeWebServiceCall(getUrl, 1);
            if (jsonStr != null && jsonStr.length() > 0) {
                Log.e("DATA", jsonStr);
                try {
                    JSONArray data = new JSONArray(jsonStr);
                    // Only the first element of the top-level array is used. "details" is read
                    // before "master", so a missing "details" array throws, skips the weight
                    // parsing, and leaves count at 0.
                    if (data.length() > 0) {
                            JSONObject jsonObject = data.getJSONObject(0);
                            JSONArray productDetails = jsonObject.getJSONArray("details");
                            // The weight list is rebuilt only when "master" is present and
                            // non-empty; clearing it first prevents duplicate entries if the list
                            // is filled again.
                            if(jsonObject.has("master") && Utils.getValidJSONArrayFromJSON(jsonObject, "master").length()>0) {
                                JSONArray availableWeight = jsonObject.getJSONArray("master");
                                availableWeightModels.clear();
                                for (int i = 0; i < availableWeight.length(); i++) {
                                    AvailableWeightModel weightModel = new AvailableWeightModel();
                                    JSONObject jsonObject1 = availableWeight.getJSONObject(i);
                                    // Each entry has its own try, so an entry missing
                                    // "master_name" or "master_value" is still added with whatever
                                    // was set before the failure.
                                    try {
                                        weightModel.setMasterName(jsonObject1.getString("master_name"));
                                        weightModel.setMasterValue(jsonObject1.getString("master_value"));
                                        // An entry counts as preselected when the key is present,
                                        // whatever its value.
                                        if(jsonObject1.has("selected_master_attribute")){
                                            weightModel.setSelectedMasterAttribute(jsonObject1.getString("selected_master_attribute"));
                                            weightModel.setSelected(true);
                                        }
                                        else{
                                            weightModel.setSelected(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    availableWeightModels.add(weightModel);
                                }
                            }


                            // Each entry writes into the same model, so the last one wins; with
                            // two entries holding 3 and 5 links, the model keeps the second
                            // entry's 5 links and count becomes 5.
                            for (int i = 0; i < productDetails.length(); i++) {
                                jsonObject = productDetails.getJSONObject(i);
                                detailsModel.setName(Utils.getValidStringFromJSON(jsonObject, "name"));
                                detailsModel.setId(Utils.getValidStringFromJSON(jsonObject, "id"));
                                detailsModel.setPrice(Utils.getValidStringFromJSON(jsonObject, "price"));
                                detailsModel.setSku(Utils.getValidStringFromJSON(jsonObject, "sku"));
                                detailsModel.setDescription(Utils.getValidStringFromJSON(jsonObject, "description"));
                                JSONObject imageLinks = jsonObject.getJSONObject("image_links");
                                JSONArray links=imageLinks.getJSONArray("link");
                                detailsModel.setJsonImagesArray(links);
                                count = links.length();
                            }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
                // The pager and its adapter are created only now, because the adapter reads its
                // page count from the loaded detailsModel.
                photos_gallery = findViewById(R.id.pager);
                myPagerAdapter = new MyPagerAdapter(ActivityProductDetails.this);
                photos_gallery.setAdapter(myPagerAdapter);
                photos_gallery.getCurrentItem();
                decription.setText(detailsModel.getDescription());

                AvailableWeightAdapter weightAdapter = new AvailableWeightAdapter(ActivityProductDetails.this, availableWeightModels);
                spnrWeight.setAdapter(weightAdapter);
                // With no weight choices the spinner is hidden, selectedWeight stays null, and no
                // price request is made.
                if(availableWeightModels.size() ==0){
                    spnrWeight.setVisibility(View.GONE);
                }
                else{
                    spnrWeight.setVisibility(View.VISIBLE);
                }
                // The listener is set before the preselection below. Android's Spinner also
                // reports its first selection, so the price for the preselected weight, or the
                // first one, is fetched once the layout is done. For example, with three weights
                // and the second flagged, setSelection(1) leads to onItemSelected(1), which stores
                // that weight's value and calls getOriginalPrice.
                spnrWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Clears every flag first so that only the chosen entry stays marked as
                        // selected.
                        for (int j=0;j<availableWeightModels.size();j++){
                            availableWeightModels.get(j).setSelected(false);
                        }
                        availableWeightModels.get(i).setSelected(true);
                        selectedWeight = availableWeightModels.get(i).getMasterValue();
                        getOriginalPrice();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // If several entries are flagged, each setSelection replaces the previous one, so
                // the last flagged entry ends up selected.
                for (int k=0;k<availableWeightModels.size();k++){
                    if(availableWeightModels.get(k).isSelected()){
                        spnrWeight.setSelected(true);
                        spnrWeight.setSelection(k);
                    }
                }
                photos_gallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // totalPages comes from the same links array that set count, so it matches
                        // the length of pageText; the dot at the new position is highlighted and
                        // all others reset.
                        if(detailsModel != null && detailsModel.getJsonImagesArray()!=null && detailsModel.getJsonImagesArray().length()>0) {
                            int totalPages = detailsModel.getJsonImagesArray().length();
                            for (int i = 0; i < totalPages; i++) {
                                pageText[i].setBackgroundResource(R.drawable.roundtextviewdeselect);
                            }
                            pageText[position].setBackgroundResource(R.drawable.roundtextview);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Dots are appended to the image_count layout without clearing it first.
                LinearLayout linearLayout = findViewById(R.id.image_count);
                pageText = new TextView[count];
                page_gap = new TextView[count];

                // Each image gets a 20x20 bold dot followed by a white spacer 10 wide; the first
                // dot starts highlighted to match the pager's starting page 0.
                for (int text_position = 0; text_position < count; text_position++) {
                    pageText[text_position] = new TextView(ActivityProductDetails.this);
                    page_gap[text_position] = new TextView(ActivityProductDetails.this);
                    pageText[text_position].setWidth(20);
                    pageText[text_position].setHeight(20);
                    page_gap[text_position].setWidth(10);
                    page_gap[text_position].setHeight(40);
                    page_gap[text_position].setBackgroundColor(Color.WHITE);
                    pageText[text_position].setTypeface(null, Typeface.BOLD);
                    if (text_position == 0) {
                        pageText[text_position].setBackgroundResource(R.drawable.roundtextview);
                    } else {
                        pageText[text_position].setBackgroundResource(R.drawable.roundtextviewdeselect);
                    }
                    linearLayout.addView(pageText[text_position]);
                    linearLayout.addView(page_gap[text_position]);
                }

            }

        }

    }

    /**
     * Reads detailsModel on every call rather than copying it, so the page count and links follow
     * what the load stored.
     */
    private class MyPagerAdapter extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        Context mContext;

        public MyPagerAdapter(Context context ) {
            this.mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // No pages are shown when the model has no image links.
            if(detailsModel != null && detailsModel.getJsonImagesArray()!=null && detailsModel.getJsonImagesArray().length()>0) {
                return detailsModel.getJsonImagesArray().length();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's inflated view is also the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container only after its link is read;
            // if the link can't be read, the error is printed and the view is returned without
            // being added.
            View itemView = mLayoutInflater.inflate(R.layout.viewpager_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.image_paging);
            try {
                String imagePath = detailsModel.getJsonImagesArray().getString(position);
                // The app's shared Picasso instance loads every page, and load failures are
                // printed. The placeholder shows until the image arrives.
                Picasso.get().load(imagePath).placeholder(R.drawable.place_image).into(imageView, new com.squareup.picasso.Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                    }

                    @Override
                    public void onError(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                });
                container.addView(itemView);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of viewpager_item to be a LinearLayout; any other
            // root type throws a ClassCastException here.
            container.removeView((LinearLayout) object);
        }
    }
}
