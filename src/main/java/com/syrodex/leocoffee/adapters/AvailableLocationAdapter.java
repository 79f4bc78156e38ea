/*
 * Supplies a list of CityModel entries to an Android adapter view, one row per city, each built
 * from the spnr_items layout. getCount, getItem and getItemId all read whichever list is current,
 * and getView inflates a row only when no recycled view is passed in, keeping its child views in a
 * ViewHolder stored as the row's tag. updateContent swaps the list without notifying observers, so
 * the caller must request a refresh for the new cities to appear.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.CityModel;

import java.util.List;

public class AvailableLocationAdapter extends BaseAdapter {
    private List<CityModel> listItems;
    private LayoutInflater layoutInflater;
    private Context context;

    public AvailableLocationAdapter(Context context, List<CityModel> listItems) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    /**
     * Replaces the list reference only; no data-set-changed notification is sent from here.
     */
    public void updateContent(List<CityModel> listItems) {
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
        // The position doubles as the id, so an id names a different city once the list is
        // replaced.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        CityModel model = listItems.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null root attaches nothing to the parent and applies no parent
            // layout parameters to the row.
            view = layoutInflater.inflate(R.layout.spnr_items, null);
            holder.spnrLayout = view.findViewById(R.id.spnrLayout);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);

            // The white text color is set only when the row is first inflated, because a recycled
            // row keeps it from its earlier use.
            holder.txtAvailableWeight.setTextColor(context.getResources().getColor(R.color.white));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text, background and font are set again on every call, so a recycled row never shows the
        // previous city's values.
        holder.txtAvailableWeight.setText(model.getCityName());
        holder.txtAvailableWeight.setBackgroundColor(Color.parseColor("#2b201a"));
        Utils.changeFontWithSizeTextView(context, 0, context.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        holder.spnrLayout.setBackgroundColor(Color.parseColor("#2b201a"));
        return view;
    }

    /**
     * Caches the row's views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        LinearLayout spnrLayout;
        TextView txtAvailableWeight;
    }
}
