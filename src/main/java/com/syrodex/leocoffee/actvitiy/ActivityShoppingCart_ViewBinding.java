/*
 * Binds ActivityShoppingCart's annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 * unbind works once; a second call throws IllegalStateException because target has already been
 * set to null.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityShoppingCart_ViewBinding implements Unbinder {
  private ActivityShoppingCart target;

  @UiThread
  public ActivityShoppingCart_ViewBinding(ActivityShoppingCart target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShoppingCart_ViewBinding(ActivityShoppingCart target, View source) {
    this.target = target;

    // recyclerCart is not in this list, because the activity sets it itself in init.
    target.lnrCartContainer = Utils.findRequiredViewAsType(source, R.id.lnrCartContainer, "field 'lnrCartContainer'", LinearLayout.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txtSubTotal, "field 'txtSubTotal'", TextView.class);
    target.txtShipCost = Utils.findRequiredViewAsType(source, R.id.txtShipCost, "field 'txtShipCost'", TextView.class);
    target.txtTaxCost = Utils.findRequiredViewAsType(source, R.id.txtTaxCost, "field 'txtTaxCost'", TextView.class);
    target.grand = Utils.findRequiredViewAsType(source, R.id.grand, "field 'grand'", TextView.class);
    target.grand_total = Utils.findRequiredViewAsType(source, R.id.grand_total, "field 'grand_total'", TextView.class);
    target.btnUpdateQuantity = Utils.findRequiredViewAsType(source, R.id.btnUpdateQuantity, "field 'btnUpdateQuantity'", Button.class);
    target.proceed = Utils.findRequiredViewAsType(source, R.id.proceed, "field 'proceed'", Button.class);
    target.txtSub = Utils.findRequiredViewAsType(source, R.id.txtSub, "field 'txtSub'", TextView.class);
    target.txtShip = Utils.findRequiredViewAsType(source, R.id.txtShip, "field 'txtShip'", TextView.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.txtTax, "field 'txtTax'", TextView.class);
    target.shop_page = Utils.findRequiredViewAsType(source, R.id.shop_page, "field 'shop_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShoppingCart target = this.target;
    // Setting target to null before clearing fields makes unbind one-shot, as this check catches
    // any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound view so the activity no longer holds them after unbind.
    target.lnrCartContainer = null;
    target.txtSubTotal = null;
    target.txtShipCost = null;
    target.txtTaxCost = null;
    target.grand = null;
    target.grand_total = null;
    target.btnUpdateQuantity = null;
    target.proceed = null;
    target.txtSub = null;
    target.txtShip = null;
    target.txtTax = null;
    target.shop_page = null;
  }
}
