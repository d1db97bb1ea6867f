/*
 * Runs one Morse-encoded quote challenge per calendar day. On open, onCreate compares today's
 * formatted date with the one saved in the lastchallenge preferences. If they match, it only shows
 * the saved result; otherwise it wires the language spinner, the submit button and an interstitial
 * ad listener. The spinner callback loads quotes for the chosen language and saves its index. The
 * first submit tap picks a random quote and shows it encoded; the second, after a confirmation
 * dialog, grades the typed answer letter by letter, scales the score to 20, updates two counters
 * in the user_profile table through getData and db, and saves the date and result text.
 */
package com.tormerix.morseacademy;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class QuotesChallenge extends AppCompatActivity {

    /**
     * True until the first submit tap shows a quote; submit then switches from asking to grading.
     */
    boolean firstChallenge = true;
    TextView infoText;
    EditText question;
    EditText answer;
    Button submit;


    /**
     * Holds the count of matching letters, or 20 when the answer is close enough to full; it is
     * read when the result is scaled.
     */
    int score = 0;

    HelperClass db;

    /**
     * Index of the selected language; the value 4 makes the encoded quote display reversed.
     */
    int languageNumber = 0;

    InterstitialAd mInterstitialAd;




    String currentAnswer;

    Spinner spinner;

    /**
     * Stays empty until the first submit tap draws a quote.
     */
    String quote = "";

    Button start;

    /**
     * Index into quotes of the quote being asked. It is read again when grading, so it must
     * not change between asking and grading.
     */
    int correctIndex;

    /**
     * Sum of the lengths of graded quotes, used as the denominator when scaling score to 20; since
     * submit is hidden after grading, it holds one quote's length.
     */
    int letterCounter;
    /**
     * Loaded by the spinner callback and null until a language is selected, so submit relies on
     * that callback having run.
     */
    String[] quotes;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_challenge);
        final Toolbar toolbar = findViewById(R.id.toolbar2);

        toolbar.setTitle("Morse Code Academy");
        setSupportActionBar(toolbar);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        final EditText finalScore = findViewById(R.id.editText3);


        // Starts loading an interstitial ad; its listener, set further down in the new-challenge
        // branch, reloads on failure.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        // The toolbar's navigation arrow closes the screen the same way as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });



        db = new HelperClass(this);

        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        submit = findViewById(R.id.start2);
        question = findViewById(R.id.question);
        answer = findViewById(R.id.answerd);
        // A null key listener keeps the encoded question from being edited by the keyboard while
        // it can still be selected.
        question.setKeyListener(null);

        start = findViewById(R.id.start);

        spinner = findViewById(R.id.planets_spinner2);

        infoText = findViewById(R.id.textView23);

        final SharedPreferences lastChallenge;
        lastChallenge = getSharedPreferences("lastchallenge", MODE_PRIVATE);
        // Today's date as month name, day and year text; string equality with the saved value
        // decides whether today's challenge is already done.
        final CharSequence currentTime = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        // The "0" defaults never equal a formatted date, so a first run takes the new-challenge
        // branch.
        String lastChallengeTime = lastChallenge.getString("lastchallenge", "0");
        String lastQuote = lastChallenge.getString("lastQuote","0");

        final TextView scroll = findViewById(R.id.scroll);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        finalScore.setKeyListener(null);
        // Already completed today: show the saved result text and hide the inputs, leaving no way
        // to start another challenge until the date text changes.
        if (currentTime.toString().equals(lastChallengeTime)) {
            submit.setVisibility(View.INVISIBLE);
            finalScore.setText(lastQuote);
            finalScore.setVisibility(View.VISIBLE);
            question.setVisibility(View.GONE);
            spinner.setVisibility((View.GONE));
            infoText.setVisibility(View.GONE);
            scroll.setVisibility(View.GONE);

            finalScore.setKeyListener(null);




        } else {

            spinner.setSelection(languageNumber);

        // Spinner entries come from this array; each position must line up with a case in the
        // selection listener below, which maps positions 0 to 5 to quote arrays.
        ArrayAdapter myAdapter = new ArrayAdapter<String>(QuotesChallenge.this, R.layout.custom_spinner, getResources().getStringArray(R.array.shopping_item));
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(myAdapter);


        final SharedPreferences language = getSharedPreferences("lang", MODE_PRIVATE);



        // Restores the last chosen language. Android reports the initial selection through
        // onItemSelected, which also loads quotes before submit can be tapped.
        languageNumber = language.getInt("lindex", 0);
        spinner.setSelection(languageNumber);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Saves the chosen index so that the next visit starts with the same language. An
                // index without a case leaves quotes unchanged.
                switch (i) {
                    case 0:
                        languageNumber = 0;
                        language.edit().putInt("lindex", 0).apply();
                        quotes = getResources().getStringArray(R.array.english_sentences);
                        break;
                    case 1:
                        languageNumber = 1;
                        language.edit().putInt("lindex", 1).apply();
                        quotes = getResources().getStringArray(R.array.arm_sent);
                        break;
                    case 2:
                        languageNumber = 2;
                        language.edit().putInt("lindex", 2).apply();
                        quotes = getResources().getStringArray(R.array.sp_sent);
                        break;
                    case 3:
                        languageNumber = 3;
                        language.edit().putInt("lindex", 3).apply();
                        quotes = getResources().getStringArray(R.array.fr_sent);

                        break;
                    case 4:
                        language.edit().putInt("lindex", 4).apply();
                        languageNumber = 4;
                        quotes = getResources().getStringArray(R.array.arabic_sent);
                        break;
                    case 5:
                        language.edit().putInt("lindex", 5).apply();
                        languageNumber = 5;
                        quotes = getResources().getStringArray(R.array.rus_sente);
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // First tap: choose and display the quote. Later taps go to the confirmation and
                // grading branch.
                if (firstChallenge) {
                    answer.setVisibility(View.VISIBLE);
                    infoText.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);

                    // Draws random indexes until a non-empty quote is found; nextInt throws if
                    // quotes is empty, and correctIndex keeps the drawn index for grading.
                    while (quote == "") {
                        Random random = new Random();
                        correctIndex = random.nextInt(quotes.length);
                        quote = quotes[correctIndex];
                    }
                    SimpleEncoder se = new SimpleEncoder();
                    // For language 4 the encoded text is reversed and the cursor moved to its end,
                    // so the view opens at the far end of the line with a hint to scroll.
                    if (languageNumber == 4) {
                        question.setText(reverse(se.encode(quote, "sent")));
                        scroll.setText("Scroll Right");

                        question.setSelection(question.getText().toString().length());
                    } else
                        question.setText(se.encode(quote, "sent"));
                    // Clearing the flag makes the next tap grade instead of drawing a new quote.
                    firstChallenge=false;
                    submit.setText("Submit answer");
                    scroll.setVisibility(View.VISIBLE);

                }
                 else {
                    // Grading runs only after "yes"; "No" closes the dialog and leaves the answer
                    // editable for another try.
                    new AlertDialog.Builder(QuotesChallenge.this)
                            .setTitle("Are you Done ?")
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Looping through the answer one character at a time and
                                    // checking if the user entered character matches the
                                    // same index letter of the quote

                                    letterCounter += quotes[correctIndex].length();



                                    scroll.setVisibility(View.INVISIBLE);

                                    // Lowercased here and again per character below, so case never
                                    // affects matching.
                                    currentAnswer = answer.getText().toString().toLowerCase();

                                    // An answer longer than the quote skips the comparison
                                    // entirely, leaving score at its previous value, which is 0 on
                                    // the first grading.
                                    if (currentAnswer.length() <= quotes[correctIndex].length()) {
                                        int counter = 0;
                                        for (int i = 0; i < currentAnswer.length(); i++) {
                                            // Compares position by position, so one missing or
                                            // extra character shifts the rest out of line: quote
                                            // "abc" against answer "ac" matches only at index 0.
                                            // Besides exact matches, the branches below accept
                                            // several pairs of Armenian letters, and one Arabic
                                            // pair, in either direction.
                                            if (currentAnswer.toLowerCase().charAt(i) == quotes[correctIndex].toLowerCase().charAt(i)) {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'գ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ք') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ք' && quotes[correctIndex].toLowerCase().charAt(i) == 'գ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'բ' && quotes[correctIndex].toLowerCase().charAt(i) == 'փ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'փ' && quotes[correctIndex].toLowerCase().charAt(i) == 'բ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'դ' && quotes[correctIndex].toLowerCase().charAt(i) == 'թ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'թ' && quotes[correctIndex].toLowerCase().charAt(i) == 'դ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'է' && quotes[correctIndex].toLowerCase().charAt(i) == 'ե') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ե' && quotes[correctIndex].toLowerCase().charAt(i) == 'է') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'խ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ղ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ղ' && quotes[correctIndex].toLowerCase().charAt(i) == 'խ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'հ' && quotes[correctIndex].toLowerCase().charAt(i) == 'յ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'յ' && quotes[correctIndex].toLowerCase().charAt(i) == 'հ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ց' && quotes[correctIndex].toLowerCase().charAt(i) == 'ձ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ձ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ց') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ր' && quotes[correctIndex].toLowerCase().charAt(i) == 'ռ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ռ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ր') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ո' && quotes[correctIndex].toLowerCase().charAt(i) == 'օ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'օ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ո') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'վ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ւ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ւ' && quotes[correctIndex].toLowerCase().charAt(i) == 'վ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'չ' && quotes[correctIndex].toLowerCase().charAt(i) == 'ջ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ջ' && quotes[correctIndex].toLowerCase().charAt(i) == 'չ') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ت' && quotes[correctIndex].toLowerCase().charAt(i) == 'ة') {

                                                counter++;
                                            } else if (currentAnswer.toLowerCase().charAt(i) == 'ة' && quotes[correctIndex].toLowerCase().charAt(i) == 'ت') {

                                                counter++;
                                            }
                                        }


                                        // Up to two unmatched characters still earn full marks:
                                        // for a 30-letter quote, 28 matches reach the threshold of
                                        // 28 and score becomes 20.
                                        if (counter >= quotes[correctIndex].length() - 2) {
                                            score = 20;
                                        } else
                                            score = counter;


                                    }
                                    String scoreText;
                                    // A full score adds one to the value in row 2 of user_profile.
                                    if (score == 20) {
                                        int oldStars = getData(2);
                                        int newStars = oldStars + 1;
                                        db.updateData("user_profile", 2, newStars);
                                        scoreText = "20";

                                    }
                                    else {
                                        // Scales matches to a mark out of 20 against
                                        // letterCounter: 30 matches in a 40-letter quote give 30 *
                                        // 20 / 40 = 15.00, formatted with two decimals in the US
                                        // locale so the separator is a dot.
                                        double scaled = (((double)score * 20 / letterCounter));
                                        scoreText = (String.format(Locale.US, "%.2f", scaled));

                                        // A scaled mark of 16 or more also adds to row 2, so 34
                                        // matches of 40 (17.00) counts while 30 of 40 does not.
                                        if (scaled >= 16) {
                                            int oldStars = getData(2);
                                            int newStars = oldStars + 1;
                                            db.updateData("user_profile", 2, newStars);
                                        }
                                    }
                                    // Saving today's date makes any later opening on the same day
                                    // take the completed branch and show the text saved below.
                                    lastChallenge.edit().putString("lastchallenge", currentTime.toString()).apply();
                                    lastChallenge.edit().putString("lastQuote", "Challenge Completed : \n\n" +
                                            "" + quotes[correctIndex] + "" + "\n\n Your Score is : " + scoreText + " / 20").apply();

                                    final EditText finalScore = findViewById(R.id.editText3);



                                        finalScore.setVisibility(View.VISIBLE);

                                        finalScore.setText("Challenge Completed : \n\n" +
                                                "" + quotes[correctIndex] + "" + "\n\nYour Score is " + scoreText + " / 20");



                                    // Hiding the inputs and submit ends the challenge for this
                                    // screen.
                                    question.setVisibility(View.GONE);

                                    answer.setVisibility(View.GONE);

                                    submit.setVisibility(View.INVISIBLE);


                                    // Row 3 counts completed challenges and grows on every graded
                                    // attempt, whatever the score.
                                    int oldStars = getData(3);
                                    int newStars = oldStars + 1;
                                    db.updateData("user_profile", 3, newStars);

                                }
                            })
                            .setNegativeButton("No", null).show();

                }
            }
        });

        // Only the failure callback acts, requesting a fresh ad each time loading fails.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        }}

        /**
         * Closes this screen on back; finish ends it, and the default back handling runs after.
         */
        public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Same steps as onBackPressed, called from the toolbar navigation arrow.
     */
    void goBack() {
        finish();
        super.onBackPressed();
    }

    /**
     * Appends characters from last to first, so "ab c" becomes "c ba"; an empty string returns
     * empty.
     */
    String reverse(String string) {
        int n = string.length();
        String res = "";

        for (int i = n -1; i >= 0; i--)
            res = res + string.charAt(i);

        return res;
    }

    /**
     * Reads column 1 of the first row matched for id in user_profile as text and parses it as an
     * int, closing the cursor before parsing. When no row matches, dRes is null and
     * Integer.parseInt throws NumberFormatException.
     */
    int getData(int id) {
        Cursor c = db.getData("user_profile", id);
        String dRes;
        if (c.moveToFirst()) {

            dRes = c.getString(1);
        }
        else dRes = null;
        c.close();

        int result = Integer.parseInt(dRes);

        return result;
    }



}
