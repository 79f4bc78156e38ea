/*
 * Lists products in a ListView and opens a product-detail screen for the tapped row. onCreate
 * reads the launching extras to pick the source. A category URL or the default store path is
 * loaded through the Retrofit client, while a keyword search or a filter request is sent through
 * Api. Each reply becomes ProductDetailsModel entries appended to productDetailsModelsList, and
 * productsAdapter then shows that list or the empty-state text. While resumed, the activity
 * listens for a network-status broadcast that shows or dismisses a blocking dialog, and it runs
 * the currency service until onPause.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.StoreListingModel;
import com.syrodex.leocoffee.models.ProductDetailsModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityStore extends CustomActivity {
    /**
     * Owned by the activity and passed to MyAdapter by reference. The loaders only append to it,
     * and the click listener indexes into it by row position.
     */
    List<ProductDetailsModel> productDetailsModelsList = new ArrayList<>();
    /**
     * Kept so a later CONNECTED broadcast can dismiss the same dialog, and so a second dialog is
     * not stacked while one is showing.
     */
    AlertDialog alertDialog;

    @BindView(R.id.display_name)
    TextView display_name;

    @BindView(R.id.filter_button)
    Button filter_button;

    @BindView(R.id.txtNoItems)
    TextView txtNoItems;

    /**
     * Found with findViewById rather than Butter Knife; productsAdapter needs it set before any
     * load reply is handled.
     */
    ListView lstStore;
    private ProgressDialog pDialog;
    MyAdapter adapter;

    /**
     * Static, so the last URL chosen is shared with any other instance of this activity.
     */
    private static String url;
    String content;
    /**
     * Row count handed to the filter screen as the "count" extra; only a loadStore reply sets it.
     */
    int NumberOfItem;
    Bundle bundle;
    Intent currewncyIntent;


    /**
     * Matches on the action string. A missing networkstatus extra counts as
     * Constants.DISCONNECTED, so only an explicit CONNECTED value dismisses the dialog.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                if (intent.getIntExtra("networkstatus", Constants.DISCONNECTED) == Constants.CONNECTED) {
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                } else {
                    // Not cancelable, so the user cannot close it; it stays up until a CONNECTED
                    // broadcast dismisses it.
                    AlertDialog.Builder adb = new AlertDialog.Builder(ActivityStore.this,R.style.MyAlertDialogTheme)
                            .setCancelable(false)
                            .setTitle("Error").setMessage("You disconnected from network");
                    // A new dialog is shown only when none is showing, so repeated disconnect
                    // broadcasts leave just one on screen.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog= adb.show();
                }
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so status changes are handled only in the
        // foreground. The two calls must stay paired, or unregisterReceiver throws for a receiver
        // that is not registered.
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver( networkErrorReceivers);
        stopCurrencyService();
    }
    void startCurrencyService(){
        // A fresh Intent on every resume; stopCurrencyService stops whichever Intent was stored
        // here last.
        currewncyIntent = new Intent(ActivityStore.this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }



    void stopCurrencyService(){
        stopService(currewncyIntent);
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        // Starts as an empty string, so a launch without extras falls through to the default store
        // branch below.
        String stringFlag = new String();
        display_name.setText("ActivityStore");
        Utils.changeFontWithSizeTextView(ActivityStore.this, 15, getString(R.string.montserrat_bold), filter_button,display_name);
        Utils.changeFontWithSizeButton(ActivityStore.this, 15, getString(R.string.montserrat_bold), filter_button);
        if (bundle != null) {
            stringFlag = bundle.getString("category");
            if (stringFlag == null) {
                // The category key wins; "search" is read only when "category" is absent.
                stringFlag = bundle.getString("search");
            }
        }
        // CategoryClass takes its URL and title from the extras, SearchClass uses the "keyword"
        // extra, and Filter sends the filter extras. Any other flag loads /mobile/mobile/viewstore
        // under the title Store.
        if (stringFlag.equals("CategoryClass")) {
            url = bundle.getString("url");
            String name = bundle.getString("name");
            display_name.setText(name);
            loadStore(url, new JsonObject());
        } else if (stringFlag.equals("SearchClass")) {
            display_name.setText("Search");
            content = bundle.getString("keyword");
            getProductsBasedOnKeyword();
        } else if (stringFlag.equals("Filter")) {
            getFilteredProducts();
        } else {
            url = "/mobile/mobile/viewstore";
            display_name.setText("Store");
            loadStore(url, new JsonObject());
        }
        // Set after the loads have started; their replies reach productsAdapter later, and it uses
        // this field.
        lstStore = findViewById(R.id.lstStore);
        lstStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detail = new Intent(ActivityStore.this, ActivityProductDetails.class);
                // Position indexes straight into productDetailsModelsList, the same list MyAdapter
                // displays, so the tapped row and its model line up. The id is sent under both
                // "id" and "detailID".
                detail.putExtra("id", productDetailsModelsList.get(position).getId());
                detail.putExtra("urlDetail", productDetailsModelsList.get(position).getUrl());
                detail.putExtra("detailID", productDetailsModelsList.get(position).getId());
                detail.putExtra("detailTitle", productDetailsModelsList.get(position).getName());
                detail.putExtra("detailPrice", productDetailsModelsList.get(position).getPrice());
                detail.putExtra("detailOfferPrice", productDetailsModelsList.get(position).getSalesEventPrice());
                detail.putExtra("detailSku", productDetailsModelsList.get(position).getSku());
                startActivity(detail);
            }
        });
    }

    /*When we click on filter button*/
    public void buttonClickOnFilter(View v) {
        Intent i = new Intent(ActivityStore.this, ActivityFilter.class);
        String name = null;
        try {
            // bundle is null when the activity starts without extras. The catch absorbs that case,
            // and the name then falls back to Coffee.
            name = bundle.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        i.putExtra("name", name == null ? "Coffee" : name);
        // Stays 0 until a loadStore reply has arrived, because search and filter results never
        // update it.
        i.putExtra("count", NumberOfItem);
        startActivity(i);
    }

    /*When we click on menu button*/
    public void buttonClickOnMenu(View v) {
        //This will goto menu screen
        startActivity(new Intent(this, ActivityMenu.class));
    }

    public void buttonClickOnSearch(View v) {
        //This will goto search screen
        startActivity(new Intent(this, ActivitySearch.class));
        finish();
    }

    public void buttonClickOnProfile(View v) {
        // finish only marks the activity to close; the rest of this method still runs and starts
        // the next screen.
        finish();
        // Profile opens only when a stored id is non-empty and so is the access token; otherwise
        // the sign-in screen opens.
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            startActivity(new Intent(ActivityStore.this, ActivityProfile.class));
            finish();
        }
        else{
            startActivity(new Intent(ActivityStore.this, ActivitySignIn.class));
        }
    }

    public void buttonClickOnStore(View v) {
        //This will goto shopping cart screen
        startActivity(new Intent(this, ActivityShoppingCart.class));
    }

    void productsAdapter() {
        // With items, the adapter is created on first use and refreshed on later calls, and the
        // filter button is shown. An empty list hides the list and the filter button and shows
        // txtNoItems.
        if (productDetailsModelsList.size() > 0) {
            if (adapter == null) {
                adapter = new MyAdapter(this, productDetailsModelsList);
                lstStore.setAdapter(adapter);
            } else {
                // Passes the same list object the adapter already holds, so in effect this only
                // redraws the rows.
                adapter.setProductDetailsModelList(productDetailsModelsList);
                adapter.notifyDataSetChanged();
            }
            filter_button.setVisibility(View.VISIBLE);
        } else {
            lstStore.setVisibility(View.GONE);
            txtNoItems.setVisibility(View.VISIBLE);
            filter_button.setVisibility(View.GONE);
        }
    }



    /**
     * Appends to the list and never clears it. The "id" key ends up in setId and "name" in
     * setName. A product with a missing key is skipped, and the others are still added.
     */
    void loadProducts(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ProductDetailsModel productDetailsModel = new ProductDetailsModel();
                JSONObject json = jsonArray.getJSONObject(i);
                String productName = json.getString("name");
                String productId = json.getString("id");
                String productPrice = json.getString("price");
                String productImage = json.getString("image");
                String productUrl = json.getString("url");
                // sale_event_price counts as absent when it is empty or is the text "null" or
                // "<null>"; the model then keeps no sale price.
                if (json.getString("sale_event_price") != null && !json.getString("sale_event_price").isEmpty() && !json.getString("sale_event_price").equals("null") && !json.getString("sale_event_price").equals("<null>")) {
                    productDetailsModel.setSalesEventPrice(json.getString("sale_event_price"));
                }
                productDetailsModel.setId(productId);
                productDetailsModel.setName(productName);
                productDetailsModel.setPrice(productPrice);
                productDetailsModel.setImage(productImage);
                productDetailsModel.setUrl(productUrl);
                // These replies carry no sku, so an empty one is stored.
                productDetailsModel.setSku("");
                productDetailsModelsList.add(productDetailsModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getFilteredProducts() {

        try {
            JSONObject jsonObject = new JSONObject();
            // Each filter value is copied from the extras. JSONObject.put with a null value
            // removes the key, so an absent extra is left out of the request.
            jsonObject.put("min_price", bundle.getString("min_price"));
            jsonObject.put("max_price", bundle.getString("max_price"));
            jsonObject.put("sortid", bundle.getString("sortid"));
            jsonObject.put("categoryid", bundle.getString("categoryid"));
            jsonObject.put("subcategoryid", bundle.getString("subcategoryid"));
            jsonObject.put("secondsubcategory", bundle.getString("secondsubcategory"));
            jsonObject.put("currency" ,bundle.getString("currency"));
            Api api = new Api(ActivityStore.this);
            api.call(Urls.VIEW_FILTERED_PRODUCT, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // Only the JSONObject form of the reply is used; a null reply leaves the
                        // list and the screen unchanged.
                        JSONArray products = Utils.getValidJSONArrayFromJSON(json,"products");
                        loadProducts(products);
                        productsAdapter();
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

    void loadStore(String url, JsonObject object) {
        // A new non-cancelable dialog is created on each call. The reply handler checks isShowing
        // before updating NumberOfItem.
        pDialog = new ProgressDialog(ActivityStore.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            // An empty stored currency falls back to INR. A null from getStringValue would throw
            // at length() and be caught, and the request would then carry no currency property.
            if (getStringValue("currency").length() > 0) {
                object.addProperty("currency", getStringValue("currency"));
            } else {
                object.addProperty("currency", "INR");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent asynchronously. A non-2xx status gives a null body, which is handled the same way
        // as an empty reply.
        APIClient.getClient().create(RootInterface.class).loadStore(url, object)
                .enqueue(new retrofit2.Callback<List<StoreListingModel>>() {
                    @Override
                    public void onResponse(Call<List<StoreListingModel>> call, Response<List<StoreListingModel>> response) {
                        List<StoreListingModel> storeResponse = response.body();
                        if (storeResponse != null && storeResponse.size() > 0) {
                            // Only the first listing in the reply is read; products in any later
                            // entries are ignored.
                            StoreListingModel storeListingModel = storeResponse.get(0);
                            if (storeListingModel != null) {
                                List<StoreListingModel.Product> productModelList = storeListingModel.getProducts();
                                if(productModelList!=null&& productModelList.size()>0){
                                    for (int j = 0; j < productModelList.size(); j++) {
                                        ProductDetailsModel productDetailsModel = new ProductDetailsModel();
                                        StoreListingModel.Product productModel = productModelList.get(j);
                                        String productName = productModel.getName();
                                        String productId = productModel.getId();
                                        String productPrice = productModel.getPrice();
                                        String productImage = productModel.getImage();
                                        String productUrl = productModel.getUrl();
                                        String productSku = productModel.getSku();
                                        // Same absent-value rule as in loadProducts: an empty
                                        // value or the text "null" or "<null>" stores no sale
                                        // price.
                                        if (productModel.getSaleEventPrice() != null && !productModel.getSaleEventPrice().isEmpty() && !productModel.getSaleEventPrice().equals("null") && !productModel.getSaleEventPrice().equals("<null>")) {
                                            productDetailsModel.setSalesEventPrice(productModel.getSaleEventPrice());
                                        }
                                        productDetailsModel.setId(productId);
                                        productDetailsModel.setName(productName);
                                        productDetailsModel.setImage(productId);
                                        productDetailsModel.setPrice(productPrice);
                                        productDetailsModel.setImage(productImage);
                                        productDetailsModel.setUrl(productUrl);
                                        productDetailsModel.setSku(productSku);
                                        productDetailsModelsList.add(productDetailsModel);
                                    }
                                }

                            }
                        }
                        // The count is the whole list size at this point, including any items
                        // added earlier. An empty or error reply shows the "no items" text.
                        if (pDialog.isShowing()) {
                            NumberOfItem = productDetailsModelsList.size();
                        }
                        pDialog.dismiss();
                        productsAdapter();

                    }

                    @Override
                    public void onFailure(Call<List<StoreListingModel>> call, Throwable t) {
                        // A failed call leaves the list and the screen as they were, and shows the
                        // error message as a toast.
                        pDialog.dismiss();
                        Toast.makeText(ActivityStore.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    void getProductsBasedOnKeyword() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyword", content);
            // Unlike loadStore, there is no INR fallback here; the stored currency is sent as it
            // is.
            jsonObject.put("currency", getStringValue("currency"));
            Api api = new Api(ActivityStore.this);
            api.call(Urls.SEARCH_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // Search results come under the "search" key rather than "products".
                        JSONArray products = Utils.getValidJSONArrayFromJSON(json,"search");
                        loadProducts(products);
                        productsAdapter();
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
     * Renders each model as a row with its image, name and price, and reuses row views through a
     * ViewHolder kept in each view's tag.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private List<ProductDetailsModel> productDetailsModelList;
        private LayoutInflater layoutInflater;

        MyAdapter(Context context, List<ProductDetailsModel> productDetailsModelList) {
            this.context = context;
            this.productDetailsModelList = productDetailsModelList;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return productDetailsModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return productDetailsModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so layout params declared on the XML root are not
                // applied.
                convertView = layoutInflater.inflate(R.layout.gridlayout, null);
                holder = new ViewHolder();
                holder.img = convertView.findViewById(R.id.image);
                holder.txtTitle = convertView.findViewById(R.id.text);
                holder.txtOfferPrice = convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Any exception while filling a row is printed, and the row is returned partly filled.
            try {
                String thumbNail = productDetailsModelList.get(position).getImage();
                // Loads through the app's shared Picasso instance, with a callback that only logs
                // load failures; the placeholder shows until the image arrives.
                Picasso.get().load(thumbNail).placeholder(R.drawable.place_image).into(holder.img, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }
                });
                String title = productDetailsModelList.get(position).getName();
                holder.txtTitle.setText(title);
                Utils.changeFontWithSizeTextView(context, 15, context.getString(R.string.montserrat_regular), holder.txtTitle);
                Utils.changeFontWithSizeTextView(context, 14, context.getString(R.string.montserrat_regular), holder.txtOfferPrice);
                String price = productDetailsModelList.get(position).getPrice();
                if (productDetailsModelsList.size() > 0) {
                    String salesEventPrice = productDetailsModelList.get(position).getSalesEventPrice();
                    if (salesEventPrice != null && !salesEventPrice.isEmpty() && !salesEventPrice.equals("null") && !salesEventPrice.equals("<null>")) {
                        // Example: a price of 100 and a sale price of 80 give "100\t\n80". Only
                        // the first three characters are struck through, so the old price shows
                        // above the sale price.
                        SpannableString spandString = new SpannableString(price + "\t" + "\n" + salesEventPrice);
                        spandString.setSpan(new StrikethroughSpan(), 0, price.length(), 0);
                        holder.txtOfferPrice.setText(spandString);
                        holder.txtOfferPrice.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        // Without a sale price, the plain price shows in the same red.
                        holder.txtOfferPrice.setText(productDetailsModelList.get(position).getPrice());
                        holder.txtOfferPrice.setTextColor(Color.parseColor("#ff0000"));

                    }
                } else {
                    holder.txtOfferPrice.setText(price);
                    holder.txtOfferPrice.setTextColor(Color.parseColor("#ff0000"));
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView txtTitle, txtOfferPrice;
        }

        public void setProductDetailsModelList(List<ProductDetailsModel> productDetailsModelList) {
            // Swaps the reference only; the caller must call notifyDataSetChanged afterwards for
            // the rows to redraw.
            this.productDetailsModelList = productDetailsModelList;
        }
    }

}
