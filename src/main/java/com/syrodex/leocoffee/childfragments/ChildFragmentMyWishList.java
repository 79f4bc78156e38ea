/*
 * Lets the signed-in user pick one of their wishlists, see its products, delete it, or send every
 * product to the bag. init builds a shared non-cancelable progress dialog and calls
 * getExistingWishlist, which fills wishListModelList and shows it in the spinner. Selecting a
 * spinner entry stores its id in wishlistId and loads that list's products into
 * wishListProductDetailsList for the recycler. Deleting posts wishlistId and then reloads the
 * wishlists. Each request shows pDialog before sending and dismisses it in its callback, and all
 * three read the user id from the host ActivityProfile.
 */
package com.syrodex.leocoffee.childfragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.adapters.MyWishListAdapter;
import com.syrodex.leocoffee.adapters.SpnrWishListAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.MyWishListItemModel;
import com.syrodex.leocoffee.models.WishListModel;
import com.syrodex.leocoffee.models.WishListProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildFragmentMyWishList extends Fragment implements View.OnClickListener {
    List<MyWishListItemModel> listItems;
    /**
     * Id of the wishlist last chosen in the spinner. It is null until a selection fires, and
     * deleteWishList sends whatever it holds.
     */
    String wishlistId;
    /**
     * Adapter for the products currently shown. It stays null until a list with at least one
     * product loads. When a later list is empty, this field keeps the older adapter even though
     * the recycler's adapter is cleared.
     */
    MyWishListAdapter wishListAdapter;
    /**
     * Wishlists in spinner order. The position passed to onItemSelected indexes straight into this
     * list.
     */
    List<WishListModel> wishListModelList = new ArrayList<>();
    /**
     * Products of the selected wishlist, cleared and refilled in place, so every adapter built on
     * it shares this one instance.
     */
    List<WishListProductDetails> wishListProductDetailsList = new ArrayList<>();
    public String title = "Message";
    private View view;
    private String TAG = getClass().getName();
    @BindView(R.id.spnrExistingWishlist)
    Spinner spnrExistingWishlist;
    @BindView(R.id.imgWishListDelete)
    ImageView imgWishListDelete;
    @BindView(R.id.cstmBtnAddAllItemsToBag)
    Button cstmBtnAddAllItemsToBag;
    @BindView(R.id.recyclerMyWishList)
    RecyclerView recyclerMyWishList;
    @BindView(R.id.lnrMyWishlistLayout)
    LinearLayout lnrMyWishlistLayout;
    @BindView(R.id.txtMsgMsg)
    TextView txtMsgMsg;


    /**
     * Shared by all three requests. Because it is not cancelable, it stays up until a callback
     * dismisses it.
     */
    public ProgressDialog pDialog;

    private boolean isUiCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        this.setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_mywishlist, container, false);
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        listItems = new ArrayList<>();

        init();
        return view;
    }

    private void init() {
        // The dialog must exist before getExistingWishlist runs, since that method shows it
        // immediately. That is why the fetch comes last in init.
        pDialog = new ProgressDialog(getActivity(),R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerMyWishList.setLayoutManager(mLayoutManager);
        // Both clicks go to the same onClick, which tells them apart by view id.
        imgWishListDelete.setOnClickListener(this);
        cstmBtnAddAllItemsToBag.setOnClickListener(this);
        Utils.changeFontWithSizeTextView(getActivity(), 0, getActivity().getString(R.string.montserrat_regular), txtMsgMsg);
        Utils.changeFontWithSizeButton(getActivity(), 0, getActivity().getString(R.string.montserrat_bold), cstmBtnAddAllItemsToBag);
        getExistingWishlist();
    }

    /**
     * Sends {"userid": id}. If getStringValue returns null, JSONObject.put removes the key, so the
     * body becomes {}.
     */
    void getExistingWishlist(){
        pDialog.show();
        try {
            ActivityProfile activityProfile = (ActivityProfile) getActivity();
            String user_id = activityProfile.getStringValue("id");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", user_id);
            Api api = new Api(getActivity());
            api.call(Urls.GET_USER_WISHLIST_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    // Dismissed first, so the dialog closes even when the response is null or
                    // fails to parse.
                    pDialog.dismiss();
                    // With a null response or no items key, nothing changes: the spinner, layout
                    // and earlier lists keep their state.
                    if (json != null && json.has("items")) {

                        try {
                            JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(json, "items");
                            // Cleared only after the items array has been obtained, then refilled
                            // in server order.
                            wishListModelList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                WishListModel wishListModel = new WishListModel();
                                wishListModel.setWishListId(Utils.getValidStringFromJSON(jsonObject, "wishlistid"));
                                wishListModel.setWishListName(Utils.getValidStringFromJSON(jsonObject, "name"));
                                wishListModelList.add(wishListModel);
                            }
                            // At least one wishlist shows lnrMyWishlistLayout with a fresh spinner
                            // adapter; none hides it.
                            if (wishListModelList.size() > 0) {
                                SpnrWishListAdapter spnrWishListAdapter = new SpnrWishListAdapter(getActivity(), wishListModelList);
                                spnrExistingWishlist.setAdapter(spnrWishListAdapter);
                                lnrMyWishlistLayout.setVisibility(View.VISIBLE);
                            } else {
                                lnrMyWishlistLayout.setVisibility(View.GONE);
                            }
                            // A new listener replaces the old one on every successful load.
                            // Positions line up because the adapter and the listener read the same
                            // list instance; picking the second entry gives position 1 and that
                            // entry's wishlistid.
                            spnrExistingWishlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    wishlistId = wishListModelList.get(position).getWishListId();
                                    getWishProductofWishList(wishlistId);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void done(String url, JSONArray jArray, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name. The spinner listener passes the field's
     * newly set value, so both agree.
     */
    void getWishProductofWishList(String wishlistId){
        pDialog.show();
        try {
            ActivityProfile activityProfile = (ActivityProfile) getActivity();
            String user_id = activityProfile.getStringValue("id");
            final JSONObject jsonObject = new JSONObject();
            // Body carries both ids, for example {"wishlistid":"7","userid":"42"}.
            jsonObject.put("wishlistid", wishlistId);
            jsonObject.put("userid", user_id);
            Api api = new Api(getActivity());
            api.call(Urls.GET_WISHLIST_PRODUCT_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject jsonObject, AjaxStatus status) {
                    pDialog.dismiss();
                    // A missing response or wishlistproduct key leaves the previous products and
                    // adapter on screen.
                    if (jsonObject != null && jsonObject.has("wishlistproduct")) {
                        // Cleared before parsing. If an entry fails, the catch skips the adapter
                        // step below, so the recycler is not rebuilt for that response.
                        wishListProductDetailsList.clear();
                        try {
                            JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(jsonObject, "wishlistproduct");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject productJson = jsonArray.getJSONObject(i);
                                WishListProductDetails wishListProductDetails = new WishListProductDetails();
                                wishListProductDetails.setName(Utils.getValidStringFromJSON(productJson, "name"));
                                wishListProductDetails.setImageLink(Utils.getValidStringFromJSON(productJson, "imagelink"));
                                wishListProductDetails.setMasterattribute(Utils.getValidStringFromJSON(productJson, "masterattribute"));
                                wishListProductDetails.setMasterattributename(Utils.getValidStringFromJSON(productJson, "masterattribute_name"));
                                wishListProductDetails.setMasterattributevalue(Utils.getValidStringFromJSON(productJson, "masterattributevalue"));
                                wishListProductDetails.setPrice(Utils.getValidStringFromJSON(productJson, "price"));
                                wishListProductDetails.setProductid(Utils.getValidStringFromJSON(productJson, "productid"));
                                wishListProductDetails.setQuantityl(Utils.getValidStringFromJSON(productJson, "quantity"));
                                wishListProductDetails.setSlaveattribute(Utils.getValidStringFromJSON(productJson, "slaveattribute"));
                                wishListProductDetails.setSlaveattributename(Utils.getValidStringFromJSON(productJson, "slaveattribute_name"));
                                wishListProductDetails.setSlaveattributevalue(Utils.getValidStringFromJSON(productJson, "slaveattributevalue"));
                                wishListProductDetails.setSku(Utils.getValidStringFromJSON(productJson, "sku"));
                                wishListProductDetails.setUnitPrice(Utils.getValidStringFromJSON(productJson, "unitprice"));
                                wishListProductDetails.setWishlistid(Utils.getValidStringFromJSON(productJson, "wishlistid"));
                                wishListProductDetails.setWishListItemId(Utils.getValidStringFromJSON(productJson, "wishlist_item_id"));
                                wishListProductDetailsList.add(wishListProductDetails);
                            }
                            // With zero products the add-all button is hidden and the recycler
                            // left without an adapter, so no rows of the previous list stay.
                            if (wishListProductDetailsList.size() > 0) {
                                // A new adapter is built on each non-empty load. onClick uses this
                                // reference for the add-all action.
                                wishListAdapter = new MyWishListAdapter(getActivity(), wishListProductDetailsList);
                                recyclerMyWishList.setAdapter(wishListAdapter);
                                cstmBtnAddAllItemsToBag.setVisibility(View.VISIBLE);

                            } else {
                                cstmBtnAddAllItemsToBag.setVisibility(View.GONE);
                                recyclerMyWishList.setAdapter(null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void done(String url, JSONArray jArray, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the wishlist named by the field wishlistId, the last spinner selection. Because the
     * callback ignores the response, the wishlists are reloaded whatever the server returns.
     */
    void deleteWishList(){
        pDialog.show();
        try {
            ActivityProfile activityProfile = (ActivityProfile) getActivity();
            String user_id = activityProfile.getStringValue("id");
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("wishlistid", wishlistId);
            jsonObject.put("userid", user_id);
            Api api = new Api(getActivity());
            api.call(Urls.DELETE_WISHLIST_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject jsonObject, AjaxStatus status) {
                    // Dismissed before getExistingWishlist, which shows the same dialog again for
                    // the reload.
                    pDialog.dismiss();
                    getExistingWishlist();
                }

                @Override
                public void done(String url, JSONArray jArray, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgWishListDelete:
                // Deletion only happens on YES. NO, or cancelling with back since the dialog is
                // cancelable, only closes it.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogTheme);
                alertDialogBuilder.setMessage("Are you sure, delete this wishlist?").setCancelable(true).setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteWishList();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.cstmBtnAddAllItemsToBag:
                // Null until a non-empty product list has loaded. It then calls updateCart once
                // per index; three products give updateCart(0), updateCart(1) and updateCart(2).
                if (wishListAdapter != null) {
                    for (int i = 0; i < wishListProductDetailsList.size(); i++) {
                        wishListAdapter.updateCart(i);
                    }

                }

                break;
        }
    }
}
