/*
 * Bare activity that only sets its layout resource in onCreate and keeps no fields or state.
 */
package com.bralazo.caseapp.pages;

import android.app.Activity;
import android.os.Bundle;

import com.bralazo.caseapp.R;

public class PageZeroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xnddya0);
    }
}
