/*
 * Builds a code-to-symbol map for one language plus digits and operators, then scans the Morse one
 * character at a time. Each '/' closes the pending code, and a run of two or more slashes before
 * the next code adds a space. The result, which may be empty, goes into the output field. A blank
 * input shows a toast and clears the field instead.
 */
package com.tormerix.morseacademy;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Morse ('/' between letters, '//' between words) back into text in the spinner's language.
 * The language's letters come first, then numbers and operators; a code none of them holds is
 * left out.
 */
public class Decoder {
    /**
     * Rows are indexed by languageNumber, from 0 for English to 5 for Russian, and each pairs a
     * symbol array with a Morse array in the same order. A languageNumber outside 0 to 5 throws
     * inside decode.
     */
    private static final int[][] LANGUAGE_ARRAYS = {
            {R.array.english_letters, R.array.english_morse},
            {R.array.arm_letters, R.array.arm_morse},
            {R.array.spanish_letters, R.array.spanish_morse},
            {R.array.french_lett, R.array.french_morse},
            {R.array.arab_letters, R.array.arab_morse},
            {R.array.rus_let, R.array.rus_morse}};

    private final String input;
    private final EditText output;
    private final int languageNumber;
    private final Context context;

    public Decoder(String input, EditText output, int languageNumber, Context context) {
        this.input = input;
        this.output = output;
        this.languageNumber = languageNumber;
        this.context = context;
    }

    public void decode() {
        if (input.trim().isEmpty()) {
            Toast.makeText(context, "Enter a Morse code to decode", Toast.LENGTH_SHORT).show();
            output.setText("");
            return;
        }
        Resources res = context.getResources();
        Map<String, String> codes = new HashMap<>();
        // The language arrays go in first, so where a digit or operator shares a code with a
        // letter, the letter wins.
        addCodes(codes, res, LANGUAGE_ARRAYS[languageNumber][0], LANGUAGE_ARRAYS[languageNumber][1]);
        addCodes(codes, res, R.array.number, R.array.numb_morse);
        addCodes(codes, res, R.array.oper, R.array.oper_morse);
        // For languageNumber 4 the whole input is reversed before scanning, undoing the reversal
        // Encoder applies for that language. Trimming comes after the reversal.
        String morse = languageNumber == 4 ? new StringBuilder(input).reverse().toString() : input;
        StringBuilder text = new StringBuilder();
        StringBuilder code = new StringBuilder();
        // Counts the slashes seen since the last dot or dash; two or more mark a word break.
        int slashes = 0;
        // The appended '/' flushes the final code, so input without a trailing slash still yields
        // its last symbol. Characters other than '.', '-' and '/', such as spaces, are skipped, so
        // ". -" reads as ".-".
        for (char c : (morse.trim() + "/").toCharArray()) {
            if (c == '.' || c == '-') {
                // The space is written only when a new code starts and text already exists, so
                // leading or trailing "//" never adds one: X//Y gives X's symbol, a space, then
                // Y's.
                if (slashes > 1 && text.length() > 0) {
                    text.append(' ');
                }
                slashes = 0;
                code.append(c);
            } else if (c == '/') {
                // Repeated slashes find an empty code and are only counted.
                if (code.length() > 0) {
                    String letter = codes.get(code.toString());
                    if (letter != null) {
                        text.append(letter);
                    }
                    code.setLength(0);
                }
                slashes++;
            }
        }
        output.setText(text.toString());
    }

    /**
     * Adds each code with the first symbol that has it, so an earlier array keeps its symbols.
     */
    private static void addCodes(Map<String, String> codes, Resources res, int symbolsId, int morseId) {
        String[] symbols = res.getStringArray(symbolsId);
        String[] morse = res.getStringArray(morseId);
        // The arrays are paired by index, and the symbols array's length drives the loop, so the
        // Morse array needs at least as many entries.
        for (int i = 0; i < symbols.length; i++) {
            codes.putIfAbsent(morse[i], symbols[i]);
        }
    }
}
