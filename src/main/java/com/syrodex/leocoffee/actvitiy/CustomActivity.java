/*
 * Base activity that keeps a stored currency code matching the user's country and lets subclasses
 * store strings in a private preferences file. Each resume asks a geo-IP web endpoint for the
 * country. If the answer has no country code, it falls back to device location, asking for
 * permission when needed, and reverse-geocodes each fix off the main thread. Both paths end in
 * loadCurrency, which maps the country to its currency code and stores it under "currency".
 * Location updates requested this way are cancelled in onPause, and the base context is wrapped
 * for Calligraphy fonts.
 */
package com.syrodex.leocoffee.actvitiy;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Api;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.helpers.Utils;

import java.io.IOException;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CustomActivity extends AppCompatActivity {
    /**
     * Opened in onCreate, so addStringValue and getStringValue must not run before it.
     */
    SharedPreferences sharedPref;
    /**
     * The endpoint can be replaced through the geoip.url system property.
     */
    private String countryUrl = System.getProperty("geoip.url", "http://ip-api.com/json");
    /**
     * Static, so the last country applied is shared by every instance of this class and its
     * subclasses for the life of the process.
     */
    private static String countrycode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates asked for on resume end here; the next resume asks again if it needs them.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCurrentCurrency();
    }


    void loadCurrency(String countryCode) {
        try {
            // Example: "DE" after a previous "US" builds a locale with country DE, stores its
            // currency code EUR and remembers DE, while a second "DE" does nothing. An unknown
            // code makes getInstance throw; the exception is caught, nothing is stored and
            // countrycode stays unchanged.
            if (countryCode != null && !countryCode.equals(countrycode)) {

                Currency currency = Currency.getInstance(new Locale("", countryCode));
                String countryCurrency = currency.getCurrencyCode();

                addStringValue("currency", countryCurrency);
                countrycode = countryCode;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not a lookup happened, so a stored value is left alone and only an empty
        // one gets the default.
        if (getStringValue("currency").isEmpty()) {
            addStringValue("currency", "USA");
        }
    }


    public void addStringValue(String key, String value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
        editor.apply();
    }

    public String getStringValue(String key) {
        return sharedPref.getString(key, "");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }



    /**
     * The call is asynchronous. An answer without countryCode, including a null response, triggers
     * the location fallback, and the array callback is empty, so an array answer does nothing.
     */
    void loadCurrentCurrency() {
        Api api = new Api(this);
        api.call(countryUrl, new Api.CallBack() {
            @Override
            public void done(String result, JSONObject response, AjaxStatus status) {
                if (response != null && response.has("countryCode")) {
                    loadCurrency(Utils.getValidStringFromJSON(response, "countryCode"));
                }else{
                    startLocationUpdates();
                }
            }

            @Override
            public void done(String result, JSONArray response, AjaxStatus status) {

            }
        });
    }

    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;

    /**
     * Milliseconds: updates are wanted about every 10 s and accepted as often as every 2 s.
     */
    private long UPDATE_INTERVAL = 10000;
    private long FASTEST_INTERVAL = 2000;

    /**
     * Starting location updates
     * Triggers a location settings check and then
     * requests location updates if permission is granted
     */
    protected void startLocationUpdates() {


        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // The returned settings check is not observed, so updates are requested whatever its
        // outcome.
        LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest);

        //noinspection MissingPermission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            verifyLocationPermissions();
            return;
        }
        // The callback is kept in the field so onPause can remove it. Fixes arrive on the calling
        // thread's looper and keep coming until then.
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        CustomActivity.this.onLocationChanged(locationResult.getLastLocation());
                    }
                },
                Looper.myLooper());
    }

    public void verifyLocationPermissions() {
        // Check if we have fine location permission
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.ACCESS_FINE_LOCATION_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == Constants.ACCESS_FINE_LOCATION_PERMISSION) {
            // If request is cancelled, the result arrays are empty.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Permission is Required for getting load location", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void onLocationChanged(final Location location) {
        // The geocoder blocks, so the address is looked up off the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getAddress(location.getLatitude(), location.getLongitude());
            }
        });
    }

    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Only the first match is requested. Its country code goes to loadCurrency, whose
            // static cache ignores repeats of the same country.
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            // No address for the point, or an IOException below, leaves the stored currency
            // unchanged.
            if (addressList == null || addressList.isEmpty()) {
                return;
            }

            loadCurrency(addressList.get(0).getCountryCode());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
