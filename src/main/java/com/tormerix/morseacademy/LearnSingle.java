/*
 * Shows one code set (a language's letters, or numbers, operators or abbreviations) as a list of
 * characters with their Morse codes and a stored integer per row, and opens a Popp dialog for a
 * tapped row. onCreate picks the resource arrays, database table and title from the "language"
 * extra. refresh then builds the list from those arrays plus one database read per row. A tap must
 * pass a network check, and every fourth tap with a loaded interstitial ad shows the ad first;
 * onAdClosed then opens the popup using the remembered position.
 */
package com.tormerix.morseacademy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.InetAddress;
import java.util.ArrayList;

public class LearnSingle extends AppCompatActivity {
    String lang;
    String tablename = "";
    /**
     * letters and morse are parallel arrays indexed by list position. letters2 is loaded only for
     * abbreviations and supplies their list labels.
     */
    String[] morse, letters, letters2;
    Dialog myDialog;
    /**
     * True only for the Arabic set, and passed on to Popp.
     */
    Boolean reverse = false;
    HelperClass db;
    Popp popup;
    ListView mListView;
    Stringcode sc;
    InterstitialAd mInterstitialAd;
    /**
     * List position remembered while an ad is shown, so onAdClosed can open the popup for the row
     * that was tapped.
     */
    int item = 0;
    /**
     * Counts taps since the last ad, from 0 up to 3.
     */
    int actions = 0;
    StringCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_single);
        Intent in = getIntent();
        lang = in.getStringExtra("language");
        Toolbar toolbar = findViewById(R.id.toolbar);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        db = new HelperClass(getBaseContext());
        // Each known code sets letters, morse, tablename and the toolbar title. An unknown code
        // sets only the title.
        switch (lang) {
            case "eng": {
                letters = getResources().getStringArray(R.array.english_letters);
                morse = getResources().getStringArray(R.array.english_morse);
                tablename = "english_table";
                toolbar.setTitle("English Alphabets");
            }
            break;
            case "arm": {
                letters = getResources().getStringArray(R.array.arm_letters);
                morse = getResources().getStringArray(R.array.arm_morse);
                tablename = "armenian_table";
                toolbar.setTitle("Armenian Alphabets");


            }
            break;
            case "arb": {
                letters = getResources().getStringArray(R.array.arab_letters);
                morse = getResources().getStringArray(R.array.arab_morse);
                tablename = "arabic_table";
                toolbar.setTitle("Arabic Alphabets");
                reverse = true;
            }
            break;
            case "num": {
                letters = getResources().getStringArray(R.array.number);
                morse = getResources().getStringArray(R.array.numb_morse);
                tablename = "numbers_table";
                toolbar.setTitle("Numbers");


            }
            break;
            case "op": {
                letters = getResources().getStringArray(R.array.oper);
                morse = getResources().getStringArray(R.array.oper_morse);
                tablename = "operators_table";
                toolbar.setTitle("Operators ");


            }
            break;
            case "abrev": {
                letters = getResources().getStringArray(R.array.abbrevs_arr);
                morse = getResources().getStringArray(R.array.abbrevs_morse);
                letters2 = getResources().getStringArray(R.array.abbrevs);
                tablename = "abbrevs_table";
                toolbar.setTitle("International Abbreviations ");


            }
            break;

            case "fr": {
                letters = getResources().getStringArray(R.array.french_lett);
                morse = getResources().getStringArray(R.array.french_morse);
                tablename = "france_table";
                toolbar.setTitle("French Alphabets");


            }
            break;
            case "ru": {
                letters = getResources().getStringArray(R.array.rus_let);

                morse = getResources().getStringArray(R.array.rus_morse);
                tablename = "russian_table";
                toolbar.setTitle("Russian Alphabets");


            }
            break;
            case "sp": {
                letters = getResources().getStringArray(R.array.spanish_letters);

                morse = getResources().getStringArray(R.array.spanish_morse);
                tablename = "spanish_table";
                toolbar.setTitle("Spanish Alphabets");


            }
            break;
            default:
                toolbar.setTitle("Morse Code Academy ");
                break;
        }
        // The first ad is requested at startup so it can be ready by the fourth tap.
        mInterstitialAd= new InterstitialAd(getBaseContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mListView = findViewById(R.id.mylist);
        // Runs after the switch above, because it reads letters, morse and tablename.
        refresh();
mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long i) {
        // The warning appears only when both checks fail; either one passing lets the tap through.
        if (!isInternetAvailable() && !isNetworkConnected()) {
            showInternet();
        } else {
            // Trace: taps 1 to 3 open popups and raise actions to 3. Tap 4 shows the ad if it is
            // loaded, resets actions to 0 and saves pos. If the ad is not loaded yet, actions
            // stays at 3 and the popup opens, so the next tap tries the ad again.
            if(actions ==3 && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                actions=0;
                item=pos;
            }
            else
                {
                    if (actions != 3)
                        actions++;
                // pos + 1 turns the 0-based list position into the 1-based row id used by the
                // table.
                showPopup(letters[pos].toUpperCase(), morse[pos].toUpperCase(), pos + 1, tablename, mListView);
            }
        }
    }
});
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // A new ad is requested before the popup opens, so the next cycle already has one
                // loading.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                showPopup(letters[item].toUpperCase(), morse[item].toUpperCase(),item + 1, tablename, mListView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load is retried at once with a fresh request.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * row is the 1-based row id and table the table name. Each call creates a new Dialog.
     */
    public void showPopup(String letter, String code, int row, String table, ListView list) {
        // Popp gets the activity's full arrays and flags along with the tapped row.
        myDialog = new Dialog(this);
        popup = new Popp(letter, code, myDialog, row, getApplicationContext(), table, db, lang, mListView, letters, morse, letters2, reverse);
        popup.run();
    }

    /**
     * Reads rows 1 to letters.length, taking column 1 as the row's integer, or 0 when the row is
     * missing. It pairs that value with the label and code at index i - 1. The layout is the
     * abbreviation one for "abrev", the Arabic one for arabic_table, and the default otherwise.
     */
    void refresh() {
        ArrayList<Stringcode> list = new ArrayList<Stringcode>();
        int val = 0;
        for (int i = 1; i <= letters.length; i++) {

            Cursor b = db.getData(tablename, i);
            if (b.moveToFirst())
                val = b.getInt(1);
            else
                val = 0;
            b.close();
            // Abbreviation rows show letters2 labels, while taps still pass letters to the popup.
            if (lang.equals("abrev"))
                sc = new Stringcode(letters2[i - 1], morse[i - 1], val);
            else
                sc = new Stringcode(letters[i - 1], morse[i - 1], val);
            list.add(sc);
        }
        if (lang.equals("abrev")) {
            adapter = new StringCodeAdapter(getBaseContext(), R.layout.adapter_view_abbrevs, list);
        } else {
            if (tablename.equals("arabic_table"))
                adapter = new StringCodeAdapter(getBaseContext(), R.layout.adapter_viewlayout_arabic, list);
            else
                adapter = new StringCodeAdapter(getBaseContext(), R.layout.adapter_viewlayout, list);
        }


        mListView.setAdapter(adapter);

        // Forces the list to redraw with the new adapter.
        mListView.setItemsCanFocus(false);
        mListView.invalidateViews();
        mListView.invalidate();
        adapter.notifyDataSetChanged();


    }
/**
 * Finishes this activity before the default back handling. goBack does the same for the toolbar
 * arrow.
 */
@Override

       public void onBackPressed() {
            finish();
            super.onBackPressed();
        }
    void goBack() {
        finish();
        super.onBackPressed();
    }

    /**
     * True when the system reports an active network that is connected; the active network info is
     * fetched twice.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Resolves google.com by DNS, and any exception gives false. An InetAddress never equals a
     * String, so a successful lookup always returns true.
     */
    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");

            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }

    }
    void showInternet( )
    {
        // The Close button has no listener, so it only dismisses the alert.
        AlertDialog alertDialog = new AlertDialog.Builder(this)

                .setIcon(R.drawable.ic_warning_rr_24dp)

                .setTitle("No Internet Connectivity!")

                .setMessage("Please Connect to the Internet and Try Again.\nThank You")

                .setPositiveButton("Close", null)

                .show();

    }
}
