/*
 * Each call to getView binds one wishlist name into a row from default_spinner_items, set in the
 * Montserrat regular font. Rows are reused: a new row gets a ViewHolder stored as its tag, and a
 * recycled row gets it back from that tag.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.WishListModel;

import java.util.List;

/**
 * Spinner adapter that shows wishlist names, one row per list entry in list order, so a selected
 * position indexes the same list. The item id is the position.
 */
public class SpnrWishListAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater layoutInflater;
    /**
     * Kept as passed; getCount and getView read it on every call, so a change to the list shows
     * once the spinner redraws.
     */
    private List<WishListModel> listItems;

    public SpnrWishListAdapter(Context ctx, List<WishListModel> listItems) {
        this.ctx = ctx;
        layoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Position must be from 0 to size minus 1, or List.get throws.
        WishListModel item = listItems.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.default_spinner_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            // Only this tag lets a recycled row reach its TextView without findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtAvailableWeight.setText(item.getWishListName());
        // Runs on every bind, so recycled rows also get the font.
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
    }
}
