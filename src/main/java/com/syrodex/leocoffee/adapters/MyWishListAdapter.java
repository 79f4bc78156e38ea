/*
 * Shows wish-list entries in a RecyclerView and turns each row's three buttons into actions. The
 * actions are: add the item to the local cart table, send an edited quantity to the server, or
 * remove the entry from the server after a confirmation dialog. Rows find their item through the
 * adapter position stored in each button's tag while binding, and a per-row text watcher writes
 * quantity edits back into the shared model list. All rows share that list, the one progress
 * dialog and the Handler. The dialog is shown before each request and dismissed in its object
 * callback, and server replies edit the list and then call notify methods so rows rebind.
 */
package com.syrodex.leocoffee.adapters;

import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.WishListProductDetails;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyWishListAdapter extends RecyclerView.Adapter<MyWishListAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller. The adapter edits it in place through quantity edits,
     * price updates and removals, so the caller sees those changes.
     */
    public List<WishListProductDetails> myWishlistModelList;
    /**
     * A single non-cancelable dialog reused for every request, which blocks the screen while a
     * call is pending.
     */
    public ProgressDialog pDialog;
    Context ctx;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter.
     * It is used only to delay a full refresh after a removal.
     */
    private Handler handler;

    public MyWishListAdapter(Context ctx, List<WishListProductDetails> myWishlistModelList) {
        this.myWishlistModelList = myWishlistModelList;
        this.ctx = ctx;
        handler = new Handler();
        pDialog = new ProgressDialog(ctx, R.style.MyAlertDialogTheme);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

    }

    @Override
    public MyWishListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wishlist_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtViewTitle.setText(myWishlistModelList.get(position).getName());
        holder.txtViewPrice.setText(myWishlistModelList.get(position).getPrice());
        holder.txtViewDescription.setText(myWishlistModelList.get(position).getSku());
        // A recycled holder still carries the watcher of the item it showed before
        if (holder.quantityWatcher != null) {
            holder.edtQuantity.removeTextChangedListener(holder.quantityWatcher);
        }
        holder.edtQuantity.setText(myWishlistModelList.get(position).getQuantityl());
        // The listeners set up in the ViewHolder constructor cast this tag back to int to find the
        // item.
        holder.imgDeleteButton.setTag(position);
        holder.btnUpdateQuantity.setTag(position);
        holder.btnAddToCart.setTag(position);
        Utils.loadImage(ctx, holder.imgViewLogo, myWishlistModelList.get(position).getImageLink());

        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtViewDescription, holder.txtViewPrice, holder.txtViewTitle);
        // The title was already set to the regular font by the previous call; this call runs
        // second, so bold is what remains.
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_bold), holder.txtViewTitle);
        Utils.changeFontWithSizeEdittext(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.edtQuantity);
        Utils.changeFontWithSizeButton(ctx, 0, ctx.getString(R.string.montserrat_bold), holder.btnAddToCart, holder.btnUpdateQuantity);

        // Attached only after setText above, so loading the stored quantity does not write back
        // into the list.
        holder.quantityWatcher = new CustomTextWatcher(position);
        holder.edtQuantity.addTextChangedListener(holder.quantityWatcher);

        // The divider is hidden only under the last row. With 3 items, position 2 hides it and
        // positions 0 and 1 show it. Both branches are needed because a recycled row keeps its
        // earlier visibility.
        if (position == (myWishlistModelList.size() - 1)) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return myWishlistModelList.size();
    }

    /**
     * Merges the row's item into the local cart table, keyed by product id. If a cart row exists,
     * both quantities are parsed as integers and summed: cart "2" plus wish list "3" saves "5".
     * Otherwise a new cart row is built from the wish-list fields. Only the first match is updated
     * when several cart rows share the product id.
     */
    public void updateCart(int position) {
        WishListProductDetails details = myWishlistModelList.get(position);
        List<DbMyCart> cartList = DbMyCart.find(DbMyCart.class, "product_id = ?", details.getProductid());

        if (cartList.size() > 0) {
            DbMyCart myCart = cartList.get(0);
            String quantity = myCart.getQuantity();
            int cartQuantity = Integer.parseInt(quantity);
            int wishListQuantity = Integer.parseInt(details.getQuantityl());
            quantity = String.valueOf(cartQuantity + wishListQuantity);
            myCart.setQuantity(quantity);
            myCart.save();
            Toast.makeText(ctx, "Item quantity updated ", Toast.LENGTH_SHORT).show();

        } else {

            DbMyCart myCart = new DbMyCart();
            myCart.setName(details.getName());
            myCart.setQuantity(details.getQuantityl());
            myCart.setPrice(details.getPrice());
            myCart.setSku(details.getSku());
            myCart.setImgLinks(details.getImageLink());
            // The same price string is stored both as price and as priceInAmount.
            myCart.setPriceInAmount(details.getPrice());
            myCart.setProductId(details.getProductid());
            myCart.setMasterAttributeGram(details.getMasterattribute());
            myCart.save();
            Toast.makeText(ctx, "Item added to cart ", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the row's current quantity to the server, together with the wish-list id, item id and
     * product id. That quantity is the one the text watcher last wrote into the list. A reply that
     * carries a message shows it, replaces the row's price with the returned one and rebinds all
     * rows.
     */
    private void updateWishList(final int position) {
        pDialog.show();
        final WishListProductDetails details = myWishlistModelList.get(position);

        try {
            JSONObject object = new JSONObject();
            object.put("wishlistid", details.getWishlistid());
            object.put("wishlist_item_id", details.getWishListItemId());
            object.put("quantity", details.getQuantityl());
            object.put("productid", details.getProductid());

            new Api(ctx).call(Urls.UPDATE_WISHLIST_URL, object, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject object, AjaxStatus status) {
                    pDialog.dismiss();
                    try {
                        // A reply without a message key does nothing beyond dismissing the dialog.
                        if (object.has("message")) {
                            String message = Utils.getValidStringFromJSON(object, "message");
                            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                            String price = Utils.getValidStringFromJSON(object, "price");
                            myWishlistModelList.get(position).setPrice(price);
                            notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void done(String url, JSONArray response, AjaxStatus status) {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to delete the wish-list item, sending its item id, name and sku. Any
     * non-null JSON reply counts as success, and the item at the captured position is then removed
     * from the list. A null reply leaves the list as it is and shows a toast.
     */
    private void removeFromServer(final int position) {

        Api api = new Api(ctx);
        try {
            pDialog.show();
            JSONObject param = new JSONObject();
            param.put("wishlist_item_id", myWishlistModelList.get(position).getWishListItemId());
            param.put("productname", myWishlistModelList.get(position).getName());
            param.put("productsku", myWishlistModelList.get(position).getSku());

            api.call(Urls.REMOVE_WISHLIST_ITEM_URL, param, new Api.CallBack() {
                @Override
                public void done(String url, JSONObject object, AjaxStatus status) {
                    pDialog.dismiss();
                    if (object != null) {
                        // Keeps remove from running on a list that is already empty.
                        if (myWishlistModelList.size() > 0) {
                            myWishlistModelList.remove(position);
                            // Removal and change notices animate the rows. Every row after the
                            // gap is rebound too, so its tags and watcher take the new position.
                            notifyItemRemoved(position);
                            // Once the last item is gone there are no rows left to rebind.
                            if (myWishlistModelList.size() > 0) {
                                // The range covers the rows that moved up. Removing index 1 from 4
                                // items leaves 3, so the count is 3 - 1 = 2 and positions 1 and 2
                                // are marked changed.
                                notifyItemRangeChanged(position, myWishlistModelList.size() - position);
                                // Full refresh after the remove animation so the position tags are rebound
                                handler.postDelayed(rebindAllRows, 500);
                            }

                        }
                    } else {
                        Toast.makeText(ctx, "unable to remove this item", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void done(String url, JSONArray response, AjaxStatus status) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posted by removeFromServer. A full notify rebinds every row on screen, which renews its tags
     * and watcher.
     */
    private Runnable rebindAllRows = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };
    /**
     * Copies each edit of a row's quantity field into the item at the position it was created
     * with. A new watcher is made on each bind and the old one removed, so an earlier watcher does
     * not write into the item the row showed before.
     */
    private class CustomTextWatcher implements TextWatcher {
        int position;

        public CustomTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text and zero are not stored, so the item keeps its last non-zero quantity.
            // Clearing "3" to "" leaves "3" in the model.
            if (charSequence != null && charSequence.toString().length() > 0) {
                if (Integer.parseInt(charSequence.toString()) != 0) {
                    myWishlistModelList.get(position).setQuantityl(charSequence.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife from the annotated ids. Its click listeners are
     * set once here and find their item through the tag set on each bind, because one holder is
     * reused for different positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewTitle)
        TextView txtViewTitle;
        @BindView(R.id.txtViewDescription)
        TextView txtViewDescription;
        @BindView(R.id.edtQuantity)
        EditText edtQuantity;
        @BindView(R.id.txtViewPrice)
        TextView txtViewPrice;
        @BindView(R.id.btnAddToCart)
        Button btnAddToCart;
        @BindView(R.id.btnUpdateQuantity)
        Button btnUpdateQuantity;
        @BindView(R.id.imgDeleteButton)
        ImageView imgDeleteButton;
        @BindView(R.id.imgViewLogo)
        ImageView imgViewLogo;
        @BindView(R.id.viewLine)
        View viewLine;
        public View view;
        /**
         * The watcher now attached to edtQuantity, kept so the next bind can detach it.
         */
        CustomTextWatcher quantityWatcher;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Must run before the listener setup below, which uses the bound fields.
            ButterKnife.bind(this, this.view);

            imgDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    removeWishlistItemFromList(position);
                }
            });
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    updateCart(position);
                }
            });
            btnUpdateQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    updateWishList(position);
                }
            });

        }

        /**
         * Only the YES button reaches the server. NO or cancelling the dialog just closes it.
         */
        void removeWishlistItemFromList(final int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.MyAlertDialogTheme);
            builder.setMessage("Are you sure, remove this item from this wishlist?")
                    .setCancelable(true)
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            removeFromServer(position);

                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            final AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
