/*
 * Binds the views of one shipping-address row to the fields of a
 * MyShippingAddressAdapter.ViewHolder, and later releases them. The constructor looks up each view
 * by id in the inflated row and assigns it to the holder. unbind clears the same fields again. One
 * binding serves one holder, and unbind may run only once.
 */
package com.syrodex.leocoffee.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class MyShippingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MyShippingAddressAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being a row that contains every id below. A required
   * lookup that finds no view fails with an exception whose message includes the field string
   * passed in.
   */
  @UiThread
  public MyShippingAddressAdapter$ViewHolder_ViewBinding(MyShippingAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.edtShipName = Utils.findRequiredViewAsType(source, R.id.edtShipName, "field 'edtShipName'", EditText.class);
    target.edtShipAddress = Utils.findRequiredViewAsType(source, R.id.edtShipAddress, "field 'edtShipAddress'", EditText.class);
    target.edtShipCity = Utils.findRequiredViewAsType(source, R.id.edtShipCity, "field 'edtShipCity'", EditText.class);
    target.edtShipState = Utils.findRequiredViewAsType(source, R.id.edtShipState, "field 'edtShipState'", EditText.class);
    target.edtShipCountry = Utils.findRequiredViewAsType(source, R.id.edtShipCountry, "field 'edtShipCountry'", EditText.class);
    target.edtShipZip = Utils.findRequiredViewAsType(source, R.id.edtShipZip, "field 'edtShipZip'", EditText.class);
    target.edtShipPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtShipPhoneNo, "field 'edtShipPhoneNo'", EditText.class);
    target.txtAddressEdit = Utils.findRequiredViewAsType(source, R.id.txtAddressEdit, "field 'txtAddressEdit'", TextView.class);
    target.txtAddressDelete = Utils.findRequiredViewAsType(source, R.id.txtAddressDelete, "field 'txtAddressDelete'", TextView.class);
    target.btnShipAddressUpdateSubmit = Utils.findRequiredViewAsType(source, R.id.btnShipAddressUpdateSubmit, "field 'btnShipAddressUpdateSubmit'", Button.class);
    target.btnShipAddressUpdateCancel = Utils.findRequiredViewAsType(source, R.id.btnShipAddressUpdateCancel, "field 'btnShipAddressUpdateCancel'", Button.class);
    target.lnrAddressControls = Utils.findRequiredViewAsType(source, R.id.lnrAddressControls, "field 'lnrAddressControls'", LinearLayout.class);
    target.lnrUpdateCancelButtons = Utils.findRequiredViewAsType(source, R.id.lnrUpdateCancelButtons, "field 'lnrUpdateCancelButtons'", LinearLayout.class);
    // The divider is kept as a plain View, so it uses the untyped lookup and needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShippingAddressAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding cannot be used again
    // even though the holder itself lives on.
    this.target = null;

    target.edtShipName = null;
    target.edtShipAddress = null;
    target.edtShipCity = null;
    target.edtShipState = null;
    target.edtShipCountry = null;
    target.edtShipZip = null;
    target.edtShipPhoneNo = null;
    target.txtAddressEdit = null;
    target.txtAddressDelete = null;
    target.btnShipAddressUpdateSubmit = null;
    target.btnShipAddressUpdateCancel = null;
    target.lnrAddressControls = null;
    target.lnrUpdateCancelButtons = null;
    target.viewLine = null;
  }
}
