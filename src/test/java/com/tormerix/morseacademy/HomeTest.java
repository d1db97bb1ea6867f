/*
 * Exercises Home's math quiz and the certificate records through real activities in Robolectric,
 * each test starting from a profile named Ada. The quiz test decodes every shown sum and types a
 * right, a wrong or an empty answer. The certificate test opens several certificates, then checks
 * what Home and the profile dialog display.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Answers one math question: right, wrong or empty. */
    private void answer(Dialog quiz, String how) {
        EditText sum = new EditText(context);
        // Language 0 decodes the shown Morse back to text such as "30-12", with digits and
        // operators taken from the shared arrays.
        new Decoder(text(quiz, R.id.chardisp), sum, 0, context).decode();
        // The lookahead split keeps the operator with the second part: "30-12" gives "30" and
        // "-12", and "5+7" gives "5" and "+7". After any plus is stripped the parts are added, so
        // 30 + -12 = 18.
        String[] parts = sum.getText().toString().split("(?=[+-])");
        int result = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1].replace("+", ""));
        ((EditText) quiz.findViewById(R.id.input)).setText(how.equals("right") ? "" + result
                : how.equals("wrong") ? "" + (result + 1) : "");
        quiz.findViewById(R.id.next).performClick();
    }

    @Test
    public void mathQuizCountsAnswersAndKeepsTheBestScore() {
        HelperClass db = createProfile("Ada");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the Home screen shown at start, the tele button opens the quiz dialog.
        main.findViewById(R.id.tele).performClick();
        Dialog quiz = dialog();
        assertTrue(text(quiz, R.id.chardisp).matches("[.\\-/]+"));
        for (int i = 0; i < 10; i++) {
            // Seven right, one empty and two wrong answers: only the seven score, giving 7 / 10.
            answer(quiz, i < 7 ? "right" : i == 7 ? "empty" : "wrong");
        }
        assertEquals("Your Score is : 7 / 10", text(quiz, R.id.toDodisplay));
        assertEquals("7", text(main, R.id.mathscore));
        // Play Again restarts on the same dialog, and the lower score of 3 must leave the best of
        // 7 both in row 4 and on Home.
        quiz.findViewById(R.id.next).performClick();
        for (int i = 0; i < 10; i++) {
            answer(quiz, i < 3 ? "right" : "wrong");
        }
        assertEquals("Your Score is : 3 / 10", text(quiz, R.id.toDodisplay));
        assertEquals("7", value(db, "user_profile", 4));
        assertEquals("7", text(main, R.id.mathscore));
    }

    @Test
    public void certificatesShowOnHomeAndInTheProfile() {
        HelperClass db = createProfile("Ada");
        // French is shown twice, so its second showing must not add to the count: fr, eng, fr ends
        // at 2.
        for (String language : new String[]{"fr", "eng", "fr"}) {
            Intent intent = new Intent(context, Certificate.class).putExtra("language", language);
            Activity certificate = Robolectric.buildActivity(Certificate.class, intent).setup().get();
            assertEquals("Ada", text(certificate, R.id.certName));
            assertEquals(language.equals("fr") ? "French" : "English", text(certificate, R.id.certLanguage));
            assertTrue(text(certificate, R.id.certDate).matches("\\w+ \\d+, \\d{4}"));
        }
        assertEquals("2", value(db, "user_profile", 5));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2", text(main, R.id.certdisp));
        // With no other results recorded, the trophies field and later the profile's math field
        // both read "-".
        assertEquals("-", text(main, R.id.trophiesdisp));
        main.findViewById(R.id.button2).performClick();
        Dialog profile = dialog();
        assertEquals("Ada", text(profile, R.id.name));
        assertEquals("2", text(profile, R.id.certDisp));
        // French was awarded first, yet the profile is expected to list "English, French".
        assertEquals("English, French", text(profile, R.id.cer));
        assertEquals("-", text(profile, R.id.mathDisp));
    }
}
