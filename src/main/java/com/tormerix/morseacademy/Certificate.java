/*
 * Builds a certificate screen from the intent's language code, the saved profile name and today's
 * date, and records the award in the database the first time that language is shown.
 */
package com.tormerix.morseacademy;

import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Date;

/**
 * Shows the certificate of a passed language. The first showing stores the language in its own
 * user_profile row (6 to 11) and adds one to the certificate count in row 5.
 */
public class Certificate extends AppCompatActivity {
    static final String[] CODES = {"eng", "arm", "sp", "fr", "arb", "ru"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        HelperClass db = new HelperClass(this);
        // The code's position in CODES picks both the name from R.array.shopping_item and the
        // profile row: "fr" gives index 3, item 3 and row 9. An unknown or missing code gives -1,
        // and the array lookup throws.
        int index = Arrays.asList(CODES).indexOf(getIntent().getStringExtra("language"));
        String language = getResources().getStringArray(R.array.shopping_item)[index];
        // A row that still reads "0", or is absent, counts as not yet awarded, so repeats leave
        // the count alone: showing fr, eng, fr ends with a count of 2.
        if (read(db, 6 + index).equals("0")) {
            db.updateDataS("user_profile", 6 + index, language);
            db.updateData("user_profile", 5, Integer.parseInt(read(db, 5)) + 1);
        }
        ((TextView) findViewById(R.id.certName)).setText(read(db, 1));
        ((TextView) findViewById(R.id.certLanguage)).setText(language);
        ((TextView) findViewById(R.id.certDate)).setText(DateFormat.format("MMMM d, yyyy", new Date()));
    }

    /**
     * Returns a profile value as text, or "0" when no such row exists, so a missing count row
     * reads as zero.
     */
    private static String read(HelperClass db, int id) {
        Cursor cursor = db.getData("user_profile", id);
        return cursor.moveToFirst() ? cursor.getString(1) : "0";
    }
}
