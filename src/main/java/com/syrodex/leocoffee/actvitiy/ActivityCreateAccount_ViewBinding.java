/*
 * Binds the registration screen's nine views to ActivityCreateAccount's fields and clears them
 * again. The constructor finds each view by id and type under a source view, which defaults to the
 * window's decor view. unbind sets the same fields to null and can run only once.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityCreateAccount_ViewBinding implements Unbinder {
  private ActivityCreateAccount target;

  @UiThread
  public ActivityCreateAccount_ViewBinding(ActivityCreateAccount target) {
    // Depends on the content view already being set; ActivityCreateAccount calls ButterKnife.bind
    // right after setContentView, which meets this need.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateAccount_ViewBinding(ActivityCreateAccount target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type, so a layout change
    // shows up at bind time rather than as a later null.
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.btnRegisterButton = Utils.findRequiredViewAsType(source, R.id.btnRegisterButton, "field 'btnRegisterButton'", Button.class);
    target.chkBoxSubscribeNewsletr = Utils.findRequiredViewAsType(source, R.id.chkBoxSubscribeNewsletr, "field 'chkBoxSubscribeNewsletr'", CheckBox.class);
    target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_page, "field 'profile_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCreateAccount target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the detached views from being held through the activity.
    target.firstname = null;
    target.lastname = null;
    target.email = null;
    target.password = null;
    target.confirm_password = null;
    target.mobile_no = null;
    target.btnRegisterButton = null;
    target.chkBoxSubscribeNewsletr = null;
    target.profile_page = null;
  }
}
