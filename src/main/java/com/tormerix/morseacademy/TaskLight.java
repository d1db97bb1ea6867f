/*
 * Plays a Morse string of dots, dashes and slashes as flashes of the camera torch, and is meant to
 * run on its own thread. The constructor reads the base unit from the "speed" preferences and
 * derives every delay from it. run walks the text, switching the torch through CameraManager and
 * sleeping between steps. shutdown, called from another thread, sets a flag that the loop checks
 * before each character.
 */
package com.tormerix.morseacademy;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;

public class TaskLight implements Runnable{
    /**
     * volatile so the playing thread sees a shutdown made on the UI thread; it is checked once per
     * character, so a sleep already under way finishes first.
     */
    private volatile boolean done=false;
    int delayDot;
    int delayDash;
    int delaySymbol;
    int delayLetter;
    int delayWords;

    /**
     * Only shutdown clears this, so it stays true after the text finishes playing by itself.
     */
    boolean active;
    int unit;
    String inputText;
    CameraManager cameraManager;
    Context context;
    String cameraID;
    SharedPreferences speedPrefs;

    public TaskLight(){
        active=false;
    }
    public TaskLight(String text,CameraManager cameraManager, String cameraID,Context context){
        this.inputText=text;
        this.cameraManager=cameraManager;
        this.cameraID=cameraID;
        this.active=true;
        this.context=context;
        //get speed from speed preferences
        speedPrefs=this.context.getSharedPreferences("speed", Context.MODE_PRIVATE);
        // Timings in milliseconds follow the Morse ratios: with the default 200, a dot lights for
        // 200, a dash for 600, a slash adds 600 and a word gap waits 1400.
        unit=speedPrefs.getInt("speedUnit", 200);
        delayDot=unit;
        delayDash=unit*3;
        delaySymbol=unit;
        delayLetter=unit*3;
        delayWords=unit*7;

    }
    boolean isActive(){
        return active;
    }
    public void shutdown(){
        done=true;
        active =false;
    }
    @Override
    public void run(){
        lightOutput();
    }
    public void lightOutput(){
        // '///' ends playback, '//' is one word gap with the second slash skipped, and a lone '/'
        // is a letter gap; any other character is ignored, and each dot or dash is followed by a
        // one-unit dark gap.
        for (int i = 0; i < inputText.length() && !done; i++) {
            char charValue=inputText.charAt(i);
        //Stop when '///' is reached
            if (charValue=='/' && i + 2 < inputText.length() && inputText.charAt(i+1)=='/' && inputText.charAt(i+2)=='/'){
                i=inputText.length();
                continue;
            }else if (charValue=='/' && i + 1 < inputText.length() && inputText.charAt(i+1)=='/'){
                lightwait(delayWords);
                i++;
            }else if (charValue=='.'){
                lightOn();
                lightwait(delayDot);
                lightOff();
                lightwait(delaySymbol);
            }else if (charValue=='-'){
                lightOn();
                lightwait(delayDash);
                lightOff();
                lightwait(delaySymbol);
            }else if(charValue=='/'){
                lightwait(delayLetter);

            }

        }
    }
    //turn camera light on
    public void lightOn(){
        try {
            cameraManager.setTorchMode(cameraID, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //turn camera light off
    public void lightOff(){
        try {
            cameraManager.setTorchMode(cameraID, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //wait for the given number of milliseconds
    public void lightwait(int length){

        try {
            Thread.sleep(length);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
