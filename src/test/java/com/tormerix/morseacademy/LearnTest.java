package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LearnTest extends AppTest {
    private LearnSingle open(String language) {
        Intent intent = new Intent(context, LearnSingle.class).putExtra("language", language);
        return Robolectric.buildActivity(LearnSingle.class, intent).setup().get();
    }

    private static String percent(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((Button) row.findViewById(R.id.pdisp)).getText().toString();
    }

    @Test
    public void everySetListsAllItsSymbols() {
        createProfile("Ada");
        String[] sets = {"eng", "arm", "arb", "num", "op", "abrev", "fr", "ru", "sp"};
        int[] sizes = {26, 40, 31, 10, 24, 41, 38, 36, 32};
        for (int i = 0; i < sets.length; i++) {
            ListView list = open(sets[i]).findViewById(R.id.mylist);
            assertEquals(sets[i], sizes[i], list.getAdapter().getCount());
            assertEquals("0%", percent(list, sizes[i] - 1));
        }
        ListView abbrevs = open("abrev").findViewById(R.id.mylist);
        View row = abbrevs.getAdapter().getView(38, null, abbrevs);
        assertEquals("SOS : DISTRESS CALL", ((TextView) row.findViewById(R.id.ldisp)).getText().toString());
    }

    @Test
    public void theThreeStepsRaiseThePercentInOrder() {
        HelperClass db = createProfile("Ada");
        LearnSingle learn = open("eng");
        ListView list = learn.findViewById(R.id.mylist);
        list.performItemClick(null, 0, 0);
        Dialog popup = dialog();
        View pad = popup.findViewById(R.id.toDoImage);
        assertEquals(".-", ((TextView) popup.findViewById(R.id.morseDisp)).getText().toString());
        pad.performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong!"));
        pad.performClick();
        pad.performLongClick();
        assertEquals("30", value(db, "english_table", 1));
        popup.findViewById(R.id.next).performClick();
        pad.performClick();
        learn.runOnUiThread(() -> { });
        assertEquals("60", value(db, "english_table", 1));
        pad.performClick();
        popup.findViewById(R.id.next).performClick();
        popup.findViewById(R.id.checkAnsw).performClick();
        assertEquals("Try Again", ((TextView) popup.findViewById(R.id.morseDisp)).getText().toString());
        pad.performClick();
        pad.performLongClick();
        popup.findViewById(R.id.checkAnsw).performClick();
        assertEquals("Correct !", ShadowToast.getTextOfLatestToast());
        assertEquals("100", value(db, "english_table", 1));
        popup.findViewById(R.id.tclosed).performClick();
        assertEquals("100%", percent(list, 0));
    }

    @Test
    public void arabicIsTappedInReverse() {
        HelperClass db = createProfile("Ada");
        ListView list = open("arb").findViewById(R.id.mylist);
        list.performItemClick(null, 1, 1);
        View pad = dialog().findViewById(R.id.toDoImage);
        pad.performClick();
        pad.performClick();
        pad.performClick();
        assertEquals("0", value(db, "arabic_table", 2));
        pad.performLongClick();
        assertEquals("30", value(db, "arabic_table", 2));
    }
}
