/*
 * Plays a dot-dash string as beeps on whatever thread runs it. Every sound and gap is timed from
 * one unit in milliseconds, read from the "speed" preferences with a default of 200: dot 1 unit,
 * dash 3, gap after each symbol 1, letter gap 3, word gap 7. soundOutput treats "/" as a letter
 * end, "//" as a word end and "///" as a stop, and skips other characters. shutdown sets the
 * volatile done flag, so another thread can stop playback before the next character.
 */
package com.tormerix.morseacademy;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public class TaskAudio implements Runnable{
    private volatile boolean done = false;
    /**
     * active is set only by the text constructor and cleared by shutdown, which soundOutput also
     * calls when it finishes.
     */
    boolean active=false;

    String inputText;
    int  unit, delayDot, delayDash, delaySymbol, delayLetter, delayWords;
    MediaPlayer player;
    Context context;
    SharedPreferences speedPrefs;
    public TaskAudio(){
        active=false;
    }
    public TaskAudio(String inputText, Context context){
        this.inputText=inputText;
        active=true;
        this.context=context;
        speedPrefs=context.getSharedPreferences("speed",Context.MODE_PRIVATE);
        unit=speedPrefs.getInt("speedUnit",200);
        delayDot=unit;
        delayDash=unit*3;
        delaySymbol=unit;
        delayLetter=unit*3;
        delayWords=unit*7;
    }
    public void shutdown(){
        done=true;
        active=false;
    }
    boolean isActive(){
        return active;
    }
    @Override
    public void run() {soundOutput();
    }

    public void soundOutput(){
        for(int i=0; i<inputText.length() && !done; i++){
            char c=inputText.charAt(i);
            // The "///" test comes first so that it stops playback instead of being read as "//".
            // At unit 200, "./-" plays a 200 ms tone, waits 200 ms then 600 ms, plays a 600 ms
            // tone, and waits 200 ms.
            if(c=='/' && i + 2 < inputText.length() && inputText.charAt(i+1)=='/' && inputText.charAt(i+2)=='/')
            {
                i=inputText.length();
                done=true;
            }
            else if(c=='/' && i + 1 < inputText.length() && inputText.charAt(i+1)=='/'){
                // Consumes the second slash. The 7-unit wait comes on top of the symbol gap
                // already waited after the last tone.
                i=i+1;
                stopsound();
                soundwait(delayWords);
            }
            else if(c=='.')
            {
                // The tone length is the sleep while the beep plays; stopsound then releases the
                // player. If the beep file ends sooner, the completion listener has already
                // released it.
                playTone();
                soundwait(delayDot);
                stopsound();
                soundwait(delaySymbol);
            }
            else if(c=='-') {
                playTone();
                soundwait(delayDash);
                stopsound();
                soundwait(delaySymbol);
            }
            else if(c=='/')
            {
                stopsound();
                soundwait(delayLetter);
            }
        }
        shutdown();

    }
    public synchronized void playTone(){
        // Created on demand because stopsound releases and nulls the player after every tone, so
        // each tone gets a fresh player. Both methods are synchronized because the completion
        // listener can also call stopsound.
        if(player==null) {
            player = MediaPlayer.create(context, R.raw.beep);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopsound();
                }
            });
        }
        player.start();

    }
    public synchronized void stopsound(){
        if(player!=null)
        {

            player.release();
            player=null;
        }

    }
    public void soundwait(int time){
        try {

            // An interrupt only cuts this wait short; the loop keeps going until done is set.
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
