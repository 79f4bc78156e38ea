package com.syrodex.leocoffee.actvitiy;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.syrodex.leocoffee.JsonWebRequest;
import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;
import com.syrodex.leocoffee.helpers.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * About page. It fetches the description HTML on a background thread and shows it in
 * about_web_view.
 */
public class ActivityCompany extends CustomActivity {
    /**
     * Starts empty, so onPostExecute loads an empty page when the request or parsing yields
     * nothing.
     */
    String description="";
    WebView aboutWebView;
    private static String url = System.getProperty("vendor.host", "http://vendor.example") + "/mobile/mobile/aboutandroiod";
    // Progress Dialog
    private ProgressDialog pDialog;
    Intent currewncyIntent;
    AlertDialog alertDialog;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT");
        registerReceiver(networkErrorReceivers, filter);
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }
    /**
     * A "networkstatus" of 1 dismisses the dialog only if it is still showing. Any other value,
     * including a missing extra, opens a dialog that cannot be cancelled unless one is showing.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("GOVOUCHER_ERROR_DIALOG_INTENT")){
                int statusInt = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if(statusInt==Constants.CONNECTED){
                    if(alertDialog!=null){
                        if(alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }

                    }
                }else{
                    AlertDialog.Builder dialog=new AlertDialog.Builder(ActivityCompany.this).setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=dialog.show();
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        aboutWebView = findViewById(R.id.about_web_view);
        // Colour 0 is fully transparent, so the layout background shows through the web view.
        aboutWebView.setBackgroundColor(0);
        new GetAbout().execute();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and own the progress dialog; onDestroy
     * closes it if the activity goes first. doInBackground only fills description.
     */
    private class GetAbout extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ActivityCompany.this, R.style.MyAlertDialogTheme);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating web request helper instance
            JsonWebRequest webRequest = new JsonWebRequest();
            String jsonStr=webRequest.makeWebServiceCall(url, JsonWebRequest.GET);
            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    // Expects a JSON array whose first object has a "description" string. An empty
                    // or malformed response throws JSONException, which is logged and leaves description
                    // as it was.
                    JSONArray jsonArray  = new JSONArray(jsonStr);
                    JSONObject about = jsonArray.getJSONObject(0);
                     description =  about.getString("description");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Base64, so that a '#' or '%' in the HTML is not read as URL syntax.
            aboutWebView.loadData(Base64.encodeToString(description.getBytes(), Base64.NO_PADDING), "text/html", "base64");
        }

    }
    @Override
    protected void onDestroy() {
        // The request may still run, e.g. on rotation; the dialog must not outlive this window.
        if (pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Unlike the other buttons that call finish(), this one keeps the about page on the back
     * stack.
     */
    public void buttonClickOnMenu(View view) {
        Intent i = new Intent(this, ActivityMenu.class);
        startActivity(i);
    }

    public void buttonClickOnSearch(View view) {
        Intent i = new Intent(this, ActivitySearch.class);
        startActivity(i);
        finish();
    }

    public void buttonClickOnProfile(View view) {
        if (getStringValue("id") != null && getStringValue("id").length() > 0 && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent i = new Intent(this, ActivityProfile.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, ActivitySignIn.class);
            startActivity(i);
            finish();
        }
    }

    public void buttonClickOnStore(View view) {
        Intent i = new Intent(this, ActivityShoppingCart.class);
        startActivity(i);
    }

    void startCurrencyService(){
        currewncyIntent=new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }

}
