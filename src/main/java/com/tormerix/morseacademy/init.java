/*
 * Launch activity that pins the font scale, fills the database on first run, and after a short
 * delay opens either profile creation or the main screen. The first-run branch inserts starting
 * rows into each table through HelperClass, then clears the "do" flag in "firstTime", so it runs
 * once per install. The delayed Runnable picks its target by reading the first user_profile row.
 */
package com.tormerix.morseacademy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class init extends AppCompatActivity {
    private Handler mHandler;
    private Runnable mRunnable;
    private HelperClass dataHelper;
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dataHelper =new HelperClass(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        final Configuration configuration = getResources().getConfiguration();//disable changing size
        adjustFontScale(configuration, 1.0f);
        // A one-element array lets the anonymous Runnable assign the Intent, since it can't assign
        // a captured local variable.
        final Intent[] intent = new Intent[1];
        SharedPreferences sharedPreferences=getSharedPreferences("firstTime",MODE_PRIVATE);
        // Each loop inserts one zero row per item, for example 26 for english_table and 10 for
        // numbers_table. The flag is written only after every insert, so a first run cut short
        // repeats them on the next launch.
        if (sharedPreferences.getBoolean("do",true)) {
            //Intialize database
            for (int i = 0; i < 26; i++) {
                dataHelper.insertData("english_table", 0);
            }
            for (int i = 0; i < 32; i++) {
                dataHelper.insertData("spanish_table", 0);
            }
            for (int i = 0; i < 36; i++) {
                dataHelper.insertData("russian_table", 0);
            }
            for (int i = 0; i < 38; i++) {
                dataHelper.insertData("france_table", 0);
            }
            for (int i = 0; i < 40; i++) {
                dataHelper.insertData("armenian_table", 0);
            }
            for (int i = 0; i < 31; i++) {
                dataHelper.insertData("arabic_table", 0);
            }
            for (int i = 0; i < 10; i++) {
                dataHelper.insertData("numbers_table", 0);
            }
            for (int i = 0; i < 24; i++) {

                dataHelper.insertData("operators_table", 0);
            }
            for (int i = 0; i < 41; i++) {
                dataHelper.insertData("abbrevs_table", 0);
            }
            for (int i = 1; i <= 11; i++) {
                // The first profile row holds "Not Set", which needsProfile() checks. The other
                // ten rows start at "0".
                if (i == 1) {
                    dataHelper.insertDataS("user_profile", "Not Set");
                } else {
                    dataHelper.insertDataS("user_profile", "0");
                }
            }
            for (int i = 1; i <= 62; i++) {
                dataHelper.insertDataS("practice_scores", "0");
            }
            sharedPreferences.edit().putBoolean("do", false).apply();
        }
    //Delay moving forward
        //start main activity and create profile activity
        mRunnable = new Runnable() {
            public void run() {
        if (needsProfile()) {
            intent[0] = new Intent(getApplicationContext(), CreateUser.class);
        } else {
            intent[0] = new Intent(getApplicationContext(), MainActivity.class);
        }
            startActivity(intent[0]);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        };

        mHandler = new Handler();
        // Runs the launch 150 ms after onCreate on this thread's Looper; onDestroy cancels it if
        // it has not run yet.
        mHandler.postDelayed(mRunnable, 150);
    }
    /**
     * Forces fontScale to the given value and sets scaledDensity to fontScale times density. With
     * scale 1.0 and density 2.0, an sp unit becomes 2 pixels, the same as a dp, whatever the
     * system font setting.
     */
    public void adjustFontScale(Configuration configuration, float scale) {
        configuration.fontScale = scale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
    //check if a user has been created
    private boolean needsProfile(){
        String userCheck=null;
        Cursor data=dataHelper.getData("user_profile",1);
                if(data.moveToFirst()) {
                        userCheck=data.getString(1);
                    }
                data.close();
                if(userCheck.equals("Not Set")){
                    return true;
        }
        return false;
    }
}
