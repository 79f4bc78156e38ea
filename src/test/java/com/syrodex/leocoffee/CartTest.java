/*
 * Seeds cart rows in the local database and opens the cart from the main screen. It then checks
 * the prices, the rows the recycler shows, quantity updates written back to the database, row
 * removal and the sign-in step before checkout. The static helpers addRow, openCart, rows and text
 * are also used by the checkout tests, so changes to them reach both. Rows are read only after the
 * main looper has idled, because the recycler lays them out on later frames.
 */
package com.syrodex.leocoffee;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrodex.leocoffee.actvitiy.ActivityCheckOut;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.actvitiy.ActivitySignIn;
import com.syrodex.leocoffee.actvitiy.MainActivity;
import com.syrodex.leocoffee.db.DbMyCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the cart lists the stored rows, re-prices on Update, removes rows and gates checkout on sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Before
    public void setUp() {
        Shop.server();
        // Every price checked below carries this currency code as its prefix, as in "INR 1100.00".
        Shop.pref("currency", "INR");
    }

    /** Saves a cart row as the product screen leaves it: product id, weight in grams, quantity. */
    static void addRow(String productId, String gram, String quantity) {
        DbMyCart row = new DbMyCart();
        row.setProductId(productId);
        row.setMasterAttributeGram(gram);
        row.setQuantity(quantity);
        row.save();
    }

    /** The rows shown in the run-time recycler, once the looper (and its frame clock) has moved on. */
    static List<View> rows(Activity activity, int recyclerId) {
        // Moving the looper and frame clock on lets pending layout and data updates land before
        // the children are counted; without it the recycler may still report no children.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView recycler = activity.findViewById(recyclerId);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, so rows scrolled off screen would be missing;
        // these tests list at most three rows.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shows(View view, String text) {
        // The whole text must match, not a part of it, and a match counts only if the view and all
        // its parents are visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // The loop condition also checks the type, so a view that is not a group and did not match
        // returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static ActivityShoppingCart openCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Cart");
        return Shop.next(main, ActivityShoppingCart.class);
    }

    @Test
    public void cartPricesEditsRemovesAndGatesCheckout() {
        addRow("101", "250", "1");
        addRow("104", "500", "2");
        // Row 101 at 250 g × 1 and row 104 at 500 g × 2 give a 1000.00 subtotal; adding 50.00
        // shipping and 50.00 tax gives the 1100.00 grand total awaited below.
        ActivityShoppingCart cart = openCart();
        Shop.await(() -> "INR 1100.00".equals(Shop.text(cart, R.id.grand_total)));
        assertEquals("INR 1000.00", Shop.text(cart, R.id.txtSubTotal));
        assertEquals("INR 50.00", Shop.text(cart, R.id.txtShipCost));
        assertEquals("INR 50.00", Shop.text(cart, R.id.txtTaxCost));
        List<View> rows = rows(cart, R.id.recyclerCart);
        assertEquals(2, rows.size());
        assertEquals("Monsoon Malabar AA", text(rows.get(0), R.id.txtViewTitle));
        // Row 104 shows 680.00 for quantity 2, which is 340.00 per unit.
        assertEquals("INR 680.00", text(rows.get(1), R.id.txtViewPrice));

        ((EditText) rows.get(1).findViewById(R.id.edtQuantity)).setText("3");
        Shop.click(cart, R.id.btnUpdateQuantity);
        // At quantity 3, row 104 comes to 1020.00 and the grand total rises to 1457.00. The new
        // quantity is also saved to the database as the string "3".
        Shop.await(() -> "INR 1457.00".equals(Shop.text(cart, R.id.grand_total)));
        assertEquals("3", DbMyCart.find(DbMyCart.class, "product_id=?", "104").get(0).getQuantity());

        Shop.click(cart, R.id.proceed);
        // Before sign-in, Proceed opens the sign-in screen tagged to return to checkout; after
        // signing in, the same button starts checkout directly.
        ActivitySignIn signIn = Shop.next(cart, ActivitySignIn.class);
        assertEquals("to_checkout", signIn.getIntent().getStringExtra("to"));
        Shop.signIn();
        Shop.click(cart, R.id.proceed);
        assertEquals(ActivityCheckOut.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // Deleting the first row leaves only 104 and keeps the cart open; deleting the last row
        // empties the table and finishes the activity.
        rows(cart, R.id.recyclerCart).get(0).findViewById(R.id.delete_button).performClick();
        assertEquals(1, DbMyCart.listAll(DbMyCart.class).size());
        assertEquals("104", DbMyCart.listAll(DbMyCart.class).get(0).getProductId());
        assertFalse(cart.isFinishing());
        rows(cart, R.id.recyclerCart).get(0).findViewById(R.id.delete_button).performClick();
        assertEquals(0, DbMyCart.listAll(DbMyCart.class).size());
        assertTrue(cart.isFinishing());

        // Opened again with nothing stored, the cart shows the empty message and has no cart
        // container in its layout.
        ActivityShoppingCart empty = openCart();
        assertTrue(shows(empty.findViewById(android.R.id.content), "Your cart is empty"));
        assertEquals(null, empty.findViewById(R.id.lnrCartContainer));
    }

    /** A delete tapped on a lower row right after another delete removes that row's own item. */
    @Test
    public void quickSecondDeleteRemovesTheTappedRow() {
        for (String id : new String[] {"101", "102", "103"}) {
            addRow(id, "250", "1");
        }
        ActivityShoppingCart cart = openCart();
        RecyclerView recycler = cart.findViewById(R.id.recyclerCart);
        // With 101, 102 and 103 listed, deleting position 0 removes 101. After 100 ms, position 1
        // holds 103, so the second delete must remove 103 and leave only 102.
        Shop.await(() -> rows(cart, R.id.recyclerCart).size() == 3);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_button).performClick();
        List<String> left = new ArrayList<>();
        for (DbMyCart row : DbMyCart.listAll(DbMyCart.class)) {
            left.add(row.getProductId());
        }
        assertEquals(Collections.singletonList("102"), left);
    }

    @Test
    public void cartOpenedEmptyShowsRowsAddedMeanwhileOnReturn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main, "Cart");
        ActivityController<ActivityShoppingCart> controller = Robolectric.buildActivity(ActivityShoppingCart.class, shadowOf(main).getNextStartedActivity()).setup();
        // The cart is opened while empty and then stopped before a row is added. On restart it
        // must reload, so the single 101 row shows a 386.00 grand total.
        controller.pause().stop();
        addRow("101", "250", "1");
        ActivityShoppingCart cart = controller.restart().resume().get();
        Shop.await(() -> "INR 386.00".equals(Shop.text(cart, R.id.grand_total)));
        assertEquals("Monsoon Malabar AA", text(rows(cart, R.id.recyclerCart).get(0), R.id.txtViewTitle));
    }
}
