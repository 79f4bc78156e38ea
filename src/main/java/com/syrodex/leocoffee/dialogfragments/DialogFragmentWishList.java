/*
 * Lets the user add a product to a wishlist, either an existing one picked from a spinner or a new
 * one named in a text box. The two check boxes act as a radio pair. Clicking one sets the shared
 * choice field to 1 or 2 and shows or hides the title box, and choosing existing also fetches the
 * user's wishlists to fill the spinner. Submit then posts the choice, the wishlist id or new name,
 * and product fields taken from the fragment arguments. Both requests share one non-cancelable
 * progress dialog that their JSONObject callbacks dismiss.
 */
package com.syrodex.leocoffee.dialogfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.actvitiy.CustomActivity;
import com.syrodex.leocoffee.adapters.SpnrWishListAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.WishListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends _DialogFragment, so the dialog is sized to the whole display and the host's orientation
 * is held while it exists.
 */
public class DialogFragmentWishList extends _DialogFragment implements View.OnClickListener
{
    View view;
    final String TAG = getClass().getName();

    //Views
    @BindView(R.id.chckBxCreateNewWishlistTitle) CheckBox chckBxCreateNewWishlistTitle;
    @BindView(R.id.chkBoxExisting) CheckBox chkBoxExisting;
    @BindView(R.id.edtWishlistTitle) EditText edtWishlistTitle;
    @BindView(R.id.spnrExistingWishlist) Spinner spnrExistingWishlist;
    @BindView(R.id.btnCreateWishLishSubmit) Button btnCreateWishLishSubmit;
    @BindView(R.id.lnrWishedListItems) LinearLayout lnrWishedListItems;

    //Variables
    String choice, wishlistId;
    /**
     * Rows behind the spinner, rebuilt from each wishlist reply; the selection listener indexes
     * into this list, so its order must match the adapter's.
     */
    List<WishListModel> wishListModelList = new ArrayList<>();
    /**
     * One progress dialog is reused by both requests and cannot be cancelled by the user, so only
     * a callback's dismiss removes it.
     */
    public ProgressDialog pDialog;
    /**
     * Fragment arguments; createNewWishList reads the keys id, quantity, master_attribute and to
     * from it.
     */
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.dialogfragment_wishlist, container, false);
        // Binding must run before init, because init sets listeners on the bound views.
        ButterKnife.bind(this, view);
        bundle = getArguments();
        init();
        return view;
    }

    /**
     * Wires the three click listeners, prepares the progress dialog, then enters existing-wishlist
     * mode so the list is requested as soon as the view exists.
     */
    void init()
    {
        btnCreateWishLishSubmit.setOnClickListener(this);
        chckBxCreateNewWishlistTitle.setOnClickListener(this);
        chkBoxExisting.setOnClickListener(this);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        chkBoxExisting.setChecked(true);

        // performClick runs onClick for chkBoxExisting, which sets choice to 1 and starts the
        // wishlist request; setChecked alone would not call the listener.
        chkBoxExisting.performClick();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.chkBoxExisting:
                chkBoxExisting.setChecked(true);
                chckBxCreateNewWishlistTitle.setChecked(false);
                edtWishlistTitle.setVisibility(View.GONE);
                // Choice 1 makes createNewWishList send wishlistid instead of newwishlist.
                choice = "1";

                // Each click on this box fetches the list again; the reply clears the old rows
                // first.
                if (chkBoxExisting.isChecked())
                    getExistingWishlistData();

                break;

            case R.id.chckBxCreateNewWishlistTitle:
                chkBoxExisting.setChecked(false);
                chckBxCreateNewWishlistTitle.setChecked(true);
                edtWishlistTitle.setVisibility(View.VISIBLE);
                // Choice 2 makes createNewWishList send the typed title as newwishlist; no request
                // is made until submit.
                choice =  "2";
                break;

            case R.id.btnCreateWishLishSubmit:

                // The cases above keep the two boxes exclusive. With an empty title nothing is
                // sent and the title is asked for.
                if (chckBxCreateNewWishlistTitle.isChecked())
                {
                    // Only an empty box is refused here; any other text is sent as typed.
                    if (edtWishlistTitle.getText().toString().length() > 0)
                        createNewWishList();
                    else
                        Toast.makeText(getActivity(), "Enter Wishlist title", Toast.LENGTH_SHORT).show();
                }
                else if (chkBoxExisting.isChecked())
                {
                    // Existing mode posts with whatever wishlistId the spinner's listener last
                    // stored.
                    createNewWishList();
                }
                else
                    Toast.makeText(getActivity(), "Enter Wishlist title", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Builds and posts the add-to-wishlist request for both modes, reading choice to pick which
     * wishlist field to send.
     */
    void createNewWishList()
    {
        pDialog.show();
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("choice", choice);

            // choice is already set by the time submit is possible, since init's performClick sets
            // it to 1; for example choice 2 with title Morning adds "newwishlist":"Morning".
            if (choice.equals("2"))
                jsonObject.put("newwishlist", edtWishlistTitle.getText().toString());
            else
                jsonObject.put("wishlistid", wishlistId);

            // A missing argument gives null from getString, and org.json's put with a null value
            // leaves that key out of the request.
            jsonObject.put("productid", bundle.getString("id"));
            jsonObject.put("quantity", bundle.getString("quantity"));
            jsonObject.put("master_attribute", bundle.getString("master_attribute"));
            // The host (ActivityProductDetails or ActivitySignIn) supplies the user id.
            jsonObject.put("userid", ((CustomActivity)getActivity()).getStringValue("id"));

            // Api.CallBack has two done overloads, one for an object reply and one for an array;
            // only the object one acts here.
            new Api(getActivity()).call(Urls.ADD_WISHLIST_URL, jsonObject, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status)
                {
                    pDialog.dismiss();
                    try
                    {
                        if (json.has("message"))
                            Toast.makeText(getActivity(), Utils.getValidStringFromJSON(json, "message"), Toast.LENGTH_SHORT).show();

                        // The dialog closes after any JSONObject response, with or without a
                        // message; opened from sign-in, that screen closes back to the product.
                        dismiss();
                        // Comparing from the constant side means a missing to argument gives false
                        // rather than throwing.
                        if ("to_wishlist".equals(bundle.getString("to")))
                            getActivity().finish();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id and turns the items array of the reply into WishListModel rows for the
     * spinner.
     */
    void getExistingWishlistData()
    {
        pDialog.show();
        try
        {
            String id = ((CustomActivity)getActivity()).getStringValue("id");
            JSONObject jo = new JSONObject();
            jo.put("userid", id);
            new Api(getActivity()).call(Urls.GET_USER_WISHLIST_URL, jo, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status)
                {
                    pDialog.dismiss();
                    // Without an items key the list, spinner and container keep their previous
                    // state; only the progress dialog is closed.
                    if (json.has("items"))
                    {
                        try
                        {
                            JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(json, "items");
                            // Clearing first keeps repeated fetches from stacking duplicate rows.
                            wishListModelList.clear();

                            for (int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                WishListModel wishListModel = new WishListModel();
                                wishListModel.setWishListId(Utils.getValidStringFromJSON(jsonObject, "wishlistid"));
                                wishListModel.setWishListName(Utils.getValidStringFromJSON(jsonObject, "name"));
                                wishListModelList.add(wishListModel);
                            }

                            // With no wishlists the container holding the spinner is hidden.
                            if (wishListModelList.size() > 0)
                            {
                                lnrWishedListItems.setVisibility(View.VISIBLE);

                                SpnrWishListAdapter spnrWishListAdapter = new SpnrWishListAdapter(getActivity(), wishListModelList);
                                spnrExistingWishlist.setAdapter(spnrWishListAdapter);

                                // The adapter is built from wishListModelList itself, so position
                                // maps straight to the matching row.
                                spnrExistingWishlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        wishlistId = wishListModelList.get(position).getWishListId();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                            else
                                lnrWishedListItems.setVisibility(View.GONE);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
