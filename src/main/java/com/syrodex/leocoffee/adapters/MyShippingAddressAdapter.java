/*
 * Backs a RecyclerView list of shipping addresses whose rows can be edited in place, confirmed and
 * sent to the server, or deleted. Each holder owns seven TextWatchers. onBindViewHolder points
 * them at the bound position, and they copy every change in an edit field into the model at that
 * position in the shown list. Edit, Delete, Update and Cancel read the row position from their
 * view's tag. Delete and Update first show a YES/NO dialog, then make an Api call; a non-null JSON
 * reply updates the lists and the rows. The shown list and the backup list must stay
 * index-aligned, because Cancel and delete both address them by the same position.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.AddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for saved shipping addresses. Each row is read-only until Edit is tapped; its fields
 * then become editable and write straight into the shown list. A second list of copies, taken at
 * construction and on each successful update, is what Cancel restores from.
 */
public class MyShippingAddressAdapter extends RecyclerView.Adapter<MyShippingAddressAdapter.ViewHolder> {

    /**
     * Action codes passed to showAlertDialog. They pick both the dialog message and the request
     * the YES button sends.
     */
    private final int DELETESHIP = 0;
    private final int UPDATESHIP = 1;
    /**
     * Held by reference, not copied, so the watchers' edits and the set and remove calls here also
     * change the caller's list.
     */
    private List<AddressModel> myAddressModelList;
    /**
     * One backup per shown item, at the same index as its shown item.
     */
    private List<AddressModel> myAddressTempModelList = new ArrayList<>();
    private Context ctx;
    /**
     * Posts the delayed row refreshes. The no-argument Handler uses the looper of the thread that
     * builds the adapter.
     */
    private Handler handler;

    /**
     * An empty list gives an empty backup list. Every element must be non-null, because each one
     * is read field by field.
     */
    public MyShippingAddressAdapter(Context ctx, List<AddressModel> myAddressModels) {

        this.myAddressModelList = myAddressModels;

        myAddressTempModelList.clear();

        for (int i = 0; i < myAddressModelList.size(); i++) {

            AddressModel model = myAddressModels.get(i);
            // A new object is built field by field, so later watcher edits to the shown model
            // never reach its backup.
            AddressModel backup = new AddressModel();
            backup.setId(model.getId());
            backup.setType(model.getType());
            backup.setCity(model.getCity());
            backup.setState(model.getState());
            backup.setCountry(model.getCountry());
            backup.setCountryId(model.getCountryId());
            backup.setFirstName(model.getFirstName());
            backup.setLastName(model.getLastName());
            backup.setIsEditted(model.getIsEditted());
            backup.setPhoneNo(model.getPhoneNo());
            backup.setStreetAddress1(model.getStreetAddress1());
            backup.setStreetAddress2(model.getStreetAddress2());
            backup.setZipCode(model.getZipCode());

            myAddressTempModelList.add(backup);

        }

        this.ctx = ctx;
        this.handler = new Handler();

    }

    @Override
    public MyShippingAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_address_item, parent, false);
        return new MyShippingAddressAdapter.ViewHolder(view,
                new MyCustomEdtFirstNameListener(),
                new MyCustomEdtAddress1Listener(),
                new MyCustomEdtCityListener(),
                new MyCustomEdtStateListener(),
                new MyCustomEdtCountryListener(),
                new MyCustomEdtZipCodeListener(),
                new MyCustomEdtPhoneListener());
    }

    @Override
    public void onBindViewHolder(MyShippingAddressAdapter.ViewHolder holder, int position) {

        AddressModel myAddressModel = myAddressModelList.get(position);

        // Point the watchers at this item before setText fires them
        holder.myCustomEdtFirstNameListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtAddress1Listener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtCityListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtStateListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtCountryListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtZipCodeListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtPhoneListener.updatePosition(holder.getAdapterPosition());

        String firstName = myAddressModel.getFirstName(), street = myAddressModel.getStreetAddress1();
        String street2 = myAddressModel.getStreetAddress2();
        // The first and last names must both be non-null here, because String.concat throws on a
        // null argument.
        String name = myAddressModel.getFirstName().concat(" ")
                .concat(myAddressModel.getLastName());
        // For first name "Ann" and last name "Lee" this shows "Ann Lee", and the name watcher sets
        // the model's first name to "Ann Lee" for now.
        holder.edtShipName.setText(name);

        String address2 = myAddressModel.getStreetAddress2();
        String address = "";
        // The second street line is appended after a bare comma only when it is non-empty, e.g. "5
        // High St" and "Flat 2" give "5 High St,Flat 2". The edited text goes back into street
        // address 1, and line 2 is emptied.
        if (address2 != null && address2.length() > 0) {
            address = myAddressModel.getStreetAddress1().concat(",")
                    .concat(address2);
        } else {
            address = myAddressModel.getStreetAddress1();
        }

        // These setText calls fire the watchers, so the model receives the displayed strings;
        // the name and both street lines are put back to the loaded values after them.
        holder.edtShipAddress.setText(address);
        holder.edtShipCity.setText(myAddressModel.getCity());
        holder.edtShipState.setText(myAddressModel.getState());
        holder.edtShipCountry.setText(myAddressModel.getCountry());
        holder.edtShipZip.setText(myAddressModel.getZipCode());
        holder.edtShipPhoneNo.setText(myAddressModel.getPhoneNo());
        myAddressModel.setFirstName(firstName);
        myAddressModel.setStreetAddress1(street);
        myAddressModel.setStreetAddress2(street2);

        // The click listeners read these tags to find their row, so every rebind must refresh
        // them.
        holder.txtAddressEdit.setTag(position);
        holder.txtAddressDelete.setTag(position);
        holder.btnShipAddressUpdateSubmit.setTag(position);
        holder.btnShipAddressUpdateCancel.setTag(position);
        holder.edtShipName.setTag(position);
        holder.edtShipPhoneNo.setTag(position);
        holder.edtShipZip.setTag(position);
        holder.edtShipCountry.setTag(position);
        holder.edtShipState.setTag(position);
        holder.edtShipCity.setTag(position);
        holder.edtShipAddress.setTag(position);

        Utils.changeFontWithSizeEdittext(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.edtShipAddress,
                holder.edtShipCity, holder.edtShipCountry, holder.edtShipName, holder.edtShipPhoneNo,
                holder.edtShipState, holder.edtShipZip);
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAddressEdit,
                holder.txtAddressDelete);
        Utils.changeFontWithSizeButton(ctx, 0, ctx.getString(R.string.montserrat_bold),
                holder.btnShipAddressUpdateSubmit, holder.btnShipAddressUpdateCancel);

        // Only the last row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if (position == (myAddressModelList.size() - 1)) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The edit flag decides the whole row state: Update and Cancel with enabled fields, or
        // Edit and Delete with disabled fields.
        if (myAddressModelList.get(position).getIsEditted() == Constants.EDITTED) {

            holder.lnrAddressControls.setVisibility(View.GONE);
            holder.lnrUpdateCancelButtons.setVisibility(View.VISIBLE);
            setEnabledViews(holder, true);

        } else {

            holder.lnrAddressControls.setVisibility(View.VISIBLE);
            holder.lnrUpdateCancelButtons.setVisibility(View.GONE);
            setEnabledViews(holder, false);

        }

    }

    /**
     * Switches all seven edit fields together. The Edit, Delete, Update and Cancel controls are
     * left untouched.
     */
    private void setEnabledViews(ViewHolder holder, boolean flag) {

        holder.edtShipAddress.setEnabled(flag);
        holder.edtShipCity.setEnabled(flag);
        holder.edtShipCountry.setEnabled(flag);
        holder.edtShipName.setEnabled(flag);
        holder.edtShipPhoneNo.setEnabled(flag);
        holder.edtShipState.setEnabled(flag);
        holder.edtShipZip.setEnabled(flag);

    }

    @Override
    public int getItemCount() {
        return myAddressModelList.size();
    }

    /**
     * Not static, so its listeners can reach the adapter's lists, handler and dialog method.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        MyCustomEdtPhoneListener myCustomEdtPhoneListener;
        MyCustomEdtZipCodeListener myCustomEdtZipCodeListener;
        MyCustomEdtStateListener myCustomEdtStateListener;
        MyCustomEdtCountryListener myCustomEdtCountryListener;
        MyCustomEdtCityListener myCustomEdtCityListener;
        MyCustomEdtAddress1Listener myCustomEdtAddress1Listener;
        MyCustomEdtFirstNameListener myCustomEdtFirstNameListener;
        @BindView(R.id.edtShipName)
        EditText edtShipName;
        @BindView(R.id.edtShipAddress)
        EditText edtShipAddress;
        @BindView(R.id.edtShipCity)
        EditText edtShipCity;
        @BindView(R.id.edtShipState)
        EditText edtShipState;
        @BindView(R.id.edtShipCountry)
        EditText edtShipCountry;
        @BindView(R.id.edtShipZip)
        EditText edtShipZip;
        @BindView(R.id.edtShipPhoneNo)
        EditText edtShipPhoneNo;
        @BindView(R.id.txtAddressEdit)
        TextView txtAddressEdit;
        @BindView(R.id.txtAddressDelete)
        TextView txtAddressDelete;
        @BindView(R.id.btnShipAddressUpdateSubmit)
        Button btnShipAddressUpdateSubmit;
        @BindView(R.id.btnShipAddressUpdateCancel)
        Button btnShipAddressUpdateCancel;
        @BindView(R.id.lnrAddressControls)
        LinearLayout lnrAddressControls;
        @BindView(R.id.lnrUpdateCancelButtons)
        LinearLayout lnrUpdateCancelButtons;
        @BindView(R.id.viewLine)
        View viewLine;

        public ViewHolder(View v, MyCustomEdtFirstNameListener myCustomEdtFirstNameListener,
                          MyCustomEdtAddress1Listener myCustomEdtAddress1Listener, MyCustomEdtCityListener myCustomEdtCityListener,
                          MyCustomEdtStateListener myCustomEdtStateListener,
                          MyCustomEdtCountryListener myCustomEdtCountryListener,
                          MyCustomEdtZipCodeListener myCustomEdtZipCodeListener,
                          MyCustomEdtPhoneListener myCustomEdtPhoneListener) {

            super(v);
            this.view = v;
            this.myCustomEdtAddress1Listener = myCustomEdtAddress1Listener;
            this.myCustomEdtCityListener = myCustomEdtCityListener;
            this.myCustomEdtCountryListener = myCustomEdtCountryListener;
            this.myCustomEdtFirstNameListener = myCustomEdtFirstNameListener;
            this.myCustomEdtPhoneListener = myCustomEdtPhoneListener;
            this.myCustomEdtStateListener = myCustomEdtStateListener;
            this.myCustomEdtZipCodeListener = myCustomEdtZipCodeListener;
            // The bound fields are null until this call, so it must come before the listeners are
            // attached below.
            ButterKnife.bind(this, this.view);
            // Each watcher is attached once for the holder's lifetime. Binding only changes which
            // position it writes to.
            edtShipAddress.addTextChangedListener(myCustomEdtAddress1Listener);
            edtShipCity.addTextChangedListener(myCustomEdtCityListener);
            edtShipCountry.addTextChangedListener(myCustomEdtCountryListener);
            edtShipName.addTextChangedListener(myCustomEdtFirstNameListener);
            edtShipPhoneNo.addTextChangedListener(myCustomEdtPhoneListener);
            edtShipZip.addTextChangedListener(myCustomEdtZipCodeListener);
            edtShipState.addTextChangedListener(myCustomEdtStateListener);

            txtAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Integer tag set in onBindViewHolder gives the row's position at its last
                    // bind.
                    int position = (Integer) view.getTag();
                    myAddressModelList.get(position).setIsEditted(Constants.EDITTED);

                    // The row is rebound 500 ms later through the handler. That bind sees the edit
                    // flag and shows the Update and Cancel buttons with enabled fields.
                    handler.postDelayed(new UpdateItem(position), 500);

                }
            });

            txtAddressDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (Integer) view.getTag();
                    // The address id goes into the request, and the position is used to update the
                    // lists.
                    showAlertDialog(DELETESHIP, myAddressModelList.get(position).getId(), position);

                }
            });

            btnShipAddressUpdateSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (Integer) view.getTag();
                    // The request is built from the shown model, which by now holds everything
                    // typed into the fields.
                    showAlertDialog(UPDATESHIP, myAddressModelList.get(position).getId(), position);

                }
            });

            btnShipAddressUpdateCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (Integer) view.getTag();
                    myAddressModelList.get(position).setIsEditted(Constants.UNEDITTED);
                    // This swaps in a fresh copy of the backup at this position and rebinds the
                    // row. The row therefore shows the backup's fields and edit flag.
                    onCancelClicked(position);

                }
            });

        }

    }

    /**
     * Writes the full text of the name field into the first name of the model at the stored
     * position. It runs on every keystroke and on every setText during binding. The last name is
     * never changed, so typing "Ann Lee" makes that whole string the first name.
     */
    private class MyCustomEdtFirstNameListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // position is only as current as the last updatePosition call from onBindViewHolder.
            myAddressModelList.get(position).setFirstName(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Same pattern as the first-name watcher, for street address 1. The field shows both lines
     * joined, so line 2 is emptied.
     */
    private class MyCustomEdtAddress1Listener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setStreetAddress1(charSequence.toString());
            myAddressModelList.get(position).setStreetAddress2("");

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Copies the city field's text into the city of the model at the stored position.
     */
    private class MyCustomEdtCityListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setCity(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Copies the state field's text into the state of the model at the stored position.
     */
    private class MyCustomEdtStateListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setState(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Copies the country field's text into the country name of the model at the stored position.
     */
    private class MyCustomEdtCountryListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setCountry(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Copies the zip field's text into the zip code of the model at the stored position.
     */
    private class MyCustomEdtZipCodeListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setZipCode(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Copies the phone field's text into the phone number of the model at the stored position.
     */
    private class MyCustomEdtPhoneListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            myAddressModelList.get(position).setPhoneNo(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * shippingId and position are captured when the dialog opens. YES acts on those values even if
     * the list changes while the dialog is showing.
     */
    private void showAlertDialog(final int flag, final String shippingId, final int position) {

        String msg = "";

        // Any flag other than DELETESHIP gets the update message.
        if (flag == DELETESHIP) {
            msg = "Are you sure, delete this Shipping address?";
        } else {
            msg = "Are you sure, Update this address?";
        }

        AlertDialog.Builder adBuilder = new AlertDialog.Builder(ctx, R.style.MyAlertDialogTheme);
        adBuilder.setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // Because of the else-if, a flag that matches neither code closes
                                // the dialog without sending anything.
                                if (flag == DELETESHIP) {
                                    deleteShippingAddress(shippingId, position);
                                } else if (flag == UPDATESHIP) {
                                    updateShippingAddress(shippingId, position);
                                }

                            }
                        })
                .setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                dialog.dismiss();

                            }
                        });

        AlertDialog alertDialog = adBuilder.create();
        alertDialog.show();

    }

    /**
     * Sends the shown model's current values as an edit request. If put or call throws, the trace
     * is printed and the lists and row stay as they were.
     */
    private void updateShippingAddress(String shippingAddressId, int position) {

        try {

            AddressModel addressModel = myAddressModelList.get(position);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", shippingAddressId);
            jsonObject.put("type", addressModel.getType());
            jsonObject.put("phone", addressModel.getPhoneNo());
            jsonObject.put("straddr1", addressModel.getStreetAddress1());
            jsonObject.put("straddr2", addressModel.getStreetAddress2());
            jsonObject.put("city", addressModel.getCity());
            jsonObject.put("state", addressModel.getState());
            // The country key carries the country id, not the country name the field shows.
            jsonObject.put("country", addressModel.getCountryId());
            jsonObject.put("zipcode", addressModel.getZipCode());
            // Both name and firstname carry the first name. After binding, that holds the whole
            // edited name text.
            jsonObject.put("name", addressModel.getFirstName());
            jsonObject.put("firstname", addressModel.getFirstName());

            Api api = new Api(ctx);
            api.call(Urls.EDIT_SHIPPING_ADDRESS, jsonObject, new Api.CallBack() {
                @Override
                public void done(String fwd_url, JSONArray jsonArray, AjaxStatus ajaxStatus) {
                }

                @Override
                public void done(String fwd_url, JSONObject jsonObject, AjaxStatus ajaxStatus) {

                    // Only a non-null JSON object counts as success. On any other reply the row
                    // stays in edit mode with the typed values.
                    if (jsonObject != null) {

                        myAddressModelList.get(position).setIsEditted(Constants.UNEDITTED);
                        // The saved address becomes the backup and the row shows a copy of it, so
                        // a later Cancel restores what was saved.
                        myAddressTempModelList.set(position, myAddressModelList.get(position));
                        onCancelClicked(position);
                        // onCancelClicked has already refreshed this row. The same position is
                        // refreshed once more 500 ms later.
                        handler.postDelayed(new UpdateItem(position), 500);

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only the id. The row is removed locally only after the server replies.
     */
    private void deleteShippingAddress(String shippingAddressId, int position) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", shippingAddressId);

            Api api = new Api(ctx);
            api.call(Urls.DELETE_SHIPPING_ADDRESS, jsonObject, new Api.CallBack() {
                @Override
                public void done(String fwd_url, JSONArray jsonArray, AjaxStatus ajaxStatus) {
                }

                @Override
                public void done(String fwd_url, JSONObject jsonObject, AjaxStatus ajaxStatus) {

                    // A null reply leaves both lists and the rows unchanged.
                    if (jsonObject != null) {

                        // position is an int, so this is remove-by-index, not remove-by-object.
                        myAddressModelList.remove(position);
                        // Keep the backup copies aligned with the shown list
                        if (position < myAddressTempModelList.size()) {
                            myAddressTempModelList.remove(position);
                        }
                        // Removing first and then changing every index from here down rebinds the
                        // rows that slid up, so their tags and divider reflect their new positions.
                        notifyItemRemoved(position);
                        // The count is taken after the removal. Deleting position 1 of 4 leaves 3
                        // items, so positions 1 and 2 are rebound.
                        notifyItemRangeChanged(position, myAddressModelList.size() - position);

                        handler.postDelayed(new UpdateItem(position), 500);

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires a backup at position. The backup is copied again, so edits to the new shown model
     * cannot change it. The shown model is replaced and the row is rebound.
     */
    void onCancelClicked(int position) {

        AddressModel backup = myAddressTempModelList.get(position);
        AddressModel model = new AddressModel();
        model.setId(backup.getId());
        model.setType(backup.getType());
        model.setCity(backup.getCity());
        model.setState(backup.getState());
        model.setCountry(backup.getCountry());
        model.setCountryId(backup.getCountryId());
        model.setFirstName(backup.getFirstName());
        model.setLastName(backup.getLastName());
        model.setIsEditted(backup.getIsEditted());
        model.setPhoneNo(backup.getPhoneNo());
        model.setStreetAddress1(backup.getStreetAddress1());
        model.setStreetAddress2(backup.getStreetAddress2());
        model.setZipCode(backup.getZipCode());

        myAddressModelList.set(position, model);
        notifyItemChanged(position);

    }

    /**
     * Captures the position when the task is posted. run uses that value even if the list has
     * changed by then.
     */
    class UpdateItem implements Runnable {
        int position;

        UpdateItem(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Must run on the handler's thread, since the adapter notifies its observers directly.
            notifyItemChanged(position);
        }
    }

}
