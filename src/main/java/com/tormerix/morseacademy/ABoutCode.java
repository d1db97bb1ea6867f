/*
 * Shows a fixed information screen: the activity only inflates its layout and adds no behaviour of
 * its own.
 */
package com.tormerix.morseacademy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of text from R.layout.activity_about_code.
 */
public class ABoutCode extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_code);
    }
}
