package com.syrodex.leocoffee;

import com.syrodex.leocoffee.actvitiy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the currency comes from the geo-IP lookup when a screen resumes. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyAndNetworkTest {
    @Before
    public void setUp() {
        Shop.server();
    }

    @Test
    public void resumedScreenStoresCurrencyOfCallersCountry() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.await(() -> "INR".equals(Shop.pref("currency")));
    }
}
