/*
 * Shows the signed-in user's saved billing addresses in a list embedded in a larger layout.
 * onCreateView inflates the layout and binds the views. init then sets a non-scrolling layout
 * manager and calls getExistingBillingAddress, which posts the user id read from the host
 * ActivityProfile to the billing endpoint. The callback turns each entry of the getbilling array
 * into an AddressModel in the shared myBillingAddressModelList. It then either attaches a new
 * MyBillingAddressAdapter and shows lnrBillingLayout, or hides that layout when the list is empty.
 */
package com.syrodex.leocoffee.childfragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.adapters.MyBillingAddressAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.AddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildFragmentBillingAddress extends Fragment {

    @BindView(R.id.recyclerBillingAddress)
    RecyclerView recyclerBillingAddress;
    @BindView(R.id.lnrBillingLayout)
    LinearLayout lnrBillingLayout;
    @BindView(R.id.txtBillingInformation)
    TextView txtBillingInformation;
    public String title = "Message";
    /**
     * Backing list for the adapter. The same instance is cleared and refilled on every fetch, and
     * each new MyBillingAddressAdapter is handed this same reference.
     */
    List<AddressModel> myBillingAddressModelList=new ArrayList<>();
    /**
     * Root of the inflated layout, kept from onCreateView.
     */
    private View view;
    private String TAG = getClass().getName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        this.setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_billing_address, container, false);
        setRetainInstance(true);
        // Binding must come before init, because init reads recyclerBillingAddress. ButterKnife
        // fills the @BindView fields through ChildFragmentBillingAddress_ViewBinding.
        ButterKnife.bind(this, view);

        init();
        // Applies the font named by the montserrat_regular string resource to the heading, passing
        // the size argument 0 straight through to Utils.
        Utils.changeFontWithSizeTextView(getActivity(), 0, getActivity().getString(R.string.montserrat_regular), txtBillingInformation);
        return view;
    }

    private void init() {
        // Returning false from canScrollVertically keeps the RecyclerView itself from scrolling
        // vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerBillingAddress.setLayoutManager(mLayoutManager);
        // The fetch runs on every view creation, so each newly created view of this retained
        // fragment loads the addresses again.
        getExistingBillingAddress();

    }

    /**
     * Public so it can be called again to refresh. When the profile has no id or an empty one, no
     * request is sent and the list and views keep their current state.
     */
    public void getExistingBillingAddress() {
        // The cast sits outside the try, so a host that is not an ActivityProfile throws
        // ClassCastException back to the caller.
        ActivityProfile activityProfile = (ActivityProfile) getActivity();
        String user_id = activityProfile.getStringValue("id");
        if (user_id != null && user_id.length() > 0) {
            // Cleared before the request so a repeat call starts from an empty list. Rows are
            // added later, in the asynchronous callback, which clears it again first, so two
            // overlapping calls do not list each address twice.
            myBillingAddressModelList.clear();
            try {
                JSONObject jsonObject = new JSONObject();
                // Request body is a single field; for example, an id of "42" sends {"id":"42"}.
                jsonObject.put("id", user_id);
                Api api = new Api(getActivity());
                api.call(Urls.GET_BILL_URL, jsonObject, new Api.CallBack() {
                    @Override
                    public void done(String url, JSONObject json, AjaxStatus status) {
                        if (json != null) {
                            try {
                                // If getbilling is absent or not an array, getJSONArray throws and
                                // the catch below logs it. The list then keeps what it held, which
                                // after the caller's clear is normally nothing, so the layout gets
                                // hidden.
                                JSONArray jsonArray = json.getJSONArray("getbilling");
                                myBillingAddressModelList.clear();
                                // A malformed entry makes getJSONObject throw and ends the loop,
                                // but earlier entries stay. If the third entry is not an object,
                                // two addresses are shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    AddressModel addressModel = new AddressModel();
                                    addressModel.setId(Utils.getValidStringFromJSON(jsonObject, "id"));
                                    addressModel.setCity(Utils.getValidStringFromJSON(jsonObject, "city"));
                                    addressModel.setCountry(Utils.getValidStringFromJSON(jsonObject, "country"));
                                    addressModel.setState(Utils.getValidStringFromJSON(jsonObject, "state"));
                                    addressModel.setFirstName(Utils.getValidStringFromJSON(jsonObject, "first_name"));
                                    addressModel.setLastName(Utils.getValidStringFromJSON(jsonObject, "last_name"));
                                    addressModel.setZipCode(Utils.getValidStringFromJSON(jsonObject, "zip_code"));
                                    addressModel.setPhoneNo(Utils.getValidStringFromJSON(jsonObject, "phone"));
                                    addressModel.setCountryId(Utils.getValidStringFromJSON(jsonObject, "countryid"));
                                    addressModel.setStreetAddress1(Utils.getValidStringFromJSON(jsonObject, "street_address_1"));
                                    addressModel.setStreetAddress2(Utils.getValidStringFromJSON(jsonObject, "street_address_2"));
                                    myBillingAddressModelList.add(addressModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Also reached when json is null. The list was emptied before the request,
                        // so a failed call hides the billing layout.
                        if (myBillingAddressModelList.size() > 0) {
                            // A new adapter is built on each successful load, wrapping the same
                            // list instance.
                            MyBillingAddressAdapter adapter = new MyBillingAddressAdapter(getActivity(), myBillingAddressModelList);
                            recyclerBillingAddress.setAdapter(adapter);
                            lnrBillingLayout.setVisibility(View.VISIBLE);
                        } else {
                            lnrBillingLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void done(String url, JSONArray jArray, AjaxStatus status) {

                    }
                });


            } catch (Exception e) {
                // Catches the checked JSONException that put can throw, plus anything thrown by
                // building or calling Api. The failure is only logged and no view changes.
                e.printStackTrace();
            }
        }

    }


}
