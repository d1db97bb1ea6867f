package com.tormerix.morseacademy;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Writes the Morse of the input into the output field. For Arabic (languageNumber 4) the Morse is
 * shown reversed, as Translate's keys and players expect for that language.
 */
public class Encoder {
    private final String input;
    private final EditText output;
    private final int languageNumber;
    private final Context context;

    public Encoder(String input, EditText output, int languageNumber, Context context) {
        this.input = input;
        this.output = output;
        this.languageNumber = languageNumber;
        this.context = context;
    }

    public void encode() {
        if (input.trim().isEmpty()) {
            Toast.makeText(context, "Enter a text to encode", Toast.LENGTH_SHORT).show();
            output.setText("");
            return;
        }
        String morse = new SimpleEncoder().encode(input, "sent");
        if (languageNumber == 4) {
            morse = new StringBuilder(morse).reverse().toString();
        }
        output.setText(morse);
    }
}
