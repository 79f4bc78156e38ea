/*
 * Wires the checkout screen's views into fields of ActivityCheckOut and later releases them. The
 * constructors look up each listed view id under a root view, cast it to the field's widget type
 * and write it straight into the activity's field, so those fields must be visible to this package
 * and the layout must already be inflated. unbind() is the teardown: it drops the stored activity
 * and sets the same fields back to null, and it works only once per binding. A constructor must
 * run before the activity reads any of these fields, and unbind() only after the activity stops
 * using them.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

/**
 * Implements butterknife's Unbinder, so the caller keeps the returned object and calls unbind() on
 * it when the activity's views go away.
 */
public class ActivityCheckOut_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in; it is non-null from construction until the first
   * unbind(), and null afterwards, which is how a second unbind() is detected.
   */
  private ActivityCheckOut target;

  /**
   * Convenience form for activities: it searches the whole window rather than one subtree, so any
   * view in the activity's content can be found.
   */
  @UiThread
  public ActivityCheckOut_ViewBinding(ActivityCheckOut target) {
    // Delegates with the window's decor view as the search root; calling this before the activity
    // has set its content view means the required lookups below fail at once, so binding belongs
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main form, usable with any root view; all lookups happen eagerly here, so the first missing or
   * wrongly typed view stops construction and leaves the fields assigned so far in place.
   */
  @UiThread
  public ActivityCheckOut_ViewBinding(ActivityCheckOut target, View source) {
    // Stored first so unbind() can later reach the same activity; the lookups themselves write
    // into target directly and need no other state.
    this.target = target;

    // Each lookup searches source for the R.id, casts it to the given class and stores it; the
    // quoted text names the field in the exception butterknife raises when the id is absent or the
    // view is a different widget type. These lines fill the Spinner fields.
    target.spnrExistingBillingAddress = Utils.findRequiredViewAsType(source, R.id.spnrExistingBillingAddress, "field 'spnrExistingBillingAddress'", Spinner.class);
    target.spnrBillingNewState = Utils.findRequiredViewAsType(source, R.id.spnrBillingNewState, "field 'spnrBillingNewState'", Spinner.class);
    target.spnrShipExistingAddress = Utils.findRequiredViewAsType(source, R.id.spnrShipExistingAddress, "field 'spnrShipExistingAddress'", Spinner.class);
    target.spnrShipNewState = Utils.findRequiredViewAsType(source, R.id.spnrShipNewState, "field 'spnrShipNewState'", Spinner.class);
    target.spnrBillingNewCountry = Utils.findRequiredViewAsType(source, R.id.spnrBillingNewCountry, "field 'spnrBillingNewCountry'", Spinner.class);
    target.spnrShipNewCountry = Utils.findRequiredViewAsType(source, R.id.spnrShipNewCountry, "field 'spnrShipNewCountry'", Spinner.class);
    // EditText inputs whose names carry the BillNew prefix; the layout must declare them as
    // EditText or a subclass for the cast to succeed.
    target.edtBillNewFirstname = Utils.findRequiredViewAsType(source, R.id.edtBillNewFirstname, "field 'edtBillNewFirstname'", EditText.class);
    target.edtBillNewLastname = Utils.findRequiredViewAsType(source, R.id.edtBillNewLastname, "field 'edtBillNewLastname'", EditText.class);
    target.edtBillNewAddress1 = Utils.findRequiredViewAsType(source, R.id.edtBillNewAddress1, "field 'edtBillNewAddress1'", EditText.class);
    target.edtBillNewAddress2 = Utils.findRequiredViewAsType(source, R.id.edtBillNewAddress2, "field 'edtBillNewAddress2'", EditText.class);
    target.edtBillNewCity = Utils.findRequiredViewAsType(source, R.id.edtBillNewCity, "field 'edtBillNewCity'", EditText.class);
    target.edtBillNewZip = Utils.findRequiredViewAsType(source, R.id.edtBillNewZip, "field 'edtBillNewZip'", EditText.class);
    target.edtBillNewPhone = Utils.findRequiredViewAsType(source, R.id.edtBillNewPhone, "field 'edtBillNewPhone'", EditText.class);
    // Two RadioButton fields bound separately; nothing here groups them, so any mutual exclusion
    // comes from the layout or the activity.
    target.rdBtnNewShipResident = Utils.findRequiredViewAsType(source, R.id.rdBtnNewShipResident, "field 'rdBtnNewShipResident'", RadioButton.class);
    target.rdBtnNewShipbusiness = Utils.findRequiredViewAsType(source, R.id.rdBtnNewShipbusiness, "field 'rdBtnNewShipbusiness'", RadioButton.class);
    // EditText inputs with the ShipNew prefix, mirroring the billing inputs above plus an extra
    // label field at the end.
    target.edtShipNewFirstname = Utils.findRequiredViewAsType(source, R.id.edtShipNewFirstname, "field 'edtShipNewFirstname'", EditText.class);
    target.edtShipNewLastname = Utils.findRequiredViewAsType(source, R.id.edtShipNewLastname, "field 'edtShipNewLastname'", EditText.class);
    target.edtShipNewAddress1 = Utils.findRequiredViewAsType(source, R.id.edtShipNewAddress1, "field 'edtShipNewAddress1'", EditText.class);
    target.edtShipNewAddress2 = Utils.findRequiredViewAsType(source, R.id.edtShipNewAddress2, "field 'edtShipNewAddress2'", EditText.class);
    target.edtShipNewCity = Utils.findRequiredViewAsType(source, R.id.edtShipNewCity, "field 'edtShipNewCity'", EditText.class);
    target.edtShipNewZip = Utils.findRequiredViewAsType(source, R.id.edtShipNewZip, "field 'edtShipNewZip'", EditText.class);
    target.edtShipNewPhone = Utils.findRequiredViewAsType(source, R.id.edtShipNewPhone, "field 'edtShipNewPhone'", EditText.class);
    target.edtShipNewlabel = Utils.findRequiredViewAsType(source, R.id.edtShipNewlabel, "field 'edtShipNewlabel'", EditText.class);
    // CheckBox fields; note that the field and id chkBxExisingShippinginfo is spelled that way in
    // both places, and both must keep matching the layout.
    target.chkBoxExistingAddress = Utils.findRequiredViewAsType(source, R.id.chkBoxExistingAddress, "field 'chkBoxExistingAddress'", CheckBox.class);
    target.chkBoxBillNew = Utils.findRequiredViewAsType(source, R.id.chkBoxBillNew, "field 'chkBoxBillNew'", CheckBox.class);
    target.chkBxExisingShippinginfo = Utils.findRequiredViewAsType(source, R.id.chkBxExisingShippinginfo, "field 'chkBxExisingShippinginfo'", CheckBox.class);
    target.chkBoxShipNew = Utils.findRequiredViewAsType(source, R.id.chkBoxShipNew, "field 'chkBoxShipNew'", CheckBox.class);
    // lnrNewBillingInfo is cast to RelativeLayout despite its prefix, so the layout element with
    // this id must be a RelativeLayout, not a LinearLayout.
    target.lnrNewBillingInfo = Utils.findRequiredViewAsType(source, R.id.lnrNewBillingInfo, "field 'lnrNewBillingInfo'", RelativeLayout.class);
    target.rltNewShippingAddress = Utils.findRequiredViewAsType(source, R.id.rltNewShippingAddress, "field 'rltNewShippingAddress'", RelativeLayout.class);
    // The cart container is bound as a LinearLayout, letting the activity add child views to it at
    // run time.
    target.lnrCartContainer = Utils.findRequiredViewAsType(source, R.id.lnrCartContainer, "field 'lnrCartContainer'", LinearLayout.class);
    // Buttons are only bound, not given click listeners, so the activity must attach its own
    // handlers.
    target.btnUpdateQuantity = Utils.findRequiredViewAsType(source, R.id.btnUpdateQuantity, "field 'btnUpdateQuantity'", Button.class);
    // TextView fields for the cost figures; this class only locates them, and the activity writes
    // the amounts.
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txtSubTotal, "field 'txtSubTotal'", TextView.class);
    target.txtShipCost = Utils.findRequiredViewAsType(source, R.id.txtShipCost, "field 'txtShipCost'", TextView.class);
    target.txtTaxCost = Utils.findRequiredViewAsType(source, R.id.txtTaxCost, "field 'txtTaxCost'", TextView.class);
    // TextViews with the Bill prefix, in name, address, city, state, zip, phone, country order.
    target.txtBillName = Utils.findRequiredViewAsType(source, R.id.txtBillName, "field 'txtBillName'", TextView.class);
    target.txtBillAddress = Utils.findRequiredViewAsType(source, R.id.txtBillAddress, "field 'txtBillAddress'", TextView.class);
    target.txtBillCity = Utils.findRequiredViewAsType(source, R.id.txtBillCity, "field 'txtBillCity'", TextView.class);
    target.txtBillState = Utils.findRequiredViewAsType(source, R.id.txtBillState, "field 'txtBillState'", TextView.class);
    target.txtBillZip = Utils.findRequiredViewAsType(source, R.id.txtBillZip, "field 'txtBillZip'", TextView.class);
    target.txtBillPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtBillPhoneNo, "field 'txtBillPhoneNo'", TextView.class);
    target.txtBillCountry = Utils.findRequiredViewAsType(source, R.id.txtBillCountry, "field 'txtBillCountry'", TextView.class);
    // TextViews with the ShipExisting prefix; their order differs from the billing group above
    // (country before zip), which does not matter since each lookup is by id.
    target.txtShipExistingName = Utils.findRequiredViewAsType(source, R.id.txtShipExistingName, "field 'txtShipExistingName'", TextView.class);
    target.txtShipExistingAddress = Utils.findRequiredViewAsType(source, R.id.txtShipExistingAddress, "field 'txtShipExistingAddress'", TextView.class);
    target.txtShipExistingCity = Utils.findRequiredViewAsType(source, R.id.txtShipExistingCity, "field 'txtShipExistingCity'", TextView.class);
    target.txtShipExistingState = Utils.findRequiredViewAsType(source, R.id.txtShipExistingState, "field 'txtShipExistingState'", TextView.class);
    target.txtShipExistingCountry = Utils.findRequiredViewAsType(source, R.id.txtShipExistingCountry, "field 'txtShipExistingCountry'", TextView.class);
    target.txtShipExistingZip = Utils.findRequiredViewAsType(source, R.id.txtShipExistingZip, "field 'txtShipExistingZip'", TextView.class);
    target.txtShipExistingPhone = Utils.findRequiredViewAsType(source, R.id.txtShipExistingPhone, "field 'txtShipExistingPhone'", TextView.class);
    // txtGrandTotal is bound apart from the other totals; its position in this sequence has no
    // effect because every lookup is independent.
    target.txtGrandTotal = Utils.findRequiredViewAsType(source, R.id.txtGrandTotal, "field 'txtGrandTotal'", TextView.class);
    // Buttons and labels are interleaved in this run; each line is still a separate lookup keyed
    // by its own id.
    target.btnShipNewsubmit = Utils.findRequiredViewAsType(source, R.id.btnShipNewsubmit, "field 'btnShipNewsubmit'", Button.class);
    // The Label-suffixed TextViews in this block are bound like any other view and are just as
    // required: removing one from the layout fails the whole binding.
    target.txtBillLabel = Utils.findRequiredViewAsType(source, R.id.txtBillLabel, "field 'txtBillLabel'", TextView.class);
    target.txtShipLabel = Utils.findRequiredViewAsType(source, R.id.txtShipLabel, "field 'txtShipLabel'", TextView.class);
    target.txtShoppingCartLabel = Utils.findRequiredViewAsType(source, R.id.txtShoppingCartLabel, "field 'txtShoppingCartLabel'", TextView.class);
    // btnBillNewSubmit and btnOrderPlace are the remaining buttons; like btnUpdateQuantity and
    // btnShipNewsubmit they get no listener here.
    target.btnBillNewSubmit = Utils.findRequiredViewAsType(source, R.id.btnBillNewSubmit, "field 'btnBillNewSubmit'", Button.class);
    target.btnOrderPlace = Utils.findRequiredViewAsType(source, R.id.btnOrderPlace, "field 'btnOrderPlace'", Button.class);
    // Paired RelativeLayout and LinearLayout fields for existing billing and shipping addresses;
    // the types alternate, so each id's layout element must match the cast on its own line.
    target.rltExistingAddress = Utils.findRequiredViewAsType(source, R.id.rltExistingAddress, "field 'rltExistingAddress'", RelativeLayout.class);
    target.lnrExistingAddressDetails = Utils.findRequiredViewAsType(source, R.id.lnrExistingAddressDetails, "field 'lnrExistingAddressDetails'", LinearLayout.class);
    target.rltExistingShippingAddress = Utils.findRequiredViewAsType(source, R.id.rltExistingShippingAddress, "field 'rltExistingShippingAddress'", RelativeLayout.class);
    target.lnrExistingShippingAddress = Utils.findRequiredViewAsType(source, R.id.lnrExistingShippingAddress, "field 'lnrExistingShippingAddress'", LinearLayout.class);
    // Short-named TextViews txtSub, txtShip and txtTax, distinct fields from the txtSubTotal,
    // txtShipCost and txtTaxCost bound earlier.
    target.txtSub = Utils.findRequiredViewAsType(source, R.id.txtSub, "field 'txtSub'", TextView.class);
    target.txtShip = Utils.findRequiredViewAsType(source, R.id.txtShip, "field 'txtShip'", TextView.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.txtTax, "field 'txtTax'", TextView.class);
    // TextViews with the Bill prefix and Label suffix; txtBillZipCodeLabel uses ZipCode where the
    // shipping counterpart below uses Zip.
    target.txtBillNameLabel = Utils.findRequiredViewAsType(source, R.id.txtBillNameLabel, "field 'txtBillNameLabel'", TextView.class);
    target.txtBillAddressLabel = Utils.findRequiredViewAsType(source, R.id.txtBillAddressLabel, "field 'txtBillAddressLabel'", TextView.class);
    target.txtBillCityLabel = Utils.findRequiredViewAsType(source, R.id.txtBillCityLabel, "field 'txtBillCityLabel'", TextView.class);
    target.txtBillStateLabel = Utils.findRequiredViewAsType(source, R.id.txtBillStateLabel, "field 'txtBillStateLabel'", TextView.class);
    target.txtBillCountryLabel = Utils.findRequiredViewAsType(source, R.id.txtBillCountryLabel, "field 'txtBillCountryLabel'", TextView.class);
    target.txtBillZipCodeLabel = Utils.findRequiredViewAsType(source, R.id.txtBillZipCodeLabel, "field 'txtBillZipCodeLabel'", TextView.class);
    target.txtBillPhoneLabel = Utils.findRequiredViewAsType(source, R.id.txtBillPhoneLabel, "field 'txtBillPhoneLabel'", TextView.class);
    // The matching Ship-prefixed Label TextViews, seven in the same name-to-phone sequence as the
    // billing labels.
    target.txtShipNameLabel = Utils.findRequiredViewAsType(source, R.id.txtShipNameLabel, "field 'txtShipNameLabel'", TextView.class);
    target.txtShipAddressLabel = Utils.findRequiredViewAsType(source, R.id.txtShipAddressLabel, "field 'txtShipAddressLabel'", TextView.class);
    target.txtShipCityLabel = Utils.findRequiredViewAsType(source, R.id.txtShipCityLabel, "field 'txtShipCityLabel'", TextView.class);
    target.txtShipStateLabel = Utils.findRequiredViewAsType(source, R.id.txtShipStateLabel, "field 'txtShipStateLabel'", TextView.class);
    target.txtShipCountryLabel = Utils.findRequiredViewAsType(source, R.id.txtShipCountryLabel, "field 'txtShipCountryLabel'", TextView.class);
    target.txtShipZipLabel = Utils.findRequiredViewAsType(source, R.id.txtShipZipLabel, "field 'txtShipZipLabel'", TextView.class);
    target.txtShipPhoneLabel = Utils.findRequiredViewAsType(source, R.id.txtShipPhoneLabel, "field 'txtShipPhoneLabel'", TextView.class);
    // The field check_page keeps the underscore name used by its R.id; renaming the field requires
    // renaming the id string too.
    target.check_page = Utils.findRequiredViewAsType(source, R.id.check_page, "field 'check_page'", TextView.class);
    // TextViews with the BillingNew prefix, separate from the EditText fields with the BillNew
    // prefix bound earlier.
    target.txtBillingNewFirstName = Utils.findRequiredViewAsType(source, R.id.txtBillingNewFirstName, "field 'txtBillingNewFirstName'", TextView.class);
    target.txtBillingNewLastName = Utils.findRequiredViewAsType(source, R.id.txtBillingNewLastName, "field 'txtBillingNewLastName'", TextView.class);
    target.txtBillingNewAddress1 = Utils.findRequiredViewAsType(source, R.id.txtBillingNewAddress1, "field 'txtBillingNewAddress1'", TextView.class);
    target.txtBillingNewAddress2 = Utils.findRequiredViewAsType(source, R.id.txtBillingNewAddress2, "field 'txtBillingNewAddress2'", TextView.class);
    target.txtBillingNewCity = Utils.findRequiredViewAsType(source, R.id.txtBillingNewCity, "field 'txtBillingNewCity'", TextView.class);
    target.txtBillingNewCountry = Utils.findRequiredViewAsType(source, R.id.txtBillingNewCountry, "field 'txtBillingNewCountry'", TextView.class);
    target.txtBillingNewState = Utils.findRequiredViewAsType(source, R.id.txtBillingNewState, "field 'txtBillingNewState'", TextView.class);
    target.txtBillingNewZip = Utils.findRequiredViewAsType(source, R.id.txtBillingNewZip, "field 'txtBillingNewZip'", TextView.class);
    target.txtBillingNewPhone = Utils.findRequiredViewAsType(source, R.id.txtBillingNewPhone, "field 'txtBillingNewPhone'", TextView.class);
    // txtShipNewlabel is a TextView, distinct from the EditText edtShipNewlabel; both are bound.
    target.txtShipNewlabel = Utils.findRequiredViewAsType(source, R.id.txtShipNewlabel, "field 'txtShipNewlabel'", TextView.class);
    target.txtShipNewType = Utils.findRequiredViewAsType(source, R.id.txtShipNewType, "field 'txtShipNewType'", TextView.class);
    // TextViews without a Bill or Ship prefix; txtShipCountry follows them and completes that set.
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TextView.class);
    target.txtAddress1 = Utils.findRequiredViewAsType(source, R.id.txtAddress1, "field 'txtAddress1'", TextView.class);
    target.txtAddress2 = Utils.findRequiredViewAsType(source, R.id.txtAddress2, "field 'txtAddress2'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    // txtShipCountry is bound here, apart from the other Ship-prefixed TextViews, which has no
    // effect on behaviour.
    target.txtShipCountry = Utils.findRequiredViewAsType(source, R.id.txtShipCountry, "field 'txtShipCountry'", TextView.class);
    target.txtGrandTotalLabel = Utils.findRequiredViewAsType(source, R.id.txtGrandTotalLabel, "field 'txtGrandTotalLabel'", TextView.class);
    // The mobile number input is an EditText while its label is a TextView and its wrapper a
    // LinearLayout, each cast checked separately.
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.txtMobileNumberLabel = Utils.findRequiredViewAsType(source, R.id.txtMobileNumberLabel, "field 'txtMobileNumberLabel'", TextView.class);
    target.lnrMobileNumberField = Utils.findRequiredViewAsType(source, R.id.lnrMobileNumberField, "field 'lnrMobileNumberField'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the clearing below still reaches
    // the activity.
    ActivityCheckOut target = this.target;
    // A second call, or a call on a binding whose target was already cleared, fails here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity even though the
    // activity may outlive it.
    this.target = null;

    // Sets every field filled in by the constructor back to null; a field added to the constructor
    // without a matching line here would keep its view reachable after unbinding.
    target.spnrExistingBillingAddress = null;
    target.spnrBillingNewState = null;
    target.spnrShipExistingAddress = null;
    target.spnrShipNewState = null;
    target.spnrBillingNewCountry = null;
    target.spnrShipNewCountry = null;
    target.edtBillNewFirstname = null;
    target.edtBillNewLastname = null;
    target.edtBillNewAddress1 = null;
    target.edtBillNewAddress2 = null;
    target.edtBillNewCity = null;
    target.edtBillNewZip = null;
    target.edtBillNewPhone = null;
    target.rdBtnNewShipResident = null;
    target.rdBtnNewShipbusiness = null;
    target.edtShipNewFirstname = null;
    target.edtShipNewLastname = null;
    target.edtShipNewAddress1 = null;
    target.edtShipNewAddress2 = null;
    target.edtShipNewCity = null;
    target.edtShipNewZip = null;
    target.edtShipNewPhone = null;
    target.edtShipNewlabel = null;
    target.chkBoxExistingAddress = null;
    target.chkBoxBillNew = null;
    target.chkBxExisingShippinginfo = null;
    target.chkBoxShipNew = null;
    target.lnrNewBillingInfo = null;
    target.rltNewShippingAddress = null;
    // The clearing order follows the constructor's order but has no effect on correctness, since
    // each line is independent.
    target.lnrCartContainer = null;
    target.btnUpdateQuantity = null;
    target.txtSubTotal = null;
    target.txtShipCost = null;
    target.txtTaxCost = null;
    target.txtBillName = null;
    target.txtBillAddress = null;
    target.txtBillCity = null;
    target.txtBillState = null;
    target.txtBillZip = null;
    target.txtBillPhoneNo = null;
    target.txtBillCountry = null;
    target.txtShipExistingName = null;
    target.txtShipExistingAddress = null;
    target.txtShipExistingCity = null;
    target.txtShipExistingState = null;
    target.txtShipExistingCountry = null;
    target.txtShipExistingZip = null;
    target.txtShipExistingPhone = null;
    target.txtGrandTotal = null;
    target.btnShipNewsubmit = null;
    target.txtBillLabel = null;
    target.txtShipLabel = null;
    target.txtShoppingCartLabel = null;
    target.btnBillNewSubmit = null;
    target.btnOrderPlace = null;
    target.rltExistingAddress = null;
    target.lnrExistingAddressDetails = null;
    target.rltExistingShippingAddress = null;
    target.lnrExistingShippingAddress = null;
    target.txtSub = null;
    target.txtShip = null;
    target.txtTax = null;
    target.txtBillNameLabel = null;
    target.txtBillAddressLabel = null;
    target.txtBillCityLabel = null;
    target.txtBillStateLabel = null;
    target.txtBillCountryLabel = null;
    target.txtBillZipCodeLabel = null;
    target.txtBillPhoneLabel = null;
    target.txtShipNameLabel = null;
    target.txtShipAddressLabel = null;
    target.txtShipCityLabel = null;
    target.txtShipStateLabel = null;
    target.txtShipCountryLabel = null;
    target.txtShipZipLabel = null;
    target.txtShipPhoneLabel = null;
    target.check_page = null;
    target.txtBillingNewFirstName = null;
    target.txtBillingNewLastName = null;
    target.txtBillingNewAddress1 = null;
    target.txtBillingNewAddress2 = null;
    target.txtBillingNewCity = null;
    target.txtBillingNewCountry = null;
    target.txtBillingNewState = null;
    target.txtBillingNewZip = null;
    target.txtBillingNewPhone = null;
    target.txtShipNewlabel = null;
    target.txtShipNewType = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtAddress1 = null;
    target.txtAddress2 = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtZipCode = null;
    target.txtPhoneNumber = null;
    target.txtShipCountry = null;
    target.txtGrandTotalLabel = null;
    // After unbinding the activity must not read mobile_no or any other bound field, as each now
    // holds null.
    target.mobile_no = null;
    target.txtMobileNumberLabel = null;
    // Last field cleared; once this runs the binding and activity hold no references to each other
    // through this class.
    target.lnrMobileNumberField = null;
  }
}
