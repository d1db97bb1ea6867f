/*
 * Drives the learn lists, the tap-practice popup, the language pickers and the about screens
 * through real activities in Robolectric, each test starting from a profile from createProfile.
 * The practice tests tap the popup's pad, with a click for a dot and a long click for a dash, and
 * read the percent stored in each set's table.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LearnTest extends AppTest {
    /**
     * Opens LearnSingle for one set code through an intent extra, as the pickers do.
     */
    private LearnSingle open(String language) {
        Intent intent = new Intent(context, LearnSingle.class).putExtra("language", language);
        return Robolectric.buildActivity(LearnSingle.class, intent).setup().get();
    }

    /**
     * Builds a fresh row view for the position and reads its percent button, so the text reflects
     * the adapter's current data.
     */
    private static String percent(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((Button) row.findViewById(R.id.pdisp)).getText().toString();
    }

    @Test
    public void everySetListsAllItsSymbols() {
        createProfile("Ada");
        // Set codes and expected row counts are paired by index: "eng" has 26 rows and "abrev" has
        // 41.
        String[] sets = {"eng", "arm", "arb", "num", "op", "abrev", "fr", "ru", "sp"};
        int[] sizes = {26, 40, 31, 10, 24, 41, 38, 36, 32};
        for (int i = 0; i < sets.length; i++) {
            ListView list = open(sets[i]).findViewById(R.id.mylist);
            assertEquals(sets[i], sizes[i], list.getAdapter().getCount());
            // Checking the last row shows the whole set was seeded at 0 percent, not just its
            // first symbols.
            assertEquals("0%", percent(list, sizes[i] - 1));
        }
        ListView abbrevs = open("abrev").findViewById(R.id.mylist);
        // Position 38 is shown upper-cased in the list, while the last test expects its popup to
        // read "SOS : Distress call".
        View row = abbrevs.getAdapter().getView(38, null, abbrevs);
        assertEquals("SOS : DISTRESS CALL", ((TextView) row.findViewById(R.id.ldisp)).getText().toString());
    }

    @Test
    public void theThreeStepsRaiseThePercentInOrder() {
        HelperClass db = createProfile("Ada");
        LearnSingle learn = open("eng");
        ListView list = learn.findViewById(R.id.mylist);
        // Position 0 is english_table row 1, whose code the popup shows as ".-".
        list.performItemClick(null, 0, 0);
        Dialog popup = dialog();
        View pad = popup.findViewById(R.id.toDoImage);
        assertEquals(".-", ((TextView) popup.findViewById(R.id.morseDisp)).getText().toString());
        // A dash first is wrong for ".-" and only raises a toast. A dot then a dash completes the
        // first step and stores 30.
        pad.performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong!"));
        pad.performClick();
        pad.performLongClick();
        assertEquals("30", value(db, "english_table", 1));
        popup.findViewById(R.id.next).performClick();
        // In the second step one dot click already stores 60, so the percent rises 30, 60, 100
        // across the three steps.
        pad.performClick();
        assertEquals("60", value(db, "english_table", 1));
        pad.performClick();
        popup.findViewById(R.id.next).performClick();
        // The third step is checked by a button: checking before any tap shows "Try Again", and a
        // dot and a dash then checked give "Correct !" and 100.
        popup.findViewById(R.id.checkAnsw).performClick();
        assertEquals("Try Again", ((TextView) popup.findViewById(R.id.morseDisp)).getText().toString());
        pad.performClick();
        pad.performLongClick();
        popup.findViewById(R.id.checkAnsw).performClick();
        assertEquals("Correct !", ShadowToast.getTextOfLatestToast());
        assertEquals("100", value(db, "english_table", 1));
        // After closing, the list's row 0 must read 100%.
        popup.findViewById(R.id.tclosed).performClick();
        assertEquals("100%", percent(list, 0));
    }

    @Test
    public void arabicIsTappedInReverse() {
        HelperClass db = createProfile("Ada");
        ListView list = open("arb").findViewById(R.id.mylist);
        // Position 1 is arabic_table row 2. Three dots leave it at 0, and a following dash
        // completes the first step, raising it to 30.
        list.performItemClick(null, 1, 1);
        View pad = dialog().findViewById(R.id.toDoImage);
        pad.performClick();
        pad.performClick();
        pad.performClick();
        assertEquals("0", value(db, "arabic_table", 2));
        pad.performLongClick();
        assertEquals("30", value(db, "arabic_table", 2));
        pad.performClick();
        Dialog popup = dialog();
        popup.findViewById(R.id.next).performClick();
        popup.findViewById(R.id.next).performClick();
        pad.performClick();
        pad.performLongClick();
        pad.performClick();
        popup.findViewById(R.id.cLast).performClick();
        pad.performClick();
        assertEquals(".-.", ((TextView) popup.findViewById(R.id.morseDisp)).getText().toString());
    }

    @Test
    public void closingThePopupLeavesNoCursorOpen() {
        createProfile("Ada");
        LearnSingle learn = open("eng");
        List<Cursor> opened = new ArrayList<>();
        // This subclass records every cursor getData returns and replaces the activity's db field
        // before the popup opens, so every read from then on can be checked.
        learn.db = new HelperClass(context) {
            @Override
            public Cursor getData(String table, int id) {
                Cursor cursor = super.getData(table, id);
                opened.add(cursor);
                return cursor;
            }
        };
        ((ListView) learn.findViewById(R.id.mylist)).performItemClick(null, 0, 0);
        dialog().findViewById(R.id.tclosed).performClick();
        // One English popup opened and closed must make exactly 27 reads, one more than the 26
        // English rows, and must close each cursor it got.
        assertEquals(27, opened.size());
        for (Cursor cursor : opened) assertTrue(cursor.isClosed());
    }

    @Test
    public void thePickersOpenTheChosenLanguageAndTheAboutButtonsTheirScreens() {
        createProfile("Ada");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navLearn).performClick();
        // Idling runs the pending fragment transaction, so the Learn screen's buttons exist before
        // they are looked up.
        idle(0);
        main.findViewById(R.id.viewLet).performClick();
        ListView languages = dialog().findViewById(R.id.listvew);
        assertEquals(6, languages.getAdapter().getCount());
        View arabic = languages.getAdapter().getView(4, null, languages);
        assertEquals("Arabic", ((TextView) arabic).getText().toString());
        // Position 4 in the learn picker starts LearnSingle with "arb", and position 5 in the quiz
        // picker starts Quizes with "ru".
        languages.performItemClick(arabic, 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LearnSingle.class.getName(), started.getComponent().getClassName());
        assertEquals("arb", started.getStringExtra("language"));
        main.findViewById(R.id.viewQuiz).performClick();
        ((ListView) dialog().findViewById(R.id.listvew)).performItemClick(null, 5, 5);
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(Quizes.class.getName(), started.getComponent().getClassName());
        assertEquals("ru", started.getStringExtra("language"));
        // Each about button on the Learn screen must start its own screen, which is then built
        // from the started intent.
        int[] buttons = {R.id.code, R.id.tele, R.id.samuelMorse};
        Class<?>[] screens = {ABoutCode.class, ABoutTelegraph.class, ABoutSamuelMorse.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity about = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            ViewGroup content = about.findViewById(android.R.id.content);
            // Takes the first child of the layout's root group and expects more than 300
            // characters, showing the layout carries its text.
            TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertTrue(text.getText().length() > 300);
        }
    }

    @Test
    public void anAbbreviationIsTappedWithItsBreaks() {
        HelperClass db = createProfile("Ada");
        ListView list = open("abrev").findViewById(R.id.mylist);
        // Position 38 is abbrevs_table row 39, whose code is tapped in groups.
        list.performItemClick(null, 38, 38);
        Dialog popup = dialog();
        assertEquals("SOS : Distress call", ((TextView) popup.findViewById(R.id.abbrevview)).getText().toString());
        View pad = popup.findViewById(R.id.toDoImage);
        for (int i = 0; i < 3; i++) pad.performClick();
        pad.performClick();
        // A fourth dot without a break is refused with a toast mentioning BREAK. Three dots, add2,
        // three dashes, add2 and three dots then complete the first step and store 30.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BREAK"));
        popup.findViewById(R.id.add2).performClick();
        for (int i = 0; i < 3; i++) pad.performLongClick();
        popup.findViewById(R.id.add2).performClick();
        for (int i = 0; i < 3; i++) pad.performClick();
        assertEquals("30", value(db, "abbrevs_table", 39));
    }
}
