/*
 * Plays the daily quote challenge: choose a spinner language, start, find which sentence of that
 * language's array the shown Morse encodes, then submit an answer through the confirm dialog.
 * Tests check the graded text, user_profile rows 2 and 3, and that reopening the screen shows the
 * day's stored result with start hidden.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuotesChallengeTest extends AppTest {
    private QuotesChallenge screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts today's challenge in a language and returns the sentence whose Morse it shows. */
    private String start(int language, int sentences) {
        screen = Robolectric.buildActivity(QuotesChallenge.class).setup().get();
        ((Spinner) screen.findViewById(R.id.planets_spinner2)).setSelection(language);
        // Lets the spinner's new selection be handled before start is clicked.
        idle(0);
        screen.findViewById(R.id.start2).performClick();
        for (String sentence : context.getResources().getStringArray(sentences)) {
            String morse = new SimpleEncoder().encode(sentence, "sent");
            // Spinner index 4 shows reversed Morse, so the candidate is reversed before comparing.
            if (language == 4) morse = new StringBuilder(morse).reverse().toString();
            if (morse.equals(text(R.id.question))) return sentence;
        }
        return null;
    }

    private void submit(String answer) {
        ((EditText) screen.findViewById(R.id.answerd)).setText(answer);
        // The same start2 button submits, and the confirm dialog's positive button accepts.
        screen.findViewById(R.id.start2).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void aRightAnswerEarnsATrophyAndTheResultStaysForTheDay() {
        HelperClass db = createProfile("Ada");
        String sentence = start(0, R.array.english_sentences);
        assertNotNull(sentence);
        // An upper-case answer still earns 20 / 20, so grading ignores case.
        submit(sentence.toUpperCase());
        assertEquals("Challenge Completed : \n\n" + sentence + "\n\nYour Score is 20 / 20", text(R.id.editText3));
        assertEquals("1", value(db, "user_profile", 2));
        assertEquals("1", value(db, "user_profile", 3));
        screen = Robolectric.buildActivity(QuotesChallenge.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editText3).getVisibility());
        // The stored result line has a colon after "is", unlike the freshly graded text.
        assertTrue(text(R.id.editText3).endsWith("Your Score is : 20 / 20"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.start2).getVisibility());
    }

    @Test
    public void aPartAnswerIsGradedOutOfTwentyWithoutATrophy() {
        HelperClass db = createProfile("Ada");
        String sentence = start(4, R.array.arabic_sent);
        assertNotNull(sentence);
        submit(sentence.substring(0, sentence.length() / 2));
        // Half the sentence by integer division: a 31-character sentence gives 15, so 15 * 20 / 31
        // = 9.68; Locale.US keeps the decimal point.
        String expected = String.format(java.util.Locale.US, "%.2f", (sentence.length() / 2) * 20.0 / sentence.length());
        assertTrue(text(R.id.editText3).endsWith("Your Score is " + expected + " / 20"));
        // Without full marks row 2 stays 0 while row 3 still becomes 1.
        assertEquals("0", value(db, "user_profile", 2));
        assertEquals("1", value(db, "user_profile", 3));
    }
}
