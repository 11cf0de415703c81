/*
 * Shows the share-box menu screen by inflating its layout when created; no views, listeners or
 * data are wired up here.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvenex.gangrong.R;

public class ShareBoxMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_box_menu);
    }
}
