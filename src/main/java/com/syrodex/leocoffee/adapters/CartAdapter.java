/*
 * Shows the stored cart records (DbMyCart) in a RecyclerView and writes changes straight back to
 * each record. Every bound row gets a CustomTextWatcher tied to its position, so editing the
 * quantity saves that record; the delete button, whose tag carries the position, deletes the
 * record, removes it from the shared list and renumbers the rows below it. The list passed to the
 * constructor is changed in place. When the last row is deleted, the host activity is finished if
 * it is the shopping cart or the checkout screen.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.actvitiy.ActivityCheckOut;
import com.syrodex.leocoffee.actvitiy.ActivityShoppingCart;
import com.syrodex.leocoffee.db.DbMyCart;
import com.syrodex.leocoffee.helpers.Utils;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private List<DbMyCart> dbMyCartList;
    private Context ctx;
    private Handler handler;

    public CartAdapter(Context ctx, List<DbMyCart> dbMyCartList) {
        this.dbMyCartList = dbMyCartList;
        this.ctx = ctx;
        // The handler is bound to the looper of the thread that builds the adapter, so the delayed
        // rebind posted on delete runs on that thread.
        handler = new Handler();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        DbMyCart cart = dbMyCartList.get(position);
        holder.txtViewTitle.setText(cart.getName());
        holder.txtViewPrice.setText(cart.getPrice());
        holder.txtViewDescription.setText(cart.getSku());
        // A recycled view still carries the watcher of the item it showed before
        if (holder.textWatcher != null) {
            holder.edtQuantity.removeTextChangedListener(holder.textWatcher);
        }
        // The quantity is filled while no watcher is attached, so this programmatic text is not
        // saved as a user edit.
        holder.edtQuantity.setText(cart.getQuantity());
        Utils.loadImage(this.ctx, holder.imgViewLogo, cart.getImgLinks());
        // The delete listener reads the position from this tag, so the tag must be refreshed
        // whenever rows shift, which is why deletion rebinds the rows below it.
        holder.delete_button.setTag(position);
        // Every bind creates a new watcher for the current position, replacing the one removed
        // above.
        holder.textWatcher = new CustomTextWatcher(position);
        holder.edtQuantity.addTextChangedListener(holder.textWatcher);
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtViewPrice, holder.txtViewDescription);
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_bold), holder.txtViewTitle);
        Utils.changeFontWithSizeEdittext(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.edtQuantity);
    }

    @Override
    public int getItemCount() {
        return dbMyCartList.size();
    }

    /**
     * This is an inner, non-static class because the delete listener uses the adapter's list,
     * handler, context and notify methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.txtViewTitle)
        TextView txtViewTitle;
        @BindView(R.id.imgViewLogo)
        ImageView imgViewLogo;
        @BindView(R.id.txtViewDescription)
        TextView txtViewDescription;
        @BindView(R.id.edtQuantity)
        EditText edtQuantity;
        @BindView(R.id.txtViewPrice)
        TextView txtViewPrice;
        @BindView(R.id.delete_button)
        Button delete_button;
        /**
         * Keeps the watcher currently attached to edtQuantity so that the next bind can detach it.
         */
        CustomTextWatcher textWatcher;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);
            delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The stored record is deleted before its list entry is removed, while the
                    // same index still points to it.
                    dbMyCartList.get(position).delete();
                    dbMyCartList.remove(position);
                    // If rows remain, the removal is animated and every row from here down is
                    // rebound at once, so the positions held in tags and watchers follow the
                    // shifted list; after 500 ms every row is rebound again.
                    if (dbMyCartList.size() > 0) {
                        notifyItemRemoved(position);
                        // For example, with three rows, deleting position 1 leaves a size of 2, so
                        // notifyItemRangeChanged(1, 1) rebinds the former third row at its new
                        // position 1.
                        notifyItemRangeChanged(position, dbMyCartList.size() - position);
                        handler.postDelayed(rebindAllRows, 500);
                    } else {
                        // Only these two activity types are finished; the emptied list gets no
                        // notification in this branch.
                        if (ctx instanceof ActivityShoppingCart) {
                            ((ActivityShoppingCart) ctx).finish();
                        } else if (ctx instanceof ActivityCheckOut) {
                            ((ActivityCheckOut) ctx).finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebinds every visible row, so all tags and watchers match the list after the delete
     * animation.
     */
    private Runnable rebindAllRows = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    /**
     * Saves the text of one row's quantity field into the record at the position it was created
     * with; it is valid only until the row is rebound.
     */
    private class CustomTextWatcher implements TextWatcher {
        int position;

        public CustomTextWatcher(int pos) {
            this.position = pos;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only non-empty text that parses to a non-zero integer is saved. For example, "12" is
            // stored as typed, "0" leaves the record unchanged, and text that is not a number
            // throws NumberFormatException, which is caught here so nothing is saved.
            try {
                if (charSequence != null) {
                    if (charSequence.toString().length() > 0) {
                        if (Integer.parseInt(charSequence.toString()) == 0) {
                        } else {
                            // setQuantity returns the record, so the save call stores the new
                            // quantity right away, on each keystroke.
                            dbMyCartList.get(position).setQuantity(charSequence.toString()).save();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }
}
