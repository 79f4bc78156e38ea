/*
 * Shows a splash layout with an animated row of dots and, four seconds after creation, closes
 * itself and opens MainActivity. Two drivers write the dots to the same txtLoadingView. One is
 * changeTextRunnable on the main-thread handler, started in onResume and removed in onPause. The
 * other is the worker thread from loadTextView, which posts its text through settext. onCreate
 * must bind the views before loadTextView starts the thread, because the thread's first write
 * touches txtLoadingView.
 */
package com.syrodex.leocoffee.actvitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivitySplashScreen extends CustomActivity {
    /**
     * Static, so the value carries over to later instances of this activity; it cycles 1 to 3.
     */
    static int dotCount = 1;
    /**
     * Also static and shared by later instances; the worker thread steps it in 1000 ms units.
     */
    static int splashTime = 0;
    Handler handler = new Handler();
    Intent currewncyIntent;
    Thread splashThread;

    @BindView(R.id.txtLoadingView)
    AppCompatTextView txtLoadingView;

    Runnable changeTextRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: 1 shows ". " and reschedules in 1 s, then 2 and 3 do the same. At 4 the else
            // branch resets to 1 and reposts at once, so each dot count stays up for a second.
            if (dotCount <= 3) {
                txtLoadingView.setText(getNoOfDots(dotCount));
                dotCount = dotCount + 1;
                try {
                    handler.postDelayed(changeTextRunnable, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dotCount = 1;
                handler.post(changeTextRunnable);
            }
        }
    };
    /**
     * Closes the splash and opens MainActivity. onBackPressed and onDestroy cancel it if it is still
     * pending.
     */
    Runnable openMainRunnable = new Runnable() {
        public void run() {
            finish();
            Intent i = new Intent(ActivitySplashScreen.this, MainActivity.class);
            startActivity(i);
        }
    };

    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);
        loadTextView();
        // Fires 4000 ms later on the main thread unless it is removed first.
        handler.postDelayed(openMainRunnable, 4 * 1000);
    }
    /**
     * Second dot animation, run on a worker thread. splashTime drops back to 1000 after the
     * three-dot step, so the loop only ends by interruption, which onDestroy does.
     */
    void loadTextView() {
        splashThread = new Thread() {

            @Override
            public void run() {

                try {
                    while (splashTime < 4000) {
                        sleep(1000);
                        // Starting from 0, the first pass sets no text and moves to 1000. Later
                        // passes show one, two, then three dots, and at 3000 the value resets, so
                        // the text cycles every three seconds.
                        if (splashTime == 1000) {
                            settext(". ");
                        } else if (splashTime == 2000) {
                            settext(". . ");
                        } else if (splashTime == 3000) {
                            settext(". . . ");
                            splashTime = 0;
                        }
                        splashTime = splashTime + 1000;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on interruption too, so interrupting the thread also finishes the
                    // activity.
                    finish();
                }
            }
        };
        splashThread.start();
    }

    void settext(final CharSequence text) {
        // Views may only be changed on the main thread, so the text update is posted there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                txtLoadingView.setText(text);
            }
        });
    }

    void startRepeatingTask() {
        handler.post(changeTextRunnable);
    }

    void stopRepeatingTask() {
        handler.removeCallbacks(changeTextRunnable);
    }

    protected void onPause() {
        super.onPause();
        stopRepeatingTask();
        startCurrencyService();
        stopCurrencyService();
    }

    @Override
    protected void onDestroy() {
        splashThread.interrupt();
        handler.removeCallbacks(openMainRunnable);
        super.onDestroy();
    }

    /*resume code for splash screen*/
    protected void onResume() {
        super.onResume();
        // dotCount keeps its last value, so the dots resume from where they stopped.
        startRepeatingTask();
    }



    void startCurrencyService(){
        currewncyIntent = new Intent(ActivitySplashScreen.this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }



    void stopCurrencyService(){
        stopService(currewncyIntent);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }



    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(openMainRunnable);
    }

    /**
     * Any value other than 1 or 2, including 0 or a negative, gives three dots.
     */
    String getNoOfDots(int no) {
        String dots = "";
        if (no == 1) {
            dots = ". ";
        } else if (no == 2) {
            dots = ". . ";
        } else {
            dots = ". . . ";
        }
        return dots;
    }
}
