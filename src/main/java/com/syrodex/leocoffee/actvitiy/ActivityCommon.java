/*
 * Shows either the return policy or the terms of use as HTML in a web view, chosen by the int
 * "flag" extra of the launching intent. onCreate sets the title from the flag and calls loadData,
 * which queues a Retrofit request. Its callback stores the first description in content and then
 * calls loadWebViewContent, which reads that field, so content must be set before the web view is
 * loaded. While the activity is resumed, it listens for network-status broadcasts that show or
 * hide a blocking dialog, and it keeps the currency service running; onPause undoes both.
 */
package com.syrodex.leocoffee.actvitiy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.APIClient;
import com.syrodex.leocoffee.helpers.AppLog;
import com.syrodex.leocoffee.helpers.Constants;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.interfaces.RootInterface;
import com.syrodex.leocoffee.interfaces.interfacemodel.CommonModel;
import com.syrodex.leocoffee.services.CurrencyUpdatingService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCommon extends CustomActivity {
    /**
     * Launch extras; onCreate reads "flag" from them directly, so the activity must be started
     * with an extras bundle.
     */
    Bundle extras;
    /**
     * Set once in onCreate and used for both the title and the description that loadData requests.
     * A value matching neither RETURNPOLICY nor TERMS leaves the title as laid out and sends no
     * request.
     */
    int flag;
    /**
     * Built in onResume by startCurrencyService and reused in onPause to stop the same service, so
     * onPause relies on onResume having run first.
     */
    Intent currewncyIntent;
    @BindView(R.id.webviewCommon)
    WebView webviewCommon;
    @BindView(R.id.commonTitle)
    TextView commonTitle;
    private static String url = "http://www.vendor.example/mobile/mobile/verticaltouch";
    /**
     * The disconnect dialog last shown by networkErrorReceivers. It is kept so a later connected
     * broadcast can dismiss it and repeated disconnect broadcasts do not stack dialogs.
     */
    AlertDialog alertDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // this screen is in the background are not received.
        IntentFilter filter = new IntentFilter("GOVOUCHER_ERROR_DIALOG_INTENT");
        registerReceiver(networkErrorReceivers, filter);
        startCurrencyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkErrorReceivers);
        stopCurrencyService();
    }
    /**
     * A "networkstatus" of 1 closes the disconnect dialog. Any other value opens a dialog that
     * cannot be cancelled, including a missing extra, which reads as 0, unless one is already
     * showing.
     */
    BroadcastReceiver networkErrorReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("GOVOUCHER_ERROR_DIALOG_INTENT")){
                int statusInt = intent.getIntExtra("networkstatus", Constants.DISCONNECTED);
                if(statusInt==Constants.CONNECTED){
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                }else{
                    AlertDialog.Builder dialog=new AlertDialog.Builder(ActivityCommon.this, R.style.MyAlertDialogTheme).setCancelable(false).setTitle("Error").setMessage("You disconnected from network");
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog=dialog.show();
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman);
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent.
        flag = extras.getInt("flag");
        if (flag == Constants.RETURNPOLICY) {
            commonTitle.setText("Return Policy");
        } else if(flag == Constants.TERMS){
            commonTitle.setText("Terms of use");
        }
        Utils.changeFontWithSizeTextView(this, 0, getString(R.string.montserrat_regular), commonTitle);
        // Only queues the request; Retrofit on Android runs the callback later on the main thread,
        // and that callback fills the page.
        loadData();
    }


    public void buttonClickOnMenu(View view) {
        Intent i = new Intent(this, ActivityMenu.class);
        startActivity(i);
        // finish removes this screen from the back stack, so Back from the menu does not return
        // here.
        finish();
    }

    public void buttonClickOnSearch(View view) {
        Intent i = new Intent(this, ActivitySearch.class);
        startActivity(i);
        finish();
    }

    public void buttonClickOnProfile(View view) {
        // Profile needs both "id" and "access_token" to be non-empty.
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

    /**
     * Signed-in users go to the cart and this screen finishes; otherwise sign-in opens on top and
     * this screen stays, so Back returns here.
     */
    public void buttonClickOnStore(View view) {
        if (getStringValue("id") != null && getStringValue("id").length() > 0
                && getStringValue("access_token") != null && getStringValue("access_token").length() > 0) {
            Intent i = new Intent(this, ActivityShoppingCart.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, ActivitySignIn.class);
            startActivity(i);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadWebViewContent(){
        try{
            // Keeps links clicked inside the page in this web view; returning true tells the
            // WebView that the client has handled the load.
            webviewCommon.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                    wv.loadUrl(url);
                    return true;
                }
            });
            // The HTML comes from the content field. loadData's callback sets it just before
            // calling this method. Base64 keeps a '#' or '%' in it from being read as URL syntax.
            webviewCommon.loadData(Base64.encodeToString(content.getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        }catch (Exception e){
            e.printStackTrace();
            AppLog.exception(e);
        }

    }

    /**
     * HTML of the last description received. It is written by loadData's callbacks and read by
     * loadWebViewContent.
     */
    String content;
    /**
     * Fetches the description for the current flag and shows the first entry of the returned list.
     * An empty list, or an error reply, which has no body, leaves the web view unchanged.
     */
    void loadData(){

        // A new service proxy is created on each call, and both branches below share it.
        RootInterface apiService =
                APIClient.getClient().create(RootInterface.class);

        // The two branches differ only in the endpoint they call; their callbacks are identical.
        if (flag == Constants.TERMS) {

            Call<List<CommonModel.CommonDescription>> call = apiService.getTermsDescription();
            call.enqueue(new Callback<List<CommonModel.CommonDescription>>() {
                @Override
                public void onResponse(Call<List<CommonModel.CommonDescription>>call, Response<List<CommonModel.CommonDescription>> response) {

                    List<CommonModel.CommonDescription> descriptions=response.body();
                    if (descriptions != null && descriptions.size()>0){
                        CommonModel.CommonDescription description=descriptions.get(0);
                        content = description.getDescription();
                        loadWebViewContent();
                    }
                }
                @Override
                public void onFailure(Call<List<CommonModel.CommonDescription>>call, Throwable t) {
                    // A network or conversion failure shows the exception message as a toast, and
                    // the web view keeps what it showed before.
                    Toast.makeText(ActivityCommon.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }

            });
        } else if (flag == Constants.RETURNPOLICY) {
            Call<List<CommonModel.CommonDescription>> call = apiService.getReturnPolicyDescription();
            call.enqueue(new Callback<List<CommonModel.CommonDescription>>() {
                @Override
                public void onResponse(Call<List<CommonModel.CommonDescription>>call, Response<List<CommonModel.CommonDescription>> response) {

                    List<CommonModel.CommonDescription> descriptions=response.body();
                    if (descriptions != null && descriptions.size()>0){
                        CommonModel.CommonDescription description=descriptions.get(0);
                        content = description.getDescription();
                        loadWebViewContent();
                    }

                }
                @Override
                public void onFailure(Call<List<CommonModel.CommonDescription>>call, Throwable t) {
                    Toast.makeText(ActivityCommon.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }

            });

        }
    }

    /**
     * Called on every onResume. startService on a service that is already running delivers another
     * start command to it and does not create a second instance.
     */
    void startCurrencyService(){
        currewncyIntent=new Intent(this, CurrencyUpdatingService.class);
        startService(currewncyIntent);
    }

    void stopCurrencyService(){
        stopService(currewncyIntent);
    }

}
