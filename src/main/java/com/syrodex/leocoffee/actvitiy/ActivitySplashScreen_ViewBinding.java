/*
 * Binds ActivitySplashScreen's txtLoadingView to the view with that id, searching the activity's
 * window decor view by default, and nulls the field again on unbind. A second unbind throws,
 * because the first one clears the target reference.
 */
package com.syrodex.leocoffee.actvitiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.leocoffee.R;

public class ActivitySplashScreen_ViewBinding implements Unbinder {
    private ActivitySplashScreen target;

    @UiThread
    public ActivitySplashScreen_ViewBinding(ActivitySplashScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySplashScreen_ViewBinding(ActivitySplashScreen target, View source) {
        this.target = target;

        // Throws if the id is missing or its view is not an AppCompatTextView.
        target.txtLoadingView = Utils.findRequiredViewAsType(source, R.id.txtLoadingView, "field 'txtLoadingView'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySplashScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLoadingView = null;
    }
}
