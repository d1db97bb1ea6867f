/*
 * Shows a settings dialog where a seek bar picks a time unit from a fixed list, and a save button
 * stores it in the speed preferences under speedUnit. showSettings loads the stored unit and
 * converts it to a bar position with unitToProgress. On every bar move it converts back with
 * progressToUnit, and the choice is written only when save is tapped.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class Settings {

    Context context;
    /**
     * Single slot shared by the seek bar listener, which writes the selected unit, and the save
     * button, which stores it; reset on each showSettings call.
     */
    int[] time;


    Settings(Context context) {
        this.context = context;

    }

    void showSettings(final Dialog dialog) {

        // The layout must be set before the views below are looked up, or findViewById returns
        // null.
        dialog.setContentView(R.layout.settings);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ImageButton closeButton = dialog.findViewById(R.id.tclosed2);
        final TextView unit = dialog.findViewById(R.id.udisp);
        final SeekBar seekBar = dialog.findViewById(R.id.seekBar6);
        time = new int[1];
        final SharedPreferences speed = context.getSharedPreferences("speed", Context.MODE_PRIVATE);
        // Falls back to 200 when nothing has been saved, which puts the bar at position 4.
        time[0] = speed.getInt("speedUnit", 200);
        seekBar.setProgress(unitToProgress(time[0]));
        unit.setText("Time unit = " + time[0]);



        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each move updates the shown unit at once but not the stored preference.
                time[0] = progressToUnit(i);

                unit.setText("Time unit = " + time[0]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                unit.setText("Time unit = " + time[0]);
            }
        });

        // Closing without save discards any unit chosen on the bar.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button save = dialog.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Persists the chosen unit with apply, which writes asynchronously, then dismisses
                // the dialog.
                speed.edit().putInt("speedUnit", time[0]).apply();
                Toast.makeText(context, "Time Unit Saved", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

    }


    /**
     * Maps seek bar positions 0 to 14 to time unit values. Any other position gives 200. This
     * table and unitToProgress must stay exact inverses.
     */
    int progressToUnit(int timeUnit) {

        int result = 200;


        // From position 4 to 10 each step adds 25; from 10 to 13 each adds 50, and the last step
        // adds 100.
        switch(timeUnit) {

            case 0:
                result = 140;
                break;
            case 1:
                result = 150;
                break;
            case 2:
                result = 175;
                break;
            case 3:
                result = 190;
                break;
            case 4:
                result = 200;
                break;
            case 5:
                result = 225;
                break;
            case 6:
                result = 250;
                break;
            case 7:
                result = 275;
                break;
            case 8:
                result = 300;
                break;
            case 9:
                result = 325;
                break;
            case 10:
                result = 350;
                break;
            case 11:
                result = 400;
                break;
            case 12:
                result = 450;
                break;
            case 13:
                result = 500;
                break;
            case 14:
                result = 600;
                break;


        }

        return result;
    }


    /**
     * Reverses progressToUnit for the fifteen listed units: 325 gives 9, and progressToUnit(9)
     * gives 325 back. Any unlisted unit returns 200, which is not one of the positions 0 to 14.
     */
    int unitToProgress(int time) {

        int result = 200;


        switch(time) {

            case 140:
                result = 0;
                break;
            case 150:
                result = 1;
                break;
            case 175:
                result = 2;
                break;
            case 190:
                result = 3;
                break;
            case 200:
                result = 4;
                break;
            case 225:
                result = 5;
                break;
            case 250:
                result = 6;
                break;
            case 275:
                result = 7;
                break;
            case 300:
                result = 8;
                break;
            case 325:
                result = 9;
                break;
            case 350:
                result = 10;
                break;
            case 400:
                result = 11;
                break;
            case 450:
                result = 12;
                break;
            case 500:
                result = 13;
                break;
            case 600:
                result = 14;
                break;


        }

        return result;
    }


}
