/*
 * Shows the activity_flutter_view layout and nothing more; it reads no extras and sets no
 * listeners.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvenex.gangrong.R;

public class FlutterViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_view);

    }
}
