/*
 * Connects nineteen views in ActivityProductDetails to their fields when constructed, and sets
 * them all back to null on unbind. The single-argument constructor searches the window's decor
 * view, so setContentView has to have run. Each lookup fails if its id is missing or the view is a
 * different type. Most fields share their id's name, but quantityCount comes from quantity_count
 * and profileButton from profile_button. unbind also drops the reference to the activity, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityProductDetails_ViewBinding implements Unbinder {
  private ActivityProductDetails target;

  @UiThread
  public ActivityProductDetails_ViewBinding(ActivityProductDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductDetails_ViewBinding(ActivityProductDetails target, View source) {
    this.target = target;

    // Each add action (cart and wish list) has a container layout, an icon and a button, bound as
    // three separate fields.
    target.lnrAddToCart = Utils.findRequiredViewAsType(source, R.id.lnrAddToCart, "field 'lnrAddToCart'", LinearLayout.class);
    target.imgAddToCart = Utils.findRequiredViewAsType(source, R.id.imgAddToCart, "field 'imgAddToCart'", ImageView.class);
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    target.lnrAddToWishList = Utils.findRequiredViewAsType(source, R.id.lnrAddToWishList, "field 'lnrAddToWishList'", LinearLayout.class);
    target.imgAddToWishlist = Utils.findRequiredViewAsType(source, R.id.imgAddToWishlist, "field 'imgAddToWishlist'", ImageView.class);
    target.btnAddToWishList = Utils.findRequiredViewAsType(source, R.id.btnAddToWishList, "field 'btnAddToWishList'", Button.class);
    target.detail_page = Utils.findRequiredViewAsType(source, R.id.detail_page, "field 'detail_page'", TextView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.decription = Utils.findRequiredViewAsType(source, R.id.decription, "field 'decription'", TextView.class);
    target.chkboxExpand = Utils.findRequiredViewAsType(source, R.id.chkboxExpand, "field 'chkboxExpand'", CheckBox.class);
    target.spnrWeight = Utils.findRequiredViewAsType(source, R.id.spnrWeight, "field 'spnrWeight'", Spinner.class);
    target.quantityCount = Utils.findRequiredViewAsType(source, R.id.quantity_count, "field 'quantityCount'", TextView.class);
    // Here profile_button must be an AppCompatImageView, while the menu layout binds an id of that
    // name as a Button; each activity's own layout sets which type the lookup finds.
    target.profileButton = Utils.findRequiredViewAsType(source, R.id.profile_button, "field 'profileButton'", AppCompatImageView.class);
    target.increase_button = Utils.findRequiredViewAsType(source, R.id.increase_button, "field 'increase_button'", Button.class);
    target.decrease_button = Utils.findRequiredViewAsType(source, R.id.decrease_button, "field 'decrease_button'", Button.class);
    target.cart_button = Utils.findRequiredViewAsType(source, R.id.cart_button, "field 'cart_button'", Button.class);
    target.txtProductDesc = Utils.findRequiredViewAsType(source, R.id.txtProductDesc, "field 'txtProductDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductDetails target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released even while the activity object is still
    // referenced.
    target.lnrAddToCart = null;
    target.imgAddToCart = null;
    target.btnAddToCart = null;
    target.lnrAddToWishList = null;
    target.imgAddToWishlist = null;
    target.btnAddToWishList = null;
    target.detail_page = null;
    target.product_title = null;
    target.subtitle = null;
    target.price = null;
    target.decription = null;
    target.chkboxExpand = null;
    target.spnrWeight = null;
    target.quantityCount = null;
    target.profileButton = null;
    target.increase_button = null;
    target.decrease_button = null;
    target.cart_button = null;
    target.txtProductDesc = null;
  }
}
