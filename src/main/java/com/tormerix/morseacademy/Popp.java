/*
 * Runs a three-step practice dialog for one Morse entry. In step 1 the user copies the code shown
 * on screen, in step 2 they play it as audio, and in step 3 they enter it from memory. start()
 * sets up the layout, reads the entry's stored percentage and wires the close, back, next and prev
 * controls. showStep() then rebinds the same image and buttons for each step. A first success in a
 * step calls update(), which raises the stored percentage along 0, 30, 60, 100, and closer()
 * reloads the list so the new values show after dismissal. The class extends Thread, but run()
 * only calls the overridden start(), so all work runs on the thread that calls start() directly.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class Popp extends Thread {
    Button next, prev, checkans, addbreak;
    TextView morsedisp,letterdisp,tododisplay,curdisp;
    ImageView imgtodo;
    /**
     * Current step, 1 to 3. The next and prev handlers change it, and both showStep() and update()
     * branch on it.
     */
    int step;
    /**
     * When reverse is true, the code is practised from its last symbol to its first. scoring lets
     * only the first success in a step call update(), and each showStep() call sets it back to
     * true.
     */
    boolean reverse, scoring;
    /**
     * pos is the 1-based row of this entry, which is why array reads use pos-1. currentPercentage
     * is read once in start() and raised locally after each update(), so later checks in update()
     * see the level that was just written.
     */
    int pos, currentPercentage;
    String morse, letter;
    ImageButton txtclose,clast;
    Dialog myDialog;
    /**
     * letters, morseCodes and abbrevs are parallel arrays read at index i-1 by closer(), so each
     * must be at least as long as letters.
     */
    String[] morseCodes;
    String[] letters;
    String[] abbrevs;
    protected Context context;
    StringCodeAdapter adapter;
    String tablename, listType;
    HelperClass db;
    ListView lv;

    /**
     * audioTask wraps runAudio in a separate thread. runAudio is replaced with a new TaskAudio on
     * every step change and every play.
     */
    Thread audioTask;
    TaskAudio runAudio;
    SoundPool soundPool;

    /**
     * Only stores references; no view is touched until start(). pos is unboxed, so a null Integer
     * throws NullPointerException here.
     */
    Popp(String letter, String morse , Dialog dialog, Integer pos, Context context, String tablename, HelperClass helper, String listType, ListView lv, String[] letters, String[] morseCodes, String[] abbrevs, boolean reverse){
        this.letter=letter;
        this.morse= morse;
        this.myDialog= dialog;
        this.pos =pos;
        this.context= context;
        this.tablename=tablename;
        this.db=helper;
        this.listType=listType;
        this.lv=lv;
        this.letters=letters;
        this.morseCodes=morseCodes;
        this.abbrevs=abbrevs;
        this.reverse=reverse;
    }

    /**
     * Calls the overridden start() rather than Thread.start(), so no new thread is spawned from
     * here.
     */
    public void run(){
        start();
    }

    public void start(){
        addbreak = myDialog.findViewById(R.id.add);
        // The "abrev" list type uses the abbreviation layout and shows the expansion text for this
        // entry, for example pos 1 shows the first string of the abbrevs resource.
        if(this.listType.equals("abrev")){
            myDialog.setContentView(R.layout.popupabbrev);
            TextView abdisp=myDialog.findViewById(R.id.abbrevview);
            String abbrevarray[]= context.getResources().getStringArray(R.array.abbrevs);
            abdisp.setText(abbrevarray[pos-1]);
        }
        else
            myDialog.setContentView(R.layout.popupnumber);
        // With outside taps blocked, the dialog can only close through the close button, the back
        // key or Done. Each of these calls closer() first, so the list is always refreshed.
        myDialog.setCanceledOnTouchOutside(false);
        SetDialogDimensions setDialogDimensions= new SetDialogDimensions();
        setDialogDimensions.setDimensions(myDialog);
        txtclose =myDialog.findViewById(R.id.tclosed);
        prev = myDialog.findViewById(R.id.prev);
        next = myDialog.findViewById(R.id.next);
        curdisp = myDialog.findViewById(R.id.scoredisp);
        morsedisp= myDialog.findViewById(R.id.morseDisp);
        letterdisp= myDialog.findViewById(R.id.chardisp);
        tododisplay = myDialog.findViewById(R.id.toDodisplay);
        imgtodo = myDialog.findViewById(R.id.toDoImage);
        // Step 1 has no earlier step to return to.
        prev.setVisibility(View.INVISIBLE);
        letterdisp.setText(letter);
        morsedisp.setText(morse);
        addbreak = myDialog.findViewById(R.id.add2); //dialog variable addbreak
        checkans= myDialog.findViewById(R.id.checkAnsw);
        checkans.setVisibility(View.INVISIBLE);
        clast = myDialog.findViewById(R.id.cLast);

        // Column 1 of the row holds the percentage. If no row exists, currentPercentage keeps its
        // default of 0, which update() treats as not yet started.
        Cursor res =db.getData(tablename,pos);
        if(res.moveToFirst())
            currentPercentage= res.getInt(1);
        res.close();

        // The back key stops audio only while on step 2, refreshes the list and dismisses the
        // dialog. Returning false leaves the key event unconsumed.
        myDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override

            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if(runAudio.isActive()&& step==2)
                        runAudio.shutdown();
                    closer();
                    myDialog.dismiss();
                }
                return false;
            }
        });
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlide;
        myDialog.show();
        // step must be 1 before showStep() and before the next/prev handlers compare it.
        step = 1;

//closes the dialog and displays contents of current list
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the list before dismissing so any percentage written during this dialog
                // is shown at once.
                closer();

                // shutdown task safely

                if(runAudio.isActive())
                    runAudio.shutdown();
                // Stopping audio before dismissal keeps the playback thread from continuing after
                // the dialog is gone.
                myDialog.dismiss();

            }
        });
        showStep(step,letter,morse);
        // On step 2, leaving stops any playing audio. On step 3 (labelled Done) the dialog closes.
        // step still increments, and a value of 4 matches no case in showStep().
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for step 2 play button
               if(step==2) {
                   if (runAudio.isActive())
                       runAudio.shutdown();
               }
               else if(step==3){
                    closer();
                  myDialog.dismiss();
              }
                step++;
                showStep(step,letter,morse);
                // Updates the counter text, for example step 2 gives "2/3".
                String stepstr= Integer.toString(step);
                curdisp.setText(stepstr+"/"+3);
            }
        });

        // Going back from step 2 hides prev again and stops audio. From step 3 the label returns
        // to "Next" because case 3 had set it to "Done".
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(step==2) {
                    prev.setVisibility(View.INVISIBLE);
                    if (runAudio.isActive())
                        runAudio.shutdown();
                }
                step--;
                next.setText("Next");
                showStep(step,letter,morse);
                String stepstr= Integer.toString(step);
                curdisp.setText(stepstr+"/"+3);
            }
        });
        imgtodo.setEnabled(true);
        prev.setVisibility(View.INVISIBLE);
        tododisplay.setText("Tap Short for dot(  . ) and long for dash ( - )" );
        imgtodo.setImageResource(R.drawable.ic_fingerprint_black_24dp );
        morsedisp.setText(morse);
        morsedisp.setTextColor(Color.WHITE);
    }

    /**
     * Rebuilds the whole list by querying rows 1 to letters.length. A missing row gives 0 percent.
     * The abbreviation table labels each item from abbrevs, and other tables label it from
     * letters.
     */
    public void closer(){
        ArrayList<Stringcode> list2= new ArrayList<Stringcode>();
                for(int i=1;i<=letters.length;i++){
                    int currentPer=0;
                    Cursor res= db.getData(tablename,i);
                    if(res.moveToFirst())
                        currentPer=res.getInt(1);
                    res.close();
                    Stringcode temp;
                    if(tablename.equals("abbrevs_table"))
                        temp=  new Stringcode(abbrevs[i-1], morseCodes[i-1], currentPer);
                    else
                        temp= new Stringcode(letters[i-1],morseCodes[i-1], currentPer);
                    list2.add(temp);
                }
            // The row layout is chosen by table name. Any table other than the two named ones uses
            // the default layout.
            if(tablename.equals("abbrevs_table"))
                adapter= new StringCodeAdapter(context, R.layout.adapter_view_abbrevs, list2);
            else if(tablename.equals("arabic_table"))
                adapter= new StringCodeAdapter(context, R.layout.adapter_viewlayout_arabic, list2);
            else
                adapter= new StringCodeAdapter(context, R.layout.adapter_viewlayout, list2);
            // A new adapter replaces the old one, and the invalidate calls make the visible rows
            // redraw with the fresh percentages.
            lv.setAdapter(adapter);
            lv.setItemsCanFocus(false);
            lv.invalidateViews();
            lv.invalidate();
            adapter.notifyDataSetChanged();
    }

    /**
     * Each branch writes only when the stored value is exactly one level below. For example, on
     * step 2 with 30 it writes 60, and on step 3 with 30 it writes nothing, so levels must be
     * earned in order. The method writes only to the database, so callers raise currentPercentage
     * themselves.
     */
    public void update(){
        //step 1 with percentage still at 0: raise it to 30
        if(step==1 && currentPercentage==0) //for tap practice
            db.updateData(tablename,pos,30);
        //step 2 with percentage still at 30: raise it to 60
        else if(step==2 && currentPercentage==30) //for audio practice
            db.updateData(tablename,pos, 60);
        else if (step==3&& currentPercentage==60) //for morse practice
            db.updateData(tablename,pos,100);
    }

/**
 * Each call replaces the click and long-click listeners on imgtodo, and where the step uses them,
 * on addbreak, checkans and clast. Because setting a listener replaces the previous one, the
 * earlier step's handlers stop firing.
 */
public void showStep(int step, String letter,String morse){

    switch(step){
        //Normal display
        case 1:{
            // An idle task is created so the isActive() checks in the back and close handlers have
            // an object to query while on step 1.
            runAudio=new TaskAudio();
            scoring=true;
            imgtodo.setEnabled(true);
            prev.setVisibility(View.INVISIBLE);
            tododisplay.setText("Tap Short for dot(  . ) and long for dash ( - )" );
            imgtodo.setImageResource(R.drawable.ic_fingerprint_black_24dp );
            morsedisp.setText(morse);
            morsedisp.setTextColor(Color.WHITE);

            // A snapshot of the shown code, used to rebuild an uncoloured span after a complete
            // correct entry.
            String str =morsedisp.getText().toString(); //Morse String text
            //goes through the string char by char and colors letters
            final int[] j = {0};
            final String[] output={""};


         if(!reverse) {
             //colors the morse string letter by letter
             final SpannableString[] ss = {new SpannableString(str)};

             // Abbreviation codes contain '/' breaks, so the break button advances only when the
             // next expected character is '/'. It also appends to output so the full comparison
             // includes the breaks.
             if (listType.equals("abrev")) {
                 addbreak.setVisibility(View.VISIBLE);
                 addbreak.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         morsedisp.setTextColor(Color.WHITE);
                         if(morsedisp.getText().toString().charAt(j[0])=='/')
                         {
                             ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN);
                             ss[0].setSpan(fcs, j[0], j[0]+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                             j[0]++;
                             output[0] +="/";
                             morsedisp.setText(ss[0]);
                         }
                         else
                             Toast.makeText(context, "Wrong! You Don't need to add a break here" ,Toast.LENGTH_LONG).show();
                     }
                 });
             }
             imgtodo.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     morsedisp.setTextColor(Color.WHITE);
                     // Example with ".-": a tap at j=0 turns index 0 green and gives j=1 and
                     // output "."; a long press then colours index 1 and gives output ".-", which
                     // equals morse.
                     if(morsedisp.getText().toString().charAt(j[0])=='.')
                     {
                         ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN);
                         ss[0].setSpan(fcs, j[0], j[0]+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                         j[0]++;
                         output[0] +=".";

                         morsedisp.setText(ss[0]);
                         // After success the counters reset. The screen keeps the green text until
                         // the next correct symbol redraws it from the fresh span.
                         if(output[0].equals(morse)){
                             Toast.makeText(context, "Correct !",Toast.LENGTH_SHORT).show();
                             j[0]=0;
                             output[0]="";
                             ss[0]= new SpannableString(str);
                             if(scoring){
                                 update();
                                 // Matches the local copy to what update() wrote for step 1 (0
                                 // becomes 30). A higher stored value is left as it is.
                                 if(currentPercentage<30)
                                     currentPercentage = 30;
                                 scoring = false;
                             }
                         }
                     }
                     else if(morsedisp.getText().toString().charAt(j[0])=='/'){
                         Toast.makeText(context, "Wrong! You are Short pressing while you need to print a BREAK, press 'ADD BREAK Button'. " ,Toast.LENGTH_SHORT).show();

                     }else
                         Toast.makeText(context, "Wrong! You are Short Pressing Which is used to print a DOT, you should print a DASH, Press LONGER" ,Toast.LENGTH_LONG).show();

                 }
             });
             // Returning true consumes the long press, so a long press counts only as a dash and
             // not also as a tap.
             imgtodo.setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View view) {
                     morsedisp.setTextColor(Color.WHITE);
                     if(morsedisp.getText().toString().charAt(j[0])=='-')
                     {
                         ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN);
                         ss[0].setSpan(fcs, j[0], j[0]+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                         j[0]++;
                         output[0] +="-";
                         morsedisp.setText(ss[0]);
                         if(output[0].equals(morse)){
                             ss[0]= new SpannableString(str);
                             j[0]=0;
                             output[0]="";
                             if(scoring){
                                 update();
                                 if(currentPercentage<30)
                                     currentPercentage = 30;
                                 scoring = false;
                             }
                             Toast.makeText(context, "Correct !",Toast.LENGTH_SHORT).show();
                             // This second call changes nothing: on step 1 with currentPercentage
                             // now 30 or higher, no branch of update() matches.
                             update();
                         }
                     }
                     else if(morsedisp.getText().toString().charAt(j[0])=='/'){
                         Toast.makeText(context, "Wrong! You are Short pressing while you need to print a BREAK, press 'ADD BREAK Button'. " ,Toast.LENGTH_SHORT).show();

                     }else
                         Toast.makeText(context, "Wrong! You are Long Pressing Which is used to print a DASH, you should print a DOT, Press SHORTER" ,Toast.LENGTH_LONG).show();

                     return true;
                 }
             });

         }
        else if(reverse){
            // reverse morse code
            final String reversed= reverse(morsedisp.getText().toString());
            // last is the exclusive end of the next span. The display is coloured from its right
            // end leftwards while input is checked against the reversed string from its start.
            // Example with ".--": reversed is "--.", so the first expected symbol is '-' and index
            // 2 to 3 turns green, leaving last at 2.
            final int[] last = {reversed.length()};
             // Built from morse, which is what the display holds at this point.
             SpannableString[] ss= {new SpannableString(morse)};
         imgtodo.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 morsedisp.setTextColor(Color.WHITE);
                 // Checks the input against reversed rather than the display, since input order
                 // follows the reversed code.
                 if(reversed.charAt(j[0])=='.')
                 {
                     ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN);
                     ss[0].setSpan(fcs, last[0]-1,last[0], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     j[0]++;
                     last[0]--;
                     output[0] +=".";

                     morsedisp.setText(ss[0]);
                    // A complete entry is the reversed string, so output is compared with it and
                    // not with morse.
                    if(output[0].equals(reversed)){
                        Toast.makeText(context, "Correct !",Toast.LENGTH_SHORT).show();
                        j[0]=0;
                        last[0]=reversed.length();
                        output[0]="";
                        // str equals morse here because the display was just set to morse, so the
                        // fresh span is uncoloured.
                        ss[0]= new SpannableString(str);
                        if(scoring){
                            update();
                            if(currentPercentage<30)
                                currentPercentage = 30;
                            scoring = false;
                        }
                    }
                  }
                 else if(reversed.charAt(j[0])=='/'){
                     Toast.makeText(context, "Wrong! You are Short pressing while you need to print a BREAK, press 'ADD BREAK Button'. " ,Toast.LENGTH_SHORT).show();

                 }else
                     Toast.makeText(context, "Wrong! You are Short Pressing Which is used to print a DOT, you should print a DASH, Press LONGER" ,Toast.LENGTH_LONG).show();

             }
         });
         imgtodo.setOnLongClickListener(new View.OnLongClickListener() {
             @Override
             public boolean onLongClick(View view) {
                 morsedisp.setTextColor(Color.WHITE);
                 if(reversed.charAt(j[0])=='-')
                 {
                     ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN);
                     ss[0].setSpan(fcs, last[0]-1,last[0], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     j[0]++;
                     last[0]--;
                     output[0] +="-";
                     morsedisp.setText(ss[0]);
                     if(output[0].equals(reversed)){
                         ss[0]= new SpannableString(str);
                         j[0]=0;
                         last[0]=reversed.length();
                         output[0]="";
                         if(scoring){
                             update();
                             if(currentPercentage<30)
                                 currentPercentage = 30;
                             scoring = false;
                         }
                         Toast.makeText(context, "Correct !",Toast.LENGTH_SHORT).show();
                         // As in forward mode, this repeat call finds no matching branch in
                         // update().
                         update();
                     }
                 }
                 else if(reversed.charAt(j[0])=='/'){
                     Toast.makeText(context, "Wrong! You are Short pressing while you need to print a BREAK, press 'ADD BREAK Button'. " ,Toast.LENGTH_SHORT).show();

                 }else
                     Toast.makeText(context, "Wrong! You are Long Pressing Which is used to print a DASH, you should print a DOT, Press SHORTER" ,Toast.LENGTH_LONG).show();

                 return true;
             }
         });

          }

            }
            break;
        // The audio step: the tap handler toggles playback, and the step-3 controls are hidden in
        // case the user came back from step 3.
        case 2:{
            scoring=true;
            clast.setVisibility(View.INVISIBLE);
            checkans.setVisibility(View.INVISIBLE);
            addbreak.setVisibility(View.INVISIBLE);
            morsedisp.setTextColor(Color.WHITE);
            imgtodo.setEnabled(true);
            prev.setVisibility(View.VISIBLE);
            tododisplay.setText("Click on the audio to hear it !" );
            morsedisp.setText(morse);
             sounder(morse);

            imgtodo.setImageResource(R.drawable.ic_volume_off_black_24dp );
            runAudio = new TaskAudio();

            // Each tap calls update() because scoring is never cleared in this step. For example,
            // stored 0 gives no write and the local value stays 0, so this step only scores after
            // step 1 has scored. With 30, it writes 60 and the local value becomes 60.
            imgtodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(scoring){
                        update();
                        if(currentPercentage>=30&& currentPercentage<=60)
                            currentPercentage=60;
                    }
                    // Starting playback makes a fresh task and thread each time, using the
                    // reversed code in reverse mode. Stopping playback shuts the current task down
                    // and shows the muted icon.
                    if(!runAudio.isActive()){
                        imgtodo.setImageResource(R.drawable.ic_volume_up_black_24dp );
                        if(reverse)
                            runAudio= new TaskAudio(reverse(morse),context);
                        else
                             runAudio= new TaskAudio(morse,context);
                        audioTask = new Thread(runAudio);
                        audioTask.start();
                    }
                    else{
                        runAudio.shutdown();
                        imgtodo.setImageResource(R.drawable.ic_volume_off_black_24dp );
                    }
                }
            });
           // Replaces the step-1 long-press handler. Returning false leaves the press unconsumed.
           imgtodo.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View view) {
                   return false;
               }
           });

        }
         break;
        case 3:
        {
            clast.setVisibility(View.VISIBLE);
            scoring=true;
            imgtodo.setEnabled(true);
            // The placeholder matches neither reset string, so the first symbol is simply appended
            // to an empty output.
            morsedisp.setText("??");
            tododisplay.setText("Tap Short for dot(  . ) and long for dash ( - )" );

            next.setText("Done");
            // A separate buffer from step 1, holding the symbols entered in input order.
            final String[] output={""}; //need it to be final to edit inside methods

            morsedisp.setTextColor(Color.WHITE);
            prev.setVisibility(View.VISIBLE);
            checkans.setVisibility(View.VISIBLE);
            // Compares the displayed text with morse. A mismatch shows "Try Again", which the
            // input handlers treat as a signal to start a new entry. output is cleared either way.
            checkans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(morsedisp.getText().equals(morse)) {
                        morsedisp.setTextColor(Color.GREEN);
                        Toast.makeText(context, "Correct !",Toast.LENGTH_SHORT).show();
                        if(scoring){
                            update();
                            // Matches the local copy to the 100 that update() writes when the
                            // stored value was 60.
                            if(currentPercentage>=60&& currentPercentage<=100)
                                currentPercentage=100;
                            scoring=false;
                        }

                    }
                    else{
                        morsedisp.setTextColor(Color.RED);
                        morsedisp.setText("Try Again");
                    }
                    output[0] ="";
                }
            });

            // Deletes the most recent symbol unless "Try Again" is showing. In forward mode that
            // is the last displayed character, and in reverse mode the first. Example in reverse:
            // output ".-" shows "-."; deleting leaves newstr ".", and output becomes ".".
            clast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!morsedisp.getText().toString().equals("Try Again")) {
                        String x = morsedisp.getText().toString();
                        String newstr="";
                        if(!reverse){
                        for (int i = 0; i < morsedisp.length() - 1; i++)
                           newstr+=x.charAt(i);

                    }
                        else if(reverse){
                            for (int i = 1; i < morsedisp.length() ; i++)
                                newstr+=x.charAt(i);
                        }
                    output[0] = reverse ? reverse(newstr) : newstr;

                    morsedisp.setText(newstr);
                }
                }
            });

            if(listType.equals("abrev")) {
                addbreak.setVisibility(View.VISIBLE);
               addbreak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After "Try Again" or a correct display, the break starts a new entry.
                        // Otherwise it is appended. output is shown directly, without reversing.
                        if(morsedisp.getText().toString().equals("Try Again")||morsedisp.getText().toString().equals(morse))
                       {
                            morsedisp.setTextColor(Color.WHITE);
                            morsedisp.setText("");
                            output[0]="/";
                        }
                        else {
                            output[0] += "/";
                        }
                        morsedisp.setText(output[0]);
                    }
                });
            }

               imgtodo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap adds a dot, starting a new entry after "Try Again" or a correct
                        // display. In reverse mode the display shows output reversed, so the
                        // newest symbol appears first.
                        if(morsedisp.getText().toString().equals("Try Again")||morsedisp.getText().toString().equals(morse))
                       {
                            morsedisp.setTextColor(Color.WHITE);
                            morsedisp.setText("");
                            output[0]=".";
                       }
                       else {
                            output[0] += ".";
                        }

                        if(reverse)

                            morsedisp.setText(reverse(output[0]));
                        else
                            morsedisp.setText(output[0]);

                    }
                 });

                imgtodo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if(morsedisp.getText().toString().equals("Try Again")||morsedisp.getText().toString().equals(morse))
                        {
                            morsedisp.setTextColor(Color.WHITE);
                            morsedisp.setText("");
                            output[0]="-";
                        }
                        else {
                                // On a long press, an output already longer than morse is cleared
                                // instead of extended. For example, with morse "-." and output
                                // "...", length 3 exceeds 2, so the display goes empty.
                                if (output[0].length() > morse.length()) {
                                    output[0] = "";
                                } else {
                                    output[0] += "-";
                                }
                        }
                        if(reverse)

                            morsedisp.setText(reverse(output[0]));
                        else
                            morsedisp.setText(output[0]);
                        return true;
                    }
                });


                    // Restores the tap icon in place of step 2's speaker icon.
                    imgtodo.setImageResource(R.drawable.ic_fingerprint_black_24dp);

        }
            break;

    }
}

    /**
     * Builds a task for the given code and wraps it in a thread but does not start it. The step-2
     * tap handler starts its own thread.
     */
    public void sounder(String sound){

        runAudio= new TaskAudio(sound,context);
        audioTask = new Thread(runAudio);
    }
    /**
     * Builds the string from the last character to the first, for example ".-/" becomes "/-.". An
     * empty string returns empty.
     */
    String reverse(String s) {
        String result = "";
        for(int i = s.length()-1; i >= 0; i--)
            result += s.charAt(i);
        return result;
    }
}
