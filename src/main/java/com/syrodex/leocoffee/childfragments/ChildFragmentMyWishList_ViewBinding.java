/*
 * Wires the six @BindView fields of ChildFragmentMyWishList to views found in the inflated layout,
 * and clears them again. The constructor, run on the UI thread, looks up each id in source as its
 * declared type. unbind nulls target first, so a repeat call throws IllegalStateException, then
 * nulls each view field.
 */
package com.syrodex.leocoffee.childfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ChildFragmentMyWishList_ViewBinding implements Unbinder {
  private ChildFragmentMyWishList target;

  @UiThread
  public ChildFragmentMyWishList_ViewBinding(ChildFragmentMyWishList target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, with the quoted field name in its message.
    target.spnrExistingWishlist = Utils.findRequiredViewAsType(source, R.id.spnrExistingWishlist, "field 'spnrExistingWishlist'", Spinner.class);
    target.imgWishListDelete = Utils.findRequiredViewAsType(source, R.id.imgWishListDelete, "field 'imgWishListDelete'", ImageView.class);
    target.cstmBtnAddAllItemsToBag = Utils.findRequiredViewAsType(source, R.id.cstmBtnAddAllItemsToBag, "field 'cstmBtnAddAllItemsToBag'", Button.class);
    target.recyclerMyWishList = Utils.findRequiredViewAsType(source, R.id.recyclerMyWishList, "field 'recyclerMyWishList'", RecyclerView.class);
    target.lnrMyWishlistLayout = Utils.findRequiredViewAsType(source, R.id.lnrMyWishlistLayout, "field 'lnrMyWishlistLayout'", LinearLayout.class);
    target.txtMsgMsg = Utils.findRequiredViewAsType(source, R.id.txtMsgMsg, "field 'txtMsgMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragmentMyWishList target = this.target;
    // The guard makes unbind single-use for a given binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnrExistingWishlist = null;
    target.imgWishListDelete = null;
    target.cstmBtnAddAllItemsToBag = null;
    target.recyclerMyWishList = null;
    target.lnrMyWishlistLayout = null;
    target.txtMsgMsg = null;
  }
}
