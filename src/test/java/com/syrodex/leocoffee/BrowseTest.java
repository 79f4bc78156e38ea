/*
 * Walks the browsing screens under Robolectric: the menu, the category grid, store lists, the
 * filter, search and the product detail, ending with adding to the cart. Small helpers chain
 * screens by clicks and Shop.next, and rows() reads each store row as "name | price" once the list
 * or its no-items text shows. Every test starts from a fresh MainActivity with the INR currency
 * already stored, and the asserted names, prices and SKUs are the ones the shared server serves.
 */
package com.syrodex.leocoffee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrodex.leocoffee.actvitiy.ActivityCategory;
import com.syrodex.leocoffee.actvitiy.ActivityCommon;
import com.syrodex.leocoffee.actvitiy.ActivityContact;
import com.syrodex.leocoffee.actvitiy.ActivityFilter;
import com.syrodex.leocoffee.actvitiy.ActivityMaps;
import com.syrodex.leocoffee.actvitiy.ActivityMenu;
import com.syrodex.leocoffee.actvitiy.ActivityProductDetails;
import com.syrodex.leocoffee.actvitiy.ActivityProfile;
import com.syrodex.leocoffee.actvitiy.ActivitySearch;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.actvitiy.ActivitySignIn;
import com.syrodex.leocoffee.actvitiy.ActivityStore;
import com.syrodex.leocoffee.actvitiy.MainActivity;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.models.SubCategoryModel;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3-J9: menu, category grid, store lists, filter, search, product detail and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void setUp() {
        Shop.server();
        // The currency a returning user has stored; the geo-IP lookup on each resume keeps it.
        Shop.pref("currency", "INR");
    }

    private static MainActivity main() {
        // A fresh main screen, built, started and resumed by setup().
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityMenu menu(MainActivity main) {
        Shop.click(main, "Menu");
        return Shop.next(main, ActivityMenu.class);
    }

    private static ActivityStore fullStore() {
        ActivityMenu menu = menu(main());
        Shop.click(menu, R.id.store_button);
        return Shop.next(menu, ActivityStore.class);
    }

    /** Waits for the store's list (or its "no items" text) and returns each row's name and price text. */
    private static List<String> rows(ActivityStore store) {
        AdapterView<?> list = store.findViewById(R.id.lstStore);
        // The wait ends on either an adapter or the no-items text, so empty results return an
        // empty list instead of hanging.
        Shop.await(() -> list.getAdapter() != null || store.findViewById(R.id.txtNoItems).isShown());
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, so they are read whether or not the
            // ListView has laid them out.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            rows.add(((TextView) row.findViewById(R.id.text)).getText() + " | " + ((TextView) row.findViewById(R.id.text1)).getText());
        }
        return rows;
    }

    private static <T extends Activity> T tap(Activity from, int listId, int position, Class<T> next) {
        AdapterView<?> list = from.findViewById(listId);
        // The clicked view is the child at that visible index, and position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        return Shop.next(from, next);
    }

    private static ActivityProductDetails product(int position) {
        ActivityStore store = fullStore();
        rows(store);
        return tap(store, R.id.lstStore, position, ActivityProductDetails.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void menuOpensItsScreens() {
        MainActivity main = main();
        // Each case pairs a menu button with the screen it should open while signed out; profile
        // and wish both lead to sign-in.
        Object[][] cases = {{R.id.termOfUse, ActivityCommon.class}, {R.id.store_button, ActivityStore.class},
                {R.id.profile_button, ActivitySignIn.class}, {R.id.wish_button, ActivitySignIn.class},
                {R.id.location_button, ActivityMaps.class}, {R.id.contact_button, ActivityContact.class}};
        for (Object[] c : cases) {
            // A new menu is opened from the same main screen for each case, because each click
            // finishes the menu.
            ActivityMenu menu = menu(main);
            Shop.click(menu, (Integer) c[0]);
            assertTrue(menu.isFinishing());
            Activity opened = Shop.next(menu, (Class<? extends Activity>) c[1]);
            // The terms screen is told which page to show through the flag extra 101.
            if (c[1] == ActivityCommon.class) assertEquals(101, opened.getIntent().getIntExtra("flag", 0));
        }
        // Signed in, the profile and wish buttons open the profile instead.
        Shop.signIn();
        for (int id : new int[]{R.id.profile_button, R.id.wish_button}) {
            ActivityMenu menu = menu(main);
            Shop.click(menu, id);
            Shop.next(menu, ActivityProfile.class);
        }
        ActivityMenu menu = menu(main);
        // Close finishes the menu and starts nothing.
        Shop.click(menu, R.id.close_button);
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void categoryGridOpensThatCategorysStore() {
        MainActivity main = main();
        Shop.click(main, R.id.btnGetStarted);
        ActivityCategory categories = Shop.next(main, ActivityCategory.class);
        AdapterView<?> grid = categories.findViewById(R.id.gridViewCategory);
        Shop.await(() -> grid.getAdapter() != null);
        // Two categories; the one at index 1 is Tea.
        assertEquals(2, grid.getAdapter().getCount());
        TextView cell = grid.getAdapter().getView(1, null, (ViewGroup) grid).findViewById(R.id.txtCategoryName);
        assertEquals("Tea", cell.getText().toString());
        ActivityStore store = tap(categories, R.id.gridViewCategory, 1, ActivityStore.class);
        // The Tea store lists its three products in this order, and its title is the category
        // name.
        assertEquals(Arrays.asList("Assam Breakfast | INR 150.00", "Darjeeling First Flush | INR 420.00", "Nilgiri Green | INR 220.00"), rows(store));
        assertEquals("Tea", Shop.text(store, R.id.display_name));
    }

    @Test
    public void fullStoreShowsSalePricesAndOpensProductWithItsExtras() {
        ActivityStore store = fullStore();
        List<String> rows = rows(store);
        assertEquals("Store", Shop.text(store, R.id.display_name));
        // The full store lists all eight products.
        assertEquals(8, rows.size());
        assertEquals("Monsoon Malabar AA | INR 320.00", rows.get(0));
        // A product on sale shows its original price, a tab and a newline, then the offer price.
        assertEquals("Chikmagalur Estate | INR 290.00\t\nINR 260.00", rows.get(1));
        AdapterView<?> list = store.findViewById(R.id.lstStore);
        Spanned sale = (Spanned) ((TextView) list.getAdapter().getView(1, null, (ViewGroup) list).findViewById(R.id.text1)).getText();
        // The strikethrough covers exactly the original price, not the offer.
        StrikethroughSpan strike = sale.getSpans(0, sale.length(), StrikethroughSpan.class)[0];
        assertEquals("INR 290.00", sale.subSequence(sale.getSpanStart(strike), sale.getSpanEnd(strike)).toString());

        ActivityProductDetails detail = tap(store, R.id.lstStore, 1, ActivityProductDetails.class);
        Bundle extras = detail.getIntent().getExtras();
        // The detail screen receives the product id twice, its detail URL built from the base URL
        // plus that id, and the title, both prices and the SKU from the row.
        assertEquals("102", extras.getString("id"));
        assertEquals("102", extras.getString("detailID"));
        assertEquals(Shop.server().baseUrl() + "/mobile/mobile/productdetail/102", extras.getString("urlDetail"));
        assertEquals("Chikmagalur Estate", extras.getString("detailTitle"));
        assertEquals("INR 290.00", extras.getString("detailPrice"));
        assertEquals("INR 260.00", extras.getString("detailOfferPrice"));
        assertEquals("LC-CHIK", extras.getString("detailSku"));
        assertEquals("Chikmagalur Estate", Shop.text(detail, R.id.product_title));
    }

    /** Presses a thumb of the seek bar where it shows value from and lets go where it would show to. */
    private static void drag(RangeSeekBar<?> bar, int from, int to) throws Exception {
        // The private padding field is read by reflection to map values to pixels; if the library
        // renames it, getDeclaredField throws.
        Field padding = RangeSeekBar.class.getDeclaredField("padding");
        padding.setAccessible(true);
        float pad = padding.getFloat(bar), span = bar.getWidth() - 2 * pad;
        double lo = ((Number) bar.getAbsoluteMinValue()).doubleValue(), hi = ((Number) bar.getAbsoluteMaxValue()).doubleValue();
        // x = pad + (v - lo) / (hi - lo) * span; on the 180 to 1180 bar, 360 lies at 0.18 of span
        // and 300 at 0.12.
        float x0 = pad + (float) ((from - lo) / (hi - lo)) * span, x1 = pad + (float) ((to - lo) / (hi - lo)) * span;
        long t = SystemClock.uptimeMillis();
        // Down, move and up, 10 ms apart at the same height, make one drag of the thumb.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 5, 0));
    }

    @Test
    public void filterSendsCategoriesSortAndPriceRangeToTheStore() throws Exception {
        ActivityFilter filter = coffeeFilter();
        assertEquals("Coffee", Shop.text(filter, R.id.txtCategoryTitle));
        // The Coffee list's five products are counted in the header.
        assertEquals("5\tresults", Shop.text(filter, R.id.results));

        Spinner category = filter.findViewById(R.id.spnrCategory), sort = filter.findViewById(R.id.spnrProductSortBy);
        Spinner sub = filter.findViewById(R.id.spnrSubCategory), second = filter.findViewById(R.id.spnrSecondSubCategory);
        RangeSeekBar<?> bar = filter.findViewById(R.id.rangeSeekbar);
        // The wait covers the spinners being filled and the bar being measured, since drag needs
        // its width.
        Shop.await(() -> sort.getCount() == 4 && second.getCount() == 2 && bar.getWidth() > 0);
        assertEquals(2, category.getCount());
        assertEquals(2, sub.getCount());
        // The bar spans 180 to 1180, with its lower thumb starting at 360.
        assertEquals(180, ((Number) bar.getAbsoluteMinValue()).intValue());
        assertEquals(1180, ((Number) bar.getAbsoluteMaxValue()).intValue());
        assertEquals(360, ((Number) bar.getSelectedMinValue()).intValue());

        sort.setSelection(1);
        Shop.await(() -> sort.getSelectedItemPosition() == 1);
        // Pulling the lower thumb from 360 down to 300, together with the second sort choice,
        // leaves one product in the store's answer.
        drag(bar, 360, 300);
        Shop.click(filter, R.id.filter_apply_button);
        // Apply finishes the filter and opens a store with the chosen values.
        assertTrue(filter.isFinishing());
        ActivityStore store = Shop.next(filter, ActivityStore.class);
        assertEquals(Arrays.asList("Monsoon Malabar AA | INR 320.00"), rows(store));
    }

    @Test
    public void filterBySubCategoryWithoutSecondLevelOrDraggingSendsTheRangeTheBarShows() {
        ActivityFilter filter = coffeeFilter();
        Spinner category = filter.findViewById(R.id.spnrCategory), sub = filter.findViewById(R.id.spnrSubCategory);
        Spinner second = filter.findViewById(R.id.spnrSecondSubCategory);
        Shop.await(() -> second.getCount() == 2);
        // Tea, chosen without animation, refills the second-level spinner, whose first choice is
        // then Assam.
        category.setSelection(1, false);
        Shop.await(() -> second.getCount() == 2 && "Assam".equals(((SubCategoryModel) second.getSelectedItem()).getName()));
        // Sub-category 1 has no second level, so that spinner is hidden and the bar moves to 440
        // to 500.
        sub.setSelection(1, false);
        Shop.await(() -> second.getVisibility() == View.GONE);
        RangeSeekBar<?> bar = filter.findViewById(R.id.rangeSeekbar);
        assertEquals(Arrays.asList(440, 500), Arrays.asList(((Number) bar.getSelectedMinValue()).intValue(), ((Number) bar.getSelectedMaxValue()).intValue()));
        Shop.click(filter, R.id.filter_apply_button);
        ActivityStore store = Shop.next(filter, ActivityStore.class);
        Bundle sent = store.getIntent().getExtras();
        // With no drag, the range sent is what the bar shows, and the hidden second level is sent
        // as null.
        assertEquals(Arrays.asList("2", "22", null, "440", "500"), Arrays.asList(sent.getString("categoryid"), sent.getString("subcategoryid"),
                sent.getString("secondsubcategory"), sent.getString("min_price"), sent.getString("max_price")));
        assertEquals(0, rows(store).size()); // Green Tea's one product costs 220
    }

    /** The filter as the Coffee list opens it, from the category grid. */
    private static ActivityFilter coffeeFilter() {
        // Coffee is grid cell 0 and lists five products; its filter button opens the filter for
        // it.
        MainActivity main = main();
        Shop.click(main, R.id.btnGetStarted);
        ActivityCategory categories = Shop.next(main, ActivityCategory.class);
        AdapterView<?> grid = categories.findViewById(R.id.gridViewCategory);
        Shop.await(() -> grid.getAdapter() != null);
        ActivityStore coffee = tap(categories, R.id.gridViewCategory, 0, ActivityStore.class);
        assertEquals(5, rows(coffee).size());
        Shop.click(coffee, R.id.filter_button);
        return Shop.next(coffee, ActivityFilter.class);
    }

    @Test
    public void searchShowsMatchesNoItemsOrAsksForAKeyword() {
        MainActivity main = main();
        Shop.click(main, "Search");
        ActivitySearch search = Shop.next(main, ActivitySearch.class);
        // With no keyword, search shows a toast and starts nothing.
        Shop.click(search, R.id.search_button);
        assertEquals("Enter content to search", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.search)).setText("espresso");
        // A keyword finishes the search screen and opens a store titled Search with the matches.
        Shop.click(search, R.id.search_button);
        assertTrue(search.isFinishing());
        ActivityStore store = Shop.next(search, ActivityStore.class);
        assertEquals(Arrays.asList("House Espresso Blend | INR 260.00"), rows(store));
        assertEquals("Search", Shop.text(store, R.id.display_name));

        // A search with no matches shows the no-items text and hides both the list and the filter
        // button.
        Shop.click(store, "Search");
        search = Shop.next(store, ActivitySearch.class);
        ((EditText) search.findViewById(R.id.search)).setText("no such coffee");
        Shop.click(search, R.id.search_button);
        ActivityStore none = Shop.next(search, ActivityStore.class);
        assertEquals(0, rows(none).size());
        assertTrue(none.findViewById(R.id.txtNoItems).isShown());
        assertEquals(View.GONE, none.findViewById(R.id.lstStore).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.filter_button).getVisibility());
    }

    /** Live Picasso instances: each starts one dispatcher thread, and none here is ever shut down. */
    private static long picassoInstances() {
        // Counts live threads by their name; other instances' threads are counted too, so only
        // growth from a baseline means anything.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void productDetailShowsImagesDescriptionWeightPriceAndQuantity() {
        // Baseline taken before this test opens any screen.
        long picassos = picassoInstances();
        ActivityProductDetails detail = product(1);
        ViewPager pager = detail.findViewById(R.id.pager);
        Spinner weights = detail.findViewById(R.id.spnrWeight);
        Shop.await(() -> pager.getChildCount() > 0 && "INR 260.00".equals(Shop.text(detail, R.id.price)));
        // The store's rows and the gallery's pages load through the app's one shared Picasso.
        assertTrue(picassoInstances() <= picassos + 1);
        // Three gallery pages for this product; the indicator row under them has six children.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(6, ((LinearLayout) detail.findViewById(R.id.image_count)).getChildCount());
        // Three weights, with the first, 250 g, selected, which the SKU suffix shows.
        assertEquals(3, weights.getCount());
        assertEquals(0, weights.getSelectedItemPosition());
        assertEquals("LC-CHIK-250", Shop.text(detail, R.id.subtitle));

        // Picking the third weight changes price and SKU suffix to the 1000 g variant.
        weights.setSelection(2);
        Shop.await(() -> "INR 1050.00".equals(Shop.text(detail, R.id.price)));
        assertEquals("LC-CHIK-1000", Shop.text(detail, R.id.subtitle));

        View description = detail.findViewById(R.id.decription);
        // The description starts collapsed; the expand box shows it and a second click hides it
        // again.
        assertEquals(View.GONE, description.getVisibility());
        Shop.click(detail, R.id.chkboxExpand);
        assertTrue(description.isShown());
        assertTrue(Shop.text(detail, R.id.decription).startsWith("Shade-grown arabica"));
        Shop.click(detail, R.id.chkboxExpand);
        assertEquals(View.GONE, description.getVisibility());

        // Decrease at 1 keeps 1; then 1 + 1 + 1 - 1 gives 2.
        Shop.click(detail, R.id.decrease_button);
        assertEquals("1", Shop.text(detail, R.id.quantity_count));
        Shop.click(detail, R.id.increase_button);
        Shop.click(detail, R.id.increase_button);
        Shop.click(detail, R.id.decrease_button);
        assertEquals("2", Shop.text(detail, R.id.quantity_count));
    }

    @Test
    public void screensOpenedWithoutExtrasOrForAGoneCategoryShowThemselvesEmpty() {
        // Opened with no extras, the detail still sets a pager adapter, with zero pages.
        ActivityProductDetails detail = Robolectric.buildActivity(ActivityProductDetails.class).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        Shop.await(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        // A filter with no extras counts zero results.
        assertEquals("0\tresults", Shop.text(filter, R.id.results));

        // A store pointed at category 9, which the server has no products for, ends with an empty
        // list and its progress dialog closed.
        Intent gone = new Intent(Shop.app(), ActivityStore.class).putExtra("category", "CategoryClass")
                .putExtra("url", Shop.server().baseUrl() + "/mobile/mobile/viewstore/9").putExtra("name", "Gone");
        ActivityStore store = Robolectric.buildActivity(ActivityStore.class, gone).setup().get();
        assertEquals(0, rows(store).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addToCartStoresOneRowPerProductAndTheCartListsIt() {
        ActivityProductDetails detail = product(0);
        Shop.await(() -> "INR 320.00".equals(Shop.text(detail, R.id.price)));
        // The first add creates the cart row; a second add of the same product updates that row
        // instead of making a new one.
        Shop.click(detail, R.id.btnAddToCart);
        Shop.awaitToast("The product Monsoon Malabar AA has been successfully added to the cart.");
        Shop.click(detail, R.id.increase_button);
        Shop.click(detail, R.id.btnAddToCart);
        Shop.awaitToast("The product Monsoon Malabar AA has been successfully updated to the cart.");
        List<DbMyCart> rows = DbMyCart.listAll(DbMyCart.class);
        assertEquals(1, rows.size());
        DbMyCart row = rows.get(0);
        // Quantity 2 after one increase, and the stored price is 2 × 320 = 640 with the 250 g SKU.
        assertEquals(Arrays.asList("101", "Monsoon Malabar AA", "2", "250", "LC-MMAA-250", "INR 640.00"),
                Arrays.asList(row.getProductId(), row.getName(), row.getQuantity(), row.getMasterAttributeGram(), row.getSku(), row.getPrice()));

        // The cart button opens the cart with that single line.
        Shop.click(detail, R.id.cart_button);
        ActivityShoppingCart cart = Shop.next(detail, ActivityShoppingCart.class);
        RecyclerView list = cart.findViewById(R.id.recyclerCart);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
