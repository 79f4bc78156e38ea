/*
 * Supplies spinner rows for a list of sort options, each showing the option name as white text on
 * a transparent background in the regular font. Row views are reused when the spinner passes one
 * back, with the text view held in a holder stored in the view's tag.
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
import com.syrodex.leocoffee.models.SortFilterModel;

import java.util.List;

public class SpnrSortTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SortFilterModel> listItems;

    public SpnrSortTypeAdapter(Context context, List<SortFilterModel> listItems) {
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position is used as the id, so ids follow list order rather than the option.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SortFilterModel item = listItems.get(position);
        ViewHolder holder;
        // A null view leads to inflating a row and storing its text view in a holder. A recycled
        // view reuses that holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            view = layoutInflater.inflate(R.layout.default_spinner_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtAvailableWeight.setText(item.getName());
        // Styling is reapplied on every call, so every returned view ends up with the same look
        // whether it was just inflated or reused.
        holder.txtAvailableWeight.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        holder.txtAvailableWeight.setTextColor(context.getResources().getColor(R.color.white));
        Utils.changeFontWithSizeTextView(context, 0, context.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
    }

}
