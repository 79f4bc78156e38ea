/*
 * Walks from the cart into checkout and checks the billing and shipping address choices and the
 * totals. It also checks the tests run before an order is placed, and what happens to the cart and
 * the server's orders when payment succeeds or fails. The helpers wait for the loaded lists, state
 * spinners and toasts before each step, because the screen fills from the test server after it
 * opens. PaySwitch sets the payment outcome for each test and is put back to unpaid after each
 * one, so a paid result never carries into the next test.
 */
package com.syrodex.leocoffee;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.syrodex.leocoffee.actvitiy.ActivityCheckOut;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.db.DbMyCart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import instamojo.library.PaySwitch;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: checkout from the cart: addresses, totals, the order checks, payment and the order it records. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() {
        Shop.server();
        Shop.pref("currency", "INR");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
    }

    @After
    public void unpaid() {
        PaySwitch.paid(false);
    }

    /** Main screen, Cart, Proceed: the checkout once its country list and its totals have arrived. */
    static ActivityCheckOut openCheckout() {
        ActivityShoppingCart cart = CartTest.openCart();
        Shop.click(cart, R.id.proceed);
        ActivityCheckOut co = Shop.next(cart, ActivityCheckOut.class);
        // Three countries and a non-empty grand total show that both loads have finished; acting
        // earlier could hit empty spinners.
        Shop.await(() -> spinner(co, R.id.spnrBillingNewCountry).getCount() == 3 && !Shop.text(co, R.id.txtGrandTotal).isEmpty());
        return co;
    }

    static Spinner spinner(ActivityCheckOut co, int id) {
        return co.findViewById(id);
    }

    /**
     * Picks an entry through the framework's own path, which reports it once. (Robolectric's
     * one-argument setSelection also calls the listener at once, so it would report it twice.)
     */
    static void select(ActivityCheckOut co, int id, int position) {
        spinner(co, id).setSelection(position, false);
        // Idling the looper delivers the selection to the listener and runs whatever loading it
        // starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Ticks a new-address box and, as a user would, lets the state list arrive that the country
     * spinner, laid out only now, asks for before another country is picked.
     */
    static void openNew(ActivityCheckOut co, int box, int states) {
        // The current adapter is kept so the wait below can tell a freshly loaded state list from
        // the old one, which may already hold five entries.
        Object before = spinner(co, states).getAdapter();
        Shop.click(co, box);
        Shop.await(() -> spinner(co, states).getAdapter() != before && spinner(co, states).getCount() == 5);
    }

    static void type(ActivityCheckOut co, int id, String text) {
        ((EditText) co.findViewById(id)).setText(text);
    }

    static void placeOrder(ActivityCheckOut co, String toast) {
        // Clearing earlier toasts first means the wait matches only a toast raised by this click.
        ShadowToast.reset();
        Shop.click(co, R.id.btnOrderPlace);
        Shop.awaitToast(toast);
    }

    /** Picks the first saved billing and shipping address of the signed-in account. */
    static void chooseExistingAddresses(ActivityCheckOut co) {
        // At least two entries means the "--Select--" placeholder plus one saved address, so
        // position 1 is the first real address.
        Shop.await(() -> spinner(co, R.id.spnrExistingBillingAddress).getCount() >= 2 && spinner(co, R.id.spnrShipExistingAddress).getCount() >= 2);
        select(co, R.id.spnrExistingBillingAddress, 1);
        select(co, R.id.spnrShipExistingAddress, 1);
    }

    @Test
    public void paidOrderIsRecordedEmptiesCartAndShowsInOrderHistory() {
        String id = Shop.signIn();
        CartTest.addRow("101", "250", "1");
        ActivityCheckOut co = openCheckout();
        chooseExistingAddresses(co);
        Store.Address bill = Shop.server().store().billingOf(id).get(0);
        Store.Address ship = Shop.server().store().shippingOf(id).get(0);
        assertEquals(bill.first_name + "," + bill.last_name, Shop.text(co, R.id.txtBillName));
        assertEquals(bill.street_address_1 + "," + bill.street_address_2, Shop.text(co, R.id.txtBillAddress));
        assertEquals("India", Shop.text(co, R.id.txtBillCountry));
        assertEquals(ship.city, Shop.text(co, R.id.txtShipExistingCity));
        assertEquals(ship.zip_code, Shop.text(co, R.id.txtShipExistingZip));
        // A single 101 row at 250 g gives a 386.00 grand total, of which 16.00 is tax.
        Shop.await(() -> "INR 386.00".equals(Shop.text(co, R.id.txtGrandTotal)));
        assertEquals("INR 16.00", Shop.text(co, R.id.txtTaxCost));

        // Counting orders before paying lets the test find the new order at index before, whatever
        // orders the account already had.
        int before = Shop.server().store().ordersOf(id).size();
        PaySwitch.paid(true);
        Shop.click(co, R.id.btnOrderPlace);
        // The cart being emptied marks that payment went through, so the server's order list is
        // read only after this.
        Shop.await(() -> DbMyCart.listAll(DbMyCart.class).isEmpty());
        List<Store.Order> orders = Shop.server().store().ordersOf(id);
        assertEquals(before + 1, orders.size());
        Store.Order order = orders.get(before);
        // The payment's own transaction id; without one the server makes up TXN<time>-<n>.
        assertTrue(order.transaction, order.transaction.matches("TXN[0-9A-F]{12}"));
        assertEquals(bill.id + " " + ship.id, order.billingid + " " + order.shippingid);
        assertEquals("101 250 1", order.items.get(0).productid + " " + order.items.get(0).weight + " " + order.items.get(0).quantity);

        // After a paid order, checkout moves on to the profile, whose order history must list the
        // payment's transaction id.
        ActivityProfile profile = Shop.next(co, ActivityProfile.class);
        Shop.await(() -> CartTest.rows(profile, R.id.recyclerOrderHistory).stream()
                .anyMatch(row -> order.transaction.equals(CartTest.text(row, R.id.txtOrderId))));
    }

    @Test
    public void newBillingAndShippingAddressesAreSavedAndListed() {
        JsonObject account = new JsonObject();
        // The time-based email gives a new account on each run, so signup never meets an existing
        // email and the account starts with no saved addresses.
        account.addProperty("email", "cart" + System.nanoTime() + "@shop.example");
        account.addProperty("password", "secret1");
        account.addProperty("firstname", "Nia");
        String id = (String) Shop.server().store().signup(account).get("id");
        Shop.pref("id", id);
        Shop.pref("access_token", "token");
        CartTest.addRow("103", "500", "1");
        ActivityCheckOut co = openCheckout();

        openNew(co, R.id.chkBoxBillNew, R.id.spnrBillingNewState);
        type(co, R.id.edtBillNewFirstname, "Nia");
        type(co, R.id.edtBillNewAddress1, "1 Main St");
        type(co, R.id.edtBillNewCity, "Albany");
        type(co, R.id.edtBillNewZip, "12207");
        // Country position 2 loads a three-entry state list. State 1 is stored with country id 230
        // and state New York.
        select(co, R.id.spnrBillingNewCountry, 2);
        Shop.await(() -> spinner(co, R.id.spnrBillingNewState).getCount() == 3);
        select(co, R.id.spnrBillingNewState, 1);
        Shop.click(co, R.id.btnBillNewSubmit);
        // After saving, the saved-address spinner holds the placeholder plus the new address, the
        // existing-address section shows again, and the new-address country resets to position 0.
        Shop.await(() -> spinner(co, R.id.spnrExistingBillingAddress).getCount() == 2);
        Store.Address bill = Shop.server().store().billingOf(id).get(0);
        assertEquals("230 New York Albany", bill.countryid + " " + bill.state + " " + bill.city);
        assertEquals(View.VISIBLE, co.findViewById(R.id.rltExistingAddress).getVisibility());
        assertEquals(0, spinner(co, R.id.spnrBillingNewCountry).getSelectedItemPosition());

        openNew(co, R.id.chkBoxShipNew, R.id.spnrShipNewState);
        type(co, R.id.edtShipNewFirstname, "Nia");
        type(co, R.id.edtShipNewAddress1, "2 High St");
        type(co, R.id.edtShipNewCity, "Leeds");
        // The business type is stored as type 1, and country position 1 gives country id 229 with
        // state Scotland.
        Shop.click(co, R.id.rdBtnNewShipbusiness);
        select(co, R.id.spnrShipNewCountry, 1);
        Shop.await(() -> spinner(co, R.id.spnrShipNewState).getCount() == 3);
        select(co, R.id.spnrShipNewState, 1);
        Shop.click(co, R.id.btnShipNewsubmit);
        Shop.await(() -> spinner(co, R.id.spnrShipExistingAddress).getCount() == 2);
        Store.Address ship = Shop.server().store().shippingOf(id).get(0);
        assertEquals("229 Scotland Leeds 1", ship.countryid + " " + ship.state + " " + ship.city + " " + ship.type);
        assertEquals(0, spinner(co, R.id.spnrShipNewCountry).getSelectedItemPosition());

        // Going back to the saved list fetches it again: still "--Select--" and the one address.
        Object listed = spinner(co, R.id.spnrShipExistingAddress).getAdapter();
        Shop.click(co, R.id.chkBxExisingShippinginfo);
        Shop.await(() -> spinner(co, R.id.spnrShipExistingAddress).getAdapter() != listed);
        assertEquals(2, spinner(co, R.id.spnrShipExistingAddress).getCount());
    }

    @Test
    public void placeOrderChecksAddressesAndMobileAndKeepsCartWhenUnpaid() {
        String id = Shop.signIn();
        // An empty stored mobile number makes checkout show the mobile field, which the later
        // checks depend on.
        Shop.pref("mobile_no", "");
        CartTest.addRow("106", "100", "2");
        ActivityCheckOut co = openCheckout();
        assertEquals(View.VISIBLE, co.findViewById(R.id.lnrMobileNumberField).getVisibility());
        // The checks run in a fixed order. No address, then a billing address alone, both give the
        // address toast. With both addresses chosen, an empty or a five-digit number gives the
        // mobile toast.
        placeOrder(co, "Add Billing or Shipping address");
        Shop.await(() -> spinner(co, R.id.spnrExistingBillingAddress).getCount() >= 2);
        select(co, R.id.spnrExistingBillingAddress, 1);
        placeOrder(co, "Add Billing or Shipping address");
        chooseExistingAddresses(co);
        placeOrder(co, "Enter Mobile Number");
        type(co, R.id.mobile_no, "98765");
        placeOrder(co, "Enter Mobile Number");

        // Ten digits pass every check, so the order reaches payment, which PaySwitch leaves
        // unpaid. The cart keeps its row and no order is added.
        type(co, R.id.mobile_no, "9812345678");
        int before = Shop.server().store().ordersOf(id).size();
        placeOrder(co, "Failed: Payment not completed");
        assertEquals(1, DbMyCart.listAll(DbMyCart.class).size());
        assertEquals(before, Shop.server().store().ordersOf(id).size());

        // With the new billing box ticked, the address check fails again even though a saved
        // billing address was chosen earlier.
        Shop.click(co, R.id.chkBoxBillNew);
        placeOrder(co, "Add Billing or Shipping address");
    }
}
