/*
 * Lists fourteen titled web links with icons. When a row is tapped, it opens WebAct with that
 * row's title and address and may then show an interstitial. The ad path is chosen by the same
 * PREF_DESCRIPTION flag as in FirstAct. The interstitial gates are FirstAct's static timer flags,
 * so they reflect the timers started on the home screen.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvirex.downloduidia.adharupadat.Custom.ListAdrAdp;

public class SecAct extends AppCompatActivity {
    /**
     * Each row is {title, address}; the row index must match the icon at the same index in imgadhr
     * and the list position passed to onItemClick.
     */
    String titleadhr[][] = {{"Download Aadhar Card", "https://eaadhaar.uidai.gov.in/#/"},
            {"Correction and Update", "https://ssup.uidai.gov.in/web/guest/update"},
            {"Check Correction Status", "https://ssup.uidai.gov.in/web/guest/check-status"},
            {"Aadhar Services", "https://uidai.gov.in/"},
            {"Near by center", "https://appointments.uidai.gov.in/centersearch.aspx"},
            {"Get Aadhar Number", "https://eaadhaar.uidai.gov.in/#/"},
            {"Check Aadhar Status", "https://resident.uidai.gov.in/check-aadhaar-status"},
            {"Find EID/UID", "https://resident.uidai.gov.in/find-uid-eid"},
            {"Bank Link Status", "https://resident.uidai.gov.in/web/resident/bank-mapper"},
            {"Link Aadhar With PAN Card", "https://www1.incometaxindiaefiling.gov.in/e-FilingGS/Services/LinkAadhaarHome.html"},
            {"Verify Aadhar Number", "https://resident.uidai.gov.in/aadhaarverification"},
            {"Verify Email/Mobile Number", "https://resident.uidai.gov.in/verify-email-mobile"},
            {"Lock/Unlock Biometrics", "https://resident.uidai.gov.in/biometric-lock"},
            {"Adhar Authentication History", "https://resident.uidai.gov.in/notification-aadhaar"},};
    ListView adharlist;
    /**
     * Paired by index with titleadhr, so both arrays hold fourteen entries; the eleventh row
     * reuses the first icon.
     */
    int imgadhr[] = {R.drawable.oneimg, R.drawable.twoimg, R.drawable.threeimg, R.drawable.four, R.drawable.fiveimg,
            R.drawable.siximg, R.drawable.sevenimg, R.drawable.eightimg, R.drawable.nineimg, R.drawable.tenimg,
            R.drawable.oneimg, R.drawable.twlimg, R.drawable.thityimg, R.drawable.fortyimg,};

    String fbngl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sec);

        // Read once at creation, so a flag fetched later applies only on the next visit to this
        // screen.
        fbngl = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_DESCRIPTION, "");

        // Shows a bottom banner from the path matching the flag; any value other than '1' or '0'
        // shows none.
        if (fbngl.matches("1")) {
            Services.ShowBottomBanner(SecAct.this, findViewById(R.id.bannerbotm));
        } else if (fbngl.matches("0")) {
            Services.fbShowBottomBanner(SecAct.this, findViewById(R.id.bannerbotm));
        }

        adharlist = findViewById(R.id.adharlist);
        ListAdrAdp listAdrAdp = new ListAdrAdp(SecAct.this, titleadhr, imgadhr);
        adharlist.setAdapter(listAdrAdp);
        adharlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Position i indexes titleadhr directly, so the adapter must show rows in array
                // order; WebAct receives the title under "title" and the address under "key".
                Intent intent = new Intent(SecAct.this, WebAct.class);
                intent.putExtra("title", titleadhr[i][0]);
                intent.putExtra("key", titleadhr[i][1]);
                startActivity(intent);
                // Uses FirstAct's static gates; with the fixed 100 ms timers they are normally
                // open by the time this screen appears.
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
    }
}
