/*
 * Supplies spinner rows for a list of sub-categories, each showing the item's name as white text
 * on a transparent background. Row views are reused when the spinner passes one back, with the
 * text view held in a holder stored in the view's tag.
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
import com.syrodex.leocoffee.models.SubCategoryModel;

import java.util.List;

public class SpnrSortSubCategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SubCategoryModel> listItems;

    public SpnrSortSubCategoryAdapter(Context context, List<SubCategoryModel> listItems) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position is returned as the id, so ids change when items are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SubCategoryModel item = listItems.get(position);
        ViewHolder holder;
        // Only a null view leads to inflating a row. A reused view gives back its holder through
        // the tag.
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
        // Background and text color are reapplied on every call, not only when the view is
        // inflated.
        holder.txtAvailableWeight.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        holder.txtAvailableWeight.setTextColor(context.getResources().getColor(R.color.white));
        // Passes 16 here, where the other spinner adapters in this package pass 0.
        Utils.changeFontWithSizeTextView(context, 16, context.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
    }


}
