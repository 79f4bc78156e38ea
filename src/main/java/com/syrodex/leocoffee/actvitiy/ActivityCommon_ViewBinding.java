/*
 * Butter Knife binding for ActivityCommon. The constructors find the web view and the title in the
 * given root view, by default the window's decor view, and assign them to the activity's fields;
 * the lookup fails if either view is missing or has another type. unbind clears both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityCommon_ViewBinding implements Unbinder {
  private ActivityCommon target;

  @UiThread
  public ActivityCommon_ViewBinding(ActivityCommon target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommon_ViewBinding(ActivityCommon target, View source) {
    this.target = target;

    target.webviewCommon = Utils.findRequiredViewAsType(source, R.id.webviewCommon, "field 'webviewCommon'", WebView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.commonTitle, "field 'commonTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewCommon = null;
    target.commonTitle = null;
  }
}
