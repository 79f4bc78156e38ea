package com.syrodex.leocoffee;

import com.syrodex.leocoffee.actvitiy.CustomActivity;
import com.syrodex.leocoffee.actvitiy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J15: the currency comes from the geo-IP lookup when a screen resumes. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyAndNetworkTest {
    @Before
    public void setUp() {
        Shop.server();
    }

    @Test
    public void resumedScreenStoresCurrencyOfCallersCountry() {
        // A fresh process: the last country looked up is kept in a static while the app runs.
        ReflectionHelpers.setStaticField(CustomActivity.class, "countrycode", null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.await(() -> "INR".equals(Shop.pref("currency")));
    }
}
