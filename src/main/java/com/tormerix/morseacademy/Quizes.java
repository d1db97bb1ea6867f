/*
 * Presents a chain of Morse practice sections for one language, chosen through the "language"
 * intent extra, where each section is opened from a grid tile and unlocked by the best score of
 * the section before it. onCreate loads that language's letter, Morse, word and sentence arrays
 * and a base record id. updateScores then reads best scores and finish times from the
 * practice_scores table through getScore and writes them into text views. The click handlers parse
 * those same text views back into numbers to decide whether a section opens, so the displayed
 * label format also carries the unlock state. Each tile first checks connectivity, and the last
 * tile either plays a rewarded video, whose completion callback opens the certificate screen, or
 * opens that screen directly when no ad is loaded.
 */
package com.tormerix.morseacademy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.net.InetAddress;

/**
 * The activity is its own rewarded video listener, and only the completion callback acts.
 */
public class Quizes extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Clickable tiles, one per section; quiz and cert both look up the same certificate view id.
     */
    GridLayout lett,words,numb,quiz,lett2,sente,cert;
    Button lock1,lock2,lock3,lock4;
    Dialog dialog;
    /**
     * Each section has a score label and a time label, and the score labels are also what the
     * unlock checks parse.
     */
    TextView scorelet,timelet,scorenum,timenum,scorelet2,timelet2,scoreword,timeword, scoresent,timesent;
    HelperClass db;
    String lang;
    /**
     * Per-language arrays are filled in onCreate; n and nc come from the shared
     * numbers-and-symbols resources instead.
     */
    String[] letters,n,nc,morse,wordsar,sentence;
    /**
     * startId is the language's first record id in practice_scores, and requiredScoreLet is the
     * letters score needed to move on; s and s1 are scratch slots reused by updateScores.
     */
    int s,s1,startId=0,requiredScoreLet=0;
    /**
     * Holds the words and sentence scores as floats, since the sentence pass mark is 3.5.
     */
    float d;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Requests the next rewarded video; until it loads, isLoaded stays false and the certificate
     * tile skips the ad.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());}
    /**
     * Pins text to the given scale: scaledDensity becomes fontScale times density, so with scale 1
     * on a density of 2.0 text uses 2.0 pixels per sp whatever the system font size setting is.
     */
    public void adjustFontScale(Configuration configuration, float scale) {
        configuration.fontScale = scale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizes);

        //AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // The listener must be attached before loading so that onRewardedVideoCompleted can later
        // open the certificate.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getBaseContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // getScore reads through this helper, so it must exist before updateScores runs.
        db=new HelperClass(getBaseContext());

        //get Language
        lang=getIntent().getStringExtra("language");
        //set up the toolbar and title name
        final Toolbar toolbar = findViewById(R.id.toolbar);
        //Setting Font Size
        adjustFontScale(getResources().getConfiguration(), 1);

        //create the grid layouts
        lett =findViewById(R.id.letters);
        words =findViewById(R.id.sw);
        numb =findViewById(R.id.numb);
        quiz =findViewById(R.id.certificate);
        lett2=findViewById(R.id.letters2);
        sente=findViewById(R.id.sentence);
        cert=findViewById(R.id.certificate);
        //Text Views
        scorelet=findViewById(R.id.scorelet);
        timelet=findViewById(R.id.timelet);
        scorenum=findViewById(R.id.scorenum);
        timenum=findViewById(R.id.timenum);
        scorelet2=findViewById(R.id.scorelet2);
        timelet2=findViewById(R.id.timelet2);
        scoreword=findViewById(R.id.scoreword);
        timeword=findViewById(R.id.timeword);
        scoresent=findViewById(R.id.scoresent);
        timesent=findViewById(R.id.timesent);
        //Buttons
        lock1=findViewById(R.id.locked1);
        lock2=findViewById(R.id.locked2);
        lock3=findViewById(R.id.locked3);
        lock4=findViewById(R.id.lockcert);
        loadRewardedVideoAd();
        //Setting up some variables
        boolean highLevel=false;
        // startId values step by ten (3, 13, 23 up to 53) because each language uses ids startId
        // to startId+9, while ids 1 and 2 belong to the numbers section. For English, letters use
        // 3 and 4, Alphabet-II 7 and 8, words 9 and 10, and sentences 11 and 12. An unmatched code
        // leaves the arrays null and startId at 0.
        switch (lang){
            case "eng":
                letters=getResources().getStringArray(R.array.english_letters);
                morse=getResources().getStringArray(R.array.english_morse);
                wordsar=getResources().getStringArray(R.array.english_words);
                sentence=getResources().getStringArray(R.array.english_sentences);
                startId=3;
                requiredScoreLet=20;
                toolbar.setTitle("English");
                highLevel=true;
                break;
            case "fr":
                 letters=getResources().getStringArray(R.array.french_lett);
                 morse=getResources().getStringArray(R.array.french_morse);
                 wordsar=getResources().getStringArray(R.array.fr_words);
                 sentence=getResources().getStringArray(R.array.fr_sent);
                 toolbar.setTitle("Français");
                 startId=43;
                 requiredScoreLet=30;
                 highLevel=true;
                break;
            case "sp":
                letters=getResources().getStringArray(R.array.spanish_letters);
                morse=getResources().getStringArray(R.array.spanish_morse);
                wordsar=getResources().getStringArray(R.array.sp_words);
                 sentence=getResources().getStringArray(R.array.sp_sent);
                toolbar.setTitle("Español");
                startId=33;
                requiredScoreLet=25;
                highLevel=true;
                break;
            case "arb":
                 letters=getResources().getStringArray(R.array.arab_letters);
                morse=getResources().getStringArray(R.array.arab_morse);
                wordsar=getResources().getStringArray(R.array.arab_words);
                sentence=getResources().getStringArray(R.array.arabic_sent);
                startId=23;
                requiredScoreLet=23;
                 toolbar.setTitle("Arabic");
                break;
            case "ru":
                letters=getResources().getStringArray(R.array.rus_let);
                morse=getResources().getStringArray(R.array.rus_morse);
                wordsar=getResources().getStringArray(R.array.rus_words);
                sentence=getResources().getStringArray(R.array.rus_sente);
                toolbar.setTitle("Russian");
                startId=53;
                requiredScoreLet=27;
                break;
            case "arm":
                letters=getResources().getStringArray(R.array.arm_letters);
                morse=getResources().getStringArray(R.array.arm_morse);
                wordsar=getResources().getStringArray(R.array.arm_words);
                sentence=getResources().getStringArray(R.array.arm_sent);
                 startId=13;
                toolbar.setTitle("ՀԱՅԵՐԷՆ");
                requiredScoreLet=32;
                 break;
            default:

        }

        // One dialog is shared by every practice started from this screen.
        dialog = new Dialog(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come after the language switch, because it needs startId, letters and
        // requiredScoreLet.
        updateScores();
        //Numbers and symbols
        n=getResources().getStringArray(R.array.addOn);
        nc=getResources().getStringArray(R.array.addOnMO);

        lett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline dialog appears only when both the name lookup and the active-network
                // check fail; if either one passes, the section opens.
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    // Alphabet-I records under startId and gets lock1, because it and the numbers
                    // section together gate Alphabet-II.
                    Practice practice=new Practice(letters,Quizes.this,db,startId,scorelet,timelet,lock1);
                    practice.modeLevel=0;
                    practice.setRequiredScore(requiredScoreLet);
                    practice.lettersPractice(dialog);
                }
            }
        });
        numb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    // Uses fixed id 1 rather than startId and shares lock1 with the letters
                    // section; it is given the letters pass mark, although the Alphabet-II gate
                    // checks numbers against 16.
                    Practice practice=new Practice(n,Quizes.this,db,1,scorenum,timenum,lock1);
                    practice.modeLevel=1;
                    practice.setRequiredScore(requiredScoreLet);
                    practice.lettersPractice(dialog);
                }
            }
        });
        lett2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    String recoveredScore,recoveredScoreNumbers;
                    // The score is recovered from the label text: "Highest Score : 20 /26" splits
                    // at the colon into " 20 /26", then at the slash into " 20 ", and trims to
                    // "20". The label must keep exactly this shape for the parse to work.
                    recoveredScore=scorelet.getText().toString().split(":")[1].split("/")[0];
                    recoveredScore=recoveredScore.trim();
                    recoveredScoreNumbers=scorenum.getText().toString().split(":")[1].split("/")[0];
                    recoveredScoreNumbers=recoveredScoreNumbers.trim();
                    int sc=Integer.parseInt(recoveredScore);
                    int scn=Integer.parseInt(recoveredScoreNumbers);
                    // Both prerequisites must pass. For example, English needs at least 20 letters
                    // and 16 numbers, so 20 letters with 15 numbers stays locked.
                    if(sc>=requiredScoreLet&&scn>=16) {
                        // Alphabet-II records at startId+4, and its time is read from startId+5.
                        Practice practice = new Practice(letters, Quizes.this, db, (startId + 4), scorelet2, timelet2, lock2);
                        practice.modeLevel=2;
                        // Arabic alone is set to reverse, here and in every later section.
                        if(lang.equals("arb")){practice.setReverse(true);}
                        practice.setAlphabet(letters);
                        practice.lettersPractice2(dialog);
                    }else{
                    new AlertDialog.Builder(Quizes.this)
                            .setTitle("This Section is Locked for now")
                            .setMessage("\nYou should first finish and pass with a  minimum score of "+requiredScoreLet+"/"+letters.length+" for The Alphabet-I section, and a minimum of 16/33 for Numbers and Operators.\nKeep Practicing to get that Certificate!")
                            .setPositiveButton("Close", null).show();
                }}
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Copied into a final local so the anonymous listeners can read it.
        final boolean finalHighlevellang=highLevel;
        words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    String recoveredScore;
                    // The Alphabet-II label is written from an int, so Integer.parseInt can read
                    // it.
                    recoveredScore=scorelet2.getText().toString().split(":")[1].split("/")[0];
                    recoveredScore=recoveredScore.trim();
            int sc=Integer.parseInt(recoveredScore);
                    if(sc>=requiredScoreLet) {
                        Practice practice = new Practice(wordsar, Quizes.this, db, (startId + 6),        scoreword, timeword, lock3);
                        practice.modeLevel=3;
            practice.highLevelLang=finalHighlevellang;
            if(lang.equals("arb")){practice.setReverse(true);}
                        practice.wordsPractice(dialog);
                    }else{
                        new AlertDialog.Builder(Quizes.this)
                                .setTitle("This Section is Locked for now")
                                .setMessage("\nYou should first finish and pass with a  minimum score of "+requiredScoreLet+"/"+letters.length+" for The Alphabet-II section.\nKeep Practicing to get that Certificate!")
                                .setPositiveButton("Close", null).show();
                    }            }
            }
        });
        sente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    String recoveredScore;
                    // The words label is written from a float, as in "Highest Score : 24.0 /30",
                    // so it needs Double.parseDouble; Integer.parseInt would throw on "24.0".
                    recoveredScore=scoreword.getText().toString().split(":")[1].split("/")[0];
                    recoveredScore=recoveredScore.trim();
                    double sc=Double.parseDouble(recoveredScore);
                    // A score of 24 out of 30 opens the sentence section, the same mark
                    // updateScores uses to show lock3 as unlocked.
                    if(sc>=24) {
                        Practice practice = new Practice(sentence, Quizes.this, db, (startId + 8),    scoresent, timesent, lock4);
                        practice.highLevelLang=finalHighlevellang;
                        practice.modeLevel=4;
            if(lang.equals("arb")){practice.setReverse(true);}
                        practice.sentencePractice(dialog);
                    }else{
                        new AlertDialog.Builder(Quizes.this)
                                .setTitle("This Section is Locked for now")
                                .setMessage("\nYou should first finish and pass with a  minimum score of "+24+"/"+30+" for The Words section.\nKeep Practicing to get that Certificate!")
                                .setPositiveButton("Close", null).show();
                    }
                }
            }
        });
        cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInternetAvailable()&&!isNetworkConnected())
                    showInternet();
                else{
                    String recoveredScore;
                    // Sentence scores are out of 5, and 3.5 is the pass mark shared with the lock4
                    // check in updateScores.
                    recoveredScore=scoresent.getText().toString().split(":")[1].split("/")[0];
                    recoveredScore=recoveredScore.trim();
                    double sc=Double.parseDouble(recoveredScore);
                    if(sc>=3.5) {
                        // When an ad is ready, the certificate opens only from
                        // onRewardedVideoCompleted; closing the video early opens nothing, because
                        // onRewardedVideoAdClosed is empty.
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                        else{
                        // With no ad loaded, the certificate opens at once and receives the
                        // language.
                        Intent i = new Intent(getBaseContext(), Certificate.class);
                        i.putExtra("language", lang);
                        startActivity(i);}
                    }else{
                        new AlertDialog.Builder(Quizes.this)
                                .setTitle("Almost There !")
                                .setMessage("\nYou should first finish and pass with a  minimum score of 3.5 / 5 for The Sentence section.\nKeep Practicing to get that Certificate!")
                                .setPositiveButton("Close", null).show();
                    }
                }
            }
        });

    }
    /**
     * Checks the platform's record of an active network without contacting any host.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
    //resolves a host name to check connectivity
    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            // Returns true whenever the lookup completes, since an InetAddress never equals a
            // String; any exception, including a failed lookup, gives false.
            return !ipAddr.equals("");
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Shown by each tile handler when both connectivity checks fail; it only informs the user.
     */
    void showInternet(){ new AlertDialog.Builder(Quizes.this)
            .setIcon(R.drawable.ic_warning_rr_24dp)
            .setTitle("No Internet Connectivity!")
            .setMessage("Please Connect to the Internet and Try Again.\nThank You")
            .setPositiveButton("Close", null)
            .show();}
    /**
     * Ends the activity, then runs the default back handling.
     */
    void goBack(){
        finish();
        super.onBackPressed();
    }
    /**
     * Fills every score and time label from stored records and switches each earned lock to its
     * unlocked image; nothing here sets a lock back to locked.
     */
    void updateScores() {
        s=(int)getScore(startId+1);
        timelet.setText("Finish Time      : "+s+"s");
        s=(int)getScore(2);
        timenum.setText("Finish Time      : "+s+"s");
        //
        s=(int)getScore(startId);
        scorelet.setText("Highest Score : "+s+" /"+letters.length);
        s1=(int)getScore(1);
        scorenum.setText("Highest Score : "+s1+" /33");
        // This is the same test the Alphabet-II tile applies: s holds the letters score and s1 the
        // numbers score, for example 20 and 16 for English.
        if(s>=requiredScoreLet&&s1>=16)
            lock1.setBackgroundResource(R.drawable.circle_unlock);
        //
        s=(int)getScore(startId+5);
        timelet2.setText("Finish Time      : "+s+"s");
        s=(int)getScore(startId+4);
        scorelet2.setText("Highest Score : "+s+" /"+letters.length);
        if(s>=requiredScoreLet)
            lock2.setBackgroundResource(R.drawable.circle_unlock);
        //
        d=getScore(startId+7);
        timeword.setText("Finish Time      : "+(int)d+"s");
        d=getScore(startId+6);
        scoreword.setText("Highest Score : "+d+" /30");
        if(d>=24)
            lock3.setBackgroundResource(R.drawable.circle_unlock);
        //
        d=getScore(startId+9);
        timesent.setText("Finish Time      : "+(int)d+"s");
        d=getScore(startId+8);
        scoresent.setText("Highest Score : "+d+"/5");
        if(d>=3.5)
            lock4.setBackgroundResource(R.drawable.circle_unlock);
    }
    /**
     * Returns column 1 of the first matching row as a float, or 0 when there is no row, so an
     * untried section shows score 0 and time 0; the cursor is closed in both cases.
     */
    float getScore(int id){
        Cursor c=db.getData("practice_scores",id);
        float score=0f;
        if(c.moveToFirst()){
            score=c.getFloat(1);
        }
        c.close();
        return score;
    }
    /**
     * Left empty; the certificate opens on video completion instead of on the reward.
     */
    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Opens the certificate once the video plays through, passing the language the same way the
     * direct path does.
     */
    @Override
    public void onRewardedVideoCompleted() {
        Intent i = new Intent(getBaseContext(), Certificate.class);
        i.putExtra("language", lang);
        startActivity(i);
    }
}
