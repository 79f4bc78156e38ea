/*
 * Connects the order-history fragment to its layout: the constructor finds the recycler, container
 * and message views by id in the inflated view and stores them in the fragment's fields, and
 * unbind clears those fields and the target link again.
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

public class ChildFragmentOrderHistory_ViewBinding implements Unbinder {
  private ChildFragmentOrderHistory target;

  @UiThread
  public ChildFragmentOrderHistory_ViewBinding(ChildFragmentOrderHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.recyclerOrderHistory = Utils.findRequiredViewAsType(source, R.id.recyclerOrderHistory, "field 'recyclerOrderHistory'", RecyclerView.class);
    target.lnrOrderHistoryLayout = Utils.findRequiredViewAsType(source, R.id.lnrOrderHistoryLayout, "field 'lnrOrderHistoryLayout'", LinearLayout.class);
    target.txtMsgMsg = Utils.findRequiredViewAsType(source, R.id.txtMsgMsg, "field 'txtMsgMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragmentOrderHistory target = this.target;
    // unbind may run only once; a second call fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOrderHistory = null;
    target.lnrOrderHistoryLayout = null;
    target.txtMsgMsg = null;
  }
}
