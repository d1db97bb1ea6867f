/*
 * Shows the user's profile values from the user_profile table and offers three actions: a profile
 * dialog, the quotes challenge screen and a math quiz. All reads go through getData, which
 * refreshProfile calls once per field. The profile and math actions share the one Dialog instance
 * held in myDialog.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Home extends Fragment {
    private HelperClass db;
    private TextView name,trophiedisp,dailychallenge,mathscore,certif;
    private Dialog myDialog;
    private Button quotes,mathButton;
    private final static int PICK_IMAGE = 1 ;
    /**
     * Takes column 1 of the first row whose id matches. A stored "0" is shown as "-", so a trophy
     * count of 0 displays as "-".
     */
    private String getData(int id){
        Cursor cr= db.getData("user_profile",id);
        String defaultValue = null;
        {
            if (cr.moveToFirst())
            { defaultValue = cr.getString(1); }
            cr.close();
            if(defaultValue.equals("0"))defaultValue="-";
            return  defaultValue;
        }

    }
    /**
     * Row ids 1 to 5 fill name, trophies, daily challenge, math score and certificates, in that
     * order. Every view must already be bound before this runs.
     */
    public void refreshProfile(){
        name.setText(getData(1));
        trophiedisp.setText(getData(2));
        dailychallenge.setText(getData(3));
        mathscore.setText(getData(4));
        certif.setText(getData(5));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper must exist before refreshProfile runs below, because getData reads through
        // it.
        db = new HelperClass(getContext());
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);
        Button button = rootView.findViewById(R.id.button2);
        myDialog = new Dialog(getContext());
        quotes =rootView.findViewById(R.id.code);
        mathButton =rootView.findViewById(R.id.tele);
        name = rootView.findViewById(R.id.fullname);
        trophiedisp = rootView.findViewById(R.id.trophiesdisp);
        dailychallenge = rootView.findViewById(R.id.dailyChdisp);
        mathscore = rootView.findViewById(R.id.mathscore);
        certif = rootView.findViewById(R.id.certdisp);
        refreshProfile();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProfile profile = new ShowProfile(db,getContext());
                profile.showProfile(myDialog);
                // Runs as soon as showProfile returns, since no dismiss listener is set here.
                refreshProfile();
            }
        });
        quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(),QuotesChallenge.class);
                startActivity(in);
            }
        });
        mathButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MathGame receives the mathscore view itself along with the shared dialog.
                MathGame math = new MathGame(db,getContext(),mathscore);
                math.startQuiz(myDialog);
            }
        });
return  rootView;
    }

}
