package com.belraren.kegelexercise;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.kegelexercise.utils.AdConstants;

/**
 * The launcher, and what the reminder notification opens. It applies the stored ad consent before
 * any ad is requested, then hands over to MainActivity.
 */
public class Splash_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConstants.setnpa(this);
        startActivity(new Intent(Splash_Activity.this, MainActivity.class));
        finish();
    }
}
