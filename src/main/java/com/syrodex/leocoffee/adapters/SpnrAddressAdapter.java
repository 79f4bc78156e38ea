/*
 * Supplies spinner rows for a list of addresses, each showing the first street line in the regular
 * font. A row view is inflated only when none is given to reuse, and its holder is kept in the
 * view's tag. updateContent swaps in a new backing list.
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
import com.syrodex.leocoffee.models.AddressModel;

import java.util.List;

public class SpnrAddressAdapter extends BaseAdapter {

    Context ctx;
    private LayoutInflater layoutInflater;
    private List<AddressModel> listItems;

    public SpnrAddressAdapter(Context ctx, List<AddressModel> listItems) {
        this.ctx = ctx;
        layoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    /**
     * Replaces only the list reference. An open spinner redraws after notifyDataSetChanged is
     * called.
     */
    public void updateContent(List<AddressModel> listItems) {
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
        // The row id is just the position, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddressModel item = listItems.get(position);
        ViewHolder holder;
        // A null view means there is nothing to reuse, so a row is inflated and its text view
        // stored in the tag. A recycled view returns its holder and skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params on the root in the XML are not
            // applied.
            view = layoutInflater.inflate(R.layout.default_spinner_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtAvailableWeight.setText(item.getStreetAddress1());
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
    }
}
