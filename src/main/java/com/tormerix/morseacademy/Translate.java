/*
 * Fragment screen that turns typed text into Morse and back, and plays the Morse result as torch
 * flashes or sound. Buttons and a tap pad edit the input, Encode and Decode write into the output
 * field through Encoder and Decoder, and the two toggles start TaskLight or TaskAudio on a fresh
 * thread. Every translate or play action passes through a shared counter: on the fifth attempt
 * with an interstitial ready, the ad is shown and output() runs later from the ad's close
 * callback, using the type saved beforehand. The chosen spinner position is kept as languageNumber
 * and persisted in the "lang" preferences; at position 4, all input editing works at the start of
 * the text instead of the end.
 */
package com.tormerix.morseacademy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Translate extends Fragment {
    private TaskLight runLight;
    private TaskAudio runAudio;
    private Spinner spinner;
    private Thread lightTask;
    private Thread audioTask;
    private ToggleButton flashtoggle;
    private ToggleButton soundtoggle;
    private EditText input;
    private CameraManager cameraManager;
    private EditText output;
    private  String cameraID;
    /**
     * Mirrors the spinner position 0 to 5; value 4 means text is edited at its start and reversed
     * before playing.
     */
    public int languageNumber =0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Action that output() performs: "encode", "decode", "light" or "sound". It is kept in a field
     * so that output() still knows it when called later from onAdClosed.
     */
    private  String type="";
    /**
     * Counts actions since the last interstitial and stops at 4. The next action then shows the ad
     * if one is loaded; otherwise the action just runs and the count stays at 4, so the following
     * action tries again.
     */
    private int actionCount=0;

    //fragment creation

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_translate, container, false);
        spinner=view.findViewById(R.id.planets_spinner);
        Button encode=view.findViewById(R.id.encode);
        Button decode=view.findViewById(R.id.decode);
        flashtoggle=view.findViewById(R.id.flashtoggle);
        soundtoggle=view.findViewById(R.id.soundbtn);
        input=view.findViewById(R.id.inputText);
        ImageView clear=view.findViewById(R.id.clearText);
        ImageButton copybtn=view.findViewById(R.id.copyButton);
        output=view.findViewById(R.id.outputText);
        mAdView=view.findViewById(R.id.adView);
        ImageView tapC=view.findViewById(R.id.tapC);
        ImageButton back=view.findViewById(R.id.back);
        Button addslash=view.findViewById(R.id.addSlash);
        MobileAds.initialize(getContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");//app id

        mInterstitialAd=new InterstitialAd(getContext());

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //Translate ads

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Adds a slash, the letter separator, at the end of the input, or at the start when
        // languageNumber is 4, and puts the cursor on that side.
        addslash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text=input.getText().toString();
                if(languageNumber==4){
                    input.setText("/"+text);
                    input.setSelection(0);
                }else {
                    input.setText(text + "/");
                    input.setSelection(input.getText().length());
                }
            }
        });

        // Deletes one character from the editing side: "..-" becomes ".." normally, or ".-" when
        // languageNumber is 4. Empty text stays empty because neither loop runs.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String res="";
                String text=input.getText().toString();

                if (languageNumber!=4) {
                    for (int i = 0; i < text.length() - 1; i++) {
                        res += text.charAt(i);
                    }
                    input.setText(res);
                    input.setSelection(input.getText().length());
                }else if(languageNumber==4) {
                    for (int i = 1; i < text.length(); i++) {
                        res += text.charAt(i);
                    }
                    input.setText(res);
                    input.setSelection(0);
                }
            }
        });

        // The tap pad works as a key: a long press adds a dash and a short tap adds a dot,
        // following the same side rules as the slash button. Returning true consumes the long
        // press, so the short-click listener does not also fire.
        tapC.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                String text=input.getText().toString();
                if(languageNumber==4){
                    input.setText("-"+text);
                    input.setSelection(0);
                }else{
                    input.setText(text+"-");
                    input.setSelection(input.getText().length());
                }
                return true;
            }
        });
        tapC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text=input.getText().toString();
                if(languageNumber==4){
                    input.setText("."+text);
                    input.setSelection(0);
                }else {
                    input.setText(text +".");
                    input.setSelection(input.getText().length());
                }
            }
        });

        //inilize flashlight
        cameraManager=(CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses the first listed camera as the torch; if the list can't be read, cameraID stays
            // null and the failure is only printed.
            cameraID=cameraManager.getCameraIdList()[0];
        }  catch (Exception e) {
            e.printStackTrace();
        }

        spinner.setSelection(languageNumber);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner, getResources().getStringArray(R.array.shopping_item));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        final SharedPreferences sharedPreferences=getContext().getSharedPreferences("lang", Context.MODE_PRIVATE);
        final int languageIndex=sharedPreferences.getInt("lindex", 0);
        //change languages
        spinner.setSelection(languageIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                switch (position) {
                    case 0:
                        languageNumber =0;
                        sharedPreferences.edit().putInt("lindex", 0).apply();
                        break;
                    case 1:
                        languageNumber =1;
                        sharedPreferences.edit().putInt("lindex", 1).apply();
                        break;
                    case 2:
                        languageNumber =2;
                        sharedPreferences.edit().putInt("lindex", 2).apply();
                        break;
                    case 3:
                        languageNumber =3;
                        sharedPreferences.edit().putInt("lindex", 3).apply();
                        break;
                    case 4:
                        sharedPreferences.edit().putInt("lindex", 4).apply();
                        languageNumber =4;
                        break;
                    case 5:
                        sharedPreferences.edit().putInt("lindex", 5).apply();
                        languageNumber =5;
                        break;
                    default:
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        //hide texts
        flashtoggle.setText(null);
        flashtoggle.setTextOff(null);
        flashtoggle.setTextOn(null);

        soundtoggle.setText(null);
        soundtoggle.setTextOff(null);
        soundtoggle.setTextOn(null);

        // Clears both fields; with empty output, the toggles refuse to start until there is a new
        // translation.
        clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                input.setText("");
                output.setText("");
            }
        });

        encode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="encode";
                // On the fifth action with a loaded ad, the ad is shown, the count resets and
                // output() is deferred to onAdClosed. Otherwise the count rises toward 4 and the
                // action runs at once.
                if(actionCount==4 && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    actionCount =0;
                }else{
                    if (actionCount !=4){
                        actionCount++;
                    }
                    output();}

                closeKeyboard();
                input.setSelection(input.getText().length());
            }
        });
        decode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="decode";
                if(actionCount==4 && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    actionCount =0;
                }else{
                    if (actionCount !=4){
                        actionCount++;
                    }
                    output();}
                closeKeyboard();
                input.setSelection(input.getText().length());
            }
        });


        // Placeholders built with the no-argument constructors, so isActive is false until a real
        // task is created.
        runAudio=new TaskAudio();
        runLight= new TaskLight();
        flashtoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty output, the toggle only switches off and stops any running light.
                // Otherwise a click starts playback if none is active, or stops the active one.
                if(!output.getText().toString().equals("")) {
                    if (!runLight.isActive()) {
                        flashtoggle.setChecked(true);
                        //Make sure translation worked
                        String res=output.getText().toString();
                        // For languageNumber 4 the text is stored reversed, so it is turned back
                        // before playing.
                        if(languageNumber==4){
                            res=rev(res);
                        }
                        // If the output holds no Morse symbol, the input is played instead. For
                        // example, after decoding, the output is letters and the Morse typed in
                        // the input is what gets flashed.
                        if (res.contains("-") || res.contains("/") || res.contains(".")) {
                            runLight =new TaskLight(res,cameraManager,cameraID,getContext());
                        } else {
                            String text = input.getText().toString();
                            if (languageNumber==4){
                                text=rev(text);
                            }

                            runLight=new TaskLight(text,cameraManager,cameraID,getContext());
                        }

                        // A new Thread is made each time because a Thread can only be started
                        // once. output() starts it now, or onAdClosed starts it after the ad.
                        lightTask = new Thread(runLight);
                        type = "light";
                        if(actionCount==4 && mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                            actionCount =0;
                        }else{
                            if (actionCount !=4){
                                actionCount++;
                            }
                            output();}
                    } else {
                        // Stops the loop at its next character; the thread is not joined.
                        runLight.shutdown();
                        flashtoggle.setChecked(false);
                    }
                }else{
                    flashtoggle.setChecked(false);
                    if (runLight.isActive()){
                        runLight.shutdown();
                }

                }

            }
        });
        soundtoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the flash toggle, but driving TaskAudio; the toggle also stays off
                // when the output is empty.
                if(!output.getText().toString().equals("")) {
                    if (!runAudio.isActive()) {
                        String text = output.getText().toString();
                        if(languageNumber==4){
                            text=rev(text);
                        }
                        soundtoggle.setChecked(true);
                        if (text.contains("-") || text.contains("/") || text.contains(".")) {
                            runAudio=new TaskAudio(text,getContext());
                        }
                        else {
                            text = input.getText().toString();
                            if(languageNumber==4){
                                text=rev(text);
                            }
                            runAudio=new TaskAudio(text,getContext());
                        }
                        audioTask= new Thread(runAudio);
                        type = "sound";
                        if(actionCount==4 && mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                            actionCount =0;
                        }else{
                            if (actionCount !=4){
                                actionCount++;
                            }
                            output();
                        }
                    } else {
                        runAudio.shutdown();
                        soundtoggle.setChecked(false);
                    }
                }else{
                    if (runAudio.isActive()){
                        runAudio.shutdown();
                    }
                    soundtoggle.setChecked(false);
                }
            }

        });
        copybtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the output field's text, labelled "EditText", to the system clipboard.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText",output.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(),"Coppied",Toast.LENGTH_SHORT).show();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // After an interstitial closes, a new one is requested and the deferred action runs. After
        // a failed load, only a new request is made, so actions keep running directly while the
        // count sits at 4.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                output();
            }
            @Override
            public void onAdFailedToLoad(int error){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        return view;
    }
    //reverse text
    String rev(String inputS){
        String res="";
                for (int i=inputS.length()-1;i>=0;i--){
                    res+=inputS.charAt(i);
                }
        return res;
    }
    //end of fragment creation
    //close keyboard
    private void closeKeyboard(){
        // Hides the keyboard only when some view has focus; with none, there is no window token to
        // pass.
        View view=getActivity().getCurrentFocus();
        if (view != null){
            InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
    //output morse
    void output(){
        // Runs the action chosen by type; an empty type, as before the first click, does nothing.
        // Encoder and Decoder write their result straight into the output field.
        switch (type){
            case "encode":new Encoder(input.getText().toString(),output, languageNumber,getContext()).encode();break;
            case "decode":new Decoder(input.getText().toString(),output, languageNumber,getContext()).decode();break;
            case "light":lightTask.start();break;
            case "sound":audioTask.start();break;
            default:break;
        }
    }

}
