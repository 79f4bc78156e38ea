/*
 * Assigns ActivityProfile's fifteen view fields from the views with matching ids under a root
 * view, and nulls them again on unbind. ButterKnife.bind(this) in ActivityProfile.onCreate reaches
 * this class, so adding or renaming a @BindView field there needs a matching line here.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityProfile_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ActivityProfile target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing under the root or holds a view of another type, so a layout mismatch shows up at
    // bind time.
    target.rdBtnPrefYes = Utils.findRequiredViewAsType(source, R.id.rdBtnPrefYes, "field 'rdBtnPrefYes'", RadioButton.class);
    target.rdBtnPrefNo = Utils.findRequiredViewAsType(source, R.id.rdBtnPrefNo, "field 'rdBtnPrefNo'", RadioButton.class);
    target.btnPrefSubmit = Utils.findRequiredViewAsType(source, R.id.btnPrefSubmit, "field 'btnPrefSubmit'", Button.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.txtPasswordUpdate = Utils.findRequiredViewAsType(source, R.id.txtPasswordUpdate, "field 'txtPasswordUpdate'", TextView.class);
    target.txtPasswordEdit = Utils.findRequiredViewAsType(source, R.id.txtPasswordEdit, "field 'txtPasswordEdit'", TextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtMsgMsg = Utils.findRequiredViewAsType(source, R.id.txtMsgMsg, "field 'txtMsgMsg'", TextView.class);
    target.txtSubscribe = Utils.findRequiredViewAsType(source, R.id.txtSubscribe, "field 'txtSubscribe'", TextView.class);
    target.txtPrefLabel = Utils.findRequiredViewAsType(source, R.id.txtPrefLabel, "field 'txtPrefLabel'", TextView.class);
    target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_page, "field 'profile_page'", TextView.class);
    target.txtLabelUserName = Utils.findRequiredViewAsType(source, R.id.txtLabelUserName, "field 'txtLabelUserName'", TextView.class);
    target.txtLabelEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtLabelEmailAddress, "field 'txtLabelEmailAddress'", TextView.class);
    target.txtLabelPassword = Utils.findRequiredViewAsType(source, R.id.txtLabelPassword, "field 'txtLabelPassword'", TextView.class);
  }

  /**
   * Clears the stored target first, then nulls every field; a second call finds the target null
   * and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdBtnPrefYes = null;
    target.rdBtnPrefNo = null;
    target.btnPrefSubmit = null;
    target.edtPassword = null;
    target.txtPasswordUpdate = null;
    target.txtPasswordEdit = null;
    target.txtEmailAddress = null;
    target.txtUserName = null;
    target.txtMsgMsg = null;
    target.txtSubscribe = null;
    target.txtPrefLabel = null;
    target.profile_page = null;
    target.txtLabelUserName = null;
    target.txtLabelEmailAddress = null;
    target.txtLabelPassword = null;
  }
}
