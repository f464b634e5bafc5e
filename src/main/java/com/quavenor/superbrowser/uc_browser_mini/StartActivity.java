/*
 * Shows the start layout and, through openCalculator, launches CalculateActivity with an explicit
 * intent; it keeps no state and never finishes itself.
 */
package com.quavenor.superbrowser.uc_browser_mini;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The screen that the splash opens; its button opens the date calculator.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void openCalculator(View v) {
        startActivity(new Intent(this, CalculateActivity.class));
    }
}
