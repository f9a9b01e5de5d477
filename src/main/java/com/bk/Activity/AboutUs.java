/*
 * Shows a static screen inflated from the activity_about_us layout, with no state or logic of its
 * own.
 */
package com.bk.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.parthmobisoft.shayariapp.R;

public class AboutUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
