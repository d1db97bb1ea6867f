/*
 * Drives the Quizes screen under Robolectric. open seeds practice_scores rows in a new profile and
 * builds the activity for a language. play and choose then click a tile, start its round dialog
 * and answer each shown prompt by matching it against a resource array encoded with SimpleEncoder.
 * Tests read back the stored rows, menu texts, lock drawables, alert titles and the Certificate
 * intent; open must run first, since every other helper reads quiz or db.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuizesTest extends AppTest {
    private HelperClass db;
    private Quizes quiz;

    /**
     * Scores come as (row, value) pairs: open("eng", 3, 20, 1, 16) writes 20 to row 3 and 16 to
     * row 1; an odd count throws on the missing value.
     */
    private void open(String language, float... scores) {
        db = createProfile("Ada");
        for (int i = 0; i < scores.length; i += 2) {
            db.updateDataDou("practice_scores", (int) scores[i], scores[i + 1]);
        }
        Intent intent = new Intent(context, Quizes.class).putExtra("language", language);
        quiz = Robolectric.buildActivity(Quizes.class, intent).setup().get();
    }

    private float score(int row) {
        return Float.parseFloat(value(db, "practice_scores", row));
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private boolean unlocked(int lock) {
        // A lock counts as open only when its background was inflated from circle_unlock; any
        // other drawable reads as locked.
        return shadowOf(quiz.findViewById(lock).getBackground()).getCreatedFromResId() == R.drawable.circle_unlock;
    }

    private static String encode(String text, String mode, boolean reverse) {
        String morse = new SimpleEncoder().encode(text, mode);
        // Reverses character by character, so "-..." becomes "...-", the form Arabic rounds
        // expect.
        return reverse ? new StringBuilder(morse).reverse().toString() : morse;
    }

    /** Starts a round and answers every question: Morse for a shown text, the text for shown Morse. */
    private Dialog play(int tile, String[] items, String mode, boolean reverse, int questions, int input) {
        // The tile opens the round dialog, the first next click starts the round, and each later
        // click submits the typed answer.
        quiz.findViewById(tile).performClick();
        Dialog round = dialog();
        round.findViewById(R.id.next).performClick();
        for (int q = 0; q < questions; q++) {
            String shown = ((TextView) round.findViewById(R.id.chardisp)).getText().toString();
            String answer = null;
            // The prompt may be text or Morse: shown text is answered with its Morse, shown Morse
            // with its text. The first matching item wins, and with no match the answer stays
            // null.
            for (String item : items) {
                String morse = encode(item, mode, reverse);
                if (answer == null && shown.equalsIgnoreCase(item)) answer = morse;
                if (answer == null && shown.equals(morse)) answer = item;
            }
            ((EditText) round.findViewById(input)).setText(answer);
            round.findViewById(R.id.next).performClick();
        }
        return round;
    }

    /** Starts the multiple-choice round; the first two questions get a wrong choice. */
    private Dialog choose(int tile, String[] items) {
        quiz.findViewById(tile).performClick();
        Dialog round = dialog();
        round.findViewById(R.id.next).performClick();
        int[] buttons = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};
        for (int q = 0; q < items.length; q++) {
            String shown = ((TextView) round.findViewById(R.id.chardisp)).getText().toString();
            Button right = null, wrong = null;
            for (int id : buttons) {
                Button button = round.findViewById(id);
                String choice = button.getText().toString();
                boolean match = false;
                for (String item : items) {
                    String morse = encode(item, "solo", false);
                    match |= (shown.equalsIgnoreCase(item) && choice.equals(morse))
                            || (shown.equals(morse) && choice.equalsIgnoreCase(item));
                }
                // The first matching button is the right one; every other button overwrites wrong,
                // so wrong ends as the last non-right button.
                if (match && right == null) right = button; else wrong = button;
            }
            // With a one-second idle before each answer, 26 English questions take at least 26 s,
            // which the finish-time check of at least 20 relies on.
            idle(1000);
            (q < 2 ? wrong : right).performClick();
        }
        return round;
    }

    @Test
    public void theMenuShowsScoresAndKeepsLockedSectionsShut() {
        // Seeds row 3 = 20, row 1 = 16 and row 11 = 3; with these the first lock is open and the
        // second shut.
        open("eng", 3, 20, 1, 16, 11, 3);
        // The score text set at start has no space before the slash, unlike the one set after a
        // round.
        assertEquals("Highest Score : 20 /26", text(R.id.scorelet));
        assertEquals("Highest Score : 3.0/5", text(R.id.scoresent));
        assertTrue(unlocked(R.id.locked1));
        assertTrue(!unlocked(R.id.locked2));
        quiz.findViewById(R.id.sw).performClick();
        assertEquals("This Section is Locked for now", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        quiz.findViewById(R.id.certificate).performClick();
        assertEquals("Almost There !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // With no active network the letters tile shows the no-connectivity alert instead of a
        // round.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        quiz.findViewById(R.id.letters).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connectivity!", shadowOf(alert).getTitle());
    }

    @Test
    public void lettersAndNumbersRoundsStoreTheirBestAndUnlockLettersTwo() {
        open("eng");
        String[] letters = context.getResources().getStringArray(R.array.english_letters);
        // Two deliberate wrong answers out of 26 leave 24.
        Dialog round = choose(R.id.letters, letters);
        assertTrue(((TextView) round.findViewById(R.id.timeView)).getText().toString()
                .startsWith("You have a total of 2 wrong answers. \nYour Score is : 24 / 26."));
        assertEquals(View.VISIBLE, round.findViewById(R.id.erorresult).getVisibility());
        // Row 3 holds the letters best score and row 4 its finish time in seconds.
        assertEquals(24, score(3), 0);
        assertEquals("Highest Score : 24 / 26", text(R.id.scorelet));
        assertTrue(score(4) >= 20);
        assertEquals("Finish Time      : " + (int) score(4) + "s", text(R.id.timelet));
        assertTrue(!unlocked(R.id.locked1));
        // After the letters round alone the first lock stays shut; the numbers round, played with
        // the addOn items, brings row 1 to at least 16 and the lock then opens.
        choose(R.id.numb, context.getResources().getStringArray(R.array.addOn));
        assertTrue(score(1) >= 16);
        assertTrue(unlocked(R.id.locked1));
    }

    @Test
    public void lettersTwoWordsAndSentencesUnlockTheCertificate() {
        // With rows 3 and 1 seeded, each perfect round opens the next lock: row 7 = 26 the second,
        // row 9 = 30 the third, row 11 = 5 the certificate.
        open("eng", 3, 20, 1, 16);
        play(R.id.letters2, context.getResources().getStringArray(R.array.english_letters), "solo", false, 26, R.id.input);
        assertEquals(26, score(7), 0);
        assertTrue(unlocked(R.id.locked2));
        play(R.id.sw, context.getResources().getStringArray(R.array.english_words), "word", false, 30, R.id.input);
        assertEquals(30, score(9), 0);
        assertEquals("Highest Score : 30.0 / 30", text(R.id.scoreword));
        assertTrue(unlocked(R.id.locked3));
        play(R.id.sentence, context.getResources().getStringArray(R.array.english_sentences), "sent", false, 5, R.id.answerbox);
        assertEquals(5, score(11), 0);
        assertTrue(unlocked(R.id.lockcert));
        quiz.findViewById(R.id.certificate).performClick();
        Intent started = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Certificate.class.getName(), started.getComponent().getClassName());
        assertEquals("eng", started.getStringExtra("language"));
    }

    @Test
    public void arabicRoundsTakeTheirMorseReversed() {
        // Arabic scores sit in other rows than English, row 29 for words, and every answer is
        // reversed Morse.
        open("arb", 23, 23, 1, 16);
        play(R.id.letters2, context.getResources().getStringArray(R.array.arab_letters), "solo", true, 31, R.id.input);
        assertTrue(unlocked(R.id.locked2));
        play(R.id.sw, context.getResources().getStringArray(R.array.arab_words), "word", true, 30, R.id.input);
        assertEquals(30, score(29), 0);
        assertTrue(unlocked(R.id.locked3));
    }

    @Test
    public void aRoundEndsOnceAndTryAgainStartsFromZero() {
        open("eng", 3, 20, 1, 16, 9, 24);
        Dialog round = play(R.id.sentence, context.getResources().getStringArray(R.array.english_sentences), "sent", false, 5, R.id.answerbox);
        assertEquals(5, score(11), 0);
        // After the finished round the long idle passes any countdown. The next click starts a
        // fresh round whose prompt later shows. Once that round runs out unanswered it reports
        // that nothing was tried instead of the earlier 5.
        idle(500_000);
        round.findViewById(R.id.next).performClick();
        idle(600_000);
        assertEquals(View.VISIBLE, round.findViewById(R.id.chardisp).getVisibility());
        idle(500_000);
        assertEquals("You haven't  tried anything !", ((TextView) round.findViewById(R.id.toDodisplay)).getText().toString());
    }

    @Test
    public void closingARoundStopsItsCountdown() {
        open("eng", 3, 20, 1, 16);
        // Answers 3 of 26 and closes; after 110 s row 7 still holds 0, so the closed round stored
        // no score.
        Dialog round = play(R.id.letters2, context.getResources().getStringArray(R.array.english_letters), "solo", false, 3, R.id.input);
        round.findViewById(R.id.tclosed).performClick();
        idle(110_000);
        assertEquals(0, score(7), 0);
    }
}
