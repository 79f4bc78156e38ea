/*
 * Connects the three view fields of ActivityStore to views in its layout and later detaches them.
 * The constructor looks up each view by id and assigns it to the activity. unbind clears those
 * fields and may run only once per binding.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityStore_ViewBinding implements Unbinder {
  private ActivityStore target;

  @UiThread
  public ActivityStore_ViewBinding(ActivityStore target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStore_ViewBinding(ActivityStore target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change fails here rather than later as a null field.
    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
    target.display_name = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'display_name'", TextView.class);
    target.filter_button = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filter_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStore target = this.target;
    // Clearing target before the fields makes any second call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoItems = null;
    target.display_name = null;
    target.filter_button = null;
  }
}
