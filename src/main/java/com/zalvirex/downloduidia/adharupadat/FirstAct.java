/*
 * Runs the home screen, where four image buttons share the app, rate it, open a stored address or
 * move to the list screen, and each tap may also show a full-screen ad. onCreate reads the ad
 * settings from PrefUtility and picks one of two ad paths in Services by the stored flag, '1' or
 * '0'. It also starts two static countdown timers whose finish flags gate the interstitials, and
 * SecAct reads those same flags. On every resume, api_version fetches fresh settings from a server
 * and writes them to PrefUtility, so they take effect the next time a screen reads them in
 * onCreate. A stored version other than '1' opens a dialog asking the user to update.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstAct extends AppCompatActivity {

    private final String TAG = FirstAct.class.getSimpleName();
    /**
     * Set once in loadNativeAd; onAdLoaded compares the callback's ad against it and ignores
     * results for any other ad object.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    ImageView shrimg, retimg, morimg, statimg;

    /**
     * Address opened by the morimg button, read from PREF_MOREAPP_ID in onCreate; it is empty text
     * until a fetch has stored one.
     */
    String morapp;

    /**
     * Static so that SecAct can read it too; it is false until the timer built by Timer finishes,
     * and only then may the '1' ad path show interstitials.
     */
    public static boolean isStartTimer = false;
    /**
     * Length in milliseconds of the timer that onCreate actually starts, so with 100 the gate
     * opens about a tenth of a second after the screen is created.
     */
    public static long COUNTER_TIME_FIRST = 100;
    public static CountDownTimer timer;
    /**
     * Stored ad delay in milliseconds, or 10000 (10 s) when none is stored; set in onCreate.
     */
    public static long COUNTER_TIME;

    /**
     * Same gate as isStartTimer, but for the '0' ad path; it is set by the timer from Timer_fb.
     */
    public static boolean isStartTimer_fb = false;
    public static long COUNTER_TIME_FIRST_fb = 100;
    public static CountDownTimer timer_fb;
    public static long COUNTER_TIME_fb;
    /**
     * adtimer is the raw stored delay text; fbngl is the PREF_DESCRIPTION value that picks the ad
     * path: '1', '0', or any other value for no ads.
     */
    String adtimer,fbngl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_first);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // All three reads default to empty text, so a first launch before any fetch behaves as if
        // nothing were configured.
        adtimer = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_AD_SHOW_TIME, "");
        fbngl = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_DESCRIPTION, "");
        morapp = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_MOREAPP_ID, "");

        // Initializes the Audience Network SDK before any ad below is requested.
        AudienceNetworkAds.initialize(this);
        // String.matches is a whole-string regex match, so the empty pattern is true only for
        // empty text. Otherwise the text must parse as a decimal number of milliseconds, e.g.
        // '15000' gives 15 s.
        if (adtimer.matches("")) {
            COUNTER_TIME = 10000;
            COUNTER_TIME_fb = 10000;
        } else {
            COUNTER_TIME = Long.parseLong(adtimer);
            COUNTER_TIME_fb = Long.parseLong(adtimer);
        }
        // Only the exact flag values '1' and '0' load ads; each path requests an interstitial and
        // shows a bottom banner, and '0' also loads the native ad.
        if (fbngl.matches("1")) {
            Services.SendRequestInterAds(FirstAct.this);
            Services.ShowBottomBanner(FirstAct.this, findViewById(R.id.bannerbotm));
        } else if (fbngl.matches("0")) {
            Services.SendRequestInterAds_fb(FirstAct.this);
            loadNativeAd();
            Services.fbShowBottomBanner(FirstAct.this, findViewById(R.id.bannerbotm));
        }
        // Both timers run for the fixed 100 ms in COUNTER_TIME_FIRST, not for the stored delay,
        // and each sets its static gate when done.
        Timer(COUNTER_TIME_FIRST).start();
        Timer_fb(COUNTER_TIME_FIRST_fb).start();

        shrimg = findViewById(R.id.shrimg);
        shrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares fixed text through the system chooser, then shows an interstitial if the
                // active path's gate is open.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_TEXT,
                        " Download Your AdharCard and Update Yore Detil Using this app.\n \n https://play.google.com/store/apps/details?id=com.zalvirex.downloduidia.adharupadat\n \n Install,  rate as and share this application\n \n Learn more by installing UIDAI Aadhar Download and Upadate");
                startActivity(Intent.createChooser(share_intent, "Share Via"));
                if (fbngl.matches("1")) {
                    if (FirstAct.isStartTimer) {
                        Services.DisplayInterAds();
                    }
                } else if (fbngl.matches("0")) {
                    if (FirstAct.isStartTimer_fb) {
                        Services.DisplayInterAds_fb();
                    }
                }

            }
        });

        retimg = findViewById(R.id.retimg);
        retimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's store page in whatever activity handles that address, then runs
                // the same ad check.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvirex.downloduidia.adharupadat"));
                startActivity(intent);

                if (fbngl.matches("1")) {
                    if (FirstAct.isStartTimer) {
                        Services.DisplayInterAds();
                    }
                } else if (fbngl.matches("0")) {
                    if (FirstAct.isStartTimer_fb) {
                        Services.DisplayInterAds_fb();
                    }
                }
            }
        });
        morimg = findViewById(R.id.morimg);
        morimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty or unknown address no activity may match; the exception is caught
                // and logged so the ad check below still runs.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(morapp));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                if (fbngl.matches("1")) {
                    if (FirstAct.isStartTimer) {
                        Services.DisplayInterAds();
                    }
                } else if (fbngl.matches("0")) {
                    if (FirstAct.isStartTimer_fb) {
                        Services.DisplayInterAds_fb();
                    }
                }

            }
        });
        statimg = findViewById(R.id.statimg);
        statimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the list screen, then applies the same ad check as the other buttons.
                Intent intent = new Intent(FirstAct.this,SecAct.class);
                startActivity(intent);
                if (fbngl.matches("1")) {
                    if (FirstAct.isStartTimer) {
                        Services.DisplayInterAds();
                    }
                } else if (fbngl.matches("0")) {
                    if (FirstAct.isStartTimer_fb) {
                        Services.DisplayInterAds_fb();
                    }
                }
            }
        });

        // The stored value is the server's Pkg_Name as saved by api_version. A missing value
        // counts as '1', so the update dialog appears only after a fetch has stored something
        // else.
        if (!PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_APP_VERSION, "1").matches("1")) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.exitapp);
            dialog.setTitle("Dailog Box");
            dialog.setCancelable(true);
            // Clears the dialog window's default background so that only the layout's own views
            // are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button cancle = dialog.findViewById(R.id.btn_cancel);
            TextView text=dialog.findViewById(R.id.input_mail);
            text.setText("Please Update Your Application...!");

            dialog.show();
            Button updatebtn = dialog.findViewById(R.id.btn_submit);
            Button remindbtn = dialog.findViewById(R.id.btn_rate);
            // The layout's third button is hidden, which leaves only the update and cancel
            // buttons.
            remindbtn.setVisibility(View.GONE);
            updatebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName();
                    // Tries the store app's market: scheme first; when no activity handles it, the
                    // catch falls back to the web page for the same package.
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags launch the store in its own task and keep it out of the history,
                    // so returning adds no extra entry.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    // Closes this screen after sending the user to the store, whichever branch
                    // ran.
                    finish();
                }
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the dialog; setCancelable(true) also lets back or an
                    // outside touch dismiss it.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a timer for the given milliseconds that ticks every second, but does not start it. It
     * stores the timer in the static timer field, replacing any earlier one, and returns it so the
     * caller can chain start(); when it finishes it sets isStartTimer.
     */
    public static CountDownTimer Timer(long COUNTER_TIME) {
        timer = new CountDownTimer(COUNTER_TIME, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division logs whole seconds, e.g. 9500 ms left logs 9.
                Log.w("---------", "seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                isStartTimer = true;
                Log.w("---------", "Done...isAdDisplay is true");
            }
        };
        return timer;
    }

    /**
     * Works like Timer, but for timer_fb and isStartTimer_fb.
     */
    public static CountDownTimer Timer_fb(long COUNTER_TIME_fb) {
        timer_fb = new CountDownTimer(COUNTER_TIME_fb, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("---------_fb", "seconds remaining_fb: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                isStartTimer_fb = true;
                Log.e("---------_fb", "Done...isAdDisplay is true_fb");
            }
        };
        return timer_fb;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; an interstitial may still be shown
        // afterwards if the gate is open.
        super.onBackPressed();
        if (fbngl.matches("1")) {
            if (FirstAct.isStartTimer) {
                Services.DisplayInterAds();
            }
        } else if (fbngl.matches("0")) {
            if (FirstAct.isStartTimer_fb) {
                Services.DisplayInterAds_fb();
            }
        }
    }


    /**
     * Creates the native ad from the placement id in PREF_FB_NATIVID and starts loading it. That
     * id is null when unset, because the one-argument getPref has no default. On success inflateAd
     * fills the layout; errors, clicks and impressions are ignored.
     */
    private void loadNativeAd() {
        String fbnative = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_FB_NATIVID);

        nativeAd = new NativeAd(FirstAct.this,fbnative);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips callbacks for any ad that is no longer the current field value.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {

        // Detaches views from any earlier registration before the ad is bound to new ones.
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout params come from the container, and then
        // added explicitly.
        adView = (LinearLayout) inflater.inflate(R.layout.nativadshow, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Searched from the activity root after adView is added, so the container can sit in
        // either the screen layout or the inflated ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Emptied first so that repeated loads show only one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The button becomes INVISIBLE rather than GONE when there is no call to action, so the
        // layout keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Created lazily by api_version and reused across resumes of this activity instance.
     */
    RequestQueue requestQueue;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches settings on every return to this screen, not just on the first start.
        api_version();
    }

    /**
     * POSTs a form field "Json" holding {"AppId":"17"}. The request queue is created on the first
     * call and stopped when this screen is destroyed.
     */
    public void api_version() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(FirstAct.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://settings.example/Api/Master/GetSetting",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Status and Message must both be present, or getString throws and the
                            // catch shows a retry toast; a Status other than '1' saves nothing.
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("Status");
                            jsonObject.getString("Message");
                            if (status.equals("1")) {
                                // All nine fields are read before any is saved, so a missing field
                                // throws before the first write and no partial set is stored.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Response");
                                String version = jsonObject1.getString("Pkg_Name");
                                String description = jsonObject1.getString("Description");
                                String adtime = jsonObject1.getString("App_URL");
                                String googbnr = jsonObject1.getString("Banner1");
                                String fbbnr = jsonObject1.getString("Banner2");
                                String googitr = jsonObject1.getString("Interstitial1");
                                String fbitr = jsonObject1.getString("Interstitial2");
                                String moreapp = jsonObject1.getString("MoreAppURL");
                                String fbnative = jsonObject1.getString("FBNativeId");

                                // Description becomes the ad-path flag, Pkg_Name becomes the
                                // version checked in onCreate, and App_URL becomes the ad delay in
                                // milliseconds.
                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_DESCRIPTION,description);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_APP_VERSION,version);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_AD_SHOW_TIME,adtime);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_BANNER_GOOGLE,googbnr);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_INTER_GOOGLE,googitr);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_BANNER_FB,fbbnr);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_INTER_FB,fbitr);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_MOREAPP_ID,moreapp);

                                PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_FB_NATIVID,fbnative);

                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing field shows the same message as a
                            // network failure.
                            Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("AppId", "17");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("Json", jsonObject.toString());
                return params;
            }
        };

        // 20 s timeout, no retries, the default backoff multiplier (1.0).
        int socketTimeout = 20000; // 20 seconds
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers the reply or the error to these listeners on the main thread.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only if api_version ran; stopping halts its dispatchers so no further
        // requests go out.
        if (requestQueue != null) requestQueue.stop();
    }


}
