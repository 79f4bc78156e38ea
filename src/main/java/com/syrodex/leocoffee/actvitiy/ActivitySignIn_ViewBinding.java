/*
 * Connects the seven view fields of an ActivitySignIn to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window decor view,
 * while the two-argument one searches the given root. The lookups run in order, and Butter Knife
 * throws on the first id that is missing or whose view has the wrong type. unbind may run only
 * once; afterwards every bound field on the activity is null.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivitySignIn_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    private ActivitySignIn target;

    @UiThread
    public ActivitySignIn_ViewBinding(ActivitySignIn target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySignIn_ViewBinding(ActivitySignIn target, View source) {
        this.target = target;

        // The quoted description is the text Butter Knife puts in its error when this view cannot
        // be found.
        target.edtSignInEmail = Utils.findRequiredViewAsType(source, R.id.edtSignInEmail, "field 'edtSignInEmail'", EditText.class);
        target.edtSignInPassword = Utils.findRequiredViewAsType(source, R.id.edtSignInPassword, "field 'edtSignInPassword'", EditText.class);
        target.btnSignInSubmit = Utils.findRequiredViewAsType(source, R.id.btnSignInSubmit, "field 'btnSignInSubmit'", Button.class);
        target.btnSignInCreateAccount = Utils.findRequiredViewAsType(source, R.id.btnSignInCreateAccount, "field 'btnSignInCreateAccount'", Button.class);
        target.btnSignInForgotPwd = Utils.findRequiredViewAsType(source, R.id.btnSignInForgotPwd, "field 'btnSignInForgotPwd'", Button.class);
        target.profile_button = Utils.findRequiredViewAsType(source, R.id.profile_button, "field 'profile_button'", AppCompatImageView.class);
        target.signIn = Utils.findRequiredViewAsType(source, R.id.signIn, "field 'signIn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySignIn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails at the check above instead of
        // nulling the fields again.
        this.target = null;

        target.edtSignInEmail = null;
        target.edtSignInPassword = null;
        target.btnSignInSubmit = null;
        target.btnSignInCreateAccount = null;
        target.btnSignInForgotPwd = null;
        target.profile_button = null;
        target.signIn = null;
    }
}
