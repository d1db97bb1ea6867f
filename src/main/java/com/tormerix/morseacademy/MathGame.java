/*
 * Runs the quiz inside a dialog the caller supplies. startQuiz builds the views and resets the
 * round, ask draws and shows each sum, check scores the typed answer and moves on, and finish
 * reports the score and offers a replay. The question, score and result fields carry state between
 * these calls, and ask must set result before check reads it.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

/**
 * Home's math quiz: ten sums of two numbers shown in Morse, answered in digits. A round that
 * beats the stored best is saved in user_profile row 4 and shown in Home's math score.
 */
public class MathGame {
    /**
     * Fixes the round length used both for ending the round and for every "/ 10" display.
     */
    static final int QUESTIONS = 10;
    private final HelperClass db;
    private final Context context;
    private final TextView mathscore;
    private final Random random = new Random();
    /**
     * question counts the sums asked so far, score the right answers, and result is the value
     * check expects next.
     */
    int question, score, result;
    private TextView morseView, scoreView, toDoView;
    private EditText answerBox;
    private Button next;
    private Dialog dialog;

    public MathGame(HelperClass db, Context context, TextView mathscore) {
        this.db = db;
        this.context = context;
        this.mathscore = mathscore;
    }

    /**
     * Can be called again on the same dialog to replay. It re-inflates the layout, so every view
     * is looked up again, including the answer box that finish hid.
     */
    public void startQuiz(final Dialog dialog) {
        this.dialog = dialog;
        dialog.setContentView(R.layout.popup_math);
        dialog.setCanceledOnTouchOutside(false);
        new SetDialogDimensions().setDimensions(dialog);
        ImageButton close = dialog.findViewById(R.id.tclosed);
        morseView = dialog.findViewById(R.id.chardisp);
        scoreView = dialog.findViewById(R.id.scoredisp);
        toDoView = dialog.findViewById(R.id.toDodisplay);
        answerBox = dialog.findViewById(R.id.input);
        next = dialog.findViewById(R.id.next);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both are reset before ask, which raises question to 1 for the first sum.
        question = 0;
        score = 0;
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        ask();
        dialog.show();
    }

    private void ask() {
        question++;
        // Each operand is 0 to 50 inclusive, so a sum is at most 100.
        int a = random.nextInt(51);
        int b = random.nextInt(51);
        // A subtraction is turned into an addition whenever b is larger, so results are never
        // negative. a 12, b 30 always gives 12+30 = 42, while a 30, b 12 gives 42 or 18 at even
        // odds.
        boolean plus = random.nextBoolean() || b > a;
        result = plus ? a + b : a - b;
        // The sum is built as text such as "30-12" with no spaces and encoded with the "solo"
        // argument.
        morseView.setText(new SimpleEncoder().encode(a + (plus ? "+" : "-") + b, "solo"));
        toDoView.setText("Decode the sum and type its result in digits");
        scoreView.setText("Question " + question + " / " + QUESTIONS + "\nScore : " + score);
        answerBox.setText("");
    }

    private void check() {
        try {
            // The answer is trimmed, parsed and compared with result as a whole number.
            if (Integer.parseInt(answerBox.getText().toString().trim()) == result) {
                score++;
            }
        } catch (NumberFormatException e) {
            // An empty or non-number answer counts as wrong.
        }
        // After the tenth answer, question equals QUESTIONS and the round ends instead of asking
        // an eleventh sum.
        if (question < QUESTIONS) {
            ask();
        } else {
            finish();
        }
    }

    private void finish() {
        morseView.setText("");
        answerBox.setVisibility(View.GONE);
        toDoView.setText("Your Score is : " + score + " / " + QUESTIONS);
        scoreView.setText("");
        Cursor best = db.getData("user_profile", 4);
        // A missing row 4 counts as a best of 0. Only a strictly higher score is saved, so an
        // equal or lower score leaves the stored best and Home's display as they were.
        int stored = best.moveToFirst() ? best.getInt(1) : 0;
        if (score > stored) {
            db.updateData("user_profile", 4, score);
            mathscore.setText(Integer.toString(score));
        }
        // The same button is rebound. A replay goes through startQuiz, which sets the label back
        // to Next and the handler back to check.
        next.setText("Play Again");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz(dialog);
            }
        });
    }
}
