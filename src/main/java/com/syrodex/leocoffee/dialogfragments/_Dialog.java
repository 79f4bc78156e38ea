/*
 * Base dialog fragment that locks the host activity to its current orientation from onCreate until
 * onDestroy, and on every start sizes its window to the display size less a 24 dp margin.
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

public class _Dialog extends DialogFragment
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
        // getDialog returns null when the fragment is not shown as a dialog, so there is no window
        // to size.
        if (getDialog() == null)
            return;

        int width = 0;
        int height = 0;

        // Display.getSize exists from API 13; older devices use the older getWidth and getHeight
        // calls for the same size.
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

        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // The margin comes off the width once and the height twice; at density 2.0, 24 dp is 48
        // px, so a 1080 by 1920 display gives a 1032 by 1824 window.
        getDialog().getWindow().setLayout(width - margin, height - margin * 2);
    }

    //this will make sure the orientation is locked while showing the dialog
    private void preventScreenRotation()
    {
        // Only portrait is tested, so any other reported orientation locks to landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //this will make sure orientation change is allowed as per the system after the dialog is removed
    private void releaseScreenRotation()
    {
        // UNSPECIFIED hands the choice back to the system rather than restoring any orientation
        // the activity requested before.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
