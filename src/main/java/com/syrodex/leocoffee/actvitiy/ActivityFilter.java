/*
 * Lets the user build a store filter from a sort order, up to three nested category levels and a
 * price range, then hands the choices to ActivityStore. Loading is chained: creation fetches
 * categories, and when they arrive the category spinner is filled and sort options are fetched.
 * Picking a category fetches its sub-categories. Picking one of those fetches the second level and
 * resets the price bar from that sub-category's prices. Selection listeners keep the chosen ids
 * and range in fields, which Apply copies into intent extras. While resumed, the screen listens
 * for network-status broadcasts and runs the currency service.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.SpnrSortSubCategoryAdapter;
import com.syrodex.leocoffee.adapters.SpnrSortTypeAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.SortFilterModel;
import com.syrodex.leocoffee.models.SubCategoryModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityFilter extends CustomActivity implements View.OnClickListener {

    private ProgressDialog pDialog;
    @BindView(R.id.spnrProductSortBy)
    Spinner spnrProductSortBy;
    List<SortFilterModel> sortFilterTypeModelList = new ArrayList<>();
    @BindView(R.id.spnrCategory)
    Spinner spnrCategory;
    /**
     * Ids of the current choices. Each stays null until its spinner reports a selection. A new
     * category or sub-category load sets the deeper levels back to null, so Apply can send null
     * for any level not yet chosen.
     */
    String sortId, catId, subCatId, secSubCatId;
    List<SortFilterModel> sortFilterCategoryModelList = new ArrayList<>();
    List<SubCategoryModel> listSubCategoryModel = new ArrayList<>();
    List<SubCategoryModel> listSecondSubCategoryModel = new ArrayList<>();
    @BindView(R.id.spnrSubCategory)
    Spinner spnrSubCategory;
    @BindView(R.id.spnrSecondSubCategory)
    Spinner spnrSecondSubCategory;
    @BindView(R.id.rangeSeekbar)
    RangeSeekBar rangeSeekbar;
    int minValue, maxValue;
    Bundle bundle;
    @BindView(R.id.txtCategoryTitle)
    TextView txtCategoryTitle;
    @BindView(R.id.results)
    TextView results;
    @BindView(R.id.filter_apply_button)
    Button filter_apply_button;
    /**
     * The disconnect dialog that is showing or was last shown. It is kept so a later connected
     * broadcast can dismiss it, and so repeated disconnect broadcasts reuse one dialog instead of
     * stacking new ones.
     */
    AlertDialog alertDialog;
    /**
     * Shows a non-cancelable error dialog on a disconnect broadcast and dismisses it on reconnect.
     * A broadcast without the status extra falls back to DISCONNECTED and so counts as a
     * disconnect.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                int networkstatus = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                // status 1 means the network is connected again
                if (networkstatus != Constants.CONNECTED) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(ActivityFilter.this, R.style.MyAlertDialogTheme)
                                    .setCancelable(false)
                                    .setTitle("Error")
                                    .setMessage("You disconnected from network");
                    // A new dialog is built only when none exists or the previous one is no longer
                    // showing.
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = builder.show();

                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            }
        }
    };
    /**
     * Built anew on each resume. stopCurrencyService relies on it having been set, which holds
     * because onPause always follows onResume.
     */
    Intent currewncyIntent;

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here is paired with unregistering in onPause. Unregistering a receiver that
        // was never registered throws, so the two calls must stay symmetric.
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

    /**
     * ButterKnife.bind must run before init(), because init() uses the bound views. The bundle
     * must be read before init() too. getExtras() returns null for an intent with no extras, which
     * then reads as an empty bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_filter);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        init();
        loadCategoryFilterData();
    }

    void init() {
        // getInt returns 0 when the caller passed no count, so the label then reads "0 results".
        results.setText(bundle.getInt("count") + "\tresults");
        // createFromAsset throws if the font file is missing from the app's assets.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        results.setTypeface(myTypeface);
        results.setTextSize(16f);
        String categoryName = bundle.getString("name");
        if (categoryName == null) {
            categoryName = "Coffee";
        }
        txtCategoryTitle.setText(categoryName);
        // These fields are set by this listener and when a sub-category resets the range, so the
        // price range sent on Apply is the one the bar shows, or 0 before either has happened.
        rangeSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                ActivityFilter.this.minValue = minValue;
                ActivityFilter.this.maxValue = maxValue;
            }
        });
        // The listener also fires during a drag, not only on release, so minValue and maxValue
        // follow the thumbs continuously.
        rangeSeekbar.setNotifyWhileDragging(true);

        filter_apply_button.setOnClickListener(this);
    }

    public void buttonClickOnFilterClose(View view) {
        // Opens the store without any filter extras. Unlike Apply, this does not finish the filter
        // screen.
        startActivity(new Intent(ActivityFilter.this, ActivityStore.class));
    }

    void loadSortByData() {
        Api api = new Api(this);
        // The list is cleared before parsing, so a null or failed response leaves it empty. The
        // spinner is rebuilt only after the whole array parses. getJSONArray throws when the
        // "sort" key is absent, which lands in the catch.
        api.call(Urls.SORTING_BY_URL, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject json, AjaxStatus status) {
                sortFilterTypeModelList.clear();
                if (json != null) {
                    try {
                        JSONArray jsonArray = json.getJSONArray("sort");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SortFilterModel model = new SortFilterModel();
                            model.setId(Utils.getValidStringFromJSON(object, "id"));
                            model.setName(Utils.getValidStringFromJSON(object, "name"));
                            sortFilterTypeModelList.add(model);
                        }
                        //populate sort type data
                        sortTypeAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void done(String url, JSONArray json, AjaxStatus status) {

            }
        });
    }


    /**
     * The listener reads the id by position from the shared list, so that list must not change
     * while this adapter is showing it.
     */
    void sortTypeAdapter() {
        SpnrSortTypeAdapter adapter = new SpnrSortTypeAdapter(this, sortFilterTypeModelList);
        spnrProductSortBy.setAdapter(adapter);
        spnrProductSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortId = sortFilterTypeModelList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Every category selection starts a sub-category request, which in turn clears both lower
     * levels. Reselecting the item already selected does not fire the listener again.
     */
    void categoryFilterAdapter() {
        SpnrSortTypeAdapter adapter = new SpnrSortTypeAdapter(this, sortFilterCategoryModelList);
        spnrCategory.setAdapter(adapter);
        spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                catId = sortFilterCategoryModelList.get(position).getId();
                // 200: populate the sub category spinner
                loadSubCategoryFilterData(Constants.SUBCATEGORY, catId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the sub-category level and ties the price bar to the chosen entry. With an empty list
     * the spinner is hidden and no selection fires, so subCatId stays null and the bar keeps its
     * previous range.
     */
    void subCategoryFilterAdapter() {
        SpnrSortSubCategoryAdapter adapter = new SpnrSortSubCategoryAdapter(this, listSubCategoryModel);
        spnrSubCategory.setAdapter(adapter);
        spnrSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subCatId = listSubCategoryModel.get(position).getId();
                // 201: populate the second sub category spinner
                loadSubCategoryFilterData(Constants.SECOND_SUB_CATEGORY, subCatId);
                // Prices arrive as doubles and are rounded to whole units, e.g. min_price 4.5
                // gives 5 and max_price 19.49 gives 19. Math.round returns a long, so parseInt
                // throws for a value outside the int range.
                int maxValue = Integer.parseInt(String.valueOf(Math.round(listSubCategoryModel.get(position).getMaxPrice())));
                int minValue = Integer.parseInt(String.valueOf(Math.round(listSubCategoryModel.get(position).getMinPrice())));
                rangeSeekbar.setRangeValues(minValue, maxValue);
                // Asks for the lower thumb at twice the range minimum, e.g. 10 for a range of 5 to
                // 19. Any exception is printed, and the code goes on with whatever the bar then
                // holds.
                try {
                    rangeSeekbar.setSelectedMinValue(minValue * 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reads both bounds back from the bar so the fields match its thumbs even when the
                // listener did not fire for these programmatic changes.
                ActivityFilter.this.minValue = rangeSeekbar.getSelectedMinValue().intValue();
                ActivityFilter.this.maxValue = rangeSeekbar.getSelectedMaxValue().intValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (listSubCategoryModel.size() > 0) {
            spnrSubCategory.setVisibility(View.VISIBLE);
        } else {
            spnrSubCategory.setVisibility(View.GONE);
        }
    }

    /**
     * A category load calls this with an empty list, which hides the second level instead of
     * leaving the previous category's entries visible.
     */
    void secondSubCategoryFilterAdapter() {
        SpnrSortSubCategoryAdapter adapter = new SpnrSortSubCategoryAdapter(this, listSecondSubCategoryModel);
        spnrSecondSubCategory.setAdapter(adapter);
        spnrSecondSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                secSubCatId = listSecondSubCategoryModel.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (listSecondSubCategoryModel.size() > 0) {
            spnrSecondSubCategory.setVisibility(View.VISIBLE);
        } else {
            spnrSecondSubCategory.setVisibility(View.GONE);
        }
    }

    //Load category for filters
    void loadCategoryFilterData() {
        Api api = new Api(this);
        // Sort options are requested only after the categories parse, so a null or failed category
        // response also leaves the sort spinner empty.
        api.call(Urls.CATEGORY_FILTER_URL, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject json, AjaxStatus status) {
                sortFilterCategoryModelList.clear();
                if (json != null) {
                    try {
                        JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(json, "filter");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SortFilterModel model = new SortFilterModel();
                            model.setId(Utils.getValidStringFromJSON(object, "id"));
                            model.setName(Utils.getValidStringFromJSON(object, "name"));
                            sortFilterCategoryModelList.add(model);
                        }
                        //populate category type data first
                        categoryFilterAdapter();
                        loadSortByData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void done(String url, JSONArray json, AjaxStatus status) {

            }
        });
    }

    //Load sub category for filters
    void loadSubCategoryFilterData(final int flag, String categroyId) {
        // The outer try covers only building the request body. Parse errors inside the callback
        // are caught on their own.
        try {
            Api api = new Api(this);
            JSONObject object = new JSONObject();
            object.put("id", categroyId);
            // flag decides which list the shared "subcategory" response fills. A value equal to
            // neither constant makes the callback do nothing.
            api.call(Urls.VIEW_SUB_CATEGORY, object, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    // A null response leaves both levels and their ids as they were.
                    if (json != null) {
                        if (flag == Constants.SUBCATEGORY) {
                            listSubCategoryModel.clear();
                            subCatId = null;
                            // The second level belongs to the previous category's sub-category.
                            listSecondSubCategoryModel.clear();
                            secSubCatId = null;
                            secondSubCategoryFilterAdapter();
                            try {
                                JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(json, "subcategory");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    SubCategoryModel model = new SubCategoryModel();
                                    model.setId(Utils.getValidStringFromJSON(object, "id"));
                                    model.setName(Utils.getValidStringFromJSON(object, "name"));
                                    model.setMaxPrice(Utils.getValidDoubleFromJSON(object, "max_price"));
                                    model.setMinPrice(Utils.getValidDoubleFromJSON(object, "min_price"));
                                    listSubCategoryModel.add(model);
                                }
                                //populate sub category
                                subCategoryFilterAdapter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (flag == Constants.SECOND_SUB_CATEGORY) {
                            // Only the second level is reset here, so the chosen category and
                            // sub-category survive.
                            listSecondSubCategoryModel.clear();
                            secSubCatId = null;
                            try {
                                JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(json, "subcategory");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    SubCategoryModel model = new SubCategoryModel();
                                    model.setId(Utils.getValidStringFromJSON(object, "id"));
                                    model.setName(Utils.getValidStringFromJSON(object, "name"));
                                    model.setMaxPrice(Utils.getValidDoubleFromJSON(object, "max_price"));
                                    model.setMinPrice(Utils.getValidDoubleFromJSON(object, "min_price"));
                                    listSecondSubCategoryModel.add(model);
                                }
                                //populate second sub category
                                secondSubCategoryFilterAdapter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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

    @Override
    public void onClick(View view) {
        // Only the Apply button is registered with this listener.
        if (view.getId() == R.id.filter_apply_button) {
            passFilterInformation();
        }
    }

    void passFilterInformation() {
        // finish only schedules this activity's teardown, so the intent below is still built and
        // started.
        finish();
        Intent intent = new Intent(ActivityFilter.this, ActivityStore.class);
        intent.putExtra("category", "Filter");
        intent.putExtra("currency", getStringValue("currency"));
        // The bounds are sent as strings, and any id not yet chosen goes as a null extra. Both
        // bounds are 0 if neither the bar nor a sub-category selection has set them.
        intent.putExtra("min_price", String.valueOf(minValue));
        intent.putExtra("max_price", String.valueOf(maxValue));
        intent.putExtra("sortid", sortId);
        intent.putExtra("categoryid", catId);
        intent.putExtra("subcategoryid", subCatId);
        intent.putExtra("secondsubcategory", secSubCatId);
        startActivity(intent);
    }
}
