/*
 * Assigns ActivityReset's three view fields from their ids under a root view and nulls them on
 * unbind.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityReset_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private ActivityReset target;

  @UiThread
  public ActivityReset_ViewBinding(ActivityReset target) {
    // Uses the window's decor view as the root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReset_ViewBinding(ActivityReset target, View source) {
    this.target = target;

    target.txtRestPasswordLabel = Utils.findRequiredViewAsType(source, R.id.txtRestPasswordLabel, "field 'txtRestPasswordLabel'", TextView.class);
    target.btnForgotReset = Utils.findRequiredViewAsType(source, R.id.btnForgotReset, "field 'btnForgotReset'", Button.class);
    target.edtResetEmailId = Utils.findRequiredViewAsType(source, R.id.edtResetEmailId, "field 'edtResetEmailId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReset target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRestPasswordLabel = null;
    target.btnForgotReset = null;
    target.edtResetEmailId = null;
  }
}
