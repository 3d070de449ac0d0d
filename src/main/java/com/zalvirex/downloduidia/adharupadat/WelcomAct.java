/*
 * A full-screen start screen that fetches remote settings with a Volley POST, stores them through
 * PrefUtility, and then moves on to FirstAct. onCreate constructs PrefUtility before api_version
 * queues the request, so the response handler can write preferences. checkConnection only warns
 * and never stops the request. A response with Status "1" saves the ad ids, the PREF_DESCRIPTION
 * value that WebAct uses to choose an ad SDK, and the other fields, then opens FirstAct after 2
 * seconds; any other status leaves the stored values untouched. A JSON failure or a network error
 * shows a toast and opens FirstAct at once.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomAct extends AppCompatActivity {

    /**
     * Created in api_version and stopped in onDestroy; onCreate always calls api_version, so it is
     * non-null by then.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcom);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Constructed before api_version, ahead of every PrefUtility.getPrefsHelper() call in the
        // response handler.
        new PrefUtility(this);
        api_version();

        // Runs after the request is queued, so the request goes out even when offline, and the
        // error listener then takes over.
        checkConnection();
    }


    public void api_version() {
        requestQueue = Volley.newRequestQueue(this);
        String url = "http://settings.example/Api/Master/GetSetting";

        StringRequest postStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // JSONObject.getString throws when a key is missing, so a missing
                            // "Status" or "Message" sends control to the catch block even though
                            // Message is discarded.
                            String dataStatus = jsonObject.getString("Status");
                            jsonObject.getString("Message");

                            if (dataStatus.equals("1")) {

                                // All nine fields are read before any setData call, so one missing
                                // key throws and nothing from this response is stored.
                                JSONObject object = jsonObject.getJSONObject("Response");
                                String version = object.getString("Pkg_Name");
                                String description = object.getString("Description");
                                // Server fields map to preferences as the code pairs them: App_URL
                                // is stored as PREF_AD_SHOW_TIME and Pkg_Name as PREF_APP_VERSION.
                                String adshowtime = object.getString("App_URL");
                                String banner = object.getString("Banner1");
                                String fbbanner = object.getString("Banner2");
                                String inter_ads = object.getString("Interstitial1");
                                String fb_inter_ads = object.getString("Interstitial2");
                                String moreappid = object.getString("MoreAppURL");
                                String fbnativeid = object.getString("FBNativeId");


                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_DESCRIPTION, description);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_APP_VERSION, version);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_AD_SHOW_TIME, adshowtime);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_BANNER_GOOGLE, banner);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_INTER_GOOGLE, inter_ads);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_BANNER_FB, fbbanner);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_INTER_FB, fb_inter_ads);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_MOREAPP_ID, moreappid);
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_FB_NATIVID, fbnativeid);
                            }
                            // The 2000 ms delay applies whenever parsing succeeds, including a
                            // Status other than "1".
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(WelcomAct.this, FirstAct.class);
                                    startActivity(i);
                                    finish();
                                }
                            }, 2000);
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            // On a parse failure, FirstAct opens immediately with no delay.
                            startActivity(new Intent(WelcomAct.this, FirstAct.class));
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
                startActivity(new Intent(WelcomAct.this, FirstAct.class));
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                JSONObject params = new JSONObject();
                try {
                    params.put("AppId", "APP_ID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> parameters = new HashMap<>();
                parameters.put("Json", params.toString());
                return parameters;
            }
        };

        // 20000 ms timeout and 0 retries, so exactly one attempt is made and the backoff
        // multiplier never takes effect.
        postStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postStringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network yields false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void checkConnection() {

        if (!isOnline()) {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_LONG).show();
        }
    }


}
