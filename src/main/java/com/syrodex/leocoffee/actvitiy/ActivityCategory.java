/*
 * Shows product categories in a grid, fetched once by an asynchronous Retrofit call when the
 * screen is created. Tapping a cell opens ActivityStore with that category's url and name. The
 * bottom buttons open menu, search, profile or sign-in, and the cart. Between onResume and onPause
 * the screen runs the currency updating service and listens for network-status broadcasts. It
 * shows a blocking alert on disconnect and dismisses it on reconnect. Calligraphy wraps the base
 * context so the custom fonts apply.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.MyCategoryAdapter;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CategoryListingModel;
import com.syrodex.leocoffee.models.CategoryModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityCategory extends CustomActivity
{
    /**
     * Created on the first non-empty result and reused afterwards, so later loads only refresh its
     * content.
     */
    MyCategoryAdapter adapter;
    GridView gridView;
    /**
     * Filled by ButterKnife through ActivityCategory_ViewBinding, while gridView is looked up by
     * hand.
     */
    @BindView(R.id.txtNoItems)
    TextView txtNoItems;
    Intent currewncyIntent;
    private ProgressDialog pDialog;
    /**
     * Backs both the adapter and the click listener, so a grid position indexes straight into this
     * list; onResponse only appends to it.
     */
    List<CategoryModel> categoryModelList = new ArrayList<>();
    /**
     * Kept so that repeated disconnect broadcasts don't stack alerts and a reconnect can dismiss
     * the current one.
     */
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Must run after setContentView, because the binding searches the inflated layout for
        // txtNoItems.
        ButterKnife.bind(this);
        TextView textView = findViewById(R.id.textView_Category);
        Utils.changeFontWithSizeTextView(this,16,getString(R.string.montserrat_bold),textView);
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns, so gridView is already assigned when onResponse uses it.
        loadCategories();
        gridView = findViewById(R.id.gridViewCategory);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityCategory.this, ActivityStore.class);
                Bundle bundle = new Bundle();
                bundle.putString("category", "CategoryClass");
                // The adapter is built from this same list, so its item at a given position
                // matches the tapped cell.
                bundle.putString("url",categoryModelList.get(position).getUrl());
                bundle.putString("name",categoryModelList.get(position).getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    public void buttonClickOnMenu(View view)
    {
        // Unlike the other buttons, this one does not call finish, so this screen stays on the
        // back stack beneath the menu.
        Intent menuActivityIntent = new Intent(this , ActivityMenu.class);
        startActivity(menuActivityIntent);
    }

    public void buttonClickOnSearch(View view)
    {
        Intent shoppingSearchActivityIntent = new Intent(this, ActivitySearch.class);
        startActivity(shoppingSearchActivityIntent);
        finish();

    }
    public void buttonClickOnProfile(View view)
    {
        String getUserIdString = getStringValue("id");
        String getAccesTokenString = getStringValue("access_token");
        // Both the stored id and the access_token must be non-empty to count as signed in;
        // otherwise the user goes to sign-in.
        if(getUserIdString != null && getUserIdString.length() > 0 && getAccesTokenString != null && getAccesTokenString.length() > 0) {
            Intent shoppingProfileActivityIntent = new Intent(this, ActivityProfile.class);
            startActivity(shoppingProfileActivityIntent);
            finish();
        }
        else{
            Intent signInActivityIntent = new Intent(this, ActivitySignIn.class);
            startActivity(signInActivityIntent);
            finish();
        }
    }
    public void buttonClickOnStore(View view)
    {
        Intent shoppingCartActivityIntent = new Intent(this, ActivityShoppingCart.class);
        startActivity(shoppingCartActivityIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause. The pairing matters because
        // unregistering a receiver that was never registered throws.
        registerReceiver(networkErrorReceivers, new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    void startCurrencyService()
    {
        // A new intent is made on each resume; stopCurrencyService stops the service through the
        // one from the latest resume.
        currewncyIntent = new Intent(this, CurrencyUpdatingService.class);
        this.startService(currewncyIntent);
    }

    void stopCurrencyService()
    {
        stopService(currewncyIntent);
    }

    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                // A broadcast without the networkstatus extra defaults to DISCONNECTED and
                // therefore shows the alert.
                if (intent.getIntExtra("networkstatus",Constants.DISCONNECTED) == Constants.CONNECTED)
                {
                    if (alertDialog != null)
                    {
                        alertDialog.dismiss();
                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCategory.this, R.style.MyAlertDialogTheme)
                            .setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    // A second disconnect broadcast while the alert is showing does not create
                    // another alert.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();
                }
            }
        }
    };

    void loadCategories()
    {
        // This dialog cannot be cancelled by the user. It is closed at the end of onResponse,
        // whatever the reply held, and in onFailure.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        RootInterface service = APIClient.getClient().create(RootInterface.class);
        service.getAllCategories().enqueue(new Callback<List<CategoryListingModel>>() {

            @Override
            public void onResponse(Call<List<CategoryListingModel>> call,
                                   Response<List<CategoryListingModel>> response)
            {
                List<CategoryListingModel> categoryListingModel = response.body();
                if(categoryListingModel != null && categoryListingModel.size() > 0)
                {
                    // Only the first element of the reply list is read; categories in any later
                    // elements are ignored.
                    List<CategoryListingModel.Category> modelCategoryList = categoryListingModel.get(0).getCategories();
                    if(modelCategoryList != null && modelCategoryList.size() > 0)
                    {
                        for(int i = 0; i < modelCategoryList.size(); i++)
                        {
                            CategoryListingModel.Category category = modelCategoryList.get(i);
                            // Each API category is copied field by field into the model type the
                            // adapter displays.
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setName(category.getName());
                            categoryModel.setId(category.getId());
                            categoryModel.setImage(category.getImage());
                            categoryModel.setUrl(category.getUrl());
                            categoryModelList.add(categoryModel);
                        }
                    }
                }
                // This tests the accumulated list, not just this reply, so an empty reply still
                // shows earlier items if any exist.
                if(categoryModelList.size() > 0)
                {
                    if(adapter == null) {
                        adapter = new MyCategoryAdapter(ActivityCategory.this, categoryModelList);
                        gridView.setAdapter(adapter);
                    }
                    else {
                        // An existing adapter is given the list and told to redraw, instead of
                        // being rebuilt.
                        adapter.updateContent(categoryModelList);
                        adapter.notifyDataSetChanged();
                    }
                    gridView.setVisibility(View.VISIBLE);
                    txtNoItems.setVisibility(View.GONE);
                }
                else
                {
                    gridView.setVisibility(View.GONE);
                    txtNoItems.setVisibility(View.VISIBLE);
                }
                if(pDialog.isShowing()){ pDialog.dismiss(); }
            }

            @Override
            public void onFailure(Call<List<CategoryListingModel>> call, Throwable t) {
                // The progress dialog is not cancelable, so close it here as well
                if(pDialog.isShowing()){ pDialog.dismiss(); }
                Toast.makeText(ActivityCategory.this,t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here is what lets Calligraphy apply the custom fonts to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
