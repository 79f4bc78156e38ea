/*
 * Fills ActivityFilter's eight annotated view fields by looking up each id in a given view, by
 * default the activity's window decor view, and clears those fields again on unbind.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

public class ActivityFilter_ViewBinding implements Unbinder {
  private ActivityFilter target;

  @UiThread
  public ActivityFilter_ViewBinding(ActivityFilter target) {
    // Searches the whole window, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFilter_ViewBinding(ActivityFilter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the stated class.
    // The quoted field name is used in that error message.
    target.spnrProductSortBy = Utils.findRequiredViewAsType(source, R.id.spnrProductSortBy, "field 'spnrProductSortBy'", Spinner.class);
    target.spnrCategory = Utils.findRequiredViewAsType(source, R.id.spnrCategory, "field 'spnrCategory'", Spinner.class);
    target.spnrSubCategory = Utils.findRequiredViewAsType(source, R.id.spnrSubCategory, "field 'spnrSubCategory'", Spinner.class);
    target.spnrSecondSubCategory = Utils.findRequiredViewAsType(source, R.id.spnrSecondSubCategory, "field 'spnrSecondSubCategory'", Spinner.class);
    target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar, "field 'rangeSeekbar'", RangeSeekBar.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", TextView.class);
    target.filter_apply_button = Utils.findRequiredViewAsType(source, R.id.filter_apply_button, "field 'filter_apply_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFilter target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views. Any activity code that
    // touches them afterwards gets null.
    target.spnrProductSortBy = null;
    target.spnrCategory = null;
    target.spnrSubCategory = null;
    target.spnrSecondSubCategory = null;
    target.rangeSeekbar = null;
    target.txtCategoryTitle = null;
    target.results = null;
    target.filter_apply_button = null;
  }
}
