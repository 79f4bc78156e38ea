/*
 * Supplies spinner rows for a list of states, each showing the state name in the regular font.
 * Unlike the country and address spinners, it inflates the spnr_items layout. Row views are reused
 * when the spinner passes one back, with the text view held in a holder stored in the view's tag.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.StateModel;

import java.util.List;

public class SpnrStateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<StateModel> listItems;

    public SpnrStateAdapter(Context context, List<StateModel> listItems) {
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
        // The position doubles as the row id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StateModel item = listItems.get(position);
        ViewHolder holder;
        // Inflates and caches the text view only when no view is passed for reuse. Otherwise the
        // holder comes back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.spnr_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every call, because a reused view still shows the previous state's name.
        holder.txtAvailableWeight.setText(item.getStateName());
        Utils.changeFontWithSizeTextView(context, 0, context.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
        LinearLayout spnrLayout;
    }
}
