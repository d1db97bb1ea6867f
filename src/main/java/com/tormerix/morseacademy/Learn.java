/*
 * Menu fragment of the learning section. Each button opens a character list (LearnSingle) or a
 * quiz (Quizes) for one code set, passing a short code such as "eng" or "num" under the "language"
 * extra, or opens one of three info screens. The two text links instead open a language picker
 * through openDialog, which maps the picked row to the same codes and calls startAlpha or
 * startQuiz. Numbers, operators and abbreviations are reachable only as lists, with no quiz
 * button.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Holds no fields; each click creates its own Dialog or Intent.
 */
public class Learn extends Fragment {
    /**
     * Fills the given dialog with the language list. A num equal to 1 leads to the character list,
     * and any other value leads to the quiz. The dialog is shown at the end and closes through its
     * close button or once a row is picked.
     */
    public void openDialog(View v, final int num, final Dialog dialog, final Context context) {
        dialog.setContentView(R.layout.row_item_lang);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        ImageButton imageButton = dialog.findViewById(R.id.tclosed);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listView = dialog.findViewById(R.id.listvew);
        // The row order from this adapter has to match the position switch below, or a tap opens
        // the wrong language.
        CustomAdapterLang customAdapter = new CustomAdapterLang(context);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stays "eng" for any position outside 0 to 5.
                String language = "eng";
                // Positions 0 to 5 map to the same codes that LearnSingle switches on; for
                // example, position 3 yields "fr".
                switch (position) {
                    case 0:
                        language = "eng";
                        break;
                    case 1:
                        language = "arm";
                        break;
                    case 2:
                        language = "sp";
                        break;
                    case 3:
                        language = "fr";
                        break;
                    case 4:
                        language = "arb";
                        break;
                    case 5:
                        language = "ru";
                        break;
                }
                // The let link passes 1 and viewQuiz passes 22, so only the let link reaches
                // startAlpha.
                if (num == 1)
                    startAlpha(language);
                else
                    startQuiz(language);
                // Dismissed in the same handler that starts the activity, so the picker does not
                // stay open.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_learn2, container, false);


        TextView let = rootView.findViewById(R.id.viewLet);
        TextView viewQuiz = rootView.findViewById(R.id.viewQuiz);
        // Every id here must exist in fragment_learn2, since the listeners below are attached
        // without a null check.
        Button samuelMorse = rootView.findViewById(R.id.samuelMorse);
        Button tele = rootView.findViewById(R.id.tele);
        Button code = rootView.findViewById(R.id.code);
        Button numbers = rootView.findViewById(R.id.numbers);
        Button operator = rootView.findViewById(R.id.operat);
        Button abbrevs = rootView.findViewById(R.id.abbrevs);
        Button englishlet = rootView.findViewById(R.id.englishlet);
        Button armlet = rootView.findViewById(R.id.armlet);
        Button arabbtn = rootView.findViewById(R.id.arabbtn);
        Button russianbtn = rootView.findViewById(R.id.russianbtn);
        Button frenchbtn = rootView.findViewById(R.id.frenchbtn);
        Button spanish = rootView.findViewById(R.id.spanish);
        Button englishquiz = rootView.findViewById(R.id.englishquiz);
        Button armenianquiz = rootView.findViewById(R.id.armenianquiz);
        Button arabicquiz = rootView.findViewById(R.id.arabicquiz);
        Button frenchquiz = rootView.findViewById(R.id.frenchquiz);
        Button russianquiz = rootView.findViewById(R.id.russianquiz);
        Button spq = rootView.findViewById(R.id.spq);
        let.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new Dialog, so setContentView in openDialog always starts
                // on a fresh dialog.
                final Dialog dialog = new Dialog(getContext());
                openDialog(v, 1, dialog, getContext());
            }
        });
        viewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getContext());
                // Any number other than 1 selects quizzes; 22 only needs to differ from 1.
                openDialog(v, 22, dialog, getContext());

            }
        });
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getContext(), ABoutCode.class);
                startActivity(about);
                // Only this info screen gets a slide-in-from-right transition; the other two use
                // the default animation.
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        });
        tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getContext(), ABoutTelegraph.class);
                startActivity(about);
            }
        });
        samuelMorse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getContext(), ABoutSamuelMorse.class);
                startActivity(about);
            }
        });
        // Numbers, abbreviations and operators use the codes "num", "abrev" and "op", which
        // LearnSingle handles as separate tables.
        numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("num");
            }
        });
        abbrevs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("abrev");
            }
        });
        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("op");
            }
        });
        // These direct letter buttons reach the same screens as the let picker, one button per
        // language.
        englishlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("eng");
            }
        });
        arabbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("arb");
            }
        });
        armlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("arm");
            }
        });
        frenchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("fr");
            }
        });
        russianbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("ru");
            }
        });
        spanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlpha("sp");
            }
        });
        // The quiz buttons send the same language codes to Quizes instead of to LearnSingle.
        englishquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("eng");
            }
        });
        armenianquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("arm");
            }
        });
        russianquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("ru");
            }
        });
        arabicquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("arb");
            }
        });
        frenchquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("fr");
            }
        });
        spq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz("sp");
            }
        });


        return rootView;
    }

    /**
     * Starts Quizes with code l under the "language" extra key.
     */
    public void startQuiz(String l) {
        Intent in = new Intent(getContext(), Quizes.class);
        in.putExtra("language", l);
        startActivity(in);
    }

    /**
     * Starts LearnSingle with code l under "language". LearnSingle reads that extra in onCreate
     * and picks its arrays and table from it.
     */
    public void startAlpha(String l) {
        Intent intent = new Intent(getContext(), LearnSingle.class);
        intent.putExtra("language", l);
        startActivity(intent);
    }
}
