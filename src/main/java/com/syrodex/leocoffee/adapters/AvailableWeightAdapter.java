/*
 * Lists AvailableWeightModel entries in an Android adapter view, one text row each, reusing the
 * spnr_items layout. getView inflates a row only when no recycled view is given and otherwise
 * takes the cached ViewHolder from the row's tag; updateContent replaces the list without
 * notifying observers.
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
import com.syrodex.leocoffee.models.AvailableWeightModel;

import java.util.List;

public class AvailableWeightAdapter extends BaseAdapter {
    private List<AvailableWeightModel> listItems;
    private LayoutInflater layoutInflater;
    private Context context;

    public AvailableWeightAdapter(Context context, List<AvailableWeightModel> listItems) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    public void updateContent(List<AvailableWeightModel> listItems) {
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
        // The position serves as the id, so ids are not tied to a particular weight entry.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        AvailableWeightModel model = listItems.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // This shares its row layout with the city adapter, but no text or background color is
            // set here, so the layout's own colors remain.
            view = layoutInflater.inflate(R.layout.spnr_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The row's label comes from getMasterName, which is set on every bind so that recycled
        // rows show the current entry.
        holder.txtAvailableWeight.setText(model.getMasterName());
        // The font is set on each bind, even though a recycled row already has it.
        Utils.changeFontWithSizeTextView(context, 0, context.getString(R.string.montserrat_regular), holder.txtAvailableWeight);

        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
    }
}
