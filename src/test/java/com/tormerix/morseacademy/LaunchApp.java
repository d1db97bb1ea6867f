package com.tormerix.morseacademy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start command: starts the manifest's launcher activity in Robolectric on fresh app
 * data, lets init's 150 ms delay pass and prints the screen it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        ActivityController<init> launcher = Robolectric.buildActivity(init.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent opened = shadowOf(launcher.get()).getNextStartedActivity();
        System.out.println("Started " + launcher.get().getLocalClassName() + ", which opened "
                + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
    }
}
