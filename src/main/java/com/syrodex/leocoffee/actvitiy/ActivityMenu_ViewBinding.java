/*
 * Assigns ActivityMenu's eight buttons and its close image from a view tree, either the window's
 * decor view or a given source view, so the activity's content view has to be set before the
 * single-argument constructor runs. unbind sets each field back to null and drops its reference to
 * the activity, so the views can be released. unbind works only once: after the first call, target
 * is null, and a second call throws IllegalStateException. Field names match the view ids.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

/**
 * Binds the nine menu views. Each lookup throws if its id is missing from the layout or the view
 * has another type.
 */
public class ActivityMenu_ViewBinding implements Unbinder {
  private ActivityMenu target;

  @UiThread
  public ActivityMenu_ViewBinding(ActivityMenu target) {
    // The decor view holds the whole window, so the lookups below reach every view in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMenu_ViewBinding(ActivityMenu target, View source) {
    this.target = target;

    target.termOfUse = Utils.findRequiredViewAsType(source, R.id.termOfUse, "field 'termOfUse'", Button.class);
    target.store_button = Utils.findRequiredViewAsType(source, R.id.store_button, "field 'store_button'", Button.class);
    target.profile_button = Utils.findRequiredViewAsType(source, R.id.profile_button, "field 'profile_button'", Button.class);
    target.wish_button = Utils.findRequiredViewAsType(source, R.id.wish_button, "field 'wish_button'", Button.class);
    target.location_button = Utils.findRequiredViewAsType(source, R.id.location_button, "field 'location_button'", Button.class);
    target.contact_button = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'contact_button'", Button.class);
    target.return_policy_button = Utils.findRequiredViewAsType(source, R.id.return_policy_button, "field 'return_policy_button'", Button.class);
    target.about_button = Utils.findRequiredViewAsType(source, R.id.about_button, "field 'about_button'", Button.class);
    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMenu target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termOfUse = null;
    target.store_button = null;
    target.profile_button = null;
    target.wish_button = null;
    target.location_button = null;
    target.contact_button = null;
    target.return_policy_button = null;
    target.about_button = null;
    target.close_button = null;
  }
}
