/*
 * Connects one billing address row holder to the views of its inflated layout and later releases
 * them. The constructor looks up fifteen views in source by resource id and stores each in the
 * matching field of the holder, and unbind nulls the same fields. The two calls are meant to run
 * in that order, once each: after unbind the stored holder is null, so a second unbind throws
 * IllegalStateException.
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

public class MyBillingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and cleared by unbind, which
   * treats null here as a repeated call.
   */
  private MyBillingAddressAdapter.ViewHolder target;

  @UiThread
  public MyBillingAddressAdapter$ViewHolder_ViewBinding(MyBillingAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or if the view is not of the given
    // class; the quoted text names the field in that error message.
    target.edtBillName = Utils.findRequiredViewAsType(source, R.id.edtBillName, "field 'edtBillName'", EditText.class);
    target.edtBillAddress = Utils.findRequiredViewAsType(source, R.id.edtBillAddress, "field 'edtBillAddress'", EditText.class);
    target.edtBillCity = Utils.findRequiredViewAsType(source, R.id.edtBillCity, "field 'edtBillCity'", EditText.class);
    target.edtBillState = Utils.findRequiredViewAsType(source, R.id.edtBillState, "field 'edtBillState'", EditText.class);
    target.edtBillCountry = Utils.findRequiredViewAsType(source, R.id.edtBillCountry, "field 'edtBillCountry'", EditText.class);
    target.edtBillZip = Utils.findRequiredViewAsType(source, R.id.edtBillZip, "field 'edtBillZip'", EditText.class);
    target.edtBillPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtBillPhoneNo, "field 'edtBillPhoneNo'", EditText.class);
    target.txtAddressEdit = Utils.findRequiredViewAsType(source, R.id.txtAddressEdit, "field 'txtAddressEdit'", TextView.class);
    target.txtAddressDelete = Utils.findRequiredViewAsType(source, R.id.txtAddressDelete, "field 'txtAddressDelete'", TextView.class);
    target.btnBillAddressUpdateSubmit = Utils.findRequiredViewAsType(source, R.id.btnBillAddressUpdateSubmit, "field 'btnBillAddressUpdateSubmit'", Button.class);
    target.btnBillAddressUpdateCancel = Utils.findRequiredViewAsType(source, R.id.btnBillAddressUpdateCancel, "field 'btnBillAddressUpdateCancel'", Button.class);
    target.lnrAddressControls = Utils.findRequiredViewAsType(source, R.id.lnrAddressControls, "field 'lnrAddressControls'", LinearLayout.class);
    target.lnrUpdateCancelButtons = Utils.findRequiredViewAsType(source, R.id.lnrUpdateCancelButtons, "field 'lnrUpdateCancelButtons'", LinearLayout.class);
    target.txtAddressPhoneLabel = Utils.findRequiredViewAsType(source, R.id.txtAddressPhoneLabel, "field 'txtAddressPhoneLabel'", TextView.class);
    // viewLine is declared as a plain View, so the untyped lookup is enough and no class check is
    // made.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillingAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so once this method has
    // started, any later call takes the throwing branch above.
    this.target = null;

    target.edtBillName = null;
    target.edtBillAddress = null;
    target.edtBillCity = null;
    target.edtBillState = null;
    target.edtBillCountry = null;
    target.edtBillZip = null;
    target.edtBillPhoneNo = null;
    target.txtAddressEdit = null;
    target.txtAddressDelete = null;
    target.btnBillAddressUpdateSubmit = null;
    target.btnBillAddressUpdateCancel = null;
    target.lnrAddressControls = null;
    target.lnrUpdateCancelButtons = null;
    target.txtAddressPhoneLabel = null;
    target.viewLine = null;
  }
}
