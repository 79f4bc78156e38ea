/*
 * Supplies spinner rows for a list of countries, each showing the country name in the regular
 * font. Row views are reused when the spinner passes one back, with the text view held in a holder
 * stored in the view's tag.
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
import com.syrodex.leocoffee.models.CountryModel;

import java.util.List;

public class SpnrCountryAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater layoutInflater;
    private List<CountryModel> listItems;

    public SpnrCountryAdapter(Context ctx, List<CountryModel> listItems) {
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
        // The row id is the position itself, not an id taken from the country.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CountryModel item = listItems.get(position);
        ViewHolder holder;
        // The first use of a row slot inflates the layout and caches its text view. Later calls
        // reuse the view and read the holder back from its tag.
        if (view == null) {
            holder = new ViewHolder();
            // No parent is given, so layout params on the root in the XML are dropped.
            view = layoutInflater.inflate(R.layout.default_spinner_items, null);
            holder.txtAvailableWeight = view.findViewById(R.id.txtAvailableWeight);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every call, because a reused view still shows the text of its previous item.
        holder.txtAvailableWeight.setText(item.getCountryName());
        Utils.changeFontWithSizeTextView(ctx, 0, ctx.getString(R.string.montserrat_regular), holder.txtAvailableWeight);
        return view;
    }

    class ViewHolder {
        TextView txtAvailableWeight;
        LinearLayout spnrLayout;
    }


}
