/*
 * Covers first launch and profile setup. The init launcher seeds the tables once and routes to
 * CreateUser until a name is saved, then to MainActivity. MainActivity shows the profile and swaps
 * screens from its navigation, and its settings dialog stores the time unit that TaskAudio and
 * TaskLight read.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    private static final String[] TABLES = {"english_table", "spanish_table", "russian_table",
            "france_table", "armenian_table", "arabic_table", "numbers_table", "operators_table",
            "abbrevs_table", "user_profile", "practice_scores"};
    /**
     * Parallel to TABLES: ROWS[i] is how many rows TABLES[i] gets, for example 26 for
     * english_table.
     */
    private static final int[] ROWS = {26, 32, 36, 38, 40, 31, 10, 24, 41, 11, 62};

    private Intent startInit() {
        Activity launcher = Robolectric.buildActivity(init.class).setup().get();
        // Lets 200 ms of posted launcher work run before its next activity is read.
        idle(200);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartSeedsOnceAndAsksForAProfile() {
        Intent next = startInit();
        assertEquals(CreateUser.class.getName(), next.getComponent().getClassName());
        // A second launch must not seed again; the row checks below would see extra rows.
        startInit();
        HelperClass db = new HelperClass(context);
        for (int i = 0; i < TABLES.length; i++) {
            // For english_table, row 25 must hold "0" and row 27 must be absent; user_profile
            // (index 9) is checked at row 11 itself and row 12.
            assertEquals(TABLES[i], "0", value(db, TABLES[i], ROWS[i] - (i == 9 ? 0 : 1)));
            assertNull(TABLES[i], value(db, TABLES[i], ROWS[i] + 1));
        }
        assertEquals("Not Set", value(db, "user_profile", 1));
    }

    @Test
    public void createUserRefusesAnEmptyNameAndSavesAGivenOne() {
        startInit();
        Activity create = Robolectric.buildActivity(CreateUser.class).setup().get();
        create.findViewById(R.id.saveUser).performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        // An empty name shows a toast and starts nothing.
        assertNull(shadowOf(create).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.userName)).setText("Ada");
        create.findViewById(R.id.saveUser).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // Once a name is saved, the launcher routes to MainActivity instead.
        assertEquals(MainActivity.class.getName(), startInit().getComponent().getClassName());
    }

    @Test
    public void mainActivityOpensOnHomeAndSwitchesScreens() {
        createProfile("Ada");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ada", ((TextView) main.findViewById(R.id.fullname)).getText().toString());
        assertEquals("-", ((TextView) main.findViewById(R.id.mathscore)).getText().toString());
        main.findViewById(R.id.navLearn).performClick();
        // Lets the screen swap finish before its views are looked up.
        idle(0);
        assertNotNull(main.findViewById(R.id.viewLet));
        main.findViewById(R.id.navTranslate).performClick();
        idle(0);
        assertNotNull(main.findViewById(R.id.planets_spinner));
    }

    @Test
    public void settingsSaveTheTimeUnitThatThePlayersRead() {
        createProfile("Ada");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navSettings).performClick();
        Dialog settings = dialog();
        ((SeekBar) settings.findViewById(R.id.seekBar6)).setProgress(8);
        assertEquals("Time unit = 300", ((TextView) settings.findViewById(R.id.udisp)).getText().toString());
        settings.findViewById(R.id.save).performClick();
        main.findViewById(R.id.navSettings).performClick();
        settings = dialog();
        assertEquals(8, ((SeekBar) settings.findViewById(R.id.seekBar6)).getProgress());
        ((SeekBar) settings.findViewById(R.id.seekBar6)).setProgress(0);
        settings.findViewById(R.id.tclosed2).performClick();
        assertTrue(!settings.isShowing());
        assertEquals(300, new TaskAudio("", main).unit);
        // TaskLight takes null camera arguments here, since only its unit field is read.
        assertEquals(300, new TaskLight("", null, null, main).unit);
    }
}
