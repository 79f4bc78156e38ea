/*
 * Binds the six view fields of DialogFragmentWishList to views in its inflated layout and clears
 * them again. ButterKnife.bind in onCreateView creates this class. The constructor looks up each
 * id in source and casts it to the field's type; unbind nulls those fields and the stored target.
 */
package com.syrodex.leocoffee.dialogfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class DialogFragmentWishList_ViewBinding implements Unbinder {
  private DialogFragmentWishList target;

  @UiThread
  public DialogFragmentWishList_ViewBinding(DialogFragmentWishList target, View source) {
    // Kept so unbind can reach the same fragment's fields later.
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.chckBxCreateNewWishlistTitle = Utils.findRequiredViewAsType(source, R.id.chckBxCreateNewWishlistTitle, "field 'chckBxCreateNewWishlistTitle'", CheckBox.class);
    target.chkBoxExisting = Utils.findRequiredViewAsType(source, R.id.chkBoxExisting, "field 'chkBoxExisting'", CheckBox.class);
    target.edtWishlistTitle = Utils.findRequiredViewAsType(source, R.id.edtWishlistTitle, "field 'edtWishlistTitle'", EditText.class);
    target.spnrExistingWishlist = Utils.findRequiredViewAsType(source, R.id.spnrExistingWishlist, "field 'spnrExistingWishlist'", Spinner.class);
    target.btnCreateWishLishSubmit = Utils.findRequiredViewAsType(source, R.id.btnCreateWishLishSubmit, "field 'btnCreateWishLishSubmit'", Button.class);
    target.lnrWishedListItems = Utils.findRequiredViewAsType(source, R.id.lnrWishedListItems, "field 'lnrWishedListItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentWishList target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chckBxCreateNewWishlistTitle = null;
    target.chkBoxExisting = null;
    target.edtWishlistTitle = null;
    target.spnrExistingWishlist = null;
    target.btnCreateWishLishSubmit = null;
    target.lnrWishedListItems = null;
  }
}
