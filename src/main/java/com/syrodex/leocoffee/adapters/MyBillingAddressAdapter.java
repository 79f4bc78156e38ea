/*
 * Drives a list of billing address rows that can be edited in place, confirmed and sent to a
 * server, or deleted. Binding fills each row's fields from a model and points the holder's seven
 * TextWatchers and the tags of its views at that row, so typing and clicks find the right model by
 * index. Edit flags the model and rebinds the row after 500 ms to show Update and Cancel. Update
 * and Delete ask for confirmation, then call the server through Api, and on a JSON object reply
 * they change the model and backup lists and refresh the affected rows. Cancel and a successful
 * update both rebuild the row's model from its backup copy.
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
 * Shows billing addresses as editable rows. Edits go straight into the models of the list passed
 * in, which is held by reference, not copied. A second list of copies keeps the values as loaded
 * or last saved so Cancel can restore them. Both lists are indexed by adapter position.
 */
public class MyBillingAddressAdapter extends RecyclerView.Adapter<MyBillingAddressAdapter.ViewHolder> {
    /**
     * Every watcher, click listener and server callback reads and writes models here by index, and
     * getItemCount follows its size.
     */
    private List<AddressModel> myAddressModelList;
    /**
     * Backup copies, filled in the constructor and replaced by a successful update. Index i here
     * must match index i in myAddressModelList, because onCancelClicked looks up by position.
     */
    private List<AddressModel> myAddressTempModelList = new ArrayList<>();
    /**
     * Supplies the font name strings, the confirmation dialog and each Api instance; inflation
     * uses the parent's context instead.
     */
    private Context ctx;
    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built the
     * adapter; that thread needs a Looper, or construction throws.
     */
    private Handler handler;
    /**
     * Flags passed to showAlertDialog that pick both the message and the action run on YES.
     */
    private final int DELETEBILL = 0;
    private final int UPDATEBILL = 1;

    /**
     * Copies the twelve fields of each model into a new backup object, one per index, so later
     * edits to the shared models leave the backups as loaded. An empty list gives an empty backup
     * list, and a null list throws at size().
     */
    public MyBillingAddressAdapter(Context ctx, List<AddressModel> myAddressModelList) {
        this.myAddressModelList = myAddressModelList;

        myAddressTempModelList.clear();

        for(int i = 0; i < myAddressModelList.size(); i++){
            AddressModel model = myAddressModelList.get(i);
            AddressModel modelTemp = new AddressModel();

            modelTemp.setId(model.getId());
            modelTemp.setCity(model.getCity());
            modelTemp.setState(model.getState());
            modelTemp.setCountry(model.getCountry());
            modelTemp.setCountryId(model.getCountryId());
            modelTemp.setFirstName(model.getFirstName());
            modelTemp.setLastName(model.getLastName());
            modelTemp.setIsEditted(model.getIsEditted());
            modelTemp.setPhoneNo(model.getPhoneNo());
            modelTemp.setStreetAddress1(model.getStreetAddress1());
            modelTemp.setStreetAddress2(model.getStreetAddress2());
            modelTemp.setZipCode(model.getZipCode());

            myAddressTempModelList.add(modelTemp);
        }

        this.ctx = ctx;
        handler = new Handler();
    }

    @Override
    public MyBillingAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; RecyclerView adds the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.billing_address_item, parent, false);

        // Each holder gets its own seven new watchers, so a watcher moves with its holder through
        // recycling and is pointed at a row only by updatePosition in onBindViewHolder.
        MyCustomEdtFirstNameListener firstNameListener = new MyCustomEdtFirstNameListener();
        MyCustomEdtAddress1Listener address1Listener = new MyCustomEdtAddress1Listener();
        MyCustomEdtCityListener cityListener = new MyCustomEdtCityListener();
        MyCustomEdtStateListener stateListener = new MyCustomEdtStateListener();
        MyCustomEdtCountryListener countryListener = new MyCustomEdtCountryListener();
        MyCustomEdtZipCodeListener zipListener = new MyCustomEdtZipCodeListener();
        MyCustomEdtPhoneListener phoneListener = new MyCustomEdtPhoneListener();

        return new MyBillingAddressAdapter.ViewHolder(view, firstNameListener, address1Listener, cityListener, stateListener, countryListener, zipListener, phoneListener);
    }

    @Override
    public void onBindViewHolder(final MyBillingAddressAdapter.ViewHolder holder, final int position) {
        AddressModel addressModel = myAddressModelList.get(position);

        // TextWatcher callbacks get no view, so each watcher keeps its own index. These calls
        // point this holder's reused watchers at this row before setText fires them.
        holder.myCustomEdtFirstNameListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtAddress1Listener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtCityListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtStateListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtCountryListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtZipCodeListener.updatePosition(holder.getAdapterPosition());
        holder.myCustomEdtPhoneListener.updatePosition(holder.getAdapterPosition());

        // Shows first name, a space, then last name: "Ann" and "Lee" give "Ann Lee". A null in
        // either name throws here. The name watcher stores the whole field text as firstName only,
        // so the loaded first name and both street lines are put back after these setText calls.
        String firstName = addressModel.getFirstName(), street = addressModel.getStreetAddress1();
        String street2 = addressModel.getStreetAddress2();
        holder.edtBillName.setText(addressModel.getFirstName().concat(" ").concat(addressModel.getLastName()));

        String address = addressModel.getStreetAddress2();
        if(address != null && address.length() > 0){
            address = addressModel.getStreetAddress1().concat(",").concat(address);
        }else{
            address = addressModel.getStreetAddress1();
        }

        holder.edtBillAddress.setText(address);
        // These setText calls fire the holder's watchers, which write city, state, country, zip
        // and phone back into the same model. A null value shows as an empty field, so the watcher
        // then stores an empty string in place of the null.
        holder.edtBillCity.setText(addressModel.getCity());
        holder.edtBillState.setText(addressModel.getState());
        holder.edtBillCountry.setText(addressModel.getCountry());
        holder.edtBillZip.setText(addressModel.getZipCode());
        holder.edtBillPhoneNo.setText(addressModel.getPhoneNo());
        addressModel.setFirstName(firstName);
        addressModel.setStreetAddress1(street);
        addressModel.setStreetAddress2(street2);

        // Setting positions for events
        holder.txtAddressEdit.setTag(position);
        holder.txtAddressDelete.setTag(position);
        holder.btnBillAddressUpdateSubmit.setTag(position);
        holder.btnBillAddressUpdateCancel.setTag(position);

        // Among the edit fields, only edtBillAddress reads its tag, in its focus listener. The
        // click listeners in ViewHolder read the tags on the Edit and Delete labels and on the two
        // buttons, casting them back to int.
        holder.edtBillName.setTag(position);
        holder.edtBillPhoneNo.setTag(position);
        holder.edtBillZip.setTag(position);
        holder.edtBillCountry.setTag(position);
        holder.edtBillState.setTag(position);
        holder.edtBillCity.setTag(position);
        holder.edtBillAddress.setTag(position);

        // Regular weight goes on the seven fields and three labels and bold on the two buttons;
        // this runs on every bind, not once per holder.
        Utils.changeFontWithSizeEdittext(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.edtBillAddress,
                holder.edtBillCity, holder.edtBillCountry, holder.edtBillName,
                holder.edtBillPhoneNo, holder.edtBillState, holder.edtBillZip);

        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAddressEdit, holder.txtAddressDelete);
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAddressPhoneLabel);

        Utils.changeFontWithSizeButton(ctx, 0, ctx.getString(R.string.montserrat_bold), holder.btnBillAddressUpdateSubmit, holder.btnBillAddressUpdateCancel);

        // Check for EditingViews
        if(myAddressModelList.get(position).getIsEditted() == Constants.EDITTED){
            // Both branches set both layouts and the enabled state, because a recycled holder may
            // still show the other mode from its previous row.
            holder.lnrAddressControls.setVisibility(View.GONE);
            holder.lnrUpdateCancelButtons.setVisibility(View.VISIBLE);

            setEnabledViews(holder, true);
        }else{
            holder.lnrAddressControls.setVisibility(View.VISIBLE);
            holder.lnrUpdateCancelButtons.setVisibility(View.GONE);

            setEnabledViews(holder, false);
        }

        // Hide bottom line for Last Address
        if(position == myAddressModelList.size()-1){
            // The else branch is needed for the same reason: with three addresses only the holder
            // at position 2 hides the line, and a holder reused for another row must show it
            // again.
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the seven address fields; the caller sets which control layout is visible.
     */
    private void setEnabledViews(MyBillingAddressAdapter.ViewHolder holder, boolean enabledFlag){
        holder.edtBillName.setEnabled(enabledFlag);
        holder.edtBillAddress.setEnabled(enabledFlag);
        holder.edtBillCity.setEnabled(enabledFlag);
        holder.edtBillState.setEnabled(enabledFlag);
        holder.edtBillCountry.setEnabled(enabledFlag);
        holder.edtBillZip.setEnabled(enabledFlag);
        holder.edtBillPhoneNo.setEnabled(enabledFlag);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the delete callback removes the model before notifying the
        // change.
        return myAddressModelList.size();
    }

    /**
     * An inner class, so its listeners can reach the adapter's lists, handler and dialog methods
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.edtBillName)
        EditText edtBillName;
        @BindView(R.id.edtBillAddress)
        EditText edtBillAddress;
        @BindView(R.id.edtBillCity)
        EditText edtBillCity;
        @BindView(R.id.edtBillState)
        EditText edtBillState;
        @BindView(R.id.edtBillCountry)
        EditText edtBillCountry;
        @BindView(R.id.edtBillZip)
        EditText edtBillZip;
        @BindView(R.id.edtBillPhoneNo)
        EditText edtBillPhoneNo;

        @BindView(R.id.txtAddressEdit)
        TextView txtAddressEdit;
        @BindView(R.id.txtAddressDelete)
        TextView txtAddressDelete;
        @BindView(R.id.txtAddressPhoneLabel)
        TextView txtAddressPhoneLabel;

        @BindView(R.id.btnBillAddressUpdateSubmit)
        Button btnBillAddressUpdateSubmit;
        @BindView(R.id.btnBillAddressUpdateCancel)
        Button btnBillAddressUpdateCancel;

        @BindView(R.id.lnrAddressControls)
        LinearLayout lnrAddressControls;
        @BindView(R.id.lnrUpdateCancelButtons)
        LinearLayout lnrUpdateCancelButtons;

        /**
         * Supplied by onCreateViewHolder and kept so that onBindViewHolder can point each one at
         * the bound row.
         */
        MyCustomEdtFirstNameListener myCustomEdtFirstNameListener;
        MyCustomEdtAddress1Listener myCustomEdtAddress1Listener;
        MyCustomEdtCityListener myCustomEdtCityListener;
        MyCustomEdtStateListener myCustomEdtStateListener;
        MyCustomEdtCountryListener myCustomEdtCountryListener;
        MyCustomEdtZipCodeListener myCustomEdtZipCodeListener;
        MyCustomEdtPhoneListener myCustomEdtPhoneListener;

        @BindView(R.id.viewLine)
        View viewLine;

        /**
         * The row root, the same view passed to super.
         */
        public View view;

        public ViewHolder(View v, MyCustomEdtFirstNameListener myCustomEdtFirstName, MyCustomEdtAddress1Listener myCustomEdtAddress1,
                          MyCustomEdtCityListener myCustomEdtCity, MyCustomEdtStateListener myCustomEdtState,
                          MyCustomEdtCountryListener myCustomEdtCountry, MyCustomEdtZipCodeListener myCustomEdtZipCode,
                          MyCustomEdtPhoneListener myCustomEdtPhone) {
            super(v);
            view = v;

            this.myCustomEdtAddress1Listener = myCustomEdtAddress1;
            this.myCustomEdtCityListener = myCustomEdtCity;
            this.myCustomEdtCountryListener = myCustomEdtCountry;
            this.myCustomEdtFirstNameListener = myCustomEdtFirstName;
            this.myCustomEdtPhoneListener = myCustomEdtPhone;
            this.myCustomEdtStateListener = myCustomEdtState;
            this.myCustomEdtZipCodeListener = myCustomEdtZipCode;

            // The @BindView fields are null until this call, so it must come before the listeners
            // below are attached.
            ButterKnife.bind(this, view);

            // Adding TextChangeListeners
            this.edtBillAddress.addTextChangedListener(myCustomEdtAddress1);
            this.edtBillCity.addTextChangedListener(myCustomEdtCity);
            this.edtBillCountry.addTextChangedListener(myCustomEdtCountry);
            this.edtBillName.addTextChangedListener(myCustomEdtFirstName);
            this.edtBillPhoneNo.addTextChangedListener(myCustomEdtPhone);
            this.edtBillZip.addTextChangedListener(myCustomEdtZipCode);
            this.edtBillState.addTextChangedListener(myCustomEdtState);

            txtAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags are set in onBindViewHolder, so this is the position from this holder's
                    // last bind.
                    int position = (int) v.getTag();
                    myAddressModelList.get(position).setIsEditted(Constants.EDITTED);
                    // The model is flagged at once, but the row is rebound only 500 ms later by
                    // UpdateItem, which then shows Update and Cancel and enables the fields.
                    handler.postDelayed(new UpdateItem(position), 500);
                }
            });

            txtAddressDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read now and passed along with the position; nothing changes until
                    // YES is chosen and the server replies.
                    int position = (int) v.getTag();
                    String id = myAddressModelList.get(position).getId();
                    showAlertDialog(DELETEBILL, id, position);
                }
            });

            // Submit
            btnBillAddressUpdateSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The update sends whatever the shared model holds when YES is chosen,
                    // including the text typed since Edit.
                    String id = myAddressModelList.get(position).getId();
                    showAlertDialog(UPDATEBILL, id, position);
                }
            });

            // Cancel
            btnBillAddressUpdateCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // onCancelClicked then replaces this model with a copy of the backup, so the
                    // row's flag after Cancel is whatever the backup holds.
                    myAddressModelList.get(position).setIsEditted(Constants.UNEDITTED);
                    onCancelClicked(position);
                }
            });

            // Runs on both gaining and losing focus, storing the field text as streetAddress1, the
            // same value its watcher writes; that text holds both lines, so line 2 is emptied.
            edtBillAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int position = (int) v.getTag();
                    EditText edtText = (EditText)v;

                    AddressModel addressModel = myAddressModelList.get(position);
                    addressModel.setStreetAddress1(edtText.getText().toString());
                    addressModel.setStreetAddress2("");
                }
            });
        }
    }

    // Textwatchers
    private class MyCustomEdtFirstNameListener implements TextWatcher {
        /**
         * Index into myAddressModelList, set by updatePosition on each bind; it is 0 until the
         * first bind.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires both on typing and on setText during bind. get throws if position is outside
            // the list, and lastName is never written here.
            AddressModel addressModel = myAddressModelList.get(position);
            addressModel.setFirstName(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtAddress1Listener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // The field shows both lines joined, so its text becomes line 1 and line 2 is emptied.
            addressModel.setStreetAddress1(s.toString());
            addressModel.setStreetAddress2("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtCityListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // The whole field text replaces the city, so clearing the field stores an empty
            // string, not null.
            addressModel.setCity(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtStateListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // Same pattern as the city watcher, for state.
            addressModel.setState(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtCountryListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // Writes only the country text; countryId, which updateBillingAddress sends, is not
            // changed by typing here.
            addressModel.setCountry(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtZipCodeListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // Stored as typed, with no format check, and sent to the server as it stands.
            addressModel.setZipCode(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private class MyCustomEdtPhoneListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AddressModel addressModel = myAddressModelList.get(position);
            // Same pattern as the other watchers, for the phone number.
            addressModel.setPhoneNo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    // Show AlertDialog
    private void showAlertDialog(final int flag, final String billingAddressId, final int position){
        String message = "";
        // DELETEBILL gets the delete message and any other flag gets the update one, but YES acts
        // only on exactly DELETEBILL or UPDATEBILL.
        if(flag == DELETEBILL){
            message = "Are you sure, delete this Billing address?";
        }
        else {
            message = "Are you sure, Update this address?";
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx, R.style.MyAlertDialogTheme);
        // Cancelable, so the back key closes the dialog with no request sent, the same result as
        // NO.
        alertDialogBuilder.setMessage(message).setCancelable(true)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag captured when the dialog was built picks the request; these are
                        // the only calls to deleteBillingAddress and updateBillingAddress.
                        if(flag == DELETEBILL) {
                            deleteBillingAddress(billingAddressId, position);
                        }
                        else if(flag == UPDATEBILL){
                            updateBillingAddress(billingAddressId, position);
                        }
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Update Billing Address
    private void updateBillingAddress(final String billingAddressId, final int position) {
        try{
            AddressModel addressModel = myAddressModelList.get(position);

            JSONObject params = new JSONObject();
            // name and firstname both carry firstName, which after an edit holds the whole name
            // field, such as "Ann Lee". straddr2 is empty once the address field has been edited
            // or focused, and country sends countryId rather than the country text.
            params.put("id", billingAddressId);
            params.put("phone", addressModel.getPhoneNo());
            params.put("straddr1", addressModel.getStreetAddress1());
            params.put("straddr2", addressModel.getStreetAddress2());
            params.put("city", addressModel.getCity());
            params.put("state", addressModel.getState());
            params.put("country", addressModel.getCountryId());
            params.put("zipcode", addressModel.getZipCode());
            params.put("name", addressModel.getFirstName());
            params.put("firstname", addressModel.getFirstName());

            Api api = new Api(ctx);
            api.call(Urls.EDTI_BILLING_ADDRESS, params, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    // Only a non-null JSON object reply leaves edit mode. A null or array reply
                    // leaves the row in edit mode. If building params throws, the stack trace is
                    // printed and no request is sent. The saved address becomes the backup and
                    // the row shows a copy of it, so a later Cancel restores what was saved.
                    if(json != null){
                        myAddressModelList.get(position).setIsEditted(Constants.UNEDITTED);
                        myAddressTempModelList.set(position, myAddressModelList.get(position));
                        onCancelClicked(position);
                        // onCancelClicked has already notified the row; this second refresh runs
                        // 500 ms later through UpdateItem.
                        handler.postDelayed(new UpdateItem(position), 500);
                    }
                }

                @Override
                public void done(String url, JSONArray json, AjaxStatus status) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Restore the original address when Cancel is clicked
    void onCancelClicked(int position){
        // Builds a fresh copy of the backup field by field, so edits to the row never reach the
        // backup object. position must be valid in both lists, or get throws.
        AddressModel modelTemp = myAddressTempModelList.get(position);
        AddressModel model = new AddressModel();

        model.setId(modelTemp.getId());
        model.setCity(modelTemp.getCity());
        model.setState(modelTemp.getState());
        model.setCountry(modelTemp.getCountry());
        model.setCountryId(modelTemp.getCountryId());
        model.setFirstName(modelTemp.getFirstName());
        model.setLastName(modelTemp.getLastName());
        model.setIsEditted(modelTemp.getIsEditted());
        model.setPhoneNo(modelTemp.getPhoneNo());
        model.setStreetAddress1(modelTemp.getStreetAddress1());
        model.setStreetAddress2(modelTemp.getStreetAddress2());
        model.setZipCode(modelTemp.getZipCode());

        // The entry is replaced rather than edited, so the old model object stays untouched. This
        // matters after a save, when the backup is that very object.
        myAddressModelList.set(position, model);
        // Rebinds the row from the restored model, which also points its watchers at this row
        // again and sets its edit mode from the restored flag.
        notifyItemChanged(position);
    }

    // Delete Billing Address
    private void deleteBillingAddress(final String billingAddressId, final int position) {
        try {
            JSONObject params = new JSONObject();
            // Only the id is sent.
            params.put("id", billingAddressId);

            Api api = new Api(ctx);
            api.call(Urls.DELETE_BILLING_ADDRESS, params, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject json, AjaxStatus status) {
                    if(json != null) {
                        // Runs only on a non-null JSON object reply; any other reply leaves the
                        // row and both lists as they were.
                        myAddressModelList.remove(position);
                        // Keep the backup copies aligned with the displayed list
                        if (position < myAddressTempModelList.size()) {
                            myAddressTempModelList.remove(position);
                        }
                        // After removal, the next addresses sit one index up. The immediate
                        // refresh rebinds every row from here down and the one 500 ms later this
                        // row, so their tags and watcher indexes use the new positions.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, myAddressModelList.size() - position);
                        handler.postDelayed(new UpdateItem(position), 500);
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

    // Common Functionality
    class UpdateItem implements Runnable {
        /**
         * Fixed when the task is created, so after the delay it refreshes whatever row is then at
         * this index.
         */
        int position;
        UpdateItem(int p) {
            position = p;
        }
        /**
         * Runs on the handler's thread once the delay passed to postDelayed has passed.
         */
        public void run() {
            notifyItemChanged(position);
        }
    }
}
