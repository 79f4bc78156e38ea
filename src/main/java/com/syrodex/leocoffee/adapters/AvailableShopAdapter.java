/*
 * Presents ShopModel entries as address rows in an Android adapter view, inflating location_item
 * for a new row and reusing the ViewHolder found in a recycled row's tag. getView fills the shop
 * name, street lines, city and zip code, then applies one font to all five text views.
 * updateContent only swaps the list reference, so the caller must trigger the redraw.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.ShopModel;

import java.util.List;

public class AvailableShopAdapter extends BaseAdapter {
    private List<ShopModel> listItems;
    private LayoutInflater layoutInflater;
    private Context context;

    public AvailableShopAdapter(Context context, List<ShopModel> listItems) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    public void updateContent(List<ShopModel> listItems) {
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
        // The id is the position, so it does not stay with a shop when the list changes.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ShopModel model = listItems.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // A new row is inflated only when there is no recycled view to reuse, and its views
            // are looked up once and kept in the holder.
            view = layoutInflater.inflate(R.layout.location_item, null);
            holder.txtLocationName = view.findViewById(R.id.txtLocationName);
            holder.txtAddress1 = view.findViewById(R.id.txtAddress1);
            holder.txtAddress2 = view.findViewById(R.id.txtAddress2);
            holder.txtCityName = view.findViewById(R.id.txtCityName);
            holder.txtZipcode = view.findViewById(R.id.txtZipCode);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtLocationName.setText(model.getShopName());
        holder.txtAddress1.setText(model.getStreetAddress1());
        // The second street line shows only when it is non-null and non-empty; for example, a shop
        // with an empty second line gets that view set to GONE, so no blank gap is left.
        if (model.getStreetAddress2() != null && model.getStreetAddress2().length() > 0) {
            holder.txtAddress2.setText(model.getStreetAddress2());
            // VISIBLE must be set again because a recycled row may have been hidden for a shop
            // that had no second line.
            holder.txtAddress2.setVisibility(View.VISIBLE);
        } else {
            holder.txtAddress2.setVisibility(View.GONE);
        }
        holder.txtCityName.setText(model.getCity());
        holder.txtZipcode.setText(model.getZipCode());

        // The font is set on every bind, including on the second address line while it is hidden.
        Utils.changeFontWithSizeTextView(context, 0, context.getString(R.string.montserrat_regular), holder.txtAddress1,holder.txtAddress2,holder.txtCityName,holder.txtLocationName,holder.txtZipcode);

        return view;
    }

    /**
     * Holds the five text views of one row so that rebinding skips the view lookups.
     */
    class ViewHolder {
        AppCompatTextView txtLocationName, txtCityName, txtAddress1, txtAddress2, txtZipcode;
    }
}
