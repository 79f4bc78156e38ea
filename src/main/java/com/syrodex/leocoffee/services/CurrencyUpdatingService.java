/*
 * Looks up the device's country from a geo-IP JSON service and records a currency key in the app's
 * private preferences. onHandleIntent opens the preferences before it starts the lookup, because
 * the callback path writes through sharedPref. The country code is mapped to its currency code
 * with java.util.Currency; INR is kept and any other code is replaced by the literal USA. A
 * response without countryCode writes nothing.
 */
package com.syrodex.leocoffee.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.androidquery.callback.AjaxStatus;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Utils;

import java.util.Currency;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrencyUpdatingService extends IntentService {

    /**
     * The geoip.url system property overrides the endpoint; without it the default is used.
     */
    private String countryUrl = System.getProperty("geoip.url", "http://ip-api.com/json");

    SharedPreferences sharedPref;

    public CurrencyUpdatingService(){
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sharedPref =  getApplicationContext().getSharedPreferences(
                getApplicationContext().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        loadCurrentCurrency(getApplicationContext());
    }

    // looks up the country code and sets the currency from it
    void loadCurrentCurrency(Context context) {
        new Api(context).call(countryUrl, new Api.CallBack() {
            @Override
            public void done(String url, JSONObject object, AjaxStatus status) {
                // A null object, or one without countryCode, ends here with no write and leaves
                // any earlier stored currency in place.
                if (object != null) {
                    if (object.has("countryCode"))
                        loadCurrency(Utils.getValidStringFromJSON(object, "countryCode"));
                }
            }
            @Override
            public void done(String url, JSONArray array, AjaxStatus status) {
            }
        });
    }

    // set Currency
    void loadCurrency(String countryCode) {

        try {
            // Builds a Locale with an empty language and the given country; for example IN maps to
            // INR and is kept, while DE maps to EUR and is then overwritten with USA. An unknown
            // country code throws and lands in the catch below.
            Currency currency = Currency.getInstance(new Locale("", countryCode));
            addStringValue("currency", currency.getCurrencyCode());
            if(!getStringValue("currency").equals("INR"))
                addStringValue("currency", "USA");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Covers the catch path only when nothing was stored yet; a value from an earlier run
        // survives an exception.
        if (TextUtils.isEmpty(getStringValue("currency")))
            addStringValue("currency", "USA");

    }

    public void addStringValue(String key, String value){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
        editor.apply();
    }

    public String getStringValue(String key){
        // Missing keys read back as the empty string rather than null, so the equals and isEmpty
        // checks above never see null.
        return sharedPref.getString(key, "");
    }

}
