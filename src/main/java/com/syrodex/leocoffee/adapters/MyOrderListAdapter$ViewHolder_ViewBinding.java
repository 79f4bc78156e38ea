/*
 * Implements ButterKnife's Unbinder for MyOrderListAdapter.ViewHolder: the constructor finds the
 * order's four value views, four label views and a divider by id in the row and stores them in the
 * holder, and unbind sets each of them to null. Each lookup fails if its id is missing from
 * my_orders_item, and the eight text views must be TextViews.
 */
package com.syrodex.leocoffee.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class MyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderListAdapter.ViewHolder target;

  @UiThread
  public MyOrderListAdapter$ViewHolder_ViewBinding(MyOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txtOrderId, "field 'txtOrderId'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtOrderAmount, "field 'txtOrderAmount'", TextView.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtOrderStatus, "field 'txtOrderStatus'", TextView.class);
    // The divider is fetched as a plain View with no type check, because only its visibility is
    // changed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.txtLableOrderId = Utils.findRequiredViewAsType(source, R.id.txtLableOrderId, "field 'txtLableOrderId'", TextView.class);
    target.txtLableOrderDate = Utils.findRequiredViewAsType(source, R.id.txtLableOrderDate, "field 'txtLableOrderDate'", TextView.class);
    target.txtLableOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtLableOrderStatus, "field 'txtLableOrderStatus'", TextView.class);
    target.txtLableOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtLableOrderAmount, "field 'txtLableOrderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer keeps the
    // holder in memory.
    this.target = null;

    target.txtOrderId = null;
    target.txtOrderDate = null;
    target.txtOrderAmount = null;
    target.txtOrderStatus = null;
    target.viewLine = null;
    target.txtLableOrderId = null;
    target.txtLableOrderDate = null;
    target.txtLableOrderStatus = null;
    target.txtLableOrderAmount = null;
  }
}
