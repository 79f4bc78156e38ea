/*
 * Shows a Google map of shops for a city the user picks, plus a list of the same shops. onCreate
 * asks for the map asynchronously, and onMapReady stores it and calls init. init wires the list
 * clicks and starts loadCities, whose city spinner calls loadAddress for each selection.
 * loadAddress rebuilds shopModelArrayList and redraws the list and markers from it, so list
 * positions and the click handler's indices always refer to that one list. While the activity is
 * resumed, it listens for network-status broadcasts and runs the currency service, and onPause
 * undoes both.
 */
package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.adapters.AvailableLocationAdapter;
import com.syrodex.leocoffee.adapters.AvailableShopAdapter;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.Urls;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CitiesModel;
import com.syrodex.leocoffee.interfaces.interfacemodel.LocationListModel;
import com.syrodex.leocoffee.models.CityModel;
import com.syrodex.leocoffee.models.ShopModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMaps extends CustomActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    String responseServer;
    /**
     * City entries in spinner order, so a spinner position is also an index here; loadCities only
     * appends to it.
     */
    List<CityModel> cityModelList = new ArrayList<>();
    /**
     * Shops for the selected city, shared by the list adapter, the marker loop and the list click
     * handler.
     */
    ArrayList<ShopModel>  shopModelArrayList = new ArrayList<>();
    private Spinner spinner;
    private static String url;
    private static String url1;
    private static String selectedItem;
    private static String selectedItemID;
    private ProgressDialog pDialog;
    AlertDialog alertDialog;

    ListView listView;

    Intent currewncyIntent;
    /**
     * Shows a blocking error dialog when a network-status broadcast reports anything but
     * CONNECTED, and dismisses it on a CONNECTED broadcast. A broadcast without the
     * "networkstatus" extra counts as DISCONNECTED, so it shows the dialog.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("GOVOUCHER_ERROR_DIALOG_INTENT")) {
                    AlertDialog.Builder builder;
                    if (intent.getIntExtra("networkstatus", Constants.DISCONNECTED) == Constants.CONNECTED) {
                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }
                    else {
                        builder =
                                new AlertDialog.Builder(ActivityMaps.this, R.style.MyAlertDialogTheme)
                                        .setCancelable(false)
                                        .setTitle("Error")
                                        .setMessage("You disconnected from network");
                        // Skipping the show while a dialog is already up keeps repeated disconnect
                        // broadcasts from stacking dialogs, and keeps alertDialog pointing at the
                        // visible one so a later CONNECTED broadcast can dismiss it.
                        if (alertDialog == null || !alertDialog.isShowing())
                            alertDialog = builder.show();
                    }
                }
            }
            };
    @BindView(R.id.header_loc)
    TextView header_loc;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so network dialogs appear only while this
        // screen is in front; the unregister in onPause depends on this pairing, because
        // unregistering a receiver that is not registered throws.
        registerReceiver(networkErrorReceivers,new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT"));
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes both steps of onResume; currewncyIntent was set there, so stopService gets the
        // same intent.
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }

    void startCurrencyService(){
        currewncyIntent = new Intent(ActivityMaps.this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup waits for this callback: onMapReady runs init, so the list, spinner and
        // network loading only begin once mMap exists.
        mapFragment.getMapAsync(this);
    }

    void init(){
        listView = findViewById(R.id.list);
        // This local hides the bound header_loc field, and the size and font below are applied to
        // the view found here.
        TextView header_loc = findViewById(R.id.header_loc);
        header_loc.setTextSize(17);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position matches shopModelArrayList because the adapter was built over that
                // list; zoom 18 shows a single shop up close, against zoom 10 for the city view,
                // and the camera moves over 1000 ms.
                ShopModel shopModel = shopModelArrayList.get(i);
                Log.e("LAT",String.valueOf(shopModel.getLat()));
                Log.e("LON",String.valueOf(shopModel.getLon()));
                LatLng shopLatLng = new LatLng(shopModel.getLat(), shopModel.getLon());
                CameraPosition target = CameraPosition.builder().target(shopLatLng).zoom(18).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(target), 1000, null);
            }
        });
        Utils.changeFontWithSizeTextView(ActivityMaps.this,0,getString(R.string.montserrat_regular),header_loc);
        loadCities();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Runs init only after mMap is set, because the list click handler and the marker drawing
        // both use mMap.
        init();
    }
    public void buttonClickOnMenu(View v) {
        Intent i = new Intent(this, ActivityMenu.class);
        startActivity(i);
        // Finishing takes this screen off the back stack, so Back from the menu does not return
        // here; the search button below does not finish, so Back from search does.
        finish();
    }

    public void buttonClickOnSearch(View v){
        Intent in = new Intent(this,ActivitySearch.class);
        startActivity(in);
    }

    public void buttonClickOnProfile(View v){
        // Opens the profile only when both the stored "id" and "access_token" are non-null and
        // non-empty; otherwise it goes to sign-in.
        if(getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0){
            startActivity(new Intent(this,ActivityProfile.class));
        }else {
            startActivity(new Intent(this,ActivitySignIn.class));
        }
    }

    public void buttonClickOnStore(View v){
        Intent in = new Intent(this,ActivityShoppingCart.class);
        startActivity(in);
        finish();
    }

    /**
     * Clears every marker, then adds one per shop and moves the camera to the first shop at zoom
     * 10. A shop named "Bean" at "1 Main St" in "Chennai" gets the title "Bean,1 Main St,Chennai".
     * A null name, street or city makes concat throw, and the catch in loadAddress stops the loop
     * at that point.
     */
    void markTheLocationOnMap(){
        if(mMap!=null) {
            mMap.clear();
            for (int i = 0; i < shopModelArrayList.size(); i++) {
                ShopModel shopModel = shopModelArrayList.get(i);
                LatLng position = new LatLng(shopModel.getLat(), shopModel.getLon());
                mMap.addMarker(new MarkerOptions().position(position).title(shopModel.getShopName().concat(",".concat(shopModel.getStreetAddress1()).concat(",".concat(shopModel.getCity())))));
            }
            // With no shops the camera stays where it was.
            if(shopModelArrayList.size()>0) {
                ShopModel shopModel = shopModelArrayList.get(0);
                LatLng shopLatLng = new LatLng(shopModel.getLat(), shopModel.getLon());
                CameraPosition target = CameraPosition.builder().target(shopLatLng).zoom(10).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(target), 1000, null);
            }
        }
    }


    /**
     * Fetches the city list behind a non-cancelable progress dialog, turns each entry into a
     * CityModel and fills the spinner from cityModelList. A response without a body, which
     * Retrofit gives for a non-success status, or an empty city list, dismisses the dialog and
     * leaves the spinner unset.
     */
    void loadCities(){
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Call<CitiesModel> call = APIClient.getClient().create(RootInterface.class).getCities(Urls.CITIES_URL);
        call.enqueue(new Callback<CitiesModel>() {
            @Override
            public void onResponse(Call<CitiesModel> call, Response<CitiesModel> response) {
                pDialog.dismiss();
                CitiesModel model = response.body();
                if(model!=null) {
                    List<CitiesModel.City> cites = model.getCities();
                    if(cites!=null && cites.size()>0){
                        for(int i=0;i<cites.size();i++){
                            CitiesModel.City city = cites.get(i);
                            CityModel cityModel = new CityModel();
                            cityModel.setCityId(city.getCityId());
                            cityModel.setCityName(city.getName());
                            cityModelList.add(cityModel);
                        }

                        spinner = findViewById(R.id.city_spinner);
                        AvailableLocationAdapter customAdapter = new AvailableLocationAdapter(ActivityMaps.this, cityModelList);
                        spinner.setAdapter(customAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // A Spinner reports its first selection once it is laid out, so the
                            // first city's shops load without a tap; later selections reload the
                            // shops for the chosen city id.
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedItem =parent.getItemAtPosition(position).toString();
                                if(selectedItem.equals("Chennai")){
                                    url1="http://api.example/mobile/mobile/location";
                                }
                                else {
                                    url1="http://api.example/mobile/mobile/location";

                                }
                                loadAddress(cityModelList.get(position).getCityId(),url1);
                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<CitiesModel> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ActivityMaps.this,t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts {"city_id": cityId} to the location endpoint and, on a non-empty result, replaces
     * shopModelArrayList, rebuilds the list adapter and redraws the markers. The url argument
     * plays no part in the request. Each call makes a new progress dialog, and pDialog always
     * points at the latest one.
     */
    void loadAddress(String cityId, String url){


        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        JsonObject object = new JsonObject();
        object.addProperty("city_id",cityId);
        Call<LocationListModel> call = APIClient.getClient().create(RootInterface.class).loadLocation(object);
        call.enqueue(new Callback<LocationListModel>() {
            @Override
            public void onResponse(Call<LocationListModel> call, Response<LocationListModel> response) {
                // Checking isShowing lets the dialog be dismissed safely even if it is no longer
                // shown.
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                LocationListModel model = response.body();
                if(model!=null) {
                    List<LocationListModel.Location> shops = model.getLocations();

                    // The old shops are cleared only inside this branch, so a null body or an
                    // empty list leaves the previous city's shops and markers in place.
                    if (shops!=null&& shops.size()>0){
                        try {
                            shopModelArrayList.clear();
                            for (int i = 0; i < shops.size(); i++) {
                                LocationListModel.Location singleShop = shops.get(i);
                                ShopModel shopModel = new ShopModel();
                                shopModel.setShopId(singleShop.getId());
                                shopModel.setShopName(singleShop.getName());
                                // A shop with a null or non-numeric latitude or longitude cannot
                                // be placed on the map, so it is left out of the list and markers.
                                try {
                                    shopModel.setLat(Double.parseDouble(singleShop.getLatitude()));
                                    shopModel.setLon(Double.parseDouble(singleShop.getLongitude()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                shopModel.setCity(singleShop.getCity());
                                shopModel.setStateName(singleShop.getStateName());
                                shopModel.setPhoneNo(singleShop.getPhone());
                                shopModel.setZipCode(singleShop.getZipcode());
                                shopModel.setStreetAddress1(singleShop.getStreetAddress1());
                                shopModel.setStreetAddress2(singleShop.getStreetAddress2());
                                shopModelArrayList.add(shopModel);
                            }
                            // Because the adapter is built from the list after skipped shops are
                            // dropped, list rows, markers and click indices all stay aligned.
                            AvailableShopAdapter availableShopAdapter = new AvailableShopAdapter(ActivityMaps.this, shopModelArrayList);
                            listView.setAdapter(availableShopAdapter);
                            markTheLocationOnMap();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationListModel> call, Throwable t) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Toast.makeText(ActivityMaps.this,t.getMessage(),Toast.LENGTH_LONG).show();

            }
        });

    }

}
