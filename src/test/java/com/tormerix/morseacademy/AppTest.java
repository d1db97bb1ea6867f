package com.tormerix.morseacademy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Shared steps: a profile created the way init and CreateUser make it, database reads and the
 * dialog on screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Context context = RuntimeEnvironment.getApplication();

    /** Lets MediaPlayer play the beep, as a device does. */
    @Before
    public void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Runs init's first-start seeding, then saves a user name as CreateUser does. */
    protected HelperClass createProfile(String name) {
        Robolectric.buildActivity(init.class).setup();
        HelperClass db = new HelperClass(context);
        db.updateDataS("user_profile", 1, name);
        return db;
    }

    protected static String value(HelperClass db, String table, int id) {
        Cursor cursor = db.getData(table, id);
        return cursor.moveToFirst() ? cursor.getString(1) : null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
