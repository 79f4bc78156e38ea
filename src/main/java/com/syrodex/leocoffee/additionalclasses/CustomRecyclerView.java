package com.syrodex.leocoffee.additionalclasses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

/**
 * Builds a RecyclerView in code and adds it to a LinearLayout, for screens whose layout has only
 * the container. Call build before getRecyclerView.
 */
public class CustomRecyclerView {

    private Context context;
    private RecyclerView recyclerView;

    public CustomRecyclerView(Context context) {
        this.context = context;
    }

    /**
     * Creates the RecyclerView with the given id and appends it to container, full width and as
     * tall as its content. Returns this, so getRecyclerView can be chained.
     */
    public CustomRecyclerView build(LinearLayout container, int viewId) {
        recyclerView = new RecyclerView(context);
        recyclerView.setId(viewId);
        container.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Null until build has run.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
