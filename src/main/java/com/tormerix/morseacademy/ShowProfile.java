/*
 * Fills a profile dialog from rows of the user_profile table, each fetched by row id through
 * getData. showProfile sets the layout before any findViewById lookup, puts rows 1 to 4 into four
 * text views, joins the certificate rows that are set into one comma-separated line, and wires the
 * close button to dismiss the dialog before showing it.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class ShowProfile {
    HelperClass db;
    TextView trophiedisp,dailychallenge,mathscore, name, certif, cert;

    ImageButton close;
    Context c;
    ShowProfile(HelperClass db, Context c){
        this.db=db;
        this.c=c;
    }

    /**
     * Reads index 1 of the first row the helper returns for row id, and shows a stored "0" as
     * "-", which the code below treats as "not set".
     */
    String getData(int id){
        Cursor cursor = db.getData("user_profile",id);
        String s=null;
        if(cursor.moveToFirst()) s=cursor.getString(1);
        cursor.close();
        if(s.equals("0")) s="-";
        return s;
    }
    void showProfile(Dialog dialog){
        // The layout must be set first, because every findViewById below searches this content
        // view.
        dialog.setContentView(R.layout.viewprofile);
        dialog.setCanceledOnTouchOutside(false);
        SetDialogDimensions sdd=new SetDialogDimensions();
        sdd.setDimensions(dialog);
        close = dialog.findViewById(R.id.tclosed2);
        trophiedisp = dialog.findViewById(R.id.trophiesdisp);
        dailychallenge = dialog.findViewById(R.id.dailychDisp);
        mathscore = dialog.findViewById(R.id.mathDisp);
        certif = dialog.findViewById(R.id.certDisp);
        name=dialog.findViewById(R.id.name);
        name.setText(getData(1));
        trophiedisp.setText(getData(2));
        dailychallenge.setText(getData(3));
        mathscore.setText(getData(4));
        cert=dialog.findViewById(R.id.cer);
        String sp="";
        boolean added=false;
        int firstCertificate=6;
        // rows 6..11 hold the individual certificates
        for(int i=0; i<6; i++){
            String g= getData(firstCertificate+i);
            if(g.equals("-")) continue;
            // The separator goes before every value except the first, so if only rows 7 and 9 are
            // set, with A and B, the text is "A, B".
            if(added) sp=sp+", ";
            sp+=g;
            added=true;
        }
        // Row 5 is shown only when at least one of rows 6..11 is set.
        if(sp.equals(""))
            certif.setText("-");
        else {
            certif.setText(getData(5));

            cert.setText(sp);
        }
        // The listener captures the dialog parameter, so closing dismisses the same dialog this
        // call showed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
