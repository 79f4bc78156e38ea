/*
 * Drives the shop's account screens under Robolectric: each test first writes accounts, addresses,
 * orders and wishlists straight into the Store from Shop.server().store(), then walks the app's
 * activities by clicks and typed text and checks both the widgets and the store's records.
 * Signed-in state lives in the preferences read and written through Shop.pref, so signInThroughApp
 * has to run before openProfile, whose Profile click reaches ActivityProfile only once an id and a
 * token are stored. Every account gets an e-mail made unique by System.nanoTime(), so tests
 * sharing one store never collide on it. Row helpers lay the window out and run the main looper
 * before reading RecyclerView holders, since rows are only bound after layout.
 */
package com.syrodex.leocoffee;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.actvitiy.ActivityCategory;
import com.syrodex.leocoffee.actvitiy.ActivityCheckOut;
import com.syrodex.leocoffee.actvitiy.ActivityCreateAccount;
import com.syrodex.leocoffee.actvitiy.ActivityMenu;
import com.syrodex.leocoffee.actvitiy.ActivityProductDetails;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.actvitiy.ActivityReset;
import com.syrodex.leocoffee.actvitiy.ActivitySearch;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.actvitiy.ActivitySignIn;
import com.syrodex.leocoffee.actvitiy.ActivityStore;
import com.syrodex.leocoffee.actvitiy.ActivityWishList;
import com.syrodex.leocoffee.actvitiy.MainActivity;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.dialogfragments.DialogFragmentWishList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J23 and J10: sign-in, sign-up, reset, the profile and its sections, wishlists. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Password that account() signs every account up with; submit, signInThroughApp and the
     * wishlist sign-in all pass this same value, so changing it here changes it everywhere.
     */
    private static final String PW = "secret123";

    @Before
    public void setUp() {
        // Gets the shared server up front, so the store that store() reads from is in place before
        // any screen is built.
        Shop.server();
    }

    @Test
    public void signInChecksFieldsAndCredentialsThenStoresAccountAndCloses() {
        String email = account("Sia", "Ray");
        Store.Account a = store().accountByEmail(email);
        ActivitySignIn s = openSignIn();
        // With both fields empty the screen answers with the required-data toast.
        Shop.click(s, R.id.btnSignInSubmit);
        assertEquals("Enter required data", ShadowToast.getTextOfLatestToast());
        // A wrong password: once the progress dialog closes, no user id has been stored and the
        // screen is still open.
        submit(s, email, "wrong-password");
        Shop.await(() -> !s.pDialog.isShowing());
        assertEquals("", Shop.pref("id"));
        assertFalse(s.isFinishing());
        // The right password stores the account and closes the screen; the test waits for that
        // through Shop.await.
        submit(s, email, PW);
        Shop.await(s::isFinishing);
        assertEquals(a.id, Shop.pref("id"));
        // Each preference key is checked against the value at the same index of values.
        String[] keys = {"mobile_no", "email", "access_token", "email_address", "first_name", "last_name", "mail_subscribe"};
        // The token is read from the store again here, after sign-in, rather than from a, which
        // was fetched before it; mail_subscribe is "0" because account() never asks for the
        // newsletter.
        String[] values = {a.mobile_no, email, store().accountByEmail(email).access_token, email, "Sia", "Ray", "0"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], Shop.pref(keys[i]));
        }
        // Opened from the main screen, sign-in just closes and starts nothing else.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void signInFromCartOpensCheckout() {
        // A saved line for product 101 gives the cart something to check out.
        DbMyCart line = new DbMyCart();
        line.setProductId("101");
        line.setQuantity("1").save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Cart");
        ActivityShoppingCart cart = Shop.next(main, ActivityShoppingCart.class);
        Shop.click(cart, "Proceed to checkout");
        ActivitySignIn s = Shop.next(cart, ActivitySignIn.class);
        submit(s, account("Cat", "Out"), PW);
        // The wait is for a started activity, since the checkout intent, not the finish, is what
        // shows the cart route was taken.
        Shop.await(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertStarted(s, ActivityCheckOut.class);
        assertTrue(s.isFinishing());
    }

    /** The profile buttons open the profile only for a user with both an id and a token. */
    @Test
    public void profileButtonsOpenSignInUntilSignedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, R.id.btnGetStarted);
        ActivityCategory category = Shop.next(main, ActivityCategory.class);
        Shop.click(main, "Cart");
        ActivityShoppingCart cart = Shop.next(main, ActivityShoppingCart.class);
        Shop.click(main, "Menu");
        ActivityMenu menu = Shop.next(main, ActivityMenu.class);
        Shop.click(menu, R.id.store_button);
        ActivityStore store = Shop.next(menu, ActivityStore.class);
        // openSignIn builds its own MainActivity; the create-account and reset screens are then
        // both reached from this one sign-in screen.
        ActivitySignIn s = openSignIn();
        Shop.click(s, "Create account");
        ActivityCreateAccount create = Shop.next(s, ActivityCreateAccount.class);
        Shop.click(s, "Forgot password?");
        ActivityReset reset = Shop.next(s, ActivityReset.class);
        // While no credentials are stored, Profile on each of these five screens starts sign-in.
        Activity[] screens = {category, cart, store, create, reset};
        for (Activity screen : screens) {
            Shop.click(screen, "Profile");
            assertStarted(screen, ActivitySignIn.class);
        }
        // An id alone is not enough: the store screen still sends Profile to sign-in.
        Shop.pref("id", "1");
        Shop.click(store, "Profile");
        assertStarted(store, ActivitySignIn.class);
        // With both id and token stored, Profile on every one of the five screens opens the
        // profile.
        Shop.pref("access_token", "token");
        for (Activity screen : screens) {
            Shop.click(screen, "Profile");
            assertStarted(screen, ActivityProfile.class);
        }
    }

    @Test
    public void createAccountRegistersMatchingFormThenSignsIn() {
        ActivitySignIn s = openSignIn();
        Shop.click(s, "Create account");
        ActivityCreateAccount c = Shop.next(s, ActivityCreateAccount.class);
        String email = "new" + System.nanoTime() + "@shop.example";
        int[] ids = {R.id.firstname, R.id.lastname, R.id.email, R.id.password, R.id.confirm_password, R.id.mobile_no};
        // The confirmation differs from the password in its last character ("pass12345" against
        // "pass1234X"), so the first Register must be refused before any progress dialog shows.
        String[] values = {"Nia", "Roy", email, "pass12345", "pass1234X", "9876501234"};
        for (int i = 0; i < ids.length; i++) {
            type(c, ids[i], values[i]);
        }
        // Ticking the newsletter box is what makes the new account's mail_subscribe "1" further
        // down.
        Shop.click(c, R.id.chkBoxSubscribeNewsletr);
        Shop.click(c, R.id.btnRegisterButton);
        assertFalse(c.pDialog.isShowing());
        // Making the confirmation match lets the second Register go through.
        type(c, R.id.confirm_password, "pass12345");
        Shop.click(c, R.id.btnRegisterButton);
        Shop.awaitToast("Your account has been created. Please sign in.");
        // After success every form field is emptied and the newsletter box is unticked.
        for (int id : ids) {
            assertEquals("", Shop.text(c, id));
        }
        assertFalse(((CheckBox) c.findViewById(R.id.chkBoxSubscribeNewsletr)).isChecked());
        assertEquals("1", store().accountByEmail(email).mail_subscribe);
        // The sign-in screen from before is still alive and signs in with the new account.
        submit(s, email, "pass12345");
        Shop.await(s::isFinishing);
        assertEquals(store().accountByEmail(email).id, Shop.pref("id"));
    }

    @Test
    public void resetSendsRequestAndShowsServerMessage() {
        String email = account("Rey", "Set");
        ActivitySignIn s = openSignIn();
        Shop.click(s, "Forgot password?");
        ActivityReset r = Shop.next(s, ActivityReset.class);
        type(r, R.id.edtResetEmailId, email);
        Shop.click(r, R.id.btnForgotReset);
        // The toast carries the e-mail the reset was asked for.
        Shop.awaitToast("A link to reset your password has been sent to " + email + ".");
        assertEquals("", Shop.text(r, R.id.edtResetEmailId));
        // The last request in the store is this test's own, since earlier tests may have left
        // requests of their own before it.
        assertEquals(email, store().resetRequests().get(store().resetRequests().size() - 1).email);
    }

    @Test
    public void profileShowsAccountSavesPreferenceAndChangesPassword() {
        String email = account("Pia", "Fox");
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        assertEquals("Pia Fox", Shop.text(p, R.id.txtUserName));
        assertEquals(email, Shop.text(p, R.id.txtEmailAddress));
        // account() leaves mail_subscribe at "0", so No starts checked.
        assertTrue(((RadioButton) p.findViewById(R.id.rdBtnPrefNo)).isChecked());
        // Choosing Yes and submitting updates both the stored preference and the server account.
        Shop.click(p, R.id.rdBtnPrefYes);
        Shop.click(p, R.id.btnPrefSubmit);
        Shop.awaitToast("You are subscribed to our newsletter.");
        assertEquals("1", Shop.pref("mail_subscribe"));
        assertEquals("1", store().accountByEmail(email).mail_subscribe);
        // Edit enables the password field; a seven-character value is refused with the validity
        // toast and the eleven-character one is accepted.
        Shop.click(p, R.id.txtPasswordEdit);
        type(p, R.id.edtPassword, "short77");
        Shop.click(p, R.id.txtPasswordUpdate);
        assertEquals("Enter valid password", ShadowToast.getTextOfLatestToast());
        type(p, R.id.edtPassword, "longer-pass");
        Shop.click(p, R.id.txtPasswordUpdate);
        Shop.awaitToast("Your password has been changed.");
        // The store keeps the new password as typed.
        assertEquals("longer-pass", store().accountByEmail(email).password);
        // After a change the field is locked again and Update is hidden.
        assertFalse(p.findViewById(R.id.edtPassword).isEnabled());
        assertEquals(View.GONE, p.findViewById(R.id.txtPasswordUpdate).getVisibility());
    }

    @Test
    public void profileListsEditsAndDeletesAddresses() {
        String email = account("Ada", "Lee");
        String id = store().accountByEmail(email).id;
        // Two billing addresses and one shipping address; address() gives each the name Ada Lee
        // and a second line "Flat 2".
        address(true, id, "1 Hill Rd", "Pune", "411001");
        address(true, id, "2 Bay Rd", "Goa", "403001");
        address(false, id, "3 Fort Rd", "Agra", "282001");
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        awaitRows(p, R.id.recyclerBillingAddress, 2);
        awaitRows(p, R.id.recyclerShippingAddress, 1);
        // Billing rows keep insertion order, so Goa, added second, is row 1.
        assertEquals("Goa", text(row(p, R.id.recyclerBillingAddress, 1), R.id.edtBillCity));
        assertEquals("Agra", text(row(p, R.id.recyclerShippingAddress, 0), R.id.edtShipCity));
        // Only the city changes; the asserts that follow show every other field of that address
        // comes back unchanged from the update.
        edit(p, R.id.recyclerBillingAddress, R.id.edtBillCity, "Nashik", R.id.btnBillAddressUpdateSubmit);
        Shop.await(() -> "Nashik".equals(store().billingOf(id).get(0).city));
        assertEquals("411001", store().billingOf(id).get(0).zip_code);
        assertEquals("1 Hill Rd", store().billingOf(id).get(0).street_address_1);
        assertEquals("Flat 2", store().billingOf(id).get(0).street_address_2);
        assertEquals("Ada", store().billingOf(id).get(0).first_name);
        // The row shows first and last name joined by a space.
        assertEquals("Ada Lee", text(row(p, R.id.recyclerBillingAddress, 0), R.id.edtBillName));
        // Edit then Cancel after the update shows the saved "Nashik" again, not a stale value.
        assertEquals("Nashik", editThenCancel(p, R.id.recyclerBillingAddress, R.id.btnBillAddressUpdateCancel, R.id.edtBillCity));
        // Deleting billing row 1 (Goa) and confirming with YES leaves one billing address in the
        // store.
        row(p, R.id.recyclerBillingAddress, 1).findViewById(R.id.txtAddressDelete).performClick();
        yes();
        Shop.await(() -> store().billingOf(id).size() == 1);
        edit(p, R.id.recyclerShippingAddress, R.id.edtShipCity, "Mathura", R.id.btnShipAddressUpdateSubmit);
        Shop.await(() -> "Mathura".equals(store().shippingOf(id).get(0).city));
        assertEquals("282001", store().shippingOf(id).get(0).zip_code);
        assertEquals("Ada", store().shippingOf(id).get(0).first_name);
        assertEquals("3 Fort Rd", store().shippingOf(id).get(0).street_address_1);
        // A street typed with a comma is stored whole in street_address_1, and street_address_2
        // becomes empty.
        edit(p, R.id.recyclerShippingAddress, R.id.edtShipAddress, "3 Fort Rd,Flat 9", R.id.btnShipAddressUpdateSubmit);
        Shop.await(() -> "3 Fort Rd,Flat 9".equals(store().shippingOf(id).get(0).street_address_1));
        assertEquals("", store().shippingOf(id).get(0).street_address_2);
        assertEquals("Mathura", editThenCancel(p, R.id.recyclerShippingAddress, R.id.btnShipAddressUpdateCancel, R.id.edtShipCity));
        row(p, R.id.recyclerShippingAddress, 0).findViewById(R.id.txtAddressDelete).performClick();
        yes();
        Shop.await(() -> store().shippingOf(id).isEmpty());
    }

    /** After a delete, the rows below act on their own addresses. */
    @Test
    public void profileDeleteLeavesLaterRowsOnTheirAddresses() {
        String email = account("Del", "Row");
        String id = store().accountByEmail(email).id;
        for (String street : new String[] {"1 Hill Rd", "2 Bay Rd", "3 Fort Rd"}) {
            address(true, id, street, "Pune", "411001");
            address(false, id, street, "Pune", "411001");
        }
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        for (int list : new int[] {R.id.recyclerBillingAddress, R.id.recyclerShippingAddress}) {
            awaitRows(p, list, 3);
            // In each list: delete row 0 (1 Hill Rd) leaving [2 Bay Rd, 3 Fort Rd], then row 1 (3
            // Fort Rd), leaving 2 Bay Rd; a row that kept its position from before the first
            // delete would remove a different street.
            row(p, list, 0).findViewById(R.id.txtAddressDelete).performClick();
            yes();
            awaitRows(p, list, 2);
            row(p, list, 1).findViewById(R.id.txtAddressDelete).performClick();
            yes();
            awaitRows(p, list, 1);
        }
        assertEquals("2 Bay Rd", store().billingOf(id).get(0).street_address_1);
        assertEquals("2 Bay Rd", store().shippingOf(id).get(0).street_address_1);
    }

    @Test
    public void profileListsOrdersAndManagesWishlist() {
        String email = account("Ora", "Wye");
        String id = store().accountByEmail(email).id;
        // One order line: product 101, quantity 2, at 250 g.
        JsonObject line = json("productid", "101", "quantity", "2", "master_attribute_gram", "250");
        JsonArray data = new JsonArray();
        data.add(line);
        // The order's billing and shipping ids come from addresses made inline for this account.
        JsonObject order = json("userid", id, "billingid", address(true, id, "1 Hill Rd", "Pune", "411001"),
                "shippingid", address(false, id, "1 Hill Rd", "Pune", "411001"));
        order.add("data", data);
        // The transaction the store returns is what the order-history row must show as its order
        // id.
        Object transaction = store().checkout(order, Shop.server().baseUrl()).get("transaction");
        // A first add with newwishlist creates the list "Gifts" and returns its id; the second add
        // puts product 102 into that same list through wishlistid.
        String list = (String) store().addToWishlist(json("userid", id, "productid", "101", "quantity", "1",
                "master_attribute", "500", "choice", "2", "newwishlist", "Gifts")).get("wishlistid");
        store().addToWishlist(json("userid", id, "productid", "102", "quantity", "2", "master_attribute", "250",
                "choice", "1", "wishlistid", list));
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        awaitRows(p, R.id.recyclerOrderHistory, 1);
        assertEquals(transaction, text(row(p, R.id.recyclerOrderHistory, 0), R.id.txtOrderId));
        assertEquals("Placed", text(row(p, R.id.recyclerOrderHistory, 0), R.id.txtOrderStatus));
        awaitRows(p, R.id.recyclerMyWishList, 2);
        View first = row(p, R.id.recyclerMyWishList, 0);
        // Row 0 is product 101, the list's first item.
        assertEquals("Monsoon Malabar AA", text(first, R.id.txtViewTitle));
        ((EditText) first.findViewById(R.id.edtQuantity)).setText("3");
        first.findViewById(R.id.btnUpdateQuantity).performClick();
        Shop.awaitToast("The quantity has been updated.");
        assertEquals(3, store().wishlistsOf(id).get(0).items.get(0).quantity);
        // Add to cart on that row puts its 3 into the cart.
        first.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Item added to cart ", ShadowToast.getTextOfLatestToast());
        // Add all then adds 3 more of 101 and 2 of 102, so the cart holds 3 + 3 = 6 of 101 and 2
        // of 102.
        Shop.click(p, R.id.cstmBtnAddAllItemsToBag);
        assertEquals("6", cartQuantity("101"));
        assertEquals("2", cartQuantity("102"));
        // Removing row 1 (product 102) leaves one item in the list; deleting the list itself then
        // leaves the account with none.
        row(p, R.id.recyclerMyWishList, 1).findViewById(R.id.imgDeleteButton).performClick();
        yes();
        Shop.await(() -> store().wishlistsOf(id).get(0).items.size() == 1);
        Shop.click(p, R.id.imgWishListDelete);
        yes();
        Shop.await(() -> store().wishlistsOf(id).isEmpty());
        // With currency INR, the cart line for 101 keeps the 500 g variant chosen on the wishlist,
        // shown in its SKU.
        Shop.pref("currency", "INR");
        ActivityShoppingCart cart = CartTest.openCart();
        Shop.await(() -> "INR 3660.00".equals(CartTest.text(CartTest.rows(cart, R.id.recyclerCart).get(0), R.id.txtViewPrice)));
        assertEquals("LC-MMAA-500", CartTest.text(CartTest.rows(cart, R.id.recyclerCart).get(0), R.id.txtViewDescription));
    }

    /** Removing a list's last item, or choosing a list with no items, leaves no rows. */
    @Test
    public void emptiedWishlistShowsNoRows() {
        String email = account("Emy", "Tee");
        String id = store().accountByEmail(email).id;
        // Two lists, Beans and Spare, each with one item; Spare's item is then deleted straight in
        // the store, so Spare starts empty.
        for (String list : new String[] {"Beans", "Spare"}) {
            store().addToWishlist(json("userid", id, "productid", "101", "quantity", "1", "master_attribute", "250",
                    "choice", "2", "newwishlist", list));
        }
        store().deleteWishlistItem(json("wishlist_item_id", store().wishlistsOf(id).get(1).items.get(0).wishlist_item_id));
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        Spinner lists = p.findViewById(R.id.spnrExistingWishlist);
        RecyclerView rows = p.findViewById(R.id.recyclerMyWishList);
        awaitRows(p, R.id.recyclerMyWishList, 1);
        // Choosing Spare without animation, then laying out, makes the spinner report the new
        // selection.
        lists.setSelection(1, false);
        layOut(p.getWindow().getDecorView());
        // An empty list hides Add all and shows no rows.
        Shop.await(() -> p.findViewById(R.id.cstmBtnAddAllItemsToBag).getVisibility() == View.GONE);
        assertEquals(0, rows.getChildCount());
        lists.setSelection(0, false);
        awaitRows(p, R.id.recyclerMyWishList, 1);
        // Back on Beans, removing its only item must also empty the rows.
        row(p, R.id.recyclerMyWishList, 0).findViewById(R.id.imgDeleteButton).performClick();
        yes();
        Shop.await(() -> store().wishlistsOf(id).get(0).items.isEmpty());
        // Each pass settles the window first, so a delayed refresh of the list gets to run before
        // the rows are counted.
        Shop.await(() -> {
            settle(p.getWindow().getDecorView());
            return rows.getChildCount() == 0;
        });
    }

    /** Right after a wishlist item is removed, a row below it acts on its own item. */
    @Test
    public void wishlistRowBelowRemovedOneActsOnItsOwnItem() {
        String email = account("Row", "Low");
        String id = store().accountByEmail(email).id;
        // One list holding products 101, 102 and 103 in that order.
        String list = (String) store().addToWishlist(json("userid", id, "productid", "101", "quantity", "1",
                "master_attribute", "250", "choice", "2", "newwishlist", "Beans")).get("wishlistid");
        for (String product : new String[] {"102", "103"}) {
            store().addToWishlist(json("userid", id, "productid", product, "quantity", "1", "master_attribute", "250",
                    "choice", "1", "wishlistid", list));
        }
        signInThroughApp(email);
        ActivityProfile p = openProfile();
        awaitRows(p, R.id.recyclerMyWishList, 3);
        RecyclerView rows = p.findViewById(R.id.recyclerMyWishList);
        // Deleting position 0 (101) leaves [102, 103].
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDeleteButton).performClick();
        yes();
        // The wait is on the adapter count; layOut then binds the rows without running a frame.
        Shop.await(() -> rows.getAdapter().getItemCount() == 2);
        layOut(p.getWindow().getDecorView());
        // Position 1 is now 103, so the cart's first line must be 103; a row still acting on its
        // position from before the delete would add 102.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("103", DbMyCart.listAll(DbMyCart.class).get(0).getProductId());
    }

    /** J10: signed out, the detail goes through sign-in, which stays with the dialog until the product is added; then an existing list. */
    @Test
    public void productDetailAddsToNewWishlistAfterSignInThenToExistingOne() {
        String email = account("Wes", "Ley");
        String id = store().accountByEmail(email).id;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Menu");
        ActivityMenu menu = Shop.next(main, ActivityMenu.class);
        Shop.click(menu, R.id.store_button);
        ActivityStore store = Shop.next(menu, ActivityStore.class);
        ListView products = store.findViewById(R.id.lstStore);
        // The store list is waited for, and its first product opened by a click on a row the
        // adapter builds.
        Shop.await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        ActivityProductDetails detail = Shop.next(store, ActivityProductDetails.class);
        // The product id the detail screen got is what the new wishlist item must hold.
        String productId = detail.getIntent().getStringExtra("id");
        Shop.click(detail, R.id.btnAddToWishList);
        // Signed out, Add to wishlist goes to sign-in.
        ActivitySignIn s = Shop.next(detail, ActivitySignIn.class);
        submit(s, email, PW);
        // The wishlist dialog comes up on the sign-in screen itself.
        DialogFragmentWishList dialog = awaitWishListDialog(s);
        // The stored last name shows sign-in has saved the account while the screen stays open
        // behind the dialog.
        Shop.await(() -> "Ley".equals(Shop.pref("last_name")));
        assertFalse(s.isFinishing());
        // Ticking the new-list box and naming it Presents makes submit create that list with the
        // product in it.
        dialog.getView().findViewById(R.id.chckBxCreateNewWishlistTitle).performClick();
        ((EditText) dialog.getView().findViewById(R.id.edtWishlistTitle)).setText("Presents");
        dialog.getView().findViewById(R.id.btnCreateWishLishSubmit).performClick();
        Shop.await(() -> store().wishlistsOf(id).size() == 1);
        Shop.await(() -> !dialog.pDialog.isShowing());
        assertEquals("Presents", store().wishlistsOf(id).get(0).name);
        assertEquals(productId, store().wishlistsOf(id).get(0).items.get(0).productid);
        // Sign-in closes only after the product has been added.
        Shop.await(s::isFinishing);
        // Now signed in, the dialog opens on the detail screen; submitting without choosing
        // anything adds the same product to the existing list, so its quantity goes from 1 to 2.
        Shop.click(detail, R.id.btnAddToWishList);
        DialogFragmentWishList again = awaitWishListDialog(detail);
        again.getView().findViewById(R.id.btnCreateWishLishSubmit).performClick();
        Shop.await(() -> store().wishlistsOf(id).get(0).items.get(0).quantity == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has been added to your wishlist Presents."));
    }

    @Test
    public void wishListScreenTogglesChoicesAndNavigates() {
        ActivityWishList w = Robolectric.buildActivity(ActivityWishList.class,
                new Intent(Shop.app(), ActivityWishList.class)).setup().get();
        CheckBox existing = w.findViewById(R.id.chkBoxExisting);
        CheckBox created = w.findViewById(R.id.chckBxCreateNewWishlistTitle);
        // The two boxes exclude each other: ticking one unticks the other.
        created.performClick();
        assertTrue(created.isChecked() && !existing.isChecked());
        existing.performClick();
        assertTrue(existing.isChecked() && !created.isChecked());
        // Menu and Search each open their screen, and after Search the wish list screen finishes.
        Shop.click(w, "Menu");
        Shop.next(w, ActivityMenu.class);
        Shop.click(w, "Search");
        Shop.next(w, ActivitySearch.class);
        assertTrue(w.isFinishing());
    }

    // ---- helpers ----

    private static Store store() {
        // Every test goes through this one store of the shared server.
        return Shop.server().store();
    }

    /**
     * Pairs up the arguments as key, value, key, value; json("a", "1", "b", "2") gives
     * {"a":"1","b":"2"}, every value a string. An odd count runs past the array at kv[i + 1].
     */
    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A fresh account on the shared stub, password PW; returns its e-mail. */
    private static String account(String first, String last) {
        // Lower-cased first name plus System.nanoTime() keeps each e-mail unique across tests on
        // the same store.
        String email = first.toLowerCase() + System.nanoTime() + "@shop.example";
        // The mobile number is the same for every account; the sign-in test reads it back from the
        // store.
        store().signup(json("email", email, "password", PW, "firstname", first, "lastname", last, "mobile_no", "9812345678"));
        return email;
    }

    /**
     * billing picks the billing or the shipping list; the id in the store's response is returned,
     * so callers can build orders and check updates against it.
     */
    private static String address(boolean billing, String userId, String street, String city, String zip) {
        // Name, second line, country, state and phone are fixed; only street, city and zip vary
        // between calls.
        return (String) store().addAddress(billing, json("id", userId, "firstname", "Ada", "lastname", "Lee",
                "address1", street, "address2", "Flat 2", "city", city, "countryid", "100", "stateid", "1004", "zipcode", zip, "phone", "9000000001")).get("id");
    }

    /**
     * Only reaches sign-in while no credentials are stored; signed in, the same click opens the
     * profile and Shop.next would not find ActivitySignIn.
     */
    private static ActivitySignIn openSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Profile");
        return Shop.next(main, ActivitySignIn.class);
    }

    /**
     * Needs a stored id and token, as after signInThroughApp, or the click leads to sign-in
     * instead.
     */
    private static ActivityProfile openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Profile");
        return Shop.next(main, ActivityProfile.class);
    }

    /**
     * Fills both fields before submit, so earlier text in them is replaced.
     */
    private static void submit(ActivitySignIn s, String email, String password) {
        type(s, R.id.edtSignInEmail, email);
        type(s, R.id.edtSignInPassword, password);
        Shop.click(s, R.id.btnSignInSubmit);
    }

    /**
     * Waits for the screen to finish, which the sign-in test shows happens only after the account
     * is stored.
     */
    private static void signInThroughApp(String email) {
        ActivitySignIn s = openSignIn();
        submit(s, email, PW);
        Shop.await(s::isFinishing);
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so two calls check two
     * different starts; with nothing started it fails on the null intent.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets delayed refreshes run and lays the window out, so lists bind their rows and spinners select. */
    private static void settle(View root) {
        // 600 ms of main-looper time lets posted and delayed refreshes run before layout.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        layOut(root);
    }

    /** Lays the window out without running a frame: spinners report a selection, lists keep the rows they were told of. */
    private static void layOut(View root) {
        // Exact 480 by 800 bounds give the RecyclerView room to bind its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Passes only when the adapter reports count items and the holder for the last one is bound,
     * so the rows exist as views, not only as adapter data.
     */
    private static void awaitRows(Activity a, int recyclerId, int count) {
        RecyclerView list = a.findViewById(recyclerId);
        Shop.await(() -> {
            settle(a.getWindow().getDecorView());
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
    }

    /**
     * Settles first, so a freshly refreshed list has its holders; an unbound position gives null
     * and the itemView read fails.
     */
    private static View row(Activity a, int recyclerId, int position) {
        settle(a.getWindow().getDecorView());
        return ((RecyclerView) a.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Once a former update of the first row has come back, Edit on it, a new value in one field, then Update and YES. */
    private static void edit(Activity a, int recyclerId, int fieldId, String value, int submitId) {
        // Row 0's controls reappear once the previous update has come back; clicking before that
        // would act on a row still waiting.
        Shop.await(() -> row(a, recyclerId, 0).findViewById(R.id.lnrAddressControls).getVisibility() == View.VISIBLE);
        row(a, recyclerId, 0).findViewById(R.id.txtAddressEdit).performClick();
        View row = row(a, recyclerId, 0);
        // Edit must have unlocked the field, or the new text would not be sent.
        assertTrue(row.findViewById(fieldId).isEnabled());
        ((EditText) row.findViewById(fieldId)).setText(value);
        // Update opens a confirm dialog, which yes() accepts.
        row.findViewById(submitId).performClick();
        yes();
    }

    /** Once the first row's update has come back, Edit and then Cancel on it; returns what the field shows then. */
    private static String editThenCancel(Activity a, int recyclerId, int cancelId, int fieldId) {
        Shop.await(() -> row(a, recyclerId, 0).findViewById(R.id.lnrAddressControls).getVisibility() == View.VISIBLE);
        row(a, recyclerId, 0).findViewById(R.id.txtAddressEdit).performClick();
        // Cancel right after Edit must put back what the row showed before.
        row(a, recyclerId, 0).findViewById(cancelId).performClick();
        return text(row(a, recyclerId, 0), fieldId);
    }

    /**
     * Presses the positive button of the newest dialog, which must be a support AlertDialog.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The wishlist dialog on this screen, once its lists have loaded and its spinner has picked one. */
    private static DialogFragmentWishList awaitWishListDialog(FragmentActivity host) {
        // The dialog is found by its fragment tag once it has been added.
        Shop.await(() -> host.getSupportFragmentManager().findFragmentByTag("add to wishlist") != null);
        DialogFragmentWishList dialog = (DialogFragmentWishList) host.getSupportFragmentManager().findFragmentByTag("add to wishlist");
        Shop.await(() -> {
            // The dialog's own window is settled, not the host's, so its spinner selects and its
            // view exists.
            settle(dialog.getDialog().getWindow().getDecorView());
            return dialog.getView() != null && !dialog.pDialog.isShowing();
        });
        return dialog;
    }

    private static String cartQuantity(String productId) {
        // Cart rows are found by the product_id column; the first match is read, and no match
        // fails on get(0).
        List<DbMyCart> rows = DbMyCart.find(DbMyCart.class, "product_id = ?", productId);
        return rows.get(0).getQuantity();
    }
}
