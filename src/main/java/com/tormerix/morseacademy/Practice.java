/*
 * Runs timed Morse practice rounds inside a Dialog in four modes: multiple-choice single letters,
 * typed single letters, words and sentences. Each mode method binds its layout, sets encodeMode
 * and questionCount, and calls tozero to build the Morse arrays. It then wires the start button so
 * the first press starts countT and newQ with the mode's number, and later presses grade the
 * current answer before asking the next. Graded questions are blanked in doneletters and doneMorse
 * so newQ does not pick them again, and wrong ones are collected in wrongIndexes. When qnumber
 * reaches questionCount, newQ stops the timer and runs its onFinish, either directly or after an
 * interstitial ad closes; onFinish shows the results, rewires start for a retry and calls
 * updateScore, which stores a new best score and time and may unlock lockButton.
 */
package com.tormerix.morseacademy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * All round state lives in fields shared by the four modes: each mode method reassigns the shared
 * views and tozero resets the counters and arrays, so a new round replaces what the previous one
 * left rather than keeping it alongside.
 */
class Practice {
    /**
     * Chooses the branch in updateScore that sets the unlock rule and the maximum shown next to
     * the best score; values 0 to 4 have their own rules, any other value shows letters.length as
     * the maximum.
     */
    public int modeLevel;
    protected Context mContext;
    /**
     * Database row key for this practice's best score; the finish time of that best is stored in
     * the row id + 1.
     */
    int id;
    TextView scoreView, timeView;
    EditText wrongArraydisp, inputBox;
    TextView extraView, letterdisp, scoredisp, timerUnderline, textView7, textView12, toDoText, timer, rresult, resultTextView;
    TextView resultText;
    /**
     * score counts correct answers or matched characters depending on the mode; correct is the
     * index of the question now on screen; timeDone is whole seconds elapsed, updated on each
     * timer tick; questionCount is how many questions a round asks.
     */
    int score, correct, timeDone, questionCount;
    /**
     * morse and doneMorse hold the encoding of each entry of letters, reversed in reverse mode;
     * doneletters and doneMorse are working copies whose entries are set to empty once asked,
     * while letters and morse keep every value for grading and for the result lists.
     */
    String[] doneletters, morse, doneMorse, letters, alphabet;
    /**
     * updateValue is the round's final score handed to updateScore; highScore is the stored best
     * read back from the database.
     */
    float updateValue, highScore;
    ImageView tapper;
    TextView resultView;
    String arabicAnswer = "";
    String currentAnswer = "";
    public GridLayout btnlayout;
    Button breakAdd;
    /**
     * Total number of expected characters across the words or sentences graded so far; it is the
     * denominator of Correct Letters in the tick text.
     */
    int letterCounter = 0;
    ImageButton removeLast, txtclose;
    /**
     * Words or sentences accepted as correct; this is the whole-number part of the word and
     * sentence final scores.
     */
    int correctWords = 0;
    /**
     * Characters matched in answers that were not accepted; countT cases 3 and 4 divide this and
     * add it to the final score.
     */
    int bonusScore = 0;
    Button answerButton0, answerButton1, answerButton2, answerButton3, start, lockButton;
    Dialog myDialog;
    /**
     * qnumber counts questions asked, including the one on screen, because newQ increments it
     * before showing a question; totaltime is the round length in milliseconds; requiredScore is
     * the unlock threshold used by some updateScore branches.
     */
    int qnumber, totaltime, requiredScore;
    Button buttons[];

    String encodeMode = "";
    /**
     * first is true until the first start press of a typed mode and nothing in this class sets it
     * back to true, so the retry handlers start their timer and first question themselves;
     * highLevelLang selects the larger divider for bonus characters.
     */
    boolean first = true, highLevelLang;
    /**
     * Index of the answer button that receives the right answer in the multiple-choice mode.
     */
    int pos = 0;
    /**
     * Indices into letters of the wrongly answered questions, in the order they were answered; the
     * result lists are built from it.
     */
    ArrayList<Integer> wrongIndexes;
    /**
     * Timer of the current round; newQ and the ad close listener call its onFinish, so countT must
     * have set it before the last question is reached.
     */
    CountDownTimer taketimer;
    int countFocus;
    /**
     * Expected characters the player missed in words or sentences; being a set, each character
     * appears once in the focus list.
     */
    HashSet<Character> yourFocus;
    HelperClass db;
    ImageButton textClear;
    ConstraintLayout contentLayout;
    /**
     * When true, Morse is built and expected back to front: tozero reverses each encoding and the
     * tap, break and delete handlers work at the front of the box.
     */
    Boolean reverse;
    InterstitialAd mInterstitialAd;


    /**
     * Stores the views and keys used across rounds, defaults reverse to false, and starts loading
     * an interstitial ad so one can be ready when the first round ends.
     */
    Practice(String[] letters, Context mContext, HelperClass db, int id, TextView scoreView, TextView timeView, Button lockButton) {
        this.letters = letters;
        this.mContext = mContext;
        this.id = id;
        this.db = db;
        this.lockButton = lockButton;
        this.scoreView = scoreView;
        this.timeView = timeView;
        this.reverse = false;
        mInterstitialAd = new InterstitialAd(mContext);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            // Each failed load starts another request at once.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Closing the ad ends the round: when newQ shows an ad it does not call onFinish
            // itself, so the results appear only here. A new ad is then requested for the next
            // round.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                taketimer.onFinish();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void setHighLevelLang(boolean highLevelLang) {
        this.highLevelLang = highLevelLang;
    }

    /**
     * Must be called before a mode method, because tozero encodes the questions when the mode
     * starts.
     */
    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }


    /**
     * Runs the sentence mode: five sentences are asked, with 5 × 200 × 1000 + 100 = 1,000,100 ms
     * of round time, and each answer is typed text graded character by character.
     */
    void sentencePractice(Dialog dialog) {
        dialog.setContentView(R.layout.certificate_layout_sent);
        dialog.setCanceledOnTouchOutside(false);
        new SetDialogDimensions().setDimensions(dialog);
        resultView = dialog.findViewById(R.id.resultview);
        myDialog = dialog;
        letterCounter = 0;
        bindViews(dialog, false);
        inputBox = dialog.findViewById(R.id.answerbox);
        // Typing stays blocked until the first start press shows a question.
        inputBox.setEnabled(false);
        textView7 = dialog.findViewById(R.id.textView7);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlide;
        dialog.show();
        // tozero sizes its arrays from questionCount, so it is set to letters.length first and
        // every entry can be picked; the later value of 5 only limits how many are asked.
        questionCount = letters.length;
        encodeMode = "sent";
        tozero();
        questionCount = 5;
        totaltime = (questionCount * 200 * 1000) + 100;
        // Reset on each start of the mode, so the focus list covers one round.
        yourFocus = new HashSet<Character>();
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press starts the timer and shows the first sentence; every later press
                // grades the shown sentence and then asks the next.
                if (first) {
                    start.setText("Next");
                    newQ(4);
                    countT(4);
                    inputBox.setText("");
                    first = false;
                    inputBox.setEnabled(true);

                } else {
                    // doneletters[correct] still holds the sentence at this point, as it is
                    // blanked only further down.
                    letterCounter += doneletters[correct].length();

                    currentAnswer = inputBox.getText().toString().toLowerCase();
                    int matches = 0;
                    // Compares position by position up to the expected length, ignoring case;
                    // characters typed past that length are ignored, and a short answer leaves the
                    // remaining expected characters unmatched and added to the focus set.
                    for (int j = 0; j < letters[correct].length(); j++) {
                        if (j < currentAnswer.length()) {
                            // Besides exact equality, each listed pair of letters (Armenian pairs
                            // and one Arabic pair) is accepted in either direction, so typing one
                            // letter of a pair where the other is expected still counts as a
                            // match.
                            if (currentAnswer.toLowerCase().charAt(j) == letters[correct].toLowerCase().charAt(j)
                                    || (currentAnswer.toLowerCase().charAt(j) == 'գ' && letters[correct].toLowerCase().charAt(j) == 'ք')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ք' && letters[correct].toLowerCase().charAt(j) == 'գ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'բ' && letters[correct].toLowerCase().charAt(j) == 'փ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'փ' && letters[correct].toLowerCase().charAt(j) == 'բ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'դ' && letters[correct].toLowerCase().charAt(j) == 'թ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'թ' && letters[correct].toLowerCase().charAt(j) == 'դ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'է' && letters[correct].toLowerCase().charAt(j) == 'ե')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ե' && letters[correct].toLowerCase().charAt(j) == 'է')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'խ' && letters[correct].toLowerCase().charAt(j) == 'ղ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ղ' && letters[correct].toLowerCase().charAt(j) == 'խ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'հ' && letters[correct].toLowerCase().charAt(j) == 'յ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'յ' && letters[correct].toLowerCase().charAt(j) == 'հ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ձ' && letters[correct].toLowerCase().charAt(j) == 'ց')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ց' && letters[correct].toLowerCase().charAt(j) == 'ձ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ր' && letters[correct].toLowerCase().charAt(j) == 'ռ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ռ' && letters[correct].toLowerCase().charAt(j) == 'ր')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ո' && letters[correct].toLowerCase().charAt(j) == 'օ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'օ' && letters[correct].toLowerCase().charAt(j) == 'ո')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'վ' && letters[correct].toLowerCase().charAt(j) == 'ւ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ւ' && letters[correct].toLowerCase().charAt(j) == 'վ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'չ' && letters[correct].toLowerCase().charAt(j) == 'ջ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ջ' && letters[correct].toLowerCase().charAt(j) == 'չ')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ت' && letters[correct].toLowerCase().charAt(j) == 'ة')
                                    || (currentAnswer.toLowerCase().charAt(j) == 'ة' && letters[correct].toLowerCase().charAt(j) == 'ت')


                            ) {
                                matches++;

                            } else
                                yourFocus.add(letters[correct].toLowerCase().charAt(j));//focus on the letter you did 1 mistake

                        } else
                            yourFocus.add(letters[correct].toLowerCase().charAt(j));

                    }
                    // A sentence counts as correct with at most two unmatched characters: a
                    // 20-character sentence needs 18 matches. Otherwise its matches go to
                    // bonusScore and its index to the wrong list.
                    if (matches >= letters[correct].length() - 2) {
                        correctWords++;

                    } else {
                        bonusScore += matches;
                        wrongIndexes.add(correct);
                    }

                    // score totals the matched characters of all sentences, whether they were
                    // accepted or not.
                    score += matches;
                    // Blanking both entries keeps newQ from picking this sentence again.
                    doneletters[correct] = "";
                    doneMorse[correct] = "";
                    // Hides the soft keyboard opened for typing the answer.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    //hide keyboard
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    inputBox.setText("");
                    currentAnswer = "";
                    newQ(4);

                }
            }
        });
    }

    /**
     * Binds the views shared by every dialog. The input views are bound only when withInput is
     * true; otherwise those fields keep whatever they last held, so a dialog that needs one binds
     * it itself, as sentencePractice does for inputBox.
     */
    void bindViews(Dialog dialog, boolean withInput) {
        start = dialog.findViewById(R.id.next);
        txtclose = dialog.findViewById(R.id.tclosed);
        letterdisp = dialog.findViewById(R.id.chardisp);
        scoredisp = dialog.findViewById(R.id.scoredisp);
        textView12 = dialog.findViewById(R.id.textView12);
        toDoText = dialog.findViewById(R.id.toDodisplay);
        if (withInput) {
            breakAdd = dialog.findViewById(R.id.breakadder);// breaker adder
            tapper = dialog.findViewById(R.id.toDoImage);
            removeLast = dialog.findViewById(R.id.removeLast);
            textView7 = dialog.findViewById(R.id.textView7);
            textClear = dialog.findViewById(R.id.clearText);
            inputBox = dialog.findViewById(R.id.input);
            contentLayout = dialog.findViewById(R.id.layr);

        }
    }

    /**
     * Wires the tap button and the delete button that build Morse in inputBox, so the views bound
     * by bindViews with input must be set first. Each handler reads the box before changing it, so
     * hand edits are kept.
     */
    void clickers() {
        tapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAnswer = inputBox.getText().toString().toLowerCase();

                // In reverse mode the symbol goes at the front and the cursor stays at 0, so
                // tapping dot then dash gives "-.", the reversed form that tozero stores for
                // reverse mode.
                if (reverse) {
                    currentAnswer = "." + currentAnswer;
                    inputBox.setText(currentAnswer);
                    inputBox.setSelection(0);
                } else {
                    currentAnswer = currentAnswer + ".";
                    inputBox.setText(currentAnswer);
                    inputBox.setSelection(currentAnswer.length());
                }
            }
        });


        // A long press adds a dash; returning true consumes the press, so the click listener does
        // not also add a dot.
        tapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                currentAnswer = inputBox.getText().toString().toLowerCase();
                if (reverse) {
                    currentAnswer = "-" + currentAnswer;
                    inputBox.setText(currentAnswer);
                    inputBox.setSelection(0);
                } else {
                    currentAnswer = currentAnswer + "-";
                    inputBox.setText(currentAnswer);
                    inputBox.setSelection(currentAnswer.length());
                }
                return true;
            }
        });


        // Deletes one symbol from the end in normal mode, or from the front in reverse mode, the
        // side where the newest symbol went.
        removeLast.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                currentAnswer = inputBox.getText().toString().toLowerCase();
                if (currentAnswer != "") {
                    String s = "";

                    if (!reverse) {
                        // Copies all but the last character, so ".-/" becomes ".-".
                        for (int i = 0; i < currentAnswer.length() - 1; i++) {
                            s = s + currentAnswer.charAt(i);
                        }
                        currentAnswer = s;
                        inputBox.setText(currentAnswer);
                        inputBox.setSelection(currentAnswer.length());
                    } else if (reverse) {
                        for (int i = 1; i < currentAnswer.length(); i++) {
                            s = s + currentAnswer.charAt(i);
                        }
                        currentAnswer = s;
                        inputBox.setText(currentAnswer);
                        inputBox.setSelection(0);
                    }

                }
            }
        });

    }

    /**
     * Runs the word mode: 30 words with 30 × 20 × 1000 + 100 = 600,100 ms of round time. A word
     * can be answered as text or as Morse; an answer containing '/', '.' or '-' is graded as
     * Morse.
     */
    void wordsPractice(Dialog dialog) {
        dialog.setContentView(R.layout.certificate_layout_words);
        dialog.setCanceledOnTouchOutside(false);
        new SetDialogDimensions().setDimensions(dialog);
        resultView = dialog.findViewById(R.id.dr4);
        resultTextView = dialog.findViewById(R.id.rtext);
        extraView = dialog.findViewById(R.id.dr2);
        rresult = dialog.findViewById(R.id.rresult);// result text
        wrongArraydisp = dialog.findViewById(R.id.wrongbox); // result wrong list
        // Input views are bound here, unlike in sentencePractice, because this layout has the tap,
        // break and delete controls that clickers wires.
        bindViews(dialog, true);
        btnlayout = dialog.findViewById(R.id.btnz);
        myDialog = dialog;
        // Clearing empties both answer strings as well as the box.
        textClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAnswer = "";
                arabicAnswer = "";
                inputBox.setText(currentAnswer);
            }
        });
        countFocus = 0;
        yourFocus = new HashSet<Character>();
        clickers();
        // Adds the letter separator on the same side the tap buttons write to.
        breakAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                currentAnswer = inputBox.getText().toString().toLowerCase();
                if (reverse) {
                    currentAnswer = "/" + currentAnswer;
                } else {
                    currentAnswer = currentAnswer + "/";
                }


                inputBox.setText(currentAnswer);
            }
        });
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlide;
        dialog.show();
        // As in sentencePractice, tozero runs with the full letters length and questionCount is
        // then cut to 30, so letters needs at least 30 entries for newQ to find an unasked word
        // each time.
        questionCount = letters.length;
        encodeMode = "word";
        tozero();
        questionCount = 30;
        totaltime = (questionCount * 20 * 1000) + 100;
        start.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (first) {
                    start.setText("Next");
                    scoredisp.setVisibility(View.VISIBLE);

                    letterdisp.setVisibility(View.VISIBLE);
                    inputBox.setVisibility(View.VISIBLE);
                    btnlayout.setVisibility(View.VISIBLE);
                    textClear.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    removeLast.setVisibility(View.VISIBLE);
                    breakAdd.setVisibility(View.VISIBLE);
                    tapper.setVisibility(View.VISIBLE);
                    toDoText.setText("To Seperate Letters : Add a Break  ' / '\n" + "While Encoding end word with an editional ' / '\ne.g: ab = .-/-..// If you dont know a certain letter skip it and add /");
                    first = false;
                    start.setText("Next");
                    countT(3);
                    newQ(3);
                } else {
                    currentAnswer = inputBox.getText().toString().toLowerCase();

                    // The word is blanked before grading; grading reads letters and morse, which
                    // keep their values.
                    doneletters[correct] = "";
                    doneMorse[correct] = "";
                    InputMethodManager imm1 = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Text answers get the same position-by-position comparison and letter-pair
                    // equivalence as sentences, but here a word counts only when every character
                    // matches.
                    if (!(currentAnswer.contains("/") || currentAnswer.contains(".") || currentAnswer.contains("-"))) {
                        letterCounter += letters[correct].length();
                        int matches = 0;
                        for (int j = 0; j < letters[correct].length(); j++) {
                            if (j < currentAnswer.length()) {
                                if (currentAnswer.toLowerCase().charAt(j) == letters[correct].toLowerCase().charAt(j)
                                        || (currentAnswer.toLowerCase().charAt(j) == 'գ' && letters[correct].toLowerCase().charAt(j) == 'ք')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ք' && letters[correct].toLowerCase().charAt(j) == 'գ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'բ' && letters[correct].toLowerCase().charAt(j) == 'փ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'փ' && letters[correct].toLowerCase().charAt(j) == 'բ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'դ' && letters[correct].toLowerCase().charAt(j) == 'թ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'թ' && letters[correct].toLowerCase().charAt(j) == 'դ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'է' && letters[correct].toLowerCase().charAt(j) == 'ե')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ե' && letters[correct].toLowerCase().charAt(j) == 'է')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'խ' && letters[correct].toLowerCase().charAt(j) == 'ղ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ղ' && letters[correct].toLowerCase().charAt(j) == 'խ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'հ' && letters[correct].toLowerCase().charAt(j) == 'յ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'յ' && letters[correct].toLowerCase().charAt(j) == 'հ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ձ' && letters[correct].toLowerCase().charAt(j) == 'ց')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ց' && letters[correct].toLowerCase().charAt(j) == 'ձ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ր' && letters[correct].toLowerCase().charAt(j) == 'ռ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ռ' && letters[correct].toLowerCase().charAt(j) == 'ր')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ո' && letters[correct].toLowerCase().charAt(j) == 'օ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'օ' && letters[correct].toLowerCase().charAt(j) == 'ո')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'վ' && letters[correct].toLowerCase().charAt(j) == 'ւ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ւ' && letters[correct].toLowerCase().charAt(j) == 'վ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'չ' && letters[correct].toLowerCase().charAt(j) == 'ջ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ջ' && letters[correct].toLowerCase().charAt(j) == 'չ')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ت' && letters[correct].toLowerCase().charAt(j) == 'ة')
                                        || (currentAnswer.toLowerCase().charAt(j) == 'ة' && letters[correct].toLowerCase().charAt(j) == 'ت')


                                ) {
                                    matches++;

                                } else
                                    yourFocus.add(letters[correct].toLowerCase().charAt(j));//focus on the letter you did 1 mistake

                            } else
                                yourFocus.add(letters[correct].toLowerCase().charAt(j));

                        }
                        // For "hello" answered as "helo", positions 0 to 2 match, position 3 ('l'
                        // against 'o') fails and position 4 is past the answer, so 'l' and 'o' go
                        // to the focus set and bonusScore gains 3.
                        if (matches == letters[correct].length())
                            correctWords++;
                        else {
                            wrongIndexes.add(correct);
                            bonusScore += matches;
                        }


                        score += matches;
                    } else {
                        //checks Morse
                        letterCounter += letters[correct].length();
                        // Morse answers are compared group by group after splitting on '/'; split
                        // drops trailing empty strings, so trailing separators do not form groups.
                        String[] answerGroups = currentAnswer.split("/");

                        String[] morseGroups = morse[correct].split("/");
                        if (!reverse) {
                            int matches = 0;
                            // Groups are matched at the same index; for each expected group the
                            // answer lacks, the character at that index of the word goes to the
                            // focus set, pairing group x with character x.
                            for (int x = 0; x < morseGroups.length; x++) {


                                if (x < answerGroups.length) {
                                    if (answerGroups[x].equals(morseGroups[x]) && answerGroups[x] != "/") matches++;
                                } else if (!reverse) {
                                    yourFocus.add(letters[correct].toLowerCase().charAt(x));
                                }

                            }

                            // Matching every group is not enough: the whole string must also equal
                            // morse[correct], so the separators, trailing ones included, must be
                            // exactly as encoded.
                            if (matches == morse[correct].split("/").length && currentAnswer.equals(morse[correct]))
                                correctWords++;
                            else {
                                wrongIndexes.add(correct);
                                bonusScore += matches;
                            }
                            score += matches;

                        } else if (reverse) {
                            int matches = 0;
                            // In reverse mode the expected Morse is the reversed encoding. Any
                            // separators that ended the encoding therefore come first, and split
                            // keeps them as empty groups at the front, since it drops only
                            // trailing ones. Walking both arrays from the end lines up the letter
                            // groups even when the number of leading separators differs. The empty
                            // groups count as matches too, so a full answer reaches
                            // morseGroups.length.
                            for (int x = answerGroups.length - 1, y = morseGroups.length - 1; y >= 0; y--) {

                                if (x >= 0) {
                                    if (answerGroups[x].equals(morseGroups[y]) && answerGroups[x] != "/" && answerGroups[x] != " " && answerGroups[x] != null && morseGroups[y] != "/" && morseGroups[y] != " " && morseGroups[y] != null)
                                        matches++;

                                    x--;
                                }
                            }

                            // Both outcomes subtract 2 before the matches are added, so each
                            // reverse Morse answer changes score by matches minus 2; for example,
                            // 5 matching groups add 3.
                            if (matches == morseGroups.length && currentAnswer.equals(morse[correct])) {
                                correctWords++;
                                score -= 2;
                            } else {
                                wrongIndexes.add(correct);
                                score -= 2;
                                bonusScore += matches;
                            }
                            score += matches;

                        }

                    }

                    // The box and both answer strings are cleared before newQ(3), so the next word
                    // starts from an empty answer.
                    inputBox.setText("");
                    currentAnswer = "";
                    arabicAnswer = "";
                    newQ(3);
                }
            }
        });
    }

    /**
     * Returns s with its characters in reverse order, so ".-/" gives "/-." and an empty string
     * gives an empty string; tozero uses it for reverse mode.
     */
    String rev(String s) {
        String r = "";
        for (int i = s.length() - 1; i >= 0; i--) {
            r = r + s.charAt(i);

        }

        return r;
    }

    /**
     * Runs the typed single-letter mode over every entry of letters with 4 s each: 26 entries give
     * 26 × 4000 + 100 = 104,100 ms. Each answer is one field, read as text or as Morse.
     */
    void lettersPractice2(Dialog dialog) {//1 field input
        dialog.setContentView(R.layout.certificate_layout_let);
        dialog.setCanceledOnTouchOutside(false);
        new SetDialogDimensions().setDimensions(dialog);
        myDialog = dialog;
        bindViews(dialog, true);

        resultView = dialog.findViewById(R.id.dr);
        resultTextView = dialog.findViewById(R.id.rtext2);
        rresult = dialog.findViewById(R.id.rresult2);// result text
        extraView = dialog.findViewById(R.id.dr3);
        wrongArraydisp = dialog.findViewById(R.id.wrongbox2);
        // Set before tozero, which encodes with it.
        encodeMode = "solo";
        textClear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                currentAnswer = "";
                inputBox.setText(currentAnswer);
                inputBox.setSelection(currentAnswer.length());

            }
        });
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlide;
        dialog.show();

        questionCount = letters.length;
        totaltime = (questionCount * 4 * 1000) + 100;

        tozero();
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (first) {//question 0
                    start.setText("Next");//set next text
                    scoredisp.setVisibility(View.VISIBLE);
                    letterdisp.setVisibility(View.VISIBLE);
                    inputBox.setVisibility(View.VISIBLE);
                    textClear.setVisibility(View.VISIBLE);
                    tapper.setVisibility(View.VISIBLE);

                    countT(2);//Timer Parameter 2 to count (lettersPractice2)
                    newQ(2);//Question Parameters 2 to ask (lettersPractice2)
                    first = false;
                } else {
                    currentAnswer = inputBox.getText().toString().toLowerCase();

                    doneletters[correct] = "";
                    doneMorse[correct] = "";
                    // Without Morse characters, the answer must equal the letter ignoring case;
                    // otherwise separators are removed and the rest must equal morse[correct]
                    // exactly, so ".-/" and ".-" are graded alike. Each correct answer scores one
                    // point.
                    if (!(currentAnswer.contains("/") || currentAnswer.contains(".") || currentAnswer.contains("-")))
                        if (currentAnswer.toLowerCase().equals(letters[correct].toLowerCase())) score++;
                        else wrongIndexes.add(correct);
                    else {

                        currentAnswer = currentAnswer.replace("/", "");
                        if (currentAnswer.equals(morse[correct])) score++;

                        else wrongIndexes.add(correct);

                    }

                    inputBox.setText("");
                    currentAnswer = "";
                    newQ(2);
                }
            }
        });
        // Runs after bindViews above, since it attaches listeners to tapper and removeLast.
        clickers();
    }

    /**
     * Resets the round and builds the per-question arrays from the first questionCount entries of
     * letters, so questionCount must not exceed letters.length. The encoding depends on encodeMode
     * and reverse, so both must be set before this runs.
     */
    public void tozero() {
        score = 0;
        timeDone = 0;
        wrongIndexes = new ArrayList<Integer>();
        qnumber = 0;
        bonusScore = 0;
        correctWords = 0;
        letterCounter = 0;
        morse = new String[questionCount];
        doneletters = new String[questionCount];
        doneMorse = new String[questionCount];
        SimpleEncoder encoder = new SimpleEncoder();

        for (int j = 0; j < questionCount; j++) {
            doneletters[j] = letters[j];


            if (reverse) {
                doneMorse[j] = rev(encoder.encode(letters[j], encodeMode));//morse for the text
                morse[j] = rev(encoder.encode(letters[j], encodeMode));//morse for the text

            } else {
                doneMorse[j] = encoder.encode(letters[j], encodeMode);//morse for the text
                morse[j] = encoder.encode(letters[j], encodeMode);//morse for the text
            }

        }
        // The close button is rewired on each reset to cancel the running timer, when there is
        // one, and to dismiss the current dialog.
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taketimer != null) taketimer.cancel();
                myDialog.dismiss();
            }
        });
    }

    /**
     * Runs the multiple-choice mode over every entry of letters with 3.5 s each, so 26 entries
     * give 91,100 ms. The start button is hidden once the round begins, so only the four answer
     * buttons move it forward.
     */
    public void lettersPractice(Dialog dialog) {
        myDialog = dialog;
        dialog.setContentView(R.layout.popupquiz);
        dialog.setCanceledOnTouchOutside(false);
        new SetDialogDimensions().setDimensions(dialog);
        wrongArraydisp = dialog.findViewById(R.id.erorresult);//incase of fail wrong words are shown in a list

        btnlayout = dialog.findViewById(R.id.btn);

        textView7 = dialog.findViewById(R.id.textView7);
        timerUnderline = dialog.findViewById(R.id.textView17);
        timer = dialog.findViewById(R.id.timeView);//timer value
        rresult = dialog.findViewById(R.id.resultText);
        answerButton0 = dialog.findViewById(R.id.ans1);
        answerButton1 = dialog.findViewById(R.id.ans2);
        answerButton2 = dialog.findViewById(R.id.ans3);
        answerButton3 = dialog.findViewById(R.id.ans4);
        // The input views are not bound here, so countT case 1 calls onDone with false, which
        // leaves them untouched.
        bindViews(dialog, false);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlide;
        dialog.show();
        encodeMode = "solo";
        questionCount = letters.length;
        tozero();
        totaltime = (questionCount * 3500) + 100;
        // qnumber and score are 0 after tozero, so this shows "Score : 0 / 0" until the first
        // tick.
        scoredisp.setText("Score : " + Integer.toString(score) + " / " + Integer.toString(qnumber));//display score
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scoredisp.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                letterdisp.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.VISIBLE);
                btnlayout.setVisibility(View.VISIBLE);
                timer.setVisibility(View.VISIBLE);
                start.setVisibility(View.GONE);
                countT(1);//Timer Parameter 1 to count
                newQ(1);//Question Parameters 1 to ask
            }
        });
        // Each button grades its own text against the current question and then asks the next;
        // newQ ends the round after the last question.
        answerButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                correctWrong(answerButton0);
                newQ(1);
            }
        });
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                correctWrong(answerButton1);
                newQ(1);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                correctWrong(answerButton2);
                newQ(1);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                correctWrong(answerButton3);
                newQ(1);
            }
        });


    }

    /**
     * A button is right when its lower-cased text equals letters[correct] (letter choices are
     * shown in upper case) or its text equals morse[correct] (Morse choices). The letter check
     * matches only when the entry is stored in lower case. Either way, the question is blanked.
     */
    void correctWrong(Button btnclicked) {

        if (btnclicked.getText().toString().toLowerCase().equals(letters[correct]) || btnclicked.getText().toString().equals(morse[correct])) {
            score++;
        } else {
            wrongIndexes.add(correct);
        }
        doneletters[correct] = "";
        doneMorse[correct] = "";
    }

    public void setAlphabet(String[] alphabet) {
        this.alphabet = alphabet;
    }

    public void setRequiredScore(int requiredScore) {
        this.requiredScore = requiredScore;
    }

    /**
     * Reads the stored best from column 1 of this id's row; if no row is found, highScore keeps
     * its previous value. Only a result strictly above that best is written, with timeDone in row
     * id + 1, and only then are the unlock rule for modeLevel checked and the labels updated.
     */
    public void updateScore() {
        Cursor x = db.getData("practice_scores",id);
        if (x.moveToFirst())
            highScore = x.getFloat(1);
        x.close();
        if (updateValue > highScore) {
            db.updateDataDou("practice_scores", id, updateValue);
            db.updateDataDou("practice_scores", id + 1, timeDone);
            int maxScore;
            switch (modeLevel) {
                case 0:
                    TextView scorenum = ((Activity) mContext).findViewById(R.id.scorenum);
                    // Takes the number between the first ':' and the following '/', so a label
                    // reading "Score : 20 / 26" gives 20; a label without that shape makes the
                    // split or parseInt throw.
                    String scorenumValue = scorenum.getText().toString().split(":")[1].split("/")[0].trim();
                    if (((int) updateValue >= requiredScore) && (Integer.parseInt(scorenumValue) >= 16))
                        lockButton.setBackgroundResource(R.drawable.circle_unlock);
                    maxScore = letters.length;
                    scoreView.setText("Highest Score : " + Integer.toString((int) updateValue) + " / " + maxScore);
                    break;
                case 1:
                    TextView scorelet = ((Activity) mContext).findViewById(R.id.scorelet);
                    String scoreletValue = scorelet.getText().toString().split(":")[1].split("/")[0].trim();
                    // The thresholds are swapped relative to case 0: this score must reach 16 and
                    // the other label's number must reach requiredScore.
                    if (((int) updateValue >= 16) && (Integer.parseInt(scoreletValue) >= requiredScore)) {
                        lockButton.setBackgroundResource(R.drawable.circle_unlock);
                    }

                    maxScore = 33;
                    scoreView.setText("Highest Score : " + Integer.toString((int) updateValue) + " / " + maxScore);
                    break;
                case 2:
                    if ((int) updateValue >= requiredScore) {
                        lockButton.setBackgroundResource(R.drawable.circle_unlock);

                    }
                    maxScore = letters.length;
                    scoreView.setText("Highest Score : " + Integer.toString((int) updateValue) + " / " + maxScore);
                    break;
                case 3:
                    // Word scores can be fractional, so they are shown as floats; 24 out of 30
                    // unlocks.
                    if (updateValue >= 24)
                        lockButton.setBackgroundResource(R.drawable.circle_unlock);
                    maxScore = 30;
                    scoreView.setText("Highest Score : " + Float.toString(updateValue) + " / " + maxScore);
                    break;

                case 4:

                    // Sentence scores are out of 5, and 3.5 or more unlocks.
                    if (updateValue >= 3.5) lockButton.setBackgroundResource(R.drawable.circle_unlock);


                    maxScore = 5;
                    scoreView.setText("Highest Score : " + Float.toString(updateValue) + " / " + maxScore);
                    break;
                default:
                    maxScore = letters.length;
                    scoreView.setText("Highest Score : " + Integer.toString((int) updateValue) + " / " + maxScore);

            }


            // The finish time is updated only along with a new best, as it belongs to that score.
            timeView.setText("Finish Time      : " + Integer.toString(timeDone) + "s");
        }
    }

    /**
     * Starts a fresh CountDownTimer that ticks every second for the mode number, using the
     * totaltime set by the mode method. Each tick updates timeDone and the score text; onFinish
     * builds the results and runs whether the timer expires or newQ or the ad listener ends the
     * round early.
     */
    public void countT(int question) {
        taketimer = null;
        switch (question) {
            case 1:// (lettersPractice)
                taketimer = new CountDownTimer(totaltime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // timeDone is the elapsed time in whole seconds: with totaltime 91,100 and
                        // 80,000 ms left, it is 11,100 / 1000 = 11.
                        timeDone = (int) ((totaltime - millisUntilFinished) / 1000);
                        scoredisp.setText("Score : " + Integer.toString(score) + " / " +
                                Integer.toString(qnumber) + "\nTotal Time : " + millisUntilFinished / 1000 + " s");
                    }

                    public void onFinish() {
                        btnlayout.setVisibility(View.GONE);
                        onDone(false);
                        start.setVisibility(View.VISIBLE);
                        wrongArraydisp.setKeyListener(null);
                        // Three outcomes: full marks; no wrong answer but below full marks, which
                        // covers a round with nothing answered; otherwise a numbered list of the
                        // wrong letters with their Morse.
                        if (score == letters.length) {
                            timer.setText("Congratulations you got full grade " + letters.length + " / " + letters.length + "\nTotal Time : " + timeDone + " s");
                            start.setText("Play Again ?");


                        } else if (wrongIndexes.isEmpty())
                            timer.setText("You haven't  tried anything !");


                        else {

                            wrongArraydisp.setVisibility(View.VISIBLE);
                            timer.setText("You have a total of " + wrongIndexes.size() + " wrong answers. \nYour Score is : " + score + " / " + questionCount + ".\nYour Time is : " + timeDone + "s  ");
                            String dd = "";
                            for (int i = 0; i < wrongIndexes.toArray().length; i++) {
                                // Numbers 1 to 9 get extra spaces so their columns line up with
                                // the two-digit numbers.
                                if (i < 9)
                                    dd = dd + Integer.toString(i + 1) + "   :   " + letters[(int) wrongIndexes.toArray()[i]].toUpperCase() + "   " + morse[(int) wrongIndexes.toArray()[i]] + "\n";


                                else
                                    dd = dd + Integer.toString(i + 1) + " :   " + letters[(int) wrongIndexes.toArray()[i]].toUpperCase() + "   " + morse[(int) wrongIndexes.toArray()[i]] + "\n";


                            }
                            wrongArraydisp.setText(dd);
                        }


                        timerUnderline.setVisibility(View.VISIBLE);

                        // Retry rebuilds the mode with lettersPractice, which resets counters and
                        // arrays, then repeats what the start press does.
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                lettersPractice(myDialog);//try again
                                scoredisp.setVisibility(View.VISIBLE);
                                textView12.setVisibility(View.VISIBLE);
                                letterdisp.setVisibility(View.VISIBLE);
                                textView7.setVisibility(View.VISIBLE);
                                btnlayout.setVisibility(View.VISIBLE);
                                timer.setVisibility(View.VISIBLE);
                                start.setVisibility(View.GONE);
                                countT(1);//Timer restart
                                newQ(1);//ask
                            }
                        });
                        // onDone has already called updateScore before this value is set, so this
                        // second call is the one that compares this round's score.
                        updateValue = score;
                        updateScore();
                    }
                }.start();
                break;
            case 2:// question (lettersPractice2)
                taketimer = new CountDownTimer(totaltime, 1000) {
                    @Override public void onTick(long millisUntilFinished) {
                        timeDone = (int) ((totaltime - millisUntilFinished) / 1000);

                        scoredisp.setText("Score : " + Integer.toString(score) + " / " + Integer.toString(qnumber) + ".\nTotal Time : " + millisUntilFinished / 1000 + "s ");

                    }

                    public void onFinish() {

                        // Passes true because this mode binds the input views that onDone hides.
                        onDone(true);
                        if (score == letters.length) {
                            rresult.setText("Congratulations you got a full grade : " + letters.length + " / " + letters.length + "\nTotal Time : " + timeDone + " s");
                            start.setText("Play Again ?");


                        } else if (wrongIndexes.isEmpty())
                            rresult.setText("You haven't  tried anything !");


                        else {
                            rresult.setText("You have a total of " + wrongIndexes.size() + " wrong answers.\nYour Score is : " + score + " / " + questionCount + "\n Total Time : " + timeDone + "s");


                            wrongArraydisp.setVisibility(View.VISIBLE);
                            String dd = "";

                            for (int i = 0; i < wrongIndexes.toArray().length; i++) {
                                if (i < 9)
                                    dd = dd + Integer.toString(i + 1) + "   :   " + letters[(int) wrongIndexes.toArray()[i]].toUpperCase() + "   " + morse[(int) wrongIndexes.toArray()[i]] + "\n";


                                else
                                    dd = dd + Integer.toString(i + 1) + " :   " + letters[(int) wrongIndexes.toArray()[i]].toUpperCase() + "   " + morse[(int) wrongIndexes.toArray()[i]] + "\n";
                            }
                            wrongArraydisp.setText(dd);
                        }

                        // Retry rebuilds the layout with lettersPractice2, whose start listener
                        // now grades because first is false, so the timer and first question are
                        // started here and onDoneToDo shows the input views again.
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {

                                lettersPractice2(myDialog);
                                countT(2);
                                newQ(2);
                                onDoneToDo();
                                textView12.setVisibility(View.VISIBLE);
                                textView7.setVisibility(View.VISIBLE);
                                toDoText.setVisibility(View.VISIBLE);
                                removeLast.setVisibility(View.VISIBLE);

                            }
                        });
                        updateValue = score;
                        updateScore();

                    }
                }.start();
                break;
            case 3: //(wordsPractice)
                taketimer = new CountDownTimer(totaltime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeDone = (int) ((totaltime - millisUntilFinished) / 1000);
                        scoredisp.setText("Correct Letters : " + Integer.toString(score) + " / " +
                                Integer.toString(letterCounter) + ".\nCorrect Words : " + correctWords + " / " +
                                qnumber + "\nTime Left : " + millisUntilFinished / 1000 + " s");
                    }
                    public void onFinish() {

                        onDone(true);
                        btnlayout.setVisibility(View.GONE);
                        breakAdd.setVisibility(View.GONE);
                        //Equation for 30 30
                        int divider = highLevelLang ? 17 : 15;
                        updateValue = correctWords + bonusScore / divider;
                        // The full-marks text needs all 30 words correct; the other outcomes are
                        // as in the letter modes, with the focus set listed before the wrong
                        // words.
                        if (correctWords >= 30) {
                            rresult.setText("Congratulations your score is 30 / 30" + "\nTotal Time : " + timeDone + " s");


                        } else if (wrongIndexes.isEmpty()) {
                            rresult.setText("You haven't  tried anything !");
                        } else {
                            rresult.setText("You have a total of " + wrongIndexes.size() + " wrong answers.\nCorrect Letters : " + Integer.toString(score) + " / " + Integer.toString(letterCounter) + ".\nFinal Score : " + updateValue + " / 30 \nTotal Time : " + timeDone + " s");
                            String dd = "";
                            wrongArraydisp.setVisibility(View.VISIBLE);
                            dd = "You should focus on the letters :\n" + yourFocus.toString() + "\n";
                            for (int i = 0; i < wrongIndexes.toArray().length; i++) {
                                dd = dd + "\n" + Integer.toString(i + 1) + " : " + letters[(int) wrongIndexes.toArray()[i]] + "\n" +
                                        morse[(int) wrongIndexes.toArray()[i]] + "\n------------------------------------";


                            }
                            wrongArraydisp.setText(dd);
                        }

                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // wordsPractice rebuilds the dialog and resets the round, and its
                                // start listener now grades, so the timer and first word are
                                // started here.
                                wordsPractice(myDialog);
                                countT(3);//Timer restart

                                newQ(3);//ask
                                toDoText.setText("To Seperate Letters : Add a Break  ' /  '\n ");
                                onDoneToDo();
                                btnlayout.setVisibility(View.VISIBLE);

                            }
                        });
                        // updateValue was set above, so this call compares the word score.
                        updateScore();
                    }
                }.start();
                break;
            case 4: //(sentencePractice)
                taketimer = new CountDownTimer(totaltime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeDone = (int) ((totaltime - millisUntilFinished) / 1000);
                        scoredisp.setText("Correct Letters : " + Integer.toString(score) + " / " +
                                Integer.toString(letterCounter) + ".\nCorrect Sentences : " + correctWords + " / " +
                                qnumber + "\nTime Left : " + millisUntilFinished / 1000 + " s");
                    }
                    public void onFinish() {
                        // Sentence mode does not call onDone; it hides the question views and
                        // shows its own result view here.
                        scoredisp.setVisibility(View.INVISIBLE);
                        letterdisp.setVisibility(View.GONE);
                        toDoText.setVisibility(View.VISIBLE);
                        textView7.setVisibility(View.VISIBLE);
                        textView12.setVisibility(View.VISIBLE);
                        inputBox.setKeyListener(null);
                        resultView.setVisibility(View.VISIBLE);

                        start.setText("Try Again");
                        // Same formula with divider 125 or 60: 3 correct sentences and 130 bonus
                        // characters at 60 give 3 + 2 = 5.0.
                        int divider = highLevelLang ? 125 : 60;
                        updateValue = correctWords + bonusScore / divider;
                        // correctWords is capped at 5 only for what follows; updateValue has
                        // already been computed.
                        if (correctWords >= 5) {
                            correctWords = 5;
                            toDoText.setText("Congratulations your score is 5 / 5" + "\nTotal Time : " + timeDone + " s");
                        } else if (wrongIndexes.isEmpty()) {
                            toDoText.setText("You haven't  tried anything !");
                        } else {
                            toDoText.setText("You have a total of " + wrongIndexes.size() + " wrong answers.\nCorrect Letters : " + Integer.toString(score) + " / " + Integer.toString(letterCounter) + ".\nFinal Score : " + updateValue + " / 5 \nTotal Time : " + timeDone + " s");
                            String dd = "";
                            dd = "You should focus on :\n" + yourFocus.toString() + "\n";
                            for (int i = 0; i < wrongIndexes.toArray().length; i++) {
                                dd = dd + "\n" + Integer.toString(i + 1) + " )\n" + letters[(int) wrongIndexes.toArray()[i]] + "\n" +
                                        morse[(int) wrongIndexes.toArray()[i]] + "\n---------------------------------------------------------";
                            }
                            // The results go into inputBox, which was made read-only above by
                            // removing its key listener.
                            inputBox.setText(dd);
                        }
                        updateScore();
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                letterdisp.setVisibility(View.VISIBLE);
                                scoredisp.setVisibility(View.VISIBLE);
                                resultView.setVisibility(View.GONE);
                                // sentencePractice rebuilds the dialog, resets the round and
                                // disables the box, so this handler re-enables it, shows the first
                                // sentence and starts the timer, since first stays false.
                                sentencePractice(myDialog);
                                toDoText.setText("' / ' is used to seperate Letters.\n" + "' //  ' is used to seperate Words \n" + " '//'=> add White Space.\n" + "' /// '  used to seperate  Sentences\n" + "'///' =>Add ' . '  to end sentences.");
                                inputBox.setEnabled(true);
                                newQ(4);//ask
                                inputBox.setText("");
                                currentAnswer = "";
                                start.setText("Next");
                                countT(4);
                            }
                        });
                    }
                }.start();
                break;

        }


    }

    /**
     * Shared end-of-round view changes. With typing true, it also hides the tap and input controls
     * and shows the result views, which are set only when the mode bound them. It ends with
     * updateScore.
     */
    void onDone(Boolean typing) {//popup finished common
        letterdisp.setVisibility(View.GONE);
        scoredisp.setVisibility(View.GONE);
        textView12.setVisibility(View.GONE);
        rresult.setVisibility(View.VISIBLE);

        start.setText("Try Again");
        if (typing) {
            textView7.setVisibility(View.GONE);
            toDoText.setVisibility(View.GONE);
            removeLast.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            tapper.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.VISIBLE);
            resultTextView.setVisibility(View.VISIBLE);
            extraView.setVisibility(View.VISIBLE);
        }

        updateScore();
    }

    /**
     * Shows the question and input controls again for a retry of a typed mode.
     */
    private void onDoneToDo() {
        start.setText("Next");
        scoredisp.setVisibility(View.VISIBLE);
        letterdisp.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        tapper.setVisibility(View.VISIBLE);
        inputBox.setVisibility(View.VISIBLE);
        textClear.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the next question for mode qt, or ends the round once questionCount questions have been
     * asked.
     */
    void newQ(int qt) {
        // End of round: the timer is cancelled and an ad is shown when one is ready, and its close
        // listener then runs onFinish. Without a ready ad, a new one is requested and onFinish
        // runs directly.
        if (qnumber == questionCount) {
            taketimer.cancel();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                taketimer.onFinish();
                return;
            }
            return;
        }
        // Halfway through a round, a load is started if no ad is ready, so one can be available at
        // the end. qnumber is incremented either way, before the question is shown.
        if (qnumber == questionCount / 2) {
            if (!mInterstitialAd.isLoaded())
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            qnumber++;
        } else qnumber++;


        // The loop below keeps drawing random indices until both copies at that index are
        // non-empty, that is, unasked. One remains, because fewer than questionCount questions
        // have been asked and the arrays have at least that many entries.
        String questionMorse = "";
        String questionText = "";

        // pick a question that has not been asked yet
        while (questionMorse == "" || questionText == "") {
            Random rd = new Random();
            correct = rd.nextInt(doneletters.length);
            questionText = doneletters[correct];
            questionMorse = doneMorse[correct];
            // The slot for the right answer is drawn only for the multiple-choice mode.
            if (qt == 1) pos = rd.nextInt(4);
        }


        switch (qt) {
            case 1: //(lettersPractice)
                // The array is rebuilt on each question, so pos indexes the four answer buttons in
                // order.
                buttons = new Button[]{answerButton0, answerButton1, answerButton2, answerButton3};

                Random random2 = new Random();
                // Three distinct wrong indices are drawn from all of letters, excluding the right
                // one, so letters needs at least four entries for this loop to end.
                HashSet<Integer> wrongSet = new HashSet<>();
                while (wrongSet.size() < 3) {
                    int x = random2.nextInt(letters.length);
                    if (x != correct) wrongSet.add(x);
                }
                Object[] wrongChoices = wrongSet.toArray();
                // qnumber is already incremented, so odd questions, the first one included, show a
                // letter with Morse choices, and even ones show Morse with letter choices.
                if (qnumber % 2 == 0) {
                    letterdisp.setText(doneMorse[correct]);
                    buttons[pos].setText(doneletters[correct].toUpperCase());
                    // Fills every slot except pos with the next wrong choice: for pos 2, slots 0,
                    // 1 and 3 take choices 0, 1 and 2.
                    for (int i = 0, j = 0; i < buttons.length; i++) {
                        if (i == 0 || i == pos) {
                            if (i != pos)
                                buttons[i].setText(letters[(int) wrongChoices[j++]].toUpperCase());
                        } else
                            buttons[i].setText(letters[(int) wrongChoices[j++]].toUpperCase());

                    }

                } else {
                    letterdisp.setText(doneletters[correct].toUpperCase());
                    buttons[pos].setText(doneMorse[correct]);
                    for (int i = 0, j = 0; i < buttons.length; i++) {
                        if (i == 0 || i == pos) {
                            if (i != pos)
                                buttons[i].setText(morse[(int) wrongChoices[j++]]);
                        } else
                            buttons[i].setText(morse[(int) wrongChoices[j++]]);

                    }
                }

                break;
            case 2: //(lettersPractice2)
                // Early questions ask for the shown letter to be encoded with the tap button;
                // later ones ask for shown Morse to be decoded. With 26 questions, questions 1 to
                // 12 are encoding and 13 to 26 are decoding.
                if (qnumber < questionCount / 2) {
                    letterdisp.setText(questionText.toUpperCase());
                    tapper.setVisibility(View.VISIBLE);
                    removeLast.setVisibility(View.VISIBLE);
                    toDoText.setText("Press Short for  '  .  ' Long for  '  -  ' ");
                } else {
                    letterdisp.setText(questionMorse);
                    removeLast.setVisibility(View.GONE);
                    tapper.setVisibility(View.GONE);
                    toDoText.setText("Decode and Type !");
                }
                break;
            case 3: // (wordsPractice)
                // Questions 1 to 17 show a word to encode; 18 to 30 show Morse to decode, with the
                // tap, break and delete controls hidden.
                if (qnumber < 18) {
                    letterdisp.setText(questionText);
                    removeLast.setVisibility(View.VISIBLE);
                    tapper.setVisibility(View.VISIBLE);
                    btnlayout.setVisibility(View.VISIBLE);
                    breakAdd.setVisibility(View.VISIBLE);

                } else {
                    toDoText.setText("If you don't know a certain letter add a Space");
                    letterdisp.setText(questionMorse);
                    removeLast.setVisibility(View.GONE);
                    tapper.setVisibility(View.GONE);
                    breakAdd.setVisibility(View.GONE);
                    btnlayout.setVisibility(View.GONE);
                }

                break;
            case 4: //(sentencePractice)
                // Sentences are shown only as Morse, to be decoded into typed text.
                letterdisp.setText(questionMorse);

        }

    }

}
