/*
 * Binds ActivityWishList's two checkboxes and menu button to views found by id, and clears them
 * again on unbind. The activity must have set its content view first. The lookups run right away
 * in the constructor and fail on a missing or mistyped view.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityWishList_ViewBinding implements Unbinder {
  private ActivityWishList target;

  @UiThread
  public ActivityWishList_ViewBinding(ActivityWishList target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWishList_ViewBinding(ActivityWishList target, View source) {
    this.target = target;

    target.chkBoxExisting = Utils.findRequiredViewAsType(source, R.id.chkBoxExisting, "field 'chkBoxExisting'", CheckBox.class);
    target.chckBxCreateNewWishlistTitle = Utils.findRequiredViewAsType(source, R.id.chckBxCreateNewWishlistTitle, "field 'chckBxCreateNewWishlistTitle'", CheckBox.class);
    target.menu_button = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menu_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWishList target = this.target;
    // Nulling target first means a second unbind throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkBoxExisting = null;
    target.chckBxCreateNewWishlistTitle = null;
    target.menu_button = null;
  }
}
