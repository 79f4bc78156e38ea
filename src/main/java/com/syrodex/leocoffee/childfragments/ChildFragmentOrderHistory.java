/*
 * Shows the signed-in user's past orders. When the view is created, it binds the layout, sets up a
 * non-scrolling list and posts the user id from the host ActivityProfile to the order endpoint. A
 * JSON object reply goes to getOrderHistory, which rebuilds the shared myOrderModelsList from the
 * "orders" array. It then attaches a new adapter and shows the list container only when at least
 * one order was parsed. The host activity must be an ActivityProfile, and the bound views must
 * exist when a reply arrives, since the callback writes to them.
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
import com.syrodex.leocoffee.adapters.MyOrderListAdapter;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.MyOrderModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildFragmentOrderHistory extends Fragment {

    /**
     * Instance variables
     */
    private View view;
    private boolean isUiCreated;
    /**
     * Title for the Fragment
     */
    public String title = "Message";
    @BindView(R.id.recyclerOrderHistory)
    RecyclerView recyclerOrderHistory;
    /**
     * Backing data for the adapter; because the instance is retained, this list outlives view
     * recreation and is cleared before each refill, so a reload replaces the rows rather than
     * appending to them.
     */
    List<MyOrderModels> myOrderModelsList = new ArrayList<>();
    @BindView(R.id.lnrOrderHistoryLayout)
    LinearLayout lnrOrderHistoryLayout;
    @BindView(R.id.txtMsgMsg)
    TextView txtMsgMsg;

    private String TAG = getClass().getName();

    public ChildFragmentOrderHistory() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as the order
        // list survive while onCreateView rebuilds the views.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_order_history, container, false);
        setRetainInstance(true);
        // Binding must happen before init and the load, because both dereference the bound views.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        init();
        // A request is sent every time the view is created or recreated, so rotating the screen
        // fetches the history again.
        loadMyOrderHistory();
        return view;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the RecyclerView from scrolling vertically on its own.
                return false;
            }
        };
        recyclerOrderHistory.setLayoutManager(layoutManager);

        Utils.changeFontWithSizeTextView(getActivity(), 0, getActivity().getString(R.string.montserrat_regular), txtMsgMsg);
    }


    /**
     * Requests the current user's orders from the server.
     */
    void loadMyOrderHistory() {
        JSONObject object = new JSONObject();
        try {
            // The host activity must be an ActivityProfile; with any other host this cast throws,
            // and the catch below prints the exception.
            object.put("userid", ((ActivityProfile) getActivity()).getStringValue("id"));
            new Api(getActivity()).call(Urls.ORDER_URL, object, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    // A null object reply is ignored, leaving the previous list and visibility as
                    // they were.
                    if (json != null) {
                        getOrderHistory(json);
                    }
                }

                // Array-shaped replies are not handled.
                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the order list from the "orders" array of the response and shows or hides the list.
     *
     * @param object server response
     */
    void getOrderHistory(JSONObject object) {
        myOrderModelsList.clear();
        try {
            // Without an "orders" key the list stays empty but the container's visibility is left
            // unchanged; an empty array instead hides the container.
            if (object.has("orders")) {
                JSONArray jsonArray = Utils.getValidJSONArrayFromJSON(object, "orders");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MyOrderModels order = new MyOrderModels();
                    JSONObject orderJson = jsonArray.getJSONObject(i);
                    order.setAmount(Utils.getValidStringFromJSON(orderJson, "amount"));
                    order.setOrderDate(Utils.getValidStringFromJSON(orderJson, "orderdate"));
                    order.setOrderId(Utils.getValidStringFromJSON(orderJson, "orderid"));
                    order.setStatus(Utils.getValidStringFromJSON(orderJson, "status"));
                    order.setTransaction(Utils.getValidStringFromJSON(orderJson, "transaction"));
                    myOrderModelsList.add(order);
                }
                // Example: parsing two orders gives size 2, so a fresh adapter over the list is
                // set and the container is shown; zero orders hides it.
                if (myOrderModelsList.size() > 0) {
                    MyOrderListAdapter adapter = new MyOrderListAdapter(getActivity(), myOrderModelsList);
                    recyclerOrderHistory.setAdapter(adapter);
                    lnrOrderHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    lnrOrderHistoryLayout.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
