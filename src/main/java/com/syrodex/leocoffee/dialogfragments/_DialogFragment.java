/*
 * Base for DialogFragmentWishList: locks the host activity's orientation between onCreate and
 * onDestroy, and on each start stretches the dialog window to the full display size. It repeats
 * _Dialog's steps, except that its margin is 0 dp.
 */
package com.syrodex.leocoffee.dialogfragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Display;

public class _DialogFragment extends DialogFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        preventScreenRotation();
    }

    @Override
    public void onDestroy()
    {
        releaseScreenRotation();
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Without a dialog, as when the fragment is embedded instead of shown, there is no window
        // to resize.
        if (getDialog() == null)
            return;

        // These starting values from the window attributes are replaced in both branches below
        // before they are used.
        int width = getDialog().getWindow().getAttributes().width;
        int height = getDialog().getWindow().getAttributes().height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }
        else
        {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        // With 0 dp the margin is 0 px at any density, so a 1080 by 1920 display gives a 1080 by
        // 1920 window.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        getDialog().getWindow().setLayout(width - margin, height - margin * 2);
    }

    //this will make sure the orientation is locked while showing the dialog
    private void preventScreenRotation()
    {
        // Reads the configuration at creation time; anything other than portrait locks to
        // landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //this will make sure orientation change is allowed as per the system after the dialog is removed
    private void releaseScreenRotation()
    {
        // Returns control to the system's choice, not to an orientation the activity may have
        // requested earlier.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
