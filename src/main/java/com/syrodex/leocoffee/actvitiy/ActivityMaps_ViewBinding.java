/*
 * Connects ActivityMaps.header_loc to the view with id header_loc when constructed, and clears it
 * on unbind. The single-argument constructor searches the window's decor view, so it needs the
 * content view to be set first; calling unbind a second time throws.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityMaps_ViewBinding implements Unbinder {
  private ActivityMaps target;

  @UiThread
  public ActivityMaps_ViewBinding(ActivityMaps target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaps_ViewBinding(ActivityMaps target, View source) {
    this.target = target;

    target.header_loc = Utils.findRequiredViewAsType(source, R.id.header_loc, "field 'header_loc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMaps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_loc = null;
  }
}
