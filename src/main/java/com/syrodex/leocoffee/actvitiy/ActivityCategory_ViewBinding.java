/*
 * Binds and clears ActivityCategory's txtNoItems view for ButterKnife. The constructor looks the
 * view up in the given root, which defaults to the window's decor view, and fails if it is
 * missing. unbind nulls the field and throws if it is called a second time.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityCategory_ViewBinding implements Unbinder {
  private ActivityCategory target;

  @UiThread
  public ActivityCategory_ViewBinding(ActivityCategory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCategory_ViewBinding(ActivityCategory target, View source) {
    this.target = target;

    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoItems = null;
  }
}
