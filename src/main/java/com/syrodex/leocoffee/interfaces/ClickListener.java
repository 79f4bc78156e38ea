/*
 * Callback contract for taps and long presses on list items, passing the item position.
 */
package com.syrodex.leocoffee.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ClickListener {
    void onClick(RecyclerView parent, View view, int position);
    void onLongClick(View view, int position);
}
