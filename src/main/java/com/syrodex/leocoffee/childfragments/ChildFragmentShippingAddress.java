/*
 * Lists the user's saved shipping addresses. Once the view is bound, init sets up a non-scrolling
 * list and calls getExistingShipAddress, which posts the user id from the host ActivityProfile to
 * the shipping endpoint. The reply's "getshipping" array becomes AddressModel entries in the
 * shared myShippingModelList. After every object or null reply, the container is shown with a new
 * adapter if the list has entries, or hidden if it is empty. getExistingShipAddress is public, so
 * it can be called again to refresh, and each call clears the list first.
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
import com.syrodex.leocoffee.adapters.MyShippingAddressAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.AddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildFragmentShippingAddress extends Fragment {

    /**
     * Instance variables
     */
    private View view;
    /**
     * Title for the Fragment
     */
    public String title = "Message";
    @BindView(R.id.recyclerShippingAddress)
    RecyclerView recyclerShippingAddress;
    /**
     * Adapter data, kept across view recreation because the instance is retained, which is why it
     * is cleared before each refill.
     */
    List<AddressModel> myShippingModelList = new ArrayList<>();
    @BindView(R.id.lnrShippingAddress)
    LinearLayout lnrShippingAddress;
    @BindView(R.id.txtShippingInformationLabel)
    TextView txtShippingInformationLabel;
    private String TAG = getClass().getName();

    public ChildFragmentShippingAddress() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the instance across configuration changes; onCreateView still rebuilds and
        // re-binds the views each time.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_shipping_address, container, false);
        setRetainInstance(true);
        // Must precede init, which uses the bound recycler and label.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false keeps the RecyclerView from scrolling vertically by itself.
                return false;
            }
        };
        recyclerShippingAddress.setLayoutManager(layoutManager);

        Utils.changeFontWithSizeTextView(getActivity(), 0, getActivity().getString(R.string.montserrat_regular), txtShippingInformationLabel);

        // The address request is sent at the end of init, so each view creation reloads the
        // addresses.
        getExistingShipAddress();
    }

    public void getExistingShipAddress() {
        // The host must be an ActivityProfile for this cast to succeed.
        String userId = ((ActivityProfile) getActivity()).getStringValue("id");
        // A null or empty id sends no request and leaves the list and its visibility untouched.
        if (userId != null && userId.length() > 0) {
            // The list is cleared when the request is sent and again when its addresses arrive,
            // so two overlapping calls do not list each address twice.
            myShippingModelList.clear();
            try {
                JSONObject object = new JSONObject();
                object.put("id", userId);
                new Api(getActivity()).call(Urls.GET_SHIP_URL, object, new Api.CallBack() {
                    @Override
                    public void done(String url, JSONObject json, AjaxStatus status) {
                        if (json != null) {
                            try {
                                // getJSONArray throws when "getshipping" is missing or not an
                                // array; the catch then leaves the list as it was cleared before
                                // the request, so the check below hides the container.
                                JSONArray jsonArray = json.getJSONArray("getshipping");
                                myShippingModelList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    AddressModel addressModel = new AddressModel();
                                    addressModel.setId(Utils.getValidStringFromJSON(jsonObject, "id"));
                                    addressModel.setType(Utils.getValidStringFromJSON(jsonObject, "type"));
                                    addressModel.setCity(Utils.getValidStringFromJSON(jsonObject, "city"));
                                    addressModel.setCountry(Utils.getValidStringFromJSON(jsonObject, "country"));
                                    addressModel.setState(Utils.getValidStringFromJSON(jsonObject, "state"));
                                    addressModel.setFirstName(Utils.getValidStringFromJSON(jsonObject, "first_name"));
                                    addressModel.setLastName(Utils.getValidStringFromJSON(jsonObject, "last_name"));
                                    addressModel.setZipCode(Utils.getValidStringFromJSON(jsonObject, "zip_code"));
                                    // The server's "phone" key fills phoneNo, while "countryid"
                                    // fills countryId alongside the country name.
                                    addressModel.setPhoneNo(Utils.getValidStringFromJSON(jsonObject, "phone"));
                                    addressModel.setCountryId(Utils.getValidStringFromJSON(jsonObject, "countryid"));
                                    addressModel.setStreetAddress1(Utils.getValidStringFromJSON(jsonObject, "street_address_1"));
                                    addressModel.setStreetAddress2(Utils.getValidStringFromJSON(jsonObject, "street_address_2"));
                                    myShippingModelList.add(addressModel);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This check also runs for null replies, where nothing was parsed, the
                        // list is empty and the container is hidden. Example: a reply with three
                        // addresses yields size 3, a new adapter and a visible container.
                        if (myShippingModelList.size() > 0) {
                            MyShippingAddressAdapter adapter = new MyShippingAddressAdapter(getActivity(), myShippingModelList);
                            recyclerShippingAddress.setAdapter(adapter);
                            lnrShippingAddress.setVisibility(View.VISIBLE);
                        } else {
                            lnrShippingAddress.setVisibility(View.GONE);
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
    }
}
