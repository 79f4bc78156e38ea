/*
 * Shows CategoryModel entries in an Android adapter view as tiles built from categorygridlayout,
 * each with an image and a name. getView reuses the ViewHolder from a recycled view's tag, then
 * loads the category image through Picasso and sets the name in a size-20 font. updateContent
 * replaces the list without notifying observers, so the caller must request the redraw.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.CategoryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCategoryAdapter extends BaseAdapter {
    private List<CategoryModel> listItems;
    private LayoutInflater layoutInflater;
    private Context context;

    public MyCategoryAdapter(Context context, List<CategoryModel> listItems) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItems = listItems;
    }

    public void updateContent(List<CategoryModel> listItems) {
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
        // The id is just the position, so it is not stable across content updates.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        CategoryModel model = listItems.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.categorygridlayout, null);
            holder.imageCategory = view.findViewById(R.id.imageCategory);
            holder.txtCategoryName = view.findViewById(R.id.txtCategoryName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String image = model.getImage();
        // The image request is made on every bind, so a recycled tile gets its new category's
        // image in place of the old one.
        loadImage(holder.imageCategory, image);
        holder.txtCategoryName.setText(model.getName());

        // The name uses a fixed size of 20, unlike the 0 passed by the other adapters here.
        Utils.changeFontWithSizeTextView(context, 20,context.getString(R.string.playfairdisplay_black), holder.txtCategoryName);
        return view;
    }

    void loadImage(ImageView imageView, String url) {
        // Picasso's shared instance shows place_image in the view until the image loaded from the
        // URL replaces it.
        Picasso.get().load(url).placeholder(R.drawable.place_image).into(imageView);
    }

    /**
     * Holds a tile's image and name views so that recycled tiles skip the view lookups.
     */
    class ViewHolder {
        ImageView imageCategory;
        TextView txtCategoryName;
    }
}
