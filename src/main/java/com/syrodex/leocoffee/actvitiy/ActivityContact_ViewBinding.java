/*
 * Binds the contact screen's views to eighteen fields of an ActivityContact and later clears them.
 * The constructor looks up each view by id inside a source view, which defaults to the window's
 * decor view, and assigns it with its type checked to the matching activity field. unbind sets the
 * same fields to null and drops the target, so it can run only once. The field list in the
 * constructor and the one in unbind must be kept in step.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivityContact_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; once it is null, later unbind calls know the
   * bindings are already cleared.
   */
  private ActivityContact target;

  @UiThread
  public ActivityContact_ViewBinding(ActivityContact target) {
    // Searches from the window's decor view, so the activity's layout must already be set by then
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityContact_ViewBinding(ActivityContact target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
    target.edtFirst_name = Utils.findRequiredViewAsType(source, R.id.edtFirst_name, "field 'edtFirst_name'", EditText.class);
    target.edtLast_name = Utils.findRequiredViewAsType(source, R.id.edtLast_name, "field 'edtLast_name'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", EditText.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    target.btnSendEnquiry = Utils.findRequiredViewAsType(source, R.id.btnSendEnquiry, "field 'btnSendEnquiry'", Button.class);
    target.textView_Store = Utils.findRequiredViewAsType(source, R.id.textView_Store, "field 'textView_Store'", TextView.class);
    target.textView_Mobile = Utils.findRequiredViewAsType(source, R.id.textView_Mobile, "field 'textView_Mobile'", TextView.class);
    target.textView_Overall = Utils.findRequiredViewAsType(source, R.id.textView_Overall, "field 'textView_Overall'", TextView.class);
    target.textView_Drive = Utils.findRequiredViewAsType(source, R.id.textView_Drive, "field 'textView_Drive'", TextView.class);
    target.textView_LandLine = Utils.findRequiredViewAsType(source, R.id.textView_LandLine, "field 'textView_LandLine'", TextView.class);
    target.textView_Fax = Utils.findRequiredViewAsType(source, R.id.textView_Fax, "field 'textView_Fax'", TextView.class);
    target.txtLabelFirstName = Utils.findRequiredViewAsType(source, R.id.txtLabelFirstName, "field 'txtLabelFirstName'", TextView.class);
    target.txtLabelLastName = Utils.findRequiredViewAsType(source, R.id.txtLabelLastName, "field 'txtLabelLastName'", TextView.class);
    target.txtLabelEmail = Utils.findRequiredViewAsType(source, R.id.txtLabelEmail, "field 'txtLabelEmail'", TextView.class);
    target.txtLabelMessage = Utils.findRequiredViewAsType(source, R.id.txtLabelMessage, "field 'txtLabelMessage'", TextView.class);
    target.txtLabelPhone = Utils.findRequiredViewAsType(source, R.id.txtLabelPhone, "field 'txtLabelPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityContact target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views, and the layout they belong to, be garbage-collected even
    // while the activity object is still referenced.
    target.imgContact = null;
    target.edtFirst_name = null;
    target.edtLast_name = null;
    target.edtEmail = null;
    target.edtPhoneNo = null;
    target.edtMessage = null;
    target.btnSendEnquiry = null;
    target.textView_Store = null;
    target.textView_Mobile = null;
    target.textView_Overall = null;
    target.textView_Drive = null;
    target.textView_LandLine = null;
    target.textView_Fax = null;
    target.txtLabelFirstName = null;
    target.txtLabelLastName = null;
    target.txtLabelEmail = null;
    target.txtLabelMessage = null;
    target.txtLabelPhone = null;
  }
}
