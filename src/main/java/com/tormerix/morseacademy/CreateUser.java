/*
 * Collects the user's name on a form and, once a non-blank name is entered, stores it and moves on
 * to the main screen.
 */
package com.tormerix.morseacademy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for the user's name on the first start and saves it in user_profile row 1.
 */
public class CreateUser extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        final EditText name = findViewById(R.id.userName);
        findViewById(R.id.saveUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so an entry of only spaces counts as empty; it
                // is rejected with a toast and nothing is saved.
                String entered = name.getText().toString().trim();
                if (entered.isEmpty()) {
                    Toast.makeText(CreateUser.this, "Please enter your name", Toast.LENGTH_SHORT).show();
                    return;
                }
                new HelperClass(CreateUser.this).updateDataS("user_profile", 1, entered);
                startActivity(new Intent(CreateUser.this, MainActivity.class));
                // Finishing takes this form off the back stack, so pressing Back on the main
                // screen does not return to it.
                finish();
            }
        });
    }
}
