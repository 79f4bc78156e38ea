/*
 * Links each view field of a wish-list row holder to its child view in the row layout, and clears
 * those fields again on unbind. The constructor runs once for each holder, right after its row
 * view is inflated. unbind works only once: a second call throws because target is already null.
 */
package com.syrodex.leocoffee.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class MyWishListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in. unbind sets this to null, so the guard there catches a
   * repeated call.
   */
  private MyWishListAdapter.ViewHolder target;

  @UiThread
  public MyWishListAdapter$ViewHolder_ViewBinding(MyWishListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is not of
    // the given class. The quoted field name goes into that error message.
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewDescription = Utils.findRequiredViewAsType(source, R.id.txtViewDescription, "field 'txtViewDescription'", TextView.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edtQuantity, "field 'edtQuantity'", EditText.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.imgDeleteButton = Utils.findRequiredViewAsType(source, R.id.imgDeleteButton, "field 'imgDeleteButton'", ImageView.class);
    target.imgViewLogo = Utils.findRequiredViewAsType(source, R.id.imgViewLogo, "field 'imgViewLogo'", ImageView.class);
    target.btnUpdateQuantity = Utils.findRequiredViewAsType(source, R.id.btnUpdateQuantity, "field 'btnUpdateQuantity'", Button.class);
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    // viewLine is declared as a plain View, so no type is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWishListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later unbind.
    this.target = null;

    target.txtViewTitle = null;
    target.txtViewDescription = null;
    target.edtQuantity = null;
    target.txtViewPrice = null;
    target.imgDeleteButton = null;
    target.imgViewLogo = null;
    target.btnUpdateQuantity = null;
    target.btnAddToCart = null;
    target.viewLine = null;
  }
}
