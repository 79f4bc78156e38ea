/*
 * Implements ButterKnife's Unbinder for CartAdapter.ViewHolder: the constructor finds each of the
 * six row views by id in the source view and assigns it to the matching holder field, and unbind
 * clears those fields again. Because findRequiredViewAsType fails if a view is missing or of the
 * wrong type, the cart_items layout must contain all six ids with matching widget types.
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

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ViewHolder target;

  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewDescription = Utils.findRequiredViewAsType(source, R.id.txtViewDescription, "field 'txtViewDescription'", TextView.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edtQuantity, "field 'edtQuantity'", EditText.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    // The delete button must be a Button in the layout, or this lookup fails.
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", Button.class);
    target.imgViewLogo = Utils.findRequiredViewAsType(source, R.id.imgViewLogo, "field 'imgViewLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields lets this binding release the holder along with its
    // views.
    this.target = null;

    target.txtViewTitle = null;
    target.txtViewDescription = null;
    target.edtQuantity = null;
    target.txtViewPrice = null;
    target.delete_button = null;
    target.imgViewLogo = null;
  }
}
