/*
 * Hosts the Translate fragment in a bare FragmentActivity and works its controls after choosing a
 * spinner language. The tests cover encode and decode, the tap pad, copy and clear, the flash and
 * sound toggles, and the timing of TaskLight and TaskAudio. Spinner index 4 is the language whose
 * Morse runs reversed in both directions.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class TranslateTest extends AppTest {
    private FragmentActivity screen;
    private EditText input, output;

    @Before
    public void addTorch() {
        CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    private void open(int language) {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Translate()).commitNow();
        ((Spinner) screen.findViewById(R.id.planets_spinner)).setSelection(language);
        idle(0);
        input = screen.findViewById(R.id.inputText);
        output = screen.findViewById(R.id.outputText);
    }

    private String run(int button, String text) {
        input.setText(text);
        screen.findViewById(button).performClick();
        return output.getText().toString();
    }

    @Test
    public void eachLanguageDecodesWhatItEncodes() {
        // Phrase index matches spinner index: 0 English with digits, 1 Armenian, 2 Spanish, 3
        // French, 4 Arabic, 5 Russian.
        String[] phrases = {"hello world 42", "բազմակի ազատ", "hola señor", "ça va bien", "سلام عليكم", "привет мир"};
        for (int language = 0; language < phrases.length; language++) {
            open(language);
            String morse = run(R.id.encode, phrases[language]);
            String plain = new SimpleEncoder().encode(phrases[language], "sent");
            assertEquals(language == 4 ? new StringBuilder(plain).reverse().toString() : plain, morse);
            // Decoding the produced Morse must give back the exact phrase, spaces included.
            assertEquals(phrases[language], run(R.id.decode, morse));
        }
    }

    @Test
    public void decodingFollowsTheChosenLanguage() {
        open(0);
        assertEquals("ab", run(R.id.decode, ".-/-..."));
        // The eight-dot group matches no letter and yields nothing, and the trailing slash adds
        // nothing, so only "a" remains.
        assertEquals("a", run(R.id.decode, ".-/......../"));
        // Blank input leaves the output empty and raises a toast.
        assertEquals("", run(R.id.decode, " "));
        assertEquals("Enter a Morse code to decode", ShadowToast.getTextOfLatestToast());
        assertEquals("", run(R.id.encode, ""));
        open(5);
        // The same two codes decode to Cyrillic letters in Russian.
        assertEquals("аб", run(R.id.decode, ".-/-..."));
        open(4);
        // Arabic reverses the whole string first: "...-/-." becomes ".-/-...", the same codes as
        // "ab" above.
        assertEquals("اب", run(R.id.decode, "...-/-."));
    }

    @Test
    public void theTapPadWritesAtTheLanguagesEnd() {
        open(0);
        screen.findViewById(R.id.tapC).performClick();
        screen.findViewById(R.id.tapC).performLongClick();
        screen.findViewById(R.id.addSlash).performClick();
        // A tap adds a dot, a long tap a dash and addSlash a slash, each at the end.
        assertEquals(".-/", input.getText().toString());
        screen.findViewById(R.id.back).performClick();
        assertEquals(".-", input.getText().toString());
        open(4);
        screen.findViewById(R.id.tapC).performClick();
        screen.findViewById(R.id.tapC).performLongClick();
        // In Arabic each mark goes to the front, so dot then dash reads "-.", and back removes the
        // first character.
        assertEquals("-.", input.getText().toString());
        screen.findViewById(R.id.back).performClick();
        assertEquals(".", input.getText().toString());
    }

    @Test
    public void copyAndClear() {
        open(0);
        run(R.id.encode, "sos");
        screen.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(output.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.clearText).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("", output.getText().toString());
    }

    @Test
    public void theTogglesPlayTheOutputAndStopOnASecondTap() throws Exception {
        open(0);
        ToggleButton flash = screen.findViewById(R.id.flashtoggle);
        ToggleButton sound = screen.findViewById(R.id.soundbtn);
        flash.performClick();
        // With no output yet, the flash toggle stays off.
        assertFalse(flash.isChecked());
        run(R.id.encode, "e");
        flash.performClick();
        sound.performClick();
        assertTrue(flash.isChecked());
        assertTrue(sound.isChecked());
        flash.performClick();
        sound.performClick();
        assertFalse(flash.isChecked());
        assertFalse(sound.isChecked());
        open(4);
        run(R.id.encode, "ب");
        screen.findViewById(R.id.flashtoggle).performClick();
        // Reads the fragment's private runLight field by reflection to see what the light plays.
        Field light = Translate.class.getDeclaredField("runLight");
        light.setAccessible(true);
        Object translate = screen.getSupportFragmentManager().getFragments().get(0);
        // The shown output is the reversed "...-", but the light is given "-..." in normal order
        // plus "///".
        assertEquals("-...///", ((TaskLight) light.get(translate)).inputText);
    }

    @Test
    public void playersKeepTheTimeUnitAndStopAtTheTextsEnd() throws Exception {
        // A 140 ms unit in the speed preferences, read by both players.
        context.getSharedPreferences("speed", 0).edit().putInt("speedUnit", 140).commit();
        open(0);
        CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        long start = System.currentTimeMillis();
        // run() plays on the test thread, so at least 13 × 140 = 1820 ms pass.
        new TaskLight(".-//", camera, "0", context).run();
        // dot 1 + gap 1 + dash 3 + gap 1 + word gap 7 units
        assertTrue(System.currentTimeMillis() - start >= 13 * 140);
        // Texts ending in one, two and three slashes each finish with the audio player inactive.
        for (String text : new String[]{".-/", ".-//", "-///"}) {
            TaskAudio audio = new TaskAudio(text, context);
            audio.run();
            assertFalse(audio.isActive());
        }
    }
}
