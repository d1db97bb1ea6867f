/*
 * Checks the Morse resource tables against SimpleEncoder. Each symbol array must be lower case,
 * have its expected length, and match its Morse array index by index, with "solo" encoding of each
 * symbol giving that code. The second test requires each language's word list to hold at least 30
 * distinct words and its sentence list at least 5 sentences. Every character in them must encode
 * to non-empty Morse.
 */
package com.tormerix.morseacademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class MorseDataTest extends AppTest {
    private final Resources res = context.getResources();
    private final SimpleEncoder encoder = new SimpleEncoder();

    @Test
    public void everySymbolSetMatchesItsTableAndEncodesToItsCode() {
        // Each row is {symbols, codes, expected count}; English, for example, needs 26 letters and
        // 26 codes.
        int[][] sets = {{R.array.english_letters, R.array.english_morse, 26},
                {R.array.spanish_letters, R.array.spanish_morse, 32}, {R.array.rus_let, R.array.rus_morse, 36},
                {R.array.french_lett, R.array.french_morse, 38}, {R.array.arm_letters, R.array.arm_morse, 40},
                {R.array.arab_letters, R.array.arab_morse, 31}, {R.array.number, R.array.numb_morse, 10},
                {R.array.oper, R.array.oper_morse, 24}, {R.array.abbrevs_arr, R.array.abbrevs_morse, 41},
                {R.array.addOn, R.array.addOnMO, 33}};
        for (int[] set : sets) {
            String[] symbols = res.getStringArray(set[0]);
            String[] codes = res.getStringArray(set[1]);
            // Both arrays have the same length, so symbols[i] pairs with codes[i].
            assertEquals(set[2], symbols.length);
            assertEquals(set[2], codes.length);
            for (int i = 0; i < symbols.length; i++) {
                // A symbol with any upper-case letter fails here, since lowering it changes the
                // string.
                assertEquals(symbols[i].toLowerCase(), symbols[i]);
                // The symbol itself is the failure message, naming the entry whose code differs.
                assertEquals(symbols[i], encoder.encode(symbols[i], "solo"), codes[i]);
            }
        }
        assertEquals(41, res.getStringArray(R.array.abbrevs).length);
        assertEquals(Arrays.asList("English", "Armenian", "Spanish", "French", "Arabic", "Russian"),
                Arrays.asList(res.getStringArray(R.array.shopping_item)));
    }

    @Test
    public void wordsAndSentencesUseOnlyEncodedCharacters() {
        int[] words = {R.array.english_words, R.array.sp_words, R.array.fr_words, R.array.arab_words,
                R.array.rus_words, R.array.arm_words};
        int[] sentences = {R.array.english_sentences, R.array.sp_sent, R.array.fr_sent, R.array.arabic_sent,
                R.array.rus_sente, R.array.arm_sent};
        for (int i = 0; i < words.length; i++) {
            // The set drops repeats, so 30 copies of one word would not pass.
            assertTrue(new HashSet<>(Arrays.asList(res.getStringArray(words[i]))).size() >= 30);
            assertTrue(res.getStringArray(sentences[i]).length >= 5);
            for (int array : new int[]{words[i], sentences[i]}) {
                for (String text : res.getStringArray(array)) {
                    // Spaces are stripped so that each remaining character must have its own code.
                    for (char c : text.replace(" ", "").toCharArray()) {
                        assertFalse(text + " " + c, encoder.encode(String.valueOf(c), "solo").isEmpty());
                    }
                }
            }
        }
    }
}
