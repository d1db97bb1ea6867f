/*
 * Sets up one screen whose bottom buttons swap the fragment in fragment_container and whose
 * settings button opens a dialog. Each tap builds a fresh fragment, so a screen's state is not
 * kept after switching away and back.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts the Home, Learn and Translate screens, switched by the buttons at the bottom, and opens
 * the Settings dialog.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Home is added only on a fresh start. After recreation the fragment manager restores the
        // fragment that was showing, and adding Home again would replace it.
        if (savedInstanceState == null) {
            show(new Home());
        }
        findViewById(R.id.navHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new Home());
            }
        });
        findViewById(R.id.navLearn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new Learn());
            }
        });
        findViewById(R.id.navTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new Translate());
            }
        });
        findViewById(R.id.navSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Dialog and passes it to a new Settings made for this
                // activity.
                new Settings(MainActivity.this).showSettings(new Dialog(MainActivity.this));
            }
        });
    }

    /**
     * replace removes whatever fragment is in the container before adding the new one, so one
     * screen is hosted at a time. commit schedules the change instead of running it at once.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
