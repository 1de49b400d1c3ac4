/*
 * Scanner-based host activity that shows the main_activity layout after the base class's onCreate
 * has run.
 */
package com.velvenix.mobile.ui;

import android.os.Bundle;

import app.scan.ui.BaseScannerActivity;

import com.velvenix.mobile.R;

public final class MainActivity
extends BaseScannerActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.main_activity);
    }
}
