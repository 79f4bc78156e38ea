/*
 * Connects the shipping-address fragment to its layout: the constructor looks up the recycler,
 * container and label by id in the inflated view and assigns them to the fragment's fields, and
 * unbind nulls those fields and drops the target.
 */
package com.syrodex.leocoffee.childfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ChildFragmentShippingAddress_ViewBinding implements Unbinder {
  private ChildFragmentShippingAddress target;

  @UiThread
  public ChildFragmentShippingAddress_ViewBinding(ChildFragmentShippingAddress target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so all three views must
    // be in the layout.
    target.recyclerShippingAddress = Utils.findRequiredViewAsType(source, R.id.recyclerShippingAddress, "field 'recyclerShippingAddress'", RecyclerView.class);
    target.lnrShippingAddress = Utils.findRequiredViewAsType(source, R.id.lnrShippingAddress, "field 'lnrShippingAddress'", LinearLayout.class);
    target.txtShippingInformationLabel = Utils.findRequiredViewAsType(source, R.id.txtShippingInformationLabel, "field 'txtShippingInformationLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragmentShippingAddress target = this.target;
    // Bindings can be cleared once only; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerShippingAddress = null;
    target.lnrShippingAddress = null;
    target.txtShippingInformationLabel = null;
  }
}
