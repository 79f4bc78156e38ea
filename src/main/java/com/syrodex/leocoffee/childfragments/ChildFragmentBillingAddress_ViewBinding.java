/*
 * Connects the three @BindView fields of ChildFragmentBillingAddress to views in an inflated
 * layout, and clears them again on unbind. The constructor, run on the UI thread, looks up each id
 * in source and stores the typed view. unbind nulls the target and then each field, so calling it
 * a second time throws IllegalStateException.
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

public class ChildFragmentBillingAddress_ViewBinding implements Unbinder {
  private ChildFragmentBillingAddress target;

  @UiThread
  public ChildFragmentBillingAddress_ViewBinding(ChildFragmentBillingAddress target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class. Its
    // message names the field given in the description string.
    target.recyclerBillingAddress = Utils.findRequiredViewAsType(source, R.id.recyclerBillingAddress, "field 'recyclerBillingAddress'", RecyclerView.class);
    target.lnrBillingLayout = Utils.findRequiredViewAsType(source, R.id.lnrBillingLayout, "field 'lnrBillingLayout'", LinearLayout.class);
    target.txtBillingInformation = Utils.findRequiredViewAsType(source, R.id.txtBillingInformation, "field 'txtBillingInformation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragmentBillingAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBillingAddress = null;
    target.lnrBillingLayout = null;
    target.txtBillingInformation = null;
  }
}
